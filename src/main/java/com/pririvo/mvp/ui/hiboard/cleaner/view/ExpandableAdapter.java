/*
 * Base RecyclerView adapter that shows groups and their children as one flat list, with row
 * positions computed by a GroupList copy of the given groups. A group's children count as rows
 * only while its EXPANDABLE_FLAG is set. A click on a group row, or a toggleGroup call, flips that
 * flag and then sends RecyclerView the matching change, insert or remove notices. Subclasses
 * supply the group and child view holders.
 */
package com.pririvo.mvp.ui.hiboard.cleaner.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ExpandableAdapter<
        GVH extends GroupViewHolder,
        CVH extends PositionViewHolder,
        Grp extends ExpandableGroup<?>>
        extends RecyclerView.Adapter
        implements ItemClickListener {

    private ItemClickListener childClickListener;
    private GroupExpandListener groupListener;

    public final GroupList<Grp> groups;

    public ExpandableAdapter(List<Grp> groups) {
        this.groups = new GroupList<>(groups);
    }

    @Override
    public boolean onItemClick(View view, int pos, int groupIndex) {
        // Any outside listener is told first, even when no toggle follows. Only groups whose
        // isExpanded is true are toggled; the others return false unchanged.
        if (childClickListener != null) childClickListener.onItemClick(view, pos, groupIndex);
        Grp group = groups.getGroup(groupIndex);
        if (!group.isExpanded())
            return false;
        if (group.hasExpandedFlag()) {
            // The flag changes before the notices, because getItemCount reads it and must already
            // match the removed or inserted rows.
            group.removeFlag(ExpandableNode.EXPANDABLE_FLAG);
            collapseChildren(groupIndex, pos + 1, group.getChildCount());
            return true;
        }
        group.addFlag(ExpandableNode.EXPANDABLE_FLAG);
        expandChildren(groupIndex, pos + 1, group.getChildCount());
        return false;
    }

    public Grp getGroup(int index) {
        return groups.getGroup(index);
    }

    @Override
    public int getItemCount() {
        return groups.getFlatCount();
    }

    /**
     * Refreshes the group row just above cur, then removes itemsToRemove rows starting at cur. For
     * example, a group at flat position 3 with 4 children changes row 3 and removes rows 4 to 7.
     * The listener is told only when rows were removed.
     */
    public void collapseChildren(int pos, int cur, int itemsToRemove) {
        notifyItemChanged(cur - 1);
        if (itemsToRemove > 0) {
            notifyItemRangeRemoved(cur, itemsToRemove);
            if (groupListener != null)
                groupListener.onGroupCollapsed(getGroup(pos));
        }
    }

    public void expandChildren(int pos, int cur, int itemsToAdd) {
        notifyItemChanged(cur - 1);
        if (itemsToAdd > 0) {
            notifyItemRangeInserted(cur, itemsToAdd);
            if (groupListener != null)
                groupListener.onGroupExpanded(getGroup(pos));
        }
    }

    public boolean toggleGroup(int index) {
        Grp group = getGroup(index);
        boolean expanded = group.hasExpandedFlag();
        // Same toggle as a click, but the group row's position is derived from the group index
        // rather than taken from a view holder.
        int flatPos = groups.getFlatPosition(index);
        if (expanded) {
            group.removeFlag(ExpandableNode.EXPANDABLE_FLAG);
            collapseChildren(index, flatPos + 1, group.getChildCount());
            return true;
        }
        group.addFlag(ExpandableNode.EXPANDABLE_FLAG);
        expandChildren(index, flatPos + 1, group.getChildCount());
        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only GROUP (1) and CHILD (2) are accepted, and only group holders get this adapter as
        // their click listener.
        switch (viewType) {
            case ExpandableListPosition.GROUP:
                GVH gvh = createGroupViewHolder(parent, viewType);
                gvh.setClickListener(this);
                return gvh;
            case ExpandableListPosition.CHILD:
                return createChildViewHolder(parent, viewType);
            default:
                throw new IllegalArgumentException("viewType is not valid");
        }
    }

    public abstract GVH createGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH createChildViewHolder(ViewGroup parent, int viewType);

}
