/*
 * Holds one installed app's package name and score, and on construction looks up its icon and
 * display label through the app-wide PackageManager. Any lookup failure is swallowed, leaving icon
 * or label null.
 */
package com.pririvo.mvp.ui.hiboard.antivirus;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.pririvo.App;

public class AppEntry {
    private String packageName = "";
    private String label;
    private int score = 0;
    private Drawable icon;

    public AppEntry(String packageName, int score) {
        this.packageName = packageName;
        this.score = score;
        loadAppInfo();
    }

    /**
     * The icon is assigned before the label lookup, so a failure on the second call can leave the
     * icon set and the label null.
     */
    private void loadAppInfo() {
        try {
            PackageManager pm = App.getContext().getPackageManager();
            icon = pm.getApplicationIcon(packageName);
            label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception ex) {

        }
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getScore() {
        return score;
    }
}
