// Stand-in for the outside notification library com.liuzh.lib.notification: creates the channel.
package com.liuzh.lib.notification;

import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Collects a channel's settings and creates the channel (a no-op below Android O, where channels
 * do not exist).
 */
public class NotificationChannelBuilder {
    /** The tools bar is shown, without sound, among the ordinary notifications. */
    public static final int IMPORTANCE_DEFAULT = NotificationManagerCompat.IMPORTANCE_DEFAULT;

    private String id;
    private CharSequence name;
    private String description;
    private int importance = IMPORTANCE_DEFAULT;
    private boolean showBadge = true;
    private boolean vibration = true;
    private Uri sound;
    private AudioAttributes audioAttributes;
    private boolean soundSet;

    public NotificationChannelBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public NotificationChannelBuilder setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
        return this;
    }

    public NotificationChannelBuilder setVibrationEnabled(boolean vibration) {
        this.vibration = vibration;
        return this;
    }

    public NotificationChannelBuilder setName(CharSequence name) {
        this.name = name;
        return this;
    }

    /** A null sound makes the channel silent. */
    public NotificationChannelBuilder setSound(Uri sound, AudioAttributes audioAttributes) {
        this.sound = sound;
        this.audioAttributes = audioAttributes;
        this.soundSet = true;
        return this;
    }

    public NotificationChannelBuilder setImportance(int importance) {
        this.importance = importance;
        return this;
    }

    public NotificationChannelBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public NotificationChannelCompat build() {
        NotificationChannelCompat.Builder builder = new NotificationChannelCompat.Builder(id, importance)
                .setName(name)
                .setDescription(description)
                .setShowBadge(showBadge)
                .setVibrationEnabled(vibration);
        if (soundSet) {
            builder.setSound(sound, audioAttributes);
        }
        return builder.build();
    }

    /** Creates (or updates) the channel in the system. */
    public void create(Context context) {
        NotificationManagerCompat.from(context).createNotificationChannel(build());
    }
}
