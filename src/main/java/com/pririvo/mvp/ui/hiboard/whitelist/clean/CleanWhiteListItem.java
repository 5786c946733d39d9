package com.pririvo.mvp.ui.hiboard.whitelist.clean;

import android.graphics.drawable.Drawable;

/**
 * Read-only row model holding a title and an icon.
 */
public class CleanWhiteListItem {


    private String title;
    private Drawable icon;

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
