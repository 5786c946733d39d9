// Stand-in for the outside notification library com.liuzh.lib.notification: builds and posts the notification.
package com.liuzh.lib.notification;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Builds a notification whose content is a RemoteViews layout, on a channel made with
 * NotificationChannelBuilder, and posts it.
 */
public class NotificationBuilder {
    private final Context context;
    private int smallIcon;
    private boolean ongoing;
    private String channelId;
    private int priority;
    private RemoteViews content;

    public NotificationBuilder(Context context) {
        this.context = context;
    }

    public NotificationBuilder setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public NotificationBuilder setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationBuilder setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    /** One of NotificationCompat.PRIORITY_* (used below Android O). */
    public NotificationBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public NotificationBuilder setContent(RemoteViews content) {
        this.content = content;
        return this;
    }

    public Notification build() {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setOngoing(ongoing)
                .setPriority(priority)
                .setCustomContentView(content)
                .build();
    }

    /** Builds the notification and posts it under this id. */
    public void post(int id) {
        NotificationManagerCompat.from(context).notify(id, build());
    }
}
