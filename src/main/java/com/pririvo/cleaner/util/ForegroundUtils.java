/*
 * Decides whether the app's own process is foreground or visible by scanning the process list from
 * ActivityManager. A null context, a missing service or a null list gives false.
 */
package com.pririvo.cleaner.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class ForegroundUtils {

    /**
     * 检查APP是否是前台
     * @param context 上下文
     * @return 是否是前台APP
     */
    public static boolean isAppForeground(Context context) {
        if (context == null) {
            return false;
        }

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }

        boolean isForegroundProcess = false;
        // Unnamed entries are skipped, and only a name equal to the package name counts, so a
        // process named with a suffix is ignored.
        for(ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess == null || TextUtils.isEmpty(appProcess.processName)) {
                continue;
            }
            if (appProcess.processName.equals(context.getPackageName())) {
                int importance = appProcess.importance;
                // the last matching process decides the result
                if (importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
                        || importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    // Reached for every importance except FOREGROUND and VISIBLE, such as
                    // IMPORTANCE_SERVICE; only those two give true.
                    isForegroundProcess = false;
                } else {
                    isForegroundProcess = true;
                }
            }
        }

        // Logs at error level under the tag gtf on every call that gets this far.
        Log.e("gtf", "isForeground: " + isForegroundProcess);

        return isForegroundProcess;
    }
}
