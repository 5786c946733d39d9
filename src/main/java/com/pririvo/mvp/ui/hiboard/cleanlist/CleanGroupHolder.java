/*
 * Binds one group header row of the clean list: its title, a formatted size, a multi-level check
 * drawable, the arrow rotation and the progress and finish indicators. bind reads the group's
 * children and check state, and stores that state as the tag of the size view so onClick can pass
 * it on without going back to the model. Clicks on the size view go to the ScrollListener with the
 * row's layout position and group index. Any other click goes to GroupViewHolder's handling. The
 * adapter sets the listener after construction and calls expand or collapse after each bind.
 */
package com.pririvo.mvp.ui.hiboard.cleanlist;

import android.content.Context;
import android.graphics.drawable.LevelListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pririvo.R;
import com.pririvo.mvp.ui.hiboard.cache.listener.ScrollListener;
import com.pririvo.mvp.ui.hiboard.cache.model.CacheNode;
import com.pririvo.mvp.ui.hiboard.cache.model.CacheTree;
import com.pririvo.mvp.ui.hiboard.cleaner.view.GroupViewHolder;

public class CleanGroupHolder extends GroupViewHolder {

    private ImageView arrowView;
    /**
     * Shows both the formatted size and, as its end drawable, the check-state level; its tag
     * carries the last bound state for onClick.
     */
    private TextView checkedView;

    private ProgressBar progressBar;
    private ImageView finishIcon;
    private TextView titleView;
    private ScrollListener listener;
    private View shadowView;

    public CleanGroupHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.categoryName);
        checkedView = (TextView) itemView.findViewById(R.id.checkedBox);
        arrowView = (ImageView) itemView.findViewById(R.id.list_item_genre_arrow);
        shadowView = itemView.findViewById(R.id.shadowView);
        progressBar = itemView.findViewById(R.id.progressbar);
        finishIcon = itemView.findViewById(R.id.iv_scan_finish);
        // Only the size view is wired here; any other click handling comes from GroupViewHolder.
        checkedView.setOnClickListener(this);

    }

    public void collapse() {
        // Rotations of 0 and 180 degrees flip the same arrow image between the collapsed and
        // expanded looks.
        arrowView.setRotation(0.0f);
    }

    public void expand() {
        arrowView.setRotation(180.0f);
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    public void bind(Context ctx, final CacheTree grp) {

        titleView.setText(grp.title);
        // Sum of the direct children's sizes, used only when the title is non-null; an empty group
        // sums to 0, which SizeFormatter shows as zero bytes.
        long sum = 0l;
        for (CacheNode cacheNode : grp.getChildren()) {
            sum += cacheNode.getSize();
        }
        // A null title falls back to the group's own getTotalSize instead of the summed children.
        if (grp.title != null) {
            if (grp.title.equals(ctx.getString(R.string.app_cache_junk))) {
                SizeFormatter.FormattedSize fmtSize = SizeFormatter.formatSize(sum / 2);
                checkedView.setText(fmtSize.value + fmtSize.unit);
            } else {
                SizeFormatter.FormattedSize fmtSize = SizeFormatter.formatSize(sum);
                checkedView.setText(fmtSize.value + fmtSize.unit);
            }
        } else {
            SizeFormatter.FormattedSize fmtSize = SizeFormatter.formatSize(grp.getTotalSize());
            checkedView.setText(fmtSize.value + fmtSize.unit);
        }
        // The drawable is fetched on every bind, and setting its level picks which image shows, so
        // check-state values must match the drawable's levels.
        LevelListDrawable ld = (LevelListDrawable) ContextCompat.getDrawable(ctx, R.drawable.checkbox_multi_drawable);
        int state = grp.getCheckState();
        ld.setLevel(state);
        checkedView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ld, null);
        // onClick unboxes this tag with an int cast, so bind must have run before the view can be
        // clicked.
        checkedView.setTag(state);

        // Expanded groups hide the progress bar and finish icon and show the size. Collapsed
        // groups switch to the finish icon only when all items are checked and the title is not
        // "APP Cache"; otherwise the indicators keep whatever visibility they already had.
        if (grp.isExpanded()) {
            progressBar.setVisibility(View.GONE);
            finishIcon.setVisibility(View.GONE);
            checkedView.setVisibility(View.VISIBLE);
        } else {
            if ((grp.isAllChecked() && !"APP Cache".equals(grp.title)) || grp.isExpanded()) {
                progressBar.setVisibility(View.GONE);
                finishIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == checkedView) {
            // The state recorded by the last bind; the adapter treats 1 as "clear all" and
            // anything else as "select all".
            int state = (int) v.getTag();
            if (listener != null) {
                listener.onScrolled(getLayoutPosition(), getGroupIndex(), state);
            }
        } else {
            super.onClick(v);
        }
    }
}
