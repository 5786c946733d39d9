/*
 * Receives the negative-button broadcast from ReminderNotifier and cancels the notification whose
 * ID arrives in notifyID; a missing extra gives -1 and, like any non-positive ID, is ignored.
 */
package com.pririvo.app.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

public class NotificationCleanReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int notificationId = 0;
        if (intent != null) {
            notificationId = intent.getIntExtra("notifyID", -1);
        }
        if(notificationId > 0){
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            manager.cancel(notificationId);
        }
    }
}
