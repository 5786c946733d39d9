// Stand-in for the Pangle (TT international) SDK: start (answers on the main thread; fails without
// an app id) and the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.lanbelor.ads.stub.StubAds;

public class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        StubAds.post(() -> {
            if (adConfig.getAppId() == null || adConfig.getAppId().isEmpty()) {
                callback.fail(4000, "app id is empty");
                return;
            }
            config = adConfig;
            callback.success();
        });
    }

    /** The configuration of the last successful start, or null. */
    public static TTAdConfig getConfig() {
        return config;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
