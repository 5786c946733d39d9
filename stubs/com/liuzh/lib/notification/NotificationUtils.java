// Stand-in for the outside notification library com.liuzh.lib.notification: cancels a notification.
package com.liuzh.lib.notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Small helpers around NotificationManagerCompat.
 */
public class NotificationUtils {

    /** Removes the app's notification with this id (SettingActivity turns the tools bar off). */
    public static void cancelNotification(Context context, int id) {
        NotificationManagerCompat.from(context).cancel(id);
    }
}
