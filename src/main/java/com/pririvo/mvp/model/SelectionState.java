/*
 * Pairs one CacheInfo with a selected flag so a list can mark which entries are chosen; both start
 * unset (null and false) until the setters run.
 */
package com.pririvo.mvp.model;

import app.sdcard.CacheInfo;

public class SelectionState {
    private boolean selected;
    private CacheInfo item;

    public CacheInfo getItem() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setItem(CacheInfo item) {
        this.item = item;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
