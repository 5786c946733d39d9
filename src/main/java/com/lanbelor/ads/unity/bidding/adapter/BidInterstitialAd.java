/*
 * Shows a Unity interstitial won through bidding, loading it from the winning ad markup. Load
 * results go to the primary delegate and show events to the secondary delegate. A random object id
 * ties the load and show calls to the same ad. loadAd must succeed before isAvailable turns true,
 * and showAd needs a resumed activity. When display starts, it also reports the bid start to the
 * UnityBidAd controller, records an impression and resets the platform controller.
 */
package com.lanbelor.ads.unity.bidding.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.base2.ActivityAwareAd;
import com.lanbelor.ads.track.AdTrackListener;
import com.lanbelor.ads.track.AdTrackerHolder;
import com.lanbelor.ads.unity.UnityAdPlatformCreator;
import com.lanbelor.ads.unity.bidding.UnityBidAd;
import com.lanbelor.ads.utils.ActivityLifeAware;
import com.lanbelor.ads.utils.AdLog;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.UUID;


public class BidInterstitialAd extends ActivityAwareAd implements AdTrackerHolder {

    /**
     * Sent in both the load and show options, so that Unity matches the shown ad with the one
     * loaded from this markup.
     */
    String objectId = UUID.randomUUID().toString();
    private boolean loaded = false;

    private String adMarkup;

    public BidInterstitialAd(@NonNull Context context, @NonNull AdController controller, @NonNull String adMarkup) {
        super(context, controller);
        // initAd only logs, so it can run before adMarkup is stored.
        initAd();
        this.adMarkup = adMarkup;
    }

    @Override
    protected void onRelease() {
        notifyListeners();
    }

    @Override
    @Nullable
    public AdTrackListener getTracker() {
        return helper;
    }

    @Override
    public void showAd(@NonNull Activity activity) {
        // 检查当前的 Activity 中是否存在逻辑上无法调用的情况
        if (ActivityLifeAware.INSTANCE.getResumedActivity() != null) {
            // Reached only when some activity in the app is resumed, which need not be the
            // activity passed in.
            UnityAdsShowOptions showOptions = new UnityAdsShowOptions();
            showOptions.setObjectId(objectId);
            UnityAds.show(activity, getEffectiveSdkPlacementId(), showOptions, new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, final String message) {
                    secondaryDelegate.onAdFailed(BidInterstitialAd.this, AdError2.createWithoutCode(BidInterstitialAd.this, placementId + " " + message));
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    // The controller is cast to UnityBidAd here, so this ad must be built with
                    // such a controller or the cast throws; the bid start and the impression are
                    // reported only once Unity confirms that display has begun.
                    secondaryDelegate.onAdShown(BidInterstitialAd.this);
                    ((UnityBidAd) controller).reportBidStart();
                    helper.trackImpression(BidInterstitialAd.this);
                    UnityAdPlatformCreator.getInstance().resetController();
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                    secondaryDelegate.onAdClicked(BidInterstitialAd.this);
                    // A click goes to both the secondary delegate and the tracker.
                    helper.trackClick(BidInterstitialAd.this);
                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    // The completion state is not inspected, so every finished show is reported as
                    // a close.
                    secondaryDelegate.onAdClosed(BidInterstitialAd.this);
                }
            });
        } else {
            // With no resumed activity, Unity is never called and the show fails at once with
            // "RealAd is null."
            secondaryDelegate.onAdFailed(this, AdError2.createWithoutCode(this, "RealAd is null."));
        }
    }

    public void loadAd() {
        AdLog.logFine("UnityInterstitialAd" + "loadAd");
        // The request is announced to the primary delegate before Unity is asked to load.
        primaryDelegate.onAdRequest(this);

        UnityAdsLoadOptions loadOptions = new UnityAdsLoadOptions();
        // The winning markup and this object's id select the exact bid ad to load for the
        // effective placement.
        loadOptions.setAdMarkup(adMarkup);
        loadOptions.setObjectId(objectId);
        UnityAds.load(getEffectiveSdkPlacementId(), loadOptions, new IUnityAdsLoadListener() {

            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // 无论此事件是否发生多次，Unity 会话中只能发生一次 上报；
                if (!callbackSent) {
                    // callbackSent lets only the first load outcome, success or failure, reach the
                    // primary delegate; later Unity callbacks for this object are dropped.
                    callbackSent = true;
                    loaded = true;
                    primaryDelegate.onAdLoadSuccess(BidInterstitialAd.this);
                }
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, final String message) {
                // A failure leaves loaded false, so isAvailable keeps reporting that the ad is not
                // ready.
                if (!callbackSent) {
                    callbackSent = true;
                    primaryDelegate.onAdLoadFailure(BidInterstitialAd.this, AdError2.createWithoutCode(BidInterstitialAd.this, message));
                }
            }
        });
    }

    protected void initAd() {
        AdLog.logFine("UnityInterstitialAd" + "initAd");
        AdLog.logInfo("UnityInterstitialAd" + "placementId = " + sdkPlacementId);
    }

    @Override
    public boolean isAvailable() {
        // True only when the first load callback was a success.
        return loaded;
    }
}
