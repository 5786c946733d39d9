/*
 * Wraps a Yandex BannerAdView and turns its events into the chain's events plus viewability
 * tracking. The constructor sizes the view, sets its ad unit from getEffectiveSdkPlacementId and
 * attaches the listener. loadAd reports the request, starts the load and tracks it. The
 * callbackSent guard lets only the first load result, success or failure, reach primaryDelegate.
 * Clicks and impressions are not guarded. Each impression is tracked and feeds ecpm and value
 * reporting.
 */
package com.lanbelor.ads.yandex.banner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanbelor.ads.banner.base.TrackedBannerAd;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.value.EcpmReporter;
import com.lanbelor.ads.value.report.AdValueManager;
import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Yandex banner built on a BannerAdView; size code 1003 is the 300x250 banner, others 320x50.
 */
public class YandexBannerAd extends TrackedBannerAd {
    private final BannerAdView adView;

    public YandexBannerAd(@NonNull Context context, @NonNull AdController controller) {
        super(context, controller);
        adView = new BannerAdView(getControllers());
        adView.setAdSize(sizeCode == 1003 ? AdSize.BANNER_300x250 : AdSize.BANNER_320x50);
        adView.setAdUnitId(getEffectiveSdkPlacementId());
        AdLog.logInfo("YandexBannerAd placementId = " + sdkPlacementId);
        adView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                if (!callbackSent) {
                    callbackSent = true;
                    // The view is handed to the base class before the delegate hears of the
                    // success, so code reacting to that event finds the banner's view already set.
                    setAdView(adView);
                    primaryDelegate.onAdLoadSuccess(YandexBannerAd.this);
                    viewabilityTracker.trackFill(YandexBannerAd.this);
                }
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                if (!callbackSent) {
                    callbackSent = true;
                    primaryDelegate.onAdLoadFailure(YandexBannerAd.this,
                            AdError2.create(YandexBannerAd.this, error.getCode(), error.getDescription()));
                }
            }

            @Override
            public void onAdClicked() {
                // Clicks have no guard, so every click the SDK reports is forwarded and tracked.
                secondaryDelegate.onAdClicked(YandexBannerAd.this);
                viewabilityTracker.trackClick(YandexBannerAd.this);
            }

            @Override
            public void onImpression() {
                viewabilityTracker.trackImpression(YandexBannerAd.this);
                EcpmReporter.fillEcpm(YandexBannerAd.this);
                AdValueManager.getInstance().addAd(YandexBannerAd.this);
            }
        });
    }

    public void loadAd() {
        // The request event is sent before the load starts, so it comes ahead of any result the
        // SDK reports.
        primaryDelegate.onAdRequest(this);
        adView.loadAd(new AdRequest.Builder().build());
        viewabilityTracker.trackRequest(this);
    }

    @Override
    protected void onRelease() {
        adView.destroy();
        // The SDK view is destroyed first, then the base class's listeners are notified.
        notifyListeners();
    }
}
