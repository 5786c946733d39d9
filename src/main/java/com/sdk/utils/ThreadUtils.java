package com.sdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class ThreadUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Token a load timeout is posted under. runOnMainThread posts without it, so clearing the
     * timeout leaves that work queued; no load timeout is posted today.
     */
    private static final Object LOAD_TIMEOUT = new Object();

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Drops a load timeout still waiting; other main-thread work stays queued.
     */
    public static void clearLoadTimeout() {
        mainHandler.removeCallbacksAndMessages(LOAD_TIMEOUT);
    }
}
