// Stand-in for the MoPub SDK: adapter log, written to logcat.
package com.mopub.common.logging;

import android.util.Log;

import java.util.Arrays;

public class MoPubLog {
    public enum LogLevel { DEBUG, INFO, NONE }

    public enum AdapterLogEvent { CUSTOM, SHOW_ATTEMPTED, LOAD_ATTEMPTED, LOAD_SUCCESS, LOAD_FAILED, SHOW_SUCCESS, SHOW_FAILED, CLICKED, DID_DISAPPEAR }

    public static void log(AdapterLogEvent event, Object... args) {
        Log.d("MoPub", event + " " + Arrays.toString(args));
    }
}
