/*
 * Adapts the presenter's CacheTree groups to a flat RecyclerView list of group headers and child
 * rows, using ExpandableAdapter to map flat positions to group and child indices. It is the
 * listener for all three holder kinds: header check taps arrive at onScrolled, plain child checks
 * at onCheckChanged, multi-entry row taps at onChildLayout and long presses at onItemSelected.
 * Each check change edits the model, notifies the affected rows and pushes the new selected total
 * to the presenter through updateTotalSize. View types 1, 2 and 3 decide which holder is created
 * and how it is bound.
 */
package com.pririvo.mvp.ui.hiboard.cleanlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.R;
import com.pririvo.mvp.ui.hiboard.cache.listener.CacheViewListener;
import com.pririvo.mvp.ui.hiboard.cache.listener.CheckChangeListener;
import com.pririvo.mvp.ui.hiboard.cache.listener.ScrollListener;
import com.pririvo.mvp.ui.hiboard.cache.model.AppCacheGroup;
import com.pririvo.mvp.ui.hiboard.cache.model.AppCacheItem;
import com.pririvo.mvp.ui.hiboard.cache.model.CacheNode;
import com.pririvo.mvp.ui.hiboard.cache.model.CacheTree;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.CleanPresenter;
import com.pririvo.mvp.ui.hiboard.cleaner.view.ExpandableAdapter;
import com.pririvo.mvp.ui.hiboard.cleaner.view.ExpandableListPosition;
import com.pririvo.mvp.ui.hiboard.cleaner.view.PositionViewHolder;

import java.util.List;

public class CleanListAdapter extends ExpandableAdapter<CleanGroupHolder, PositionViewHolder, CacheTree> implements CheckChangeListener, ScrollListener, CacheViewListener {


    /**
     * Supplies the groups once in the constructor, then receives totals and removals.
     */
    private final CleanPresenter presenter;
    private final Context context;

    public CleanListAdapter(Context context, CleanPresenter presenter) {
        super(presenter.getGroups());
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Sums getTotalSize over every group, collapsed or not, and hands the result to the presenter;
     * runs after each check change so the shown total follows the selection.
     */
    private void updateTotalSize() {

        long totalSize = 0l;
        for (CacheTree group : groups.groups) {
            totalSize += group.getTotalSize();
        }
        presenter.setTotalSize(totalSize);
    }

    /**
     * Handles a tap on a multi-entry child row: toggles that node through toggleItem, recomputes
     * the group's check state, then redraws the header and the rows after the tap.
     */
    @Override
    public void onChildLayout(View v, int position, int groupIndex, int childIndex) {
        CacheTree grp = getGroup(groupIndex);
        if (!grp.isExpanded())
            return;
        CacheNode item = grp.getChild(childIndex);
        int removed = grp.toggleItem(item);
        grp.updateCheckState();
        // position - childIndex - 1 is the header's flat position. For example, child 2 at flat
        // row 7 gives the header at 4, with children at rows 5, 6 and 7.
        notifyItemChanged(position - childIndex - 1);

        // toggleItem's result is used as the number of rows to refresh, starting at the tapped
        // row.
        notifyItemRangeChanged(position, removed);
        updateTotalSize();

    }

    /**
     * Long press on a multi-entry row; a null group or item, as from a holder not yet bound, is
     * ignored.
     */
    @Override
    public void onItemSelected(CacheTree group, CacheNode item) {
        if (group == null || item == null)
            return;
        presenter.onItemRemoved(group, item);
    }


    /**
     * For an AppCacheItem, its parent AppCacheGroup, which is itself a child of grp, also gets its
     * check state recomputed and its row redrawn. For any other node, only the item and the header
     * change.
     */
    @Override
    public void onCheckChanged(View v, boolean isChecked, int position, int groupIndex, int childIndex) {
        CacheTree grp = getGroup(groupIndex);
        CacheNode item = grp.getChild(childIndex);
        if (item instanceof AppCacheItem) {
            // Reassigns position to the header's flat row, which both notifications below build
            // on.
            position = position - childIndex - 1;
            AppCacheItem appItem = (AppCacheItem) item;
            grp.setItemChecked(item, isChecked);
            notifyItemChanged(position);
            AppCacheGroup appCacheGroup = appItem.getParent();
            if (appCacheGroup != null) {
                appCacheGroup.updateCheckState();
                int grpIndex = grp.indexOf(appCacheGroup);
                if (grpIndex >= 0) {
                    // grp.indexOf gives the parent's child index, so header + index + 1 is its
                    // flat row; for example, header 4 and index 1 give row 6.
                    notifyItemChanged(position + grpIndex + 1);

                }
            }
        } else {
            grp.setItemChecked(item, isChecked);
            notifyItemChanged(position - childIndex - 1);
        }
        // The total is recomputed in both branches.
        updateTotalSize();
    }

    public void unselectAll() {

        groups.collapseAll();
    }

    /**
     * Calls toggleGroup once for each group whose expanded flag is set when it is reached; groups
     * without the flag are left alone. The local list shadows the field of the same name.
     */
    public void collapseAll() {
        List<CacheTree> groups = this.groups.groups;
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).hasExpandedFlag()) {
                toggleGroup(i);
            }
        }
    }

    public void refreshGroup(CacheTree group) {
        // Maps the group to its index, then to its header's flat row; only that header is
        // recomputed and redrawn.
        int flatPosition = groups.getFlatPosition(groups.indexOfGroup(group));
        group.updateCheckState();
        notifyItemChanged(flatPosition);
    }


    /**
     * Handles a tap on a header's check area; stateFlag is the state the header showed at bind
     * time. A state of 1 clears every item and any other state selects all. Nothing happens unless
     * grp.isExpanded().
     */
    @Override
    public void onScrolled(int flatPosition, int groupIndex, int stateFlag) {

        CacheTree grp = getGroup(groupIndex);
        if (!grp.isExpanded())
            return;

        if (stateFlag == 1) {
            grp.setAllChecked(false);
        } else {
            grp.setAllChecked(true);
        }
        // With the expanded flag set, the children are on screen, so the header plus getChildCount
        // rows are redrawn. For example, a header at 0 with 3 children redraws rows 0 to 3.
        if (grp.hasExpandedFlag()) {
            notifyItemRangeChanged(flatPosition, grp.getChildCount() + 1);
        } else {
            notifyItemChanged(flatPosition);
        }

        updateTotalSize();
    }


    @Override
    public PositionViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        // Both holders get this adapter as their listener: multi-entry rows use the
        // CacheViewListener callbacks and single rows use CheckChangeListener.
        PositionViewHolder viewHolder;
        // view type 3 is a child row that itself holds several entries
        if (viewType == 3) {
            viewHolder = new CleanMultiItemHolder(LayoutInflater.from(context).
                    inflate(R.layout.clean_sub_item_multi, parent, false));
            ((CleanMultiItemHolder) viewHolder).setListener(this);
        } else {
            viewHolder = new CleanItemHolder(LayoutInflater.from(context).
                    inflate(R.layout.clean_sub_item, parent, false));
            ((CleanItemHolder) viewHolder).setListener(this);

        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int pos) {
        // Type 1 marks a header position; otherwise the child node's isGroup chooses type 3 or 2.
        // info is recycled before returning, so it must not be read after that.
        ExpandableListPosition info = groups.getExpandablePosition(pos);
        // 1: group header, 2: single child row, 3: multi-entry child row
        int itemType = 1;

        if (info.type != 1) {

            CacheTree group = getGroup(info.groupPos);

            CacheNode node = group.getChild(info.childPos);

            if (node.isGroup()) {
                itemType = 3;
            } else {
                itemType = 2;
            }

        }
        info.recycle();
        return itemType;
    }


    public void bindChildView(PositionViewHolder holder, final CacheTree grp, int flatPos, int groupPosition, int childPosition) {


        CacheNode item = grp.getChild(childPosition);
        // Dispatches on the holder's own view type, which came from getItemViewType, so each cast
        // matches the holder createChildViewHolder built.
        int itemType = holder.getItemViewType();
        if (itemType == 3) {
            ((CleanMultiItemHolder) holder).bind(context, item, grp);
        } else {
            ((CleanItemHolder) holder).bind(context, item, childPosition);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int flatPosition) {
        // Resolves the flat position, stores the indices on the holder so its click handlers can
        // report them, then binds. exPos is recycled last, after every read of it.
        ExpandableListPosition exPos = groups.getExpandablePosition(flatPosition);
        CacheTree group = getGroup(exPos.groupPos);
        int holderType = holder.getItemViewType();
        switch (holderType) {
            case 1:
                CleanGroupHolder groupHolder = (CleanGroupHolder) holder;
                groupHolder.setGroupIndex(exPos.groupPos);
                bindGroupHeader(groupHolder, group, flatPosition, exPos.groupPos);
                // The arrow follows hasExpandedFlag and is set after bind.
                if (group.hasExpandedFlag()) {
                    groupHolder.expand();
                } else {
                    groupHolder.collapse();
                }


                break;
            case 3:
            case 2:
                PositionViewHolder childHolder = (PositionViewHolder) holder;
                childHolder.setGroupIndex(exPos.groupPos);
                childHolder.setChildIndex(exPos.childPos);
                bindChildView(childHolder, group, flatPosition, exPos.groupPos, exPos.childPos);
                break;
        }
        exPos.recycle();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 3 goes straight to createChildViewHolder; types 1 and 2 are left to
        // ExpandableAdapter.
        if (viewType == 3) {
            return createChildViewHolder(parent, viewType);
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    public void bindGroupHeader(CleanGroupHolder holder, final CacheTree grp, int flatPos, int groupPos) {
        holder.bind(context, grp);
    }

    @Override
    public CleanGroupHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        CleanGroupHolder viewHolder = new CleanGroupHolder(LayoutInflater.from(context).
                inflate(R.layout.clean_group_item, parent, false));
        // Header holders are kept out of RecyclerView's recycling, so each header keeps its own
        // views, including the indicator visibility that bind may leave unchanged.
        viewHolder.setIsRecyclable(false);
        viewHolder.setListener(this);
        return viewHolder;
    }
}
