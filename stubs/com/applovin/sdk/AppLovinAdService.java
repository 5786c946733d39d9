// Stand-in for AppLovin's AppLovinAdService: loads answer on the main thread with a plain ad; an
// empty zone id or ad token, or no SDK start, fails (code -1 and 204 as the SDK does for these).
package com.applovin.sdk;

import com.lanbelor.ads.stub.StubAds;

public class AppLovinAdService {
    public static final int NOT_INITIALIZED = -1;
    public static final int NO_FILL = 204;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        load("zone-" + (size == AppLovinAdSize.MREC ? "mrec" : size == AppLovinAdSize.BANNER ? "banner" : "interstitial"), listener);
    }

    public void loadNextAdForAdToken(String adToken, AppLovinAdLoadListener listener) {
        load(adToken, listener);
    }

    static void load(String source, AppLovinAdLoadListener listener) {
        StubAds.post(() -> {
            if (!AppLovinSdk.initialized) {
                listener.failedToReceiveAd(NOT_INITIALIZED);
            } else if (source == null || source.isEmpty()) {
                listener.failedToReceiveAd(NO_FILL);
            } else {
                listener.adReceived(new AppLovinAd(source));
            }
        });
    }

    public String getBidToken() {
        return AppLovinSdk.initialized ? "applovin-token-" + AppLovinSdk.sdkKey : null;
    }
}
