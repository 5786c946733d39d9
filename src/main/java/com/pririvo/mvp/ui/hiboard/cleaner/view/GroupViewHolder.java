/*
 * Group row holder that forwards a click on its whole item view to the listener, along with the
 * current layout position and the stored group index.
 */
package com.pririvo.mvp.ui.hiboard.cleaner.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ItemClickListener clickListener;
    private int groupIndex;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    /**
     * Must be set during binding, or clicks report group 0.
     */
    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null)
            clickListener.onItemClick(v, getLayoutPosition(), groupIndex);
    }
}
