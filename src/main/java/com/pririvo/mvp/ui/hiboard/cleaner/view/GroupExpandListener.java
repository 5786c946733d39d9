/*
 * Told after a toggle that inserts or removes at least one child row.
 */
package com.pririvo.mvp.ui.hiboard.cleaner.view;

public interface GroupExpandListener {
    void onGroupExpanded(ExpandableGroup group);

    void onGroupCollapsed(ExpandableGroup group);
}
