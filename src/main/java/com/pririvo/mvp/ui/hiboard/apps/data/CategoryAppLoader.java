/*
 * Each loadApps call runs a fresh query for MAIN/LAUNCHER activities and keeps those whose
 * application category equals the given one. A single instance holds the application context. The
 * static query is shared with AppCategoryManager.
 */
package com.pririvo.mvp.ui.hiboard.apps.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the launcher apps of a category; a non-null package name keeps only that app.
 */
public class CategoryAppLoader {
    private static CategoryAppLoader instance;
    private final Context context;

    private CategoryAppLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CategoryAppLoader getInstance(Context context) {
        if (instance == null) {
            instance = new CategoryAppLoader(context);
        }
        return instance;
    }

    static List<ResolveInfo> queryLaunchers(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // With flags 0 every matching launcher activity is returned, so an app with several
        // launcher activities appears once per activity.
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    public List<CategoryApp> loadApps(String packageName, AppCategory category) {
        List<CategoryApp> apps = new ArrayList<>();
        for (ResolveInfo info : queryLaunchers(context)) {
            // Both conditions must hold. E.g. the package name "a.b" keeps only a.b's launcher
            // activities in that category, which may be none.
            if (info.activityInfo.applicationInfo.category == category.getCategory()
                    && (packageName == null || packageName.equals(info.activityInfo.packageName))) {
                apps.add(new CategoryApp(context, info));
            }
        }
        return apps;
    }
}
