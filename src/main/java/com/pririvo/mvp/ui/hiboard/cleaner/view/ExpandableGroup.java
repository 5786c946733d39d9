/*
 * Titled group of children with two separate states: a bit flag that decides whether its children
 * take up rows, and an isExpanded boolean that the adapter checks before letting a click toggle
 * the group.
 */
package com.pririvo.mvp.ui.hiboard.cleaner.view;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGroup<Ch extends ExpandableChild> implements ExpandableNode {

    public final String title;
    public final List<Ch> children = new ArrayList<>();
    private int expandedFlags;
    private boolean expanded = false;

    public ExpandableGroup(String title) {
        this.title = title;
    }

    public void addChild(Ch child) {
        child.setParent(this);
        children.add(child);
    }

    public void addFlag(int flag) {
        expandedFlags |= flag;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public Ch getChild(int index) {
        return children.get(index);
    }

    /**
     * Clears only the given bits: flags 3 with flag 1 removed leaves 2.
     */
    public void removeFlag(int flag) {
        expandedFlags &= ~flag;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    @Override
    public boolean hasExpandedFlag() {
        return (expandedFlags & ExpandableNode.EXPANDABLE_FLAG) != 0;
    }
}
