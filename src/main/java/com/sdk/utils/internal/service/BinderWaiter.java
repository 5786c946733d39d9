/*
 * Bridges an asynchronous service binding to a blocking call. onServiceConnected queues the
 * binder, and takeBinder waits for it on the caller's thread.
 */
package com.sdk.utils.internal.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BinderWaiter implements ServiceConnection {
    /**
     * Lets takeBinder be used once; a second call throws IllegalStateException.
     */
    boolean bindRequested = false;
    private final BlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>();

    public IBinder takeBinder() throws InterruptedException {
        if (bindRequested) {
            throw new IllegalStateException();
        }
        bindRequested = true;
        return binderQueue.take();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            binderQueue.put(service);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
