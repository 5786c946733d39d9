package com.lanbelor.ads.avazusdk.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The executor the Avazu SDK hands its listener events to: the main thread, where the ad's
 * listeners touch views.
 */
public class AdExecutor {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Executor EXECUTOR = MAIN::post;

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
