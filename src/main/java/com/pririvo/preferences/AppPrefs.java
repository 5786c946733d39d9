/*
 * Keeps a few app-wide flags and the first-open time in one private SharedPreferences file. Writes
 * use apply, so a value read straight after a write comes from memory before it reaches disk.
 */
package com.pririvo.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    /**
     * Each call looks up the same named file, so all methods share one store.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("file_master_preferences", Context.MODE_PRIVATE);
    }

    public static boolean isPermissionGranted(Context context) {
        return getPrefs(context).getBoolean("key_permission_get", false);
    }

    public static boolean isEventSent(Context context) {
        return getPrefs(context).getBoolean("key_send_event", false);
    }

    public static void setFirstOpenTime(Context context, long time) {
        // apply queues the disk write in the background, so this call returns before the write is
        // finished.
        getPrefs(context).edit().putLong("first_open_time", time).apply();
    }

    public static void markEventSent(Context context) {
        getPrefs(context).edit().putBoolean("key_send_event", true).apply();
    }

    public static void markPermissionGranted(Context context) {
        getPrefs(context).edit().putBoolean("key_permission_get", true).apply();
    }

    public static Long getFirstOpenTime(Context context) {
        // Returns 0 when the time has never been set, so callers can treat 0 as "no first open
        // recorded".
        Long time = getPrefs(context).getLong("first_open_time", 0);
        return time;
    }


}
