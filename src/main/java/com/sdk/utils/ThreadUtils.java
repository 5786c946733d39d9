package com.sdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class ThreadUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Drops main-thread work still waiting, such as a load timeout.
     */
    public static void clearLoadTimeout() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
