/*
 * Leaf entry wrapping one CacheInfo record. Name, path and size come from that record, the check
 * flag is kept locally, and the parent is remembered only when it is an AppCacheGroup.
 */
package com.pririvo.mvp.ui.hiboard.cache.model;

import android.graphics.drawable.Drawable;

import com.pririvo.App;
import com.pririvo.R;
import com.pririvo.mvp.ui.hiboard.cleaner.view.ExpandableNode;

import app.sdcard.CacheInfo;

/**
 * 应用缓存列表子项。
 */
public class AppCacheItem implements CacheNode {

    private final CacheInfo info;

    private AppCacheGroup parent;

    private boolean checked;

    public AppCacheItem(CacheInfo info) {
        this.info = info;
    }

    @Override public String getDescription() {
        return info.getPath();
    }

    /**
     * Other ExpandableNode types are ignored, and any earlier parent stays in place.
     */
    @Override public void setParent(ExpandableNode parent) {
        if (parent instanceof AppCacheGroup) {
            this.parent = (AppCacheGroup) parent;
        }
    }

    @Override public int getCheckState() {
        return checked ? 1 : 0;
    }

    @Override public long getSize() {
        return info.getSize();
    }

    /**
     * Only state 1 means checked; both 0 and the mixed state 2 clear the flag.
     */
    @Override public void setCheckState(int state) {
        this.checked = state == 1;
    }

    @Override public Drawable getIcon() {
        // Loads the same resource icon for every item through the application singleton.
        Drawable drawable = App.getInstance().getResources().getDrawable(R.drawable.ic_app_cache);
        return drawable;
    }

    @Override public boolean isGroup() {
        return false;
    }

    @Override public String name() {
        return info.getName();
    }

    public AppCacheGroup getParent() {
        return parent;
    }
}
