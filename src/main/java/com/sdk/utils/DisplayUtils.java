/*
 * Converts between density-independent and pixel values using the context's display metrics. It
 * also reports screen size and power state, and maps display rotation plus configuration
 * orientation to an orientation code.
 */
package com.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import java.util.Locale;

public class DisplayUtils {
    public DisplayUtils() {
    }

    public static float dipToPx(float dip, Context context) {
        return TypedValue.applyDimension(1, dip, context.getResources().getDisplayMetrics());
    }

    public static int dipToPxInt(float dip, Context context) {
        // Adding 0.5 before truncating rounds positive values to the nearest integer, so 10.6
        // becomes 11 and 10.4 becomes 10.
        return (int)(dipToPx(dip, context) + 0.5F);
    }

    public static float scaleByDensity(float value, Context context) {
        return value * getDensity(context);
    }

    public static int scaleByDensityInt(float value, Context context) {
        return (int)(scaleByDensity(value, context) + 0.5F);
    }

    /**
     * Height comes first, as in "1920*1080" on a portrait screen. Locale.US keeps the digits
     * ASCII, and any failure gives an empty string.
     */
    public static String getScreenSizeString(Context context) {
        String screenSize = "";

        try {
            screenSize = String.format(Locale.US, "%d*%d", getScreenHeight(context), getScreenWidth(context));
        } catch (Exception e) {
        }

        return screenSize;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenOrientation(@NonNull Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int currentOrientation = activity.getResources().getConfiguration().orientation;
        return resolveOrientation(rotation, currentOrientation);
    }

    /**
     * rotation is a Surface value from 0 to 3, and currentOrientation is 1 for portrait or 2 for
     * landscape. Portrait returns 9 for rotations 1 and 2, and 1 otherwise. Landscape returns 8
     * for rotations 2 and 3, and 0 otherwise. Any other orientation logs a message and returns 9.
     */
    static int resolveOrientation(int rotation, int currentOrientation) {
        if (1 == currentOrientation) {
            switch(rotation) {
            case 0:
            case 3:
            default:
                return 1;
            case 1:
            case 2:
                return 9;
            }
        } else {
            if (2 == currentOrientation) {
                switch(rotation) {
                case 0:
                case 1:
                default:
                    return 0;
                case 2:
                case 3:
                    return 8;
                }
            }

            LogUtils.logVerbose("Unknown screen orientation. Defaulting to portrait.");
            return 9;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }

    public static boolean isScreenOn(Context context) {
        if (context == null) {
            return false;
        } else {
            PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            // A missing PowerManager counts as screen off.
            return pm != null ? pm.isScreenOn() : false;
        }
    }

    public static float pxToDip(float pxValue, Context context) {
        // Inverse of scaleByDensity: 30 px at density 3.0 gives 10.
        return pxValue / getDensity(context);
    }

    public static int pxToDipInt(float pxValue, Context context) {
        return (int)(pxToDip(pxValue, context) + 0.5F);
    }
}
