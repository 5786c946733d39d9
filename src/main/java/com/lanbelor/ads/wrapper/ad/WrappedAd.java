/*
 * Ad chain entry standing in for whichever ad the loader last produced: AdWrapperLoader sets the
 * current AdInfo via setAd, and name, platform id, view creation and analytics are answered from
 * it. Cast helpers expose it as a banner or native view ad, and release destroys it when
 * destroyable before notifying listeners.
 */
package com.lanbelor.ads.wrapper.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.analytics.AdAnalytics;
import com.lanbelor.ads.banner.base.BaseBannerAd;
import com.lanbelor.ads.base.nativead.AbstractNativeViewAd;
import com.lanbelor.ads.core2.AnalyticsOwner;
import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.ad.FullAdInfo;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.core.config.InterstitialAdConfig;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.listener2.AdDestroyable;
import com.lanbelor.ads.names.AdPlatformNames;
import com.lanbelor.ads.names.AdTypeNames;

/**
 * 广告具体实现
 */
public class WrappedAd extends AbstractAdChain implements FullAdInfo, AnalyticsOwner {

    private int sortOrder;

    // 广告对象
    private AdInfo ad;
    // 广告的配置信息
    @NonNull
    protected InterstitialAdConfig wrappedConfig;

    public WrappedAd(@NonNull Context context, @NonNull AdController controller) {
        super(context, controller);
        // The chain's config must be an InterstitialAdConfig or this cast throws; its maxRetries
        // is kept and later returned from getViewLayoutId.
        wrappedConfig = (InterstitialAdConfig) config;
        sortOrder = wrappedConfig.maxRetries;
    }

    @Override
    protected void onRelease() {
        // Only destroyable ads are destroyed; listeners are notified either way.
        if (ad instanceof AdDestroyable) {
            ((AdDestroyable) ad).destroy();
        }
        notifyListeners();
    }

    public BaseBannerAd asRewardAd() {
        // Returns null unless the current ad is a BaseBannerAd, so callers can skip their own
        // instanceof check.
        return isRewardAd() ? (BaseBannerAd) ad : null;
    }

    public AbstractNativeViewAd asNativeAd() {
        return isNativeAd() ? (AbstractNativeViewAd) ad : null;
    }

    @Nullable
    public AdInfo getAd() {
        return ad;
    }

    @Override
    public String getAdName() {
        // With no ad yet, the platform part uses the name for platform id 0, matching the 0
        // fallback in getPlatformId.
        return AdTypeNames.getAdTypeName(5) + "_" + (ad == null ? AdPlatformNames.getPlatformName(0) : ad.getAdName());
    }

    public boolean isRewardAd() {
        return ad instanceof BaseBannerAd;
    }

    public boolean isNativeAd() {
        return ad instanceof AbstractNativeViewAd;
    }

    protected void setAd(AdInfo ad) {
        this.ad = ad;
    }

    @Override
    public int getPlatformId() {
        return ad == null ? 0 : ad.getPlatformId();
    }

    @Override
    @Nullable
    public View createView(@Nullable ViewGroup parent) {
        // Native is checked before banner; any other ad type, or no ad, yields no view.
        if (isNativeAd()) {
            return asNativeAd().createView(parent);
        } else if (isRewardAd()) {
            return asRewardAd().createView(parent);
        }
        return null;
    }

    @Override
    public int getViewLayoutId() {
        return sortOrder;
    }

    @Override
    @NonNull
    public AdAnalytics getAnalytics() {
        // Unlike the other getters this has no null fallback: it needs a current ad that
        // implements AnalyticsOwner.
        return ((AnalyticsOwner) ad).getAnalytics();
    }

}
