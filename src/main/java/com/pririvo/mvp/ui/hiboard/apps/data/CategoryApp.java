package com.pririvo.mvp.ui.hiboard.apps.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * One launcher activity of an installed app.
 */
public class CategoryApp {
    private final Context context;
    private final ResolveInfo info;

    public CategoryApp(Context context, ResolveInfo info) {
        this.context = context;
        this.info = info;
    }

    public ComponentName getComponentName() {
        return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }

    public ApplicationInfo getAppInfo() {
        return info.activityInfo.applicationInfo;
    }

    // The launcher icon at the given screen density, or the default size when that fails.
    public Drawable loadIcon(int density) {
        try {
            return context.getPackageManager().getResourcesForApplication(getAppInfo())
                    .getDrawableForDensity(info.getIconResource(), density, null);
        } catch (Exception e) {
            return info.loadIcon(context.getPackageManager());
        }
    }
}
