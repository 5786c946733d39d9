/*
 * Wraps a Yandex InterstitialAd. The constructor sets its ad unit and listener, and loadAd reports
 * the request, loads and tracks it. showAd and isAvailable forward to the SDK ad. Only the first
 * load result passes the callbackSent guard to primaryDelegate; show, dismiss and click go to
 * secondaryDelegate without a guard. The helper tracks request, fill, impression and click, and a
 * shown ad also feeds ecpm and value reporting.
 */
package com.lanbelor.ads.yandex.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.lanbelor.ads.base2.ActivityAwareAd;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.value.EcpmReporter;
import com.lanbelor.ads.value.report.AdValueManager;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

/**
 * Yandex interstitial; a dismissed ad is reported as the library's close (onAdClosed on the
 * interaction listener), as the other networks do.
 */
public class YandexInterstitialAd extends ActivityAwareAd {
    private final InterstitialAd interstitialAd;

    public YandexInterstitialAd(@NonNull Context context, @NonNull AdController controller) {
        super(context, controller);
        interstitialAd = new InterstitialAd(getControllers());
        interstitialAd.setAdUnitId(getEffectiveSdkPlacementId());
        AdLog.logInfo("YandexInterstitialAd placementId = " + sdkPlacementId);
        interstitialAd.setInterstitialAdEventListener(new InterstitialAdEventListener() {
            @Override
            public void onAdLoaded() {
                if (!callbackSent) {
                    callbackSent = true;
                    primaryDelegate.onAdLoadSuccess(YandexInterstitialAd.this);
                    // Fill is tracked only for the first success, right after the delegate is
                    // told.
                    helper.trackFill(YandexInterstitialAd.this);
                }
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                if (!callbackSent) {
                    callbackSent = true;
                    primaryDelegate.onAdLoadFailure(YandexInterstitialAd.this,
                            AdError2.create(YandexInterstitialAd.this, error.getCode(), error.getDescription()));
                }
            }

            @Override
            public void onAdShown() {
                secondaryDelegate.onAdShown(YandexInterstitialAd.this);
                // Impression tracking and value reports hang on the SDK's shown event, not on
                // showAd. A show call the SDK does not carry out therefore counts nothing.
                helper.trackImpression(YandexInterstitialAd.this);
                EcpmReporter.fillEcpm(YandexInterstitialAd.this);
                AdValueManager.getInstance().addAd(YandexInterstitialAd.this);
            }

            @Override
            public void onAdDismissed() {
                secondaryDelegate.onAdClosed(YandexInterstitialAd.this);
            }

            @Override
            public void onAdClicked() {
                secondaryDelegate.onAdClicked(YandexInterstitialAd.this);
                // Clicks are not guarded, so each reported click is forwarded and tracked.
                helper.trackClick(YandexInterstitialAd.this);
            }
        });
    }

    public void loadAd() {
        primaryDelegate.onAdRequest(this);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        helper.trackRequest(this);
    }

    @Override
    protected void showAd(@NonNull Activity activity) {
        // The activity passed in is not used; the SDK ad shows on its own.
        interstitialAd.show();
    }

    @Override
    public boolean isAvailable() {
        return interstitialAd.isLoaded();
    }

    @Override
    protected void onRelease() {
        // The SDK ad is destroyed before the base class's listeners are notified.
        interstitialAd.destroy();
        notifyListeners();
    }
}
