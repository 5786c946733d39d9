/*
 * Holds one process-wide instance on the application context. Each getCategories call builds the
 * list from a fresh launcher query, so the result follows installs and removals.
 */
package com.pririvo.mvp.ui.hiboard.apps.data;

import android.content.Context;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories of the installed launcher apps, in order of first appearance.
 */
public class AppCategoryManager {
    private static AppCategoryManager instance;
    private final Context context;

    private AppCategoryManager(Context context) {
        // The application context keeps the static instance from holding on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AppCategoryManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppCategoryManager(context);
        }
        return instance;
    }

    public List<AppCategory> getCategories() {
        List<Integer> seen = new ArrayList<>();
        List<AppCategory> categories = new ArrayList<>();
        for (ResolveInfo info : CategoryAppLoader.queryLaunchers(context)) {
            int category = info.activityInfo.applicationInfo.category;
            // A linear contains on boxed Integers drops repeats. E.g. launcher categories 0, 4, 0,
            // -1 give three entries in the order 0, 4, -1.
            if (!seen.contains(category)) {
                seen.add(category);
                categories.add(new AppCategory(category));
            }
        }
        return categories;
    }
}
