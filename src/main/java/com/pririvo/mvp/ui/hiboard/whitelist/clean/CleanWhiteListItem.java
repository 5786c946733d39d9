/*
 * Pairs a stored package name with the label and icon that the clean presenter resolved from
 * PackageManager. The package name is what removal deletes from preferences.
 */
package com.pririvo.mvp.ui.hiboard.whitelist.clean;

import android.graphics.drawable.Drawable;

/**
 * Read-only row model holding a white-listed package with its title and icon.
 */
public class CleanWhiteListItem {


    private String packageName;
    private String title;
    private Drawable icon;

    public CleanWhiteListItem(String packageName, String title, Drawable icon) {
        this.packageName = packageName;
        this.title = title;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
