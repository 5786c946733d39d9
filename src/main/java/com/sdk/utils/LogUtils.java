package com.sdk.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Gates only error and warning output. Verbose and debug calls print nothing whatever this
     * flag says.
     */
    public static boolean enabled = true;

    public static void logVerbose(String text) {
        // verbose output is not printed
    }

    public static void logVerboseWithTag(String tag, String text) {
        // verbose output is not printed
    }

    public static void logError(String text) {
        if (enabled) {
            Log.e("ADSDK", text);
        }
    }

    public static void logErrorWithTag(String tag, String text) {
        if (enabled) {
            Log.e(tag, text);
        }
    }

    public static void logDebug(String text) {
        // debug output is not printed
    }

    public static void logDebugWithTag(String tag, String text) {
        // debug output is not printed
    }


    public static void logWarning(String tag, String text) {
        if (enabled) {
            Log.w(tag, text);
        }
    }




}
