// Stand-in for the Yandex Mobile Ads SDK: SDK start callback.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
