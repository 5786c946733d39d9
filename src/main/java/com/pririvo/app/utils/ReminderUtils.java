package com.pririvo.app.utils;

import android.content.Context;
import android.os.Build;

/**
 * Layout choice for the reminder notifications.
 */
public class ReminderUtils {

    // From Android 12 custom notification content is squeezed into the system template, so the
    // reminders use their simple layout there.
    public static boolean shouldUseSimpleLayout(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
