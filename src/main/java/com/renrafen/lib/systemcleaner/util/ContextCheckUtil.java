package com.renrafen.lib.systemcleaner.util;

import android.app.Activity;
import android.content.Context;

/**
 * A context is valid unless it is null or an Activity that is finishing or destroyed.
 */
public class ContextCheckUtil {
    public static boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            return !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
        }
        return context != null;
    }
}
