/*
 * Registers one provider per row kind and maps each node to its item type by its class.
 */
package com.pririvo.mvp.ui.activity.usermanual;

import android.content.Context;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * User manual list: a group row (type 1) with its feature entries (type 2).
 */
public class UserManualAdapter extends BaseNodeAdapter {
    public UserManualAdapter(Context context) {
        addNodeProvider(new UserManualFirstNodeProvider());
        addNodeProvider(new UserManualChildProvider(context));
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        // Types 1 and 2 must match the item types the two providers report. A node of any other
        // class gets -1, a type outside both.
        if (node instanceof UserManualGroupNode) {
            return 1;
        } else if (node instanceof ManualLeafNode) {
            return 2;
        }
        return -1;
    }
}
