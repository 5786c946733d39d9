/*
 * Logs a tagged message at warning level; a null message is logged as "null".
 */
package com.ixvoro.filemaster.util;

import android.util.Log;

public class Logger2 {
    public static void log(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }
}
