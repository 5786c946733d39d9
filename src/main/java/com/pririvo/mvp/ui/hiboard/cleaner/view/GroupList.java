/*
 * Maps between group indexes and flat row positions, counting one row per group plus its children
 * when that group's expanded flag is set.
 */
package com.pririvo.mvp.ui.hiboard.cleaner.view;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupList<G extends ExpandableGroup> {

    public final List<G> groups;

    private int flatCountAt(int index) {
        return flatCount(groups.get(index));
    }

    private int flatCount(ExpandableNode group) {
        return group.hasExpandedFlag() ? group.getChildCount() + 1 : 1;
    }

    public GroupList(List<G> groups) {
        this.groups = new ArrayList<>(groups);
    }

    /**
     * Sets isExpanded true on every group, which lets clicks toggle it, and removes groups that
     * have no children through the iterator.
     */
    public void collapseAll() {
        Iterator<G> iterator = groups.iterator();
        while (iterator.hasNext()) {
            G grp = iterator.next();
            grp.setExpanded(true);
            if (grp.getChildCount() <= 0) iterator.remove();
        }
    }

    // Falls back to the first group when the index is out of range
    public G getGroup(int index) {
        // A negative index, or an empty list, still throws.
        if (index < groups.size())
            return groups.get(index);
        return groups.get(0);
    }

    public int getFlatPosition(int index) {
        // Example: group 0 is flagged with 2 children and takes 3 rows, so getFlatPosition(1) is
        // 3.
        int count = 0;
        for (int i = 0; i < index; i++)
            count += flatCountAt(i);
        return count;
    }

    public ExpandableListPosition getExpandablePosition(int position) {
        int current = position;
        // With groups of 3 rows and 1 row, position 2 gives CHILD of group 0 with child 1, and
        // position 3 gives GROUP 1 with childPos -1. Positions past the end throw.
        for (int i = 0; i < groups.size(); i++) {
            int itemCount = flatCountAt(i);
            if (current == 0) return ExpandableListPosition.obtain(
                    ExpandableListPosition.GROUP, i, -1, position);

            if (current < itemCount) {
                return ExpandableListPosition.obtain(
                        ExpandableListPosition.CHILD, i, current - 1, position);
            }
            current -= itemCount;
        }
        throw new RuntimeException("Unknown state");
    }

    public int getFlatCount() {
        int count = 0;
        for (G group : groups)
            count += flatCount(group);
        return count;
    }

    public int indexOfGroup(G group) {
        return groups.indexOf(group);
    }
}
