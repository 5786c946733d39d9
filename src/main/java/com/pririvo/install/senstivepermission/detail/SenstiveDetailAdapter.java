/*
 * Binds each SenstivePermission to an item_senstive_detail row by putting its name and description
 * into the row's two text views.
 */
package com.pririvo.install.senstivepermission.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;
import com.pririvo.install.senstivepermission.bean.SenstivePermission;

import java.util.List;

public class SenstiveDetailAdapter extends BaseQuickAdapter<SenstivePermission, BaseViewHolder> {

    public SenstiveDetailAdapter(List<SenstivePermission> permissions) {
        // BaseQuickAdapter keeps the passed list as its data. SenstiveDetailActivity relies on
        // this when it adds to that list and calls notifyDataSetChanged.
        super(R.layout.item_senstive_detail,permissions);
    }

    @Override
    protected void convert(BaseViewHolder helper, SenstivePermission item) {
        helper.setText(R.id.tv_permission,item.getPermissionName());
        helper.setText(R.id.tv_permission_des,item.getPermissionDesc());
    }
}
