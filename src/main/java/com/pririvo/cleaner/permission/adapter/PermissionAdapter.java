/*
 * Binds each PermissionItem to a list row: the name goes into a text view, and the granted flag
 * picks between two dot drawables.
 */
package com.pririvo.cleaner.permission.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;
import com.pririvo.cleaner.model.permission.PermissionItem;

/**
 * 权限列表适配器
 */
public class PermissionAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, PermissionItem data) {
        helper.setText(R.id.tv_permission_name, data.getPermissionName());
        helper.setImageResource(R.id.iv_permission_state, data.isGranted() ?
                R.drawable.dot_permission_granted : R.drawable.dot_permission_not_granted);
    }

    /**
     * Protected, so instances come from subclasses or code in the same package.
     */
    protected PermissionAdapter() {
        super(0);
    }
}
