// Stand-in for Facebook's BiddingKit: the kit's background executor.
package com.facebook.biddingkit.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MultiAsyncTaskExecutor {
    public static final Executor GENERAL_EXECUTOR = Executors.newCachedThreadPool();
}
