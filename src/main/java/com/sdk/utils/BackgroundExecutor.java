/*
 * Runs SDK work, both Runnables and AsyncTasks, on one shared cached thread pool, which creates
 * threads as needed, so tasks run in parallel.
 */
package com.sdk.utils;

import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background threads.
 */
public class BackgroundExecutor {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void execute(AsyncTask<Object, Object, Object> task) {
        task.executeOnExecutor(executor);
    }
}
