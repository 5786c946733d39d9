/*
 * Thin static wrappers over android.util.Log that put every message under one fixed tag, so all of
 * the SDK's output can be filtered together.
 */
package com.lanbelor.ads.avazusdk.common;

import android.util.Log;

/**
 * Log of the Avazu SDK.
 */
public class AdLog {

    private static final String TAG = "AvazuSdk";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /**
     * Logs at the same debug level as log; the two methods differ only in name.
     */
    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
