/*
 * Plain mutable record for one app as shown in a list: icon, label, package name, summary, a
 * last-used time, a count and two flags. The no-argument constructor leaves every field at its
 * Java default (null, 0 or false), so callers fill it through the setters before reading it.
 */
package com.pririvo.mvp.model;

import android.graphics.drawable.Drawable;

public class AppEntry {
    private Drawable icon;
    private String label;
    private String packageName;
    private String summary;
    private long lastUsed;
    private int count;
    /**
     * enabled and checked are stored independently; no setter here changes one when the other is
     * set.
     */
    private boolean enabled;
    private boolean checked;

    public AppEntry() {
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getSummary() {
        return summary;
    }

    public long getLastUsed() {
        return lastUsed;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
