/*
 * Common contract for cache list rows: label, description, icon, size, an int check state and a
 * group flag.
 */
package com.pririvo.mvp.ui.hiboard.cache.model;

import android.graphics.drawable.Drawable;

import com.pririvo.mvp.ui.hiboard.cleaner.view.ExpandableChild;

public interface CacheNode extends ExpandableChild {

    String getDescription();

    int getCheckState();

    long getSize();

    void setCheckState(int state);

    boolean isGroup();

    Drawable getIcon();

    String name();
}
