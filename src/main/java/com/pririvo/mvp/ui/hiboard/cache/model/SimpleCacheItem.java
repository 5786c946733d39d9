/*
 * Generic leaf row whose name is fixed at construction and whose description, icon and size are
 * plain settable values. Its check state is a boolean in which only 1 counts as checked.
 */
package com.pririvo.mvp.ui.hiboard.cache.model;

import android.graphics.drawable.Drawable;

import com.pririvo.mvp.ui.hiboard.cleaner.view.ExpandableNode;

/**
 * 通用缓存列表子项。
 */
public class SimpleCacheItem implements CacheNode {

    public final String name;

    private boolean checked;

    private String description;

    private long size;

    private Drawable icon;

    public SimpleCacheItem(String name) {
        this.name = name;
    }

    @Override public String getDescription() {
        return description;
    }
    /**
     * The cast throws ClassCastException for any non-null parent that is not a CacheTree; the node
     * keeps no parent reference.
     */
    @Override public void setParent(ExpandableNode parent) {
        CacheTree tree = (CacheTree) parent;
    }
    @Override public int getCheckState() {
        return checked ? 1 : 0;
    }
    @Override public long getSize() {
        return size;
    }
    @Override public void setCheckState(int state) {
        checked = state == 1;
    }
    @Override public Drawable getIcon() {
        return icon;
    }
    @Override public boolean isGroup() {
        return false;
    }
    @Override public String name() {
        return name;
    }

    /**
     * Returns the same value as getDescription.
     */
    public String getLabel() {
        return description;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
