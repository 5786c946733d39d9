/*
 * Static device helpers: dp to pixel conversion, the platform API level, the app's version name,
 * and whether a service with a given class name is running. None of them keep state; the public
 * tools-notification flag is separate from these methods.
 */
package com.pririvo.app.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.List;

public class DisplayUtils {

    // The ongoing tools notification runs as a foreground service from API 26 on.
    public static boolean isNotificationToolsEnabled = true;

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int getSdkVersion(Context context) {
        // The context is not read; the level comes straight from Build.
        return Build.VERSION.SDK_INT;
    }

    // Empty when the package cannot be read.
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system will report. From API 26 on,
        // getRunningServices lists only the caller's own services.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                // Matching is by exact fully qualified class name, on the first hit in the list.
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }
}
