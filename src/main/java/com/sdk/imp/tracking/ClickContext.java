package com.sdk.imp.tracking;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

/**
 * The context a click opens its target with: activities started from it get a new task when it
 * is not an activity.
 */
public class ClickContext extends ContextWrapper {

    private final boolean activity;

    public ClickContext(Context base) {
        super(base);
        activity = base instanceof android.app.Activity;
    }

    @Override
    public void startActivity(Intent intent) {
        if (!activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        super.startActivity(intent);
    }
}
