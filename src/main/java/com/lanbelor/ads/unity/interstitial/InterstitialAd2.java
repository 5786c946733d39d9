/*
 * Shows a Unity interstitial for a fixed placement without bidding. loadAd asks Unity to load the
 * effective placement and reports the first load outcome to the primary delegate. showAd plays the
 * ad and forwards start, click, close and failure events to the secondary delegate. Default load
 * and show options are used, so no ad markup or object id is involved, and no impression or click
 * tracking happens here. isAvailable turns true only after a successful load.
 */
package com.lanbelor.ads.unity.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.base2.ActivityAwareAd;
import com.lanbelor.ads.utils.ActivityLifeAware;
import com.lanbelor.ads.utils.AdLog;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;


public class InterstitialAd2 extends ActivityAwareAd {

    private boolean loaded = false;

    public InterstitialAd2(@NonNull Context context, @NonNull AdController controller) {
        super(context, controller);
        // initAd only logs the placement id, so construction makes no SDK calls.
        initAd();
    }

    @Override
    protected void onRelease() {
        notifyListeners();
    }

    @Override
    public void showAd(@NonNull Activity activity) {
        // 检查当前的 Activity 中是否存在逻辑上无法调用的情况
        if (ActivityLifeAware.INSTANCE.getResumedActivity() != null) {
            // Runs only when some activity in the app is resumed, which need not be the one passed
            // in; each Unity show callback is logged before it is forwarded.
            UnityAds.show(activity, getEffectiveSdkPlacementId(), new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, final String message) {
                    AdLog.logFine("UnityInterstitialAd" + "onUnityAdsShowFailure：" + placementId + " " + message);
                    secondaryDelegate.onAdFailed(InterstitialAd2.this, AdError2.createWithoutCode(InterstitialAd2.this, placementId + " " + message));
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    AdLog.logFine("UnityInterstitialAd" + "onUnityAdsShowStart：" + placementId);
                    secondaryDelegate.onAdShown(InterstitialAd2.this);
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                    AdLog.logFine("UnityInterstitialAd" + "onUnityAdsShowClick：" + placementId);
                    secondaryDelegate.onAdClicked(InterstitialAd2.this);
                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    AdLog.logFine("UnityInterstitialAd" + "onUnityAdsShowComplete：" + placementId);
                    // The completion state is ignored, so every finished show is reported as a
                    // close.
                    secondaryDelegate.onAdClosed(InterstitialAd2.this);
                }
            });
        } else {
            // Without a resumed activity, Unity is never called and the failure message is "RealAd
            // is null."
            secondaryDelegate.onAdFailed(this, AdError2.createWithoutCode(this, "RealAd is null."));
        }
    }

    protected void initAd() {
        AdLog.logFine("UnityInterstitialAd" + "initAd");
        AdLog.logInfo("UnityInterstitialAd" + "placementId = " + sdkPlacementId);
    }

    public void loadAd() {
        AdLog.logFine("UnityInterstitialAd" + "loadAd");
        // The request is reported before the load starts, so the delegate sees onAdRequest even if
        // Unity fails at once.
        primaryDelegate.onAdRequest(this);

        // These options are empty: unlike the bidding interstitial, nothing ties this load to a
        // specific markup or object id.
        UnityAdsLoadOptions loadOptions = new UnityAdsLoadOptions();
        UnityAds.load(getEffectiveSdkPlacementId(), loadOptions, new IUnityAdsLoadListener() {

            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // 无论此事件是否发生多次，Unity 会话中只能发生一次 上报；
                if (!callbackSent) {
                    // Only the first Unity load callback is forwarded; callbackSent blocks any
                    // repeated success or failure.
                    callbackSent = true;
                    loaded = true;
                    primaryDelegate.onAdLoadSuccess(InterstitialAd2.this);
                }
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, final String message) {
                if (!callbackSent) {
                    callbackSent = true;
                    // A failure leaves loaded false, so isAvailable keeps returning false.
                    primaryDelegate.onAdLoadFailure(InterstitialAd2.this, AdError2.createWithoutCode(InterstitialAd2.this, message));
                }
            }
        });
    }

    @Override
    public boolean isAvailable() {
        // True only when the first load result was a success.
        return loaded;
    }
}
