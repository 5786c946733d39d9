/*
 * Executor that hands tasks to a named ThreadPoolExecutor with an unbounded queue; generalExecutor
 * is the shared instance. Before each task, execute compares the current queue length with a
 * class-wide threshold and doubles the threshold when they are equal.
 */
package com.lanbelor.ads.utils;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BiddingExecutor implements Executor {

    private ThreadPoolExecutor threadPool;
    public static final Executor generalExecutor;
    private static int queueThreshold;

    static {
        //GENERAL_EXECUTOR: 队列初始32
        generalExecutor = new BiddingExecutor("GENERAL_EXECUTOR", 4, 32);
        Executors.newScheduledThreadPool(4);
        queueThreshold = 32;
    }

    BiddingExecutor(String name, int corePoolSize, int maximumPoolSize) {
        // Idle threads, core ones included, end after 30 seconds because of
        // allowCoreThreadTimeOut; threads are named "BiddingKit:<name> #n" with n counting from 1.
        this.threadPool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, String.format(Locale.US, "BiddingKit:%s #%d", name, counter.getAndIncrement()));
            }
        });
        threadPool.allowCoreThreadTimeOut(true);
    }


    @Override
    public void execute(Runnable runnable) {
        final int size = threadPool.getQueue().size();
        // Example: with exactly 32 tasks queued the threshold moves to 64, then to 128 when
        // exactly 64 are queued; the class lock makes check-and-double one step across all
        // instances.
        synchronized (BiddingExecutor.class) {
            if (size == queueThreshold) {
                queueThreshold *= 2;
            }
        }
        threadPool.execute(runnable);
    }
}
