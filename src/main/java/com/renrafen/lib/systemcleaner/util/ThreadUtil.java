package com.renrafen.lib.systemcleaner.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work runs on a shared pool; main-thread work is posted to the main looper, in order.
 */
public class ThreadUtil {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    /**
     * Always posted, even from the main thread, so callbacks keep the order they were sent in.
     */
    public static void runOnMainThread(Context context, Runnable runnable) {
        MAIN.post(runnable);
    }
}
