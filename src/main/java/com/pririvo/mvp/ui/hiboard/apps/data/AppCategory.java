package com.pririvo.mvp.ui.hiboard.apps.data;

/**
 * A group of launcher apps: one ApplicationInfo category value (-1 for apps with none).
 */
public class AppCategory {
    private final int category;

    public AppCategory(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }
}
