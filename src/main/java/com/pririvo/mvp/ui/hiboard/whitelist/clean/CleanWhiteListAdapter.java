/*
 * Binds each white-listed package's icon and label into a clean white-list row. The activity
 * handles clicks on the row's remove view through child-click ids.
 */
package com.pririvo.mvp.ui.hiboard.whitelist.clean;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;

import java.util.List;

public class CleanWhiteListAdapter extends BaseQuickAdapter<CleanWhiteListItem, BaseViewHolder> {

    /**
     * The adapter keeps the given list, so the activity's edits show after it calls the notify
     * methods.
     */
    public CleanWhiteListAdapter(@Nullable List<CleanWhiteListItem> data, CleanWhiteListPresenter presenter) {
        super(R.layout.item_clean_whitelist, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CleanWhiteListItem item) {
        holder.setImageDrawable(R.id.iv_item_app_icon, item.getIcon());
        holder.setText(R.id.tv_item_app_name, item.getTitle());
    }
}
