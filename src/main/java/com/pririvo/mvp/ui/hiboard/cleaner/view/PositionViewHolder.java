/*
 * Child row holder that only stores the group and child indexes a binder sets on it; no click
 * handling is attached here.
 */
package com.pririvo.mvp.ui.hiboard.cleaner.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PositionViewHolder extends RecyclerView.ViewHolder {

    private int groupIndex;
    private int childIndex;

    public PositionViewHolder(View itemView) {
        super(itemView);
    }

    public int getChildIndex() {
        return childIndex;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }
}
