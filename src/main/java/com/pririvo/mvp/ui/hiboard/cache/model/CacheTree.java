/*
 * Root of a cache list. It holds CacheNode children in the inherited children list and tracks an
 * expanded flag, a tree-level check state and a running total of selected size. The total is kept
 * incrementally: addNode counts checked leaves, setItemChecked and toggleItem add or subtract
 * sizes, and setAllChecked recomputes it. The check state changes only through updateCheckState,
 * which setItemChecked also calls, and through setAllChecked.
 */
package com.pririvo.mvp.ui.hiboard.cache.model;

import com.pririvo.mvp.ui.hiboard.cleaner.view.ExpandableGroup;

import java.util.List;

/**
 * 缓存树根节点。
 */
public final class CacheTree extends ExpandableGroup<CacheNode> {

    private boolean expanded = false;

    private int checkState = 0;

    private long totalSize;

    public CacheTree(String title) {
        super(title);
    }

    /**
     * Applies the same rule as AppCacheGroup.updateCheckState to the leaf children. The first leaf
     * sets the state and any differing leaf yields 2; with no leaf children the result is -1.
     */
    private int computeCheckState() {
        int cs = -1;
        for (CacheNode child : children) {
            if (child.isGroup()) {
                continue;
            }
            int sx = child.getCheckState();
            if (cs < 0) {
                cs = sx;
            } else if (cs != sx || cs == 2) {
                return 2;
            }
        }
        return cs;
    }

    /**
     * Only a leaf that is already checked adds to totalSize here; a group node adds nothing.
     */
    public void addNode(CacheNode child) {
        if (!child.isGroup()) {
            if (child.getCheckState() == 1) {
                totalSize += child.getSize();
            }
        }
        addChild(child);
    }

    /**
     * Returns the backing list itself, so changes made through it skip the totalSize bookkeeping
     * in addNode.
     */
    public List<CacheNode> getChildren() {
        return children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int getCheckState() {
        return checkState;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Example: leaves of size 10 and 20 plus one group, with checked true. Both leaves and all the
     * group's items become checked and sum is 30, so totalSize is 30, because group sizes are not
     * added to sum.
     */
    public void setAllChecked(boolean checked) {
        long sum = 0L;
        for (CacheNode child : children) {
            if (child instanceof AppCacheGroup) {
                ((AppCacheGroup) child).setChildrenChecked(checked);
                continue;
            }
            child.setCheckState(checked ? 1 : 0);
            sum += child.getSize();
        }
        totalSize = checked ? sum : 0;
        checkState = checked ? 1 : 0;
    }

    /**
     * True for the checked state 1, the mixed state 2 and also -1.
     */
    public boolean isAllChecked() {
        return checkState != 0;
    }

    /**
     * Check/Uncheck a child.
     *
     * @param child 点击的子记录
     * @return 1，分组时再加其子项数
     */
    public int toggleItem(CacheNode child) {
        // r counts the affected rows: 1 for the node itself, plus the group's item count when the
        // node is a group.
        int r = 1;
        boolean j = false;

        int state = child.getCheckState();
        if (state == 1) {
            child.setCheckState(0);
        } else {
            child.setCheckState(1);
            j = true;
        }
        // Only a group adjusts totalSize here, by its own size. For example, toggling an unchecked
        // group of size 50 with 3 items adds 50 and returns 4.
        if (child instanceof AppCacheGroup) {
            AppCacheGroup acg = (AppCacheGroup) child;
            acg.setChildrenChecked(j);
            if (j) {
                totalSize += acg.getSize();
            } else {
                totalSize -= acg.getSize();
            }
            r += acg.getChildCount();
        }
        return r;
    }

    /**
     * Returns early when the node already holds the requested state, so its size is never added or
     * removed twice.
     */
    public void setItemChecked(CacheNode child, boolean checked) {
        boolean j = child.getCheckState() == 1;
        if (j == checked) {
            return;
        }
        child.setCheckState(checked ? 1 : 0);
        if (checked) {
            totalSize += child.getSize();
        } else {
            totalSize -= child.getSize();
        }
        updateCheckState();
    }

    public void updateCheckState() {
        checkState = computeCheckState();
    }

    public int indexOf(CacheNode child) {
        return children.indexOf(child);
    }

    public void setExpanded(boolean expand) {
        this.expanded = expand;
    }
}
