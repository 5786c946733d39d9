// Stand-in for the Yandex Mobile Ads SDK: SDK start, answered on the main thread.
package com.yandex.mobile.ads.common;

import android.content.Context;

import com.lanbelor.ads.stub.StubAds;

public class MobileAds {
    public static void initialize(Context context, InitializationListener listener) {
        StubAds.post(listener::onInitializationCompleted);
    }
}
