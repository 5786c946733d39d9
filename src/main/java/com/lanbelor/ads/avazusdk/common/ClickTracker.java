/*
 * Opens a url with the system's view intent. Each getInstance call builds a new tracker that keeps
 * only the application context, so no activity is held.
 */
package com.lanbelor.ads.avazusdk.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the click url of an Avazu ad.
 */
public class ClickTracker {

    private final Context context;

    private ClickTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ClickTracker getInstance(Context context) {
        return new ClickTracker(context);
    }

    public void handleClick(String url) {
        // A null or empty url is ignored rather than firing a view intent with nothing to open.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The application context has no task of its own, so starting an activity from it needs
        // NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
