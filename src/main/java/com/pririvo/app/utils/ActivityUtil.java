/*
 * Reports whether an activity reference is non-null and neither finishing nor destroyed.
 */
package com.pririvo.app.utils;

import android.app.Activity;

public final class ActivityUtil {
  public static boolean isActivityAlive(Activity activity) {
    return activity != null && !activity.isFinishing() &&
        !activity.isDestroyed();
  }
}
