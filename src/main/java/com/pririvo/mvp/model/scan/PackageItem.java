/*
 * Holds one package's title, icon and name, filled through setters after the empty constructor,
 * and reports whether that name appears in a caller's list of package names.
 */
package com.pririvo.mvp.model.scan;

import android.graphics.drawable.Drawable;

import java.util.List;

public class PackageItem {
    private String title;
    private Drawable icon;
    private String packageName;

    public PackageItem() {

    }


    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    // 0 when the package is in the given list, 1 otherwise
    public int getSelectCode(List<String> selectList) {
        // A null list skips the lookup and gives 1; contains compares with equals, so the match on
        // packageName is exact and case-sensitive.
        if (selectList != null) {
            return selectList.contains(packageName) ? 0 : 1;
        }
        return 1;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
