/*
 * Groups the cache entries of one app under a single checkable, expandable node in a CacheTree.
 * Items are added with addChild, which links each one back to this group. The group's check state
 * is either pushed down to all items by setChildrenChecked or pulled up from them by
 * updateCheckState. Size and package name are set from outside, and the package name is only used
 * to look up the app icon through the PackageManager.
 */
package com.pririvo.mvp.ui.hiboard.cache.model;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.pririvo.mvp.ui.hiboard.cleaner.view.ExpandableNode;

import java.util.ArrayList;

/**
 * 应用缓存列表。
 */
public class AppCacheGroup implements CacheNode, ExpandableNode {

    public final String name;

    /**
     * Used only by getIcon to resolve the icon for packageName.
     */
    private final PackageManager packageManager;

    private String packageName;

    private final ArrayList<AppCacheItem> children = new ArrayList<>();

    /**
     * 0 unchecked, 1 checked, 2 when leaf children disagree; either set directly or recomputed by
     * updateCheckState.
     */
    private int checkState;

    /**
     * Set through setSize, not summed from the children; CacheTree.toggleItem adds or subtracts
     * this value.
     */
    private long size;

    public AppCacheGroup(PackageManager packageManager, String path) {
        this.name = path;
        this.packageManager = packageManager;
    }

    @Override public String getDescription() {
        return null;
    }

    @Override public void setParent(ExpandableNode parent) {
        CacheTree tree = (CacheTree) parent;
    }

    @Override public int getCheckState() {
        return checkState;
    }

    @Override public long getSize() {
        return size;
    }

    @Override public void setCheckState(int state) {
        checkState = state;
    }

    /**
     * Returns null when no package name is set or when the icon lookup throws, for example for a
     * package that is not installed.
     */
    @Override public Drawable getIcon() {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        try {
            return packageManager.getApplicationIcon(packageName);
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Override public boolean hasExpandedFlag() {
        return true;
    }

    @Override public boolean isGroup() {
        return true;
    }

    @Override public int getChildCount() {
        return children.size();
    }

    @Override public String name() {
        return name;
    }

    /**
     * Links the parent first so the item's getParent returns this group.
     */
    public void addChild(AppCacheItem child) {
        child.setParent(this);
        children.add(child);
    }

    /**
     * Called by CacheTree; forcing every item and the group to one value clears any mixed state 2.
     */
    void setChildrenChecked(boolean checked) {
        for (AppCacheItem child : children) {
            child.setCheckState(checked ? 1 : 0);
        }
        checkState = checked ? 1 : 0;
    }

    /**
     * Example: leaf states 1, 1, 0 give cs = 1, then 1 again, then 0 differs, so checkState
     * becomes 2. With no leaf children the loop never runs and checkState becomes -1.
     */
    public void updateCheckState() {
        int cs = -1;
        for (CacheNode child : children) {
            if (child.isGroup()) {
                continue;
            }
            int sx = child.getCheckState();
            if (cs < 0) {
                cs = sx;
            } else if (cs != sx || cs == 2) {
                checkState = 2;
                return;
            }
        }
        checkState = cs;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
