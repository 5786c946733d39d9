/*
 * Looks up an installed app's icon through the package manager and turns the not-found exception
 * into null, which the caller must check.
 */
package com.pririvo.locker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class AppIconLoader {

    // An app that is not installed gives null.
    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
