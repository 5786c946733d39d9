/*
 * Wraps one native ad created by the SDK's ad manager factory. The external AdWrapperListener is
 * first wrapped by AdapterFactory into a video status listener, so the caller receives events
 * already translated. Loading, destruction and ad info are delegated unchanged to that ad.
 */
package com.lanbelor.ads.loader2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.listener2.AdDestroyable;
import com.lanbelor.ads.loader.adapter.AdapterFactory;
import com.lanbelor.ads.view2.AdViewStyle;
import com.lanbelor.ads.wrapper.ad.AdWrapperListener;

/**
 * 代理广告
 * 外部Callback会被包裹之后传给内部创建的广告
 */
public class AdManagerProxy2 implements AdDestroyable {
    private NativeAd2 adManager;

    public AdManagerProxy2(@NonNull Context context, @NonNull String unitName, @NonNull String placementName, @NonNull AdViewStyle adStyle,
                              @NonNull AdWrapperListener callback, int keyLayout) {
        // The ad is created in the constructor, so the SDK instance and its factory must be ready
        // when the proxy is built.
        adManager = AmberAdSdk.getInstance().getAdManagerFactory()
                .createNativeAd(context, unitName, placementName, adStyle, keyLayout, AdapterFactory.wrapCallback(callback));
    }

    public void load() {
        adManager.load();
    }

    @Override
    public void destroy() {
        adManager.destroy();
    }

    @NonNull
    public BaseAd2.AdInfo getAdInfo() {
        return adManager.getAdInfo();
    }
}
