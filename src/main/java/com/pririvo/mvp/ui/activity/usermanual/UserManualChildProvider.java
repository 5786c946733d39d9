/*
 * Renders and handles the second-level user manual entries. Each row shows the leaf's title, and a
 * click starts FunctionGuideDetailActivity with the leaf's type number and title.
 */
package com.pririvo.mvp.ui.activity.usermanual;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;
import com.pririvo.mvp.ui.activity.usermanual.functionguide.FunctionGuideDetailActivity;

/**
 * second-level user manual entry; a click opens the function guide detail page
 */
public class UserManualChildProvider extends BaseNodeProvider {

    /**
     * Context passed in when the provider is created; it is the one used to start the guide
     * activity.
     */
    private Context context;

    public UserManualChildProvider(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        // View type 2 marks leaf rows, paired with type 1 for the group header in
        // UserManualFirstNodeProvider.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_manual_node_second;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        // The cast assumes only ManualLeafNode items reach this provider; any other node would
        // throw ClassCastException.
        ManualLeafNode entry = (ManualLeafNode) item;
        helper.setText(R.id.title, entry.getTitle());
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        super.onClick(helper, view, data, position);
        // The title passed on becomes both the guide page's toolbar title and its header title.
        ManualLeafNode entry = (ManualLeafNode) data;
        if (entry != null) {
            //open the function guide detail page for this entry's type
            FunctionGuideDetailActivity.start(context,entry.getType(),entry.getTitle());
        }
    }

}
