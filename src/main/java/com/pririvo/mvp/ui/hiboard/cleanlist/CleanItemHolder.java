/*
 * Binds one plain child row: its name, icon and formatted size, and a CheckBox that is ticked only
 * when the node's check state is 1. The whole row is clickable. A click toggles the box in place,
 * then reports the new value with the adapter position, group index and child index to the
 * CheckChangeListener, which updates the model. The checkable reference is only set in bind, so
 * clicks before the first bind are ignored.
 */
package com.pririvo.mvp.ui.hiboard.cleanlist;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.pririvo.R;
import com.pririvo.mvp.ui.hiboard.cache.listener.CheckChangeListener;
import com.pririvo.mvp.ui.hiboard.cache.model.CacheNode;
import com.pririvo.mvp.ui.hiboard.cleaner.view.PositionViewHolder;

public class CleanItemHolder extends PositionViewHolder implements View.OnClickListener {

    private TextView nameView;
    private TextView sizeView;
    private ImageView iconView;
    private CheckBox checkBox;
    private CheckChangeListener listener;
    private Checkable checkable;

    public CleanItemHolder(View itemView) {
        super(itemView);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        nameView = (TextView) itemView.findViewById(R.id.name);
        iconView = (ImageView) itemView.findViewById(R.id.icon);
        sizeView = (TextView) itemView.findViewById(R.id.sizeDisplay);
        itemView.setOnClickListener(this);
    }

    /**
     * Returns the CheckBox through the Checkable interface, which is all bind and onClick need.
     */
    public Checkable getCheckable() {
        return checkBox;
    }


    public void bind(Context context, CacheNode item, int position) {

        // Caching the checkable here is what enables onClick; before the first bind it is null.
        checkable = getCheckable();
        // check state 1 means fully checked
        boolean checked = item.getCheckState() == 1;

        // Any state other than 1, partial or none, shows as unchecked.
        checkable.setChecked(checked);

        nameView.setText(item.name());
        SizeFormatter.FormattedSize fmtSize = SizeFormatter.formatSize(item.getSize());
        sizeView.setText(fmtSize.value + fmtSize.unit);
        iconView.setImageDrawable(item.getIcon());

    }

    public void setListener(CheckChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (checkable == null)
            return;

        // Toggles before reading isChecked so the listener gets the new value; the view changes
        // first and the listener brings the model in line.
        checkable.toggle();
        if (listener != null) {
            listener.onCheckChanged(v, checkable.isChecked(), getAdapterPosition(), getGroupIndex(), getChildIndex());
        }

    }
}
