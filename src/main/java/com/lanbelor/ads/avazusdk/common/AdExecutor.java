package com.lanbelor.ads.avazusdk.common;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The background executor of the Avazu SDK.
 */
public class AdExecutor {

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
