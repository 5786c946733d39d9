/*
 * Binds a child row that stands for a nested group of entries: its name, icon and formatted size,
 * plus a level-list check drawable on the size text. bind keeps the node and its parent group so a
 * long press can report that exact pair to onItemSelected. A tap on the row or its inner layout
 * reports the layout position, group index and child index to onChildLayout. The adapter registers
 * itself as the listener when it creates the holder.
 */
package com.pririvo.mvp.ui.hiboard.cleanlist;

import android.content.Context;
import android.graphics.drawable.LevelListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririvo.R;
import com.pririvo.mvp.ui.hiboard.cache.listener.CacheViewListener;
import com.pririvo.mvp.ui.hiboard.cache.model.CacheNode;
import com.pririvo.mvp.ui.hiboard.cache.model.CacheTree;
import com.pririvo.mvp.ui.hiboard.cleaner.view.PositionViewHolder;

public class CleanMultiItemHolder extends PositionViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private TextView nameView;
    private TextView checkboxView;
    private CacheViewListener listener;
    private ImageView iconView;
    private RelativeLayout layout;

    /**
     * Set in bind and null until then; the adapter ignores a null group or item.
     */
    private CacheTree group;
    private CacheNode item;


    public CleanMultiItemHolder(View itemView) {
        super(itemView);
        iconView = (ImageView) itemView.findViewById(R.id.icon);
        nameView = (TextView) itemView.findViewById(R.id.name);
        layout = (RelativeLayout) itemView.findViewById(R.id.clean_sub_item_layout);
        checkboxView = (TextView) itemView.findViewById(R.id.checkbox);
        layout.setOnLongClickListener(this);
        layout.setOnClickListener(this);
        // The inner layout and the outer view share one handler, so a tap on either area behaves
        // the same.
        itemView.setOnClickListener(this);
    }

    public void bind(Context context, CacheNode item, CacheTree group) {
        this.group = group;
        this.item = item;

        // The level comes from the node's check state; this is the same drawable the header uses,
        // so partial states show here too.
        LevelListDrawable ld = (LevelListDrawable) context.getResources().getDrawable(R.drawable.checkbox_multi_drawable);

        ld.setLevel(item.getCheckState());
        checkboxView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ld, null);

        nameView.setText(item.name());

        SizeFormatter.FormattedSize fmtSize = SizeFormatter.formatSize(item.getSize());
        // The size text shares this view with the check drawable.
        checkboxView.setText(fmtSize.value + fmtSize.unit);

        iconView.setImageDrawable(item.getIcon());

    }

    public void setListener(CacheViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onChildLayout(itemView, getLayoutPosition(), getGroupIndex(), getChildIndex());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            listener.onItemSelected(group, item);
            // Returning true consumes the long press; with no listener, false leaves it to normal
            // handling.
            return true;
        }
        return false;
    }
}
