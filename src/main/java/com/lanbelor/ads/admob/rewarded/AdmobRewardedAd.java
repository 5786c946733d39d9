/*
 * Loads and shows one AdMob rewarded ad. loadAd builds a personalized or non-personalized request
 * based on consent, and RewardedAd.load delivers the result to a callback. The callback reports
 * the first success or failure once, using the hasShown flag. On success it stores the ad and
 * attaches full-screen callbacks that forward dismissal, show failures and impressions. It also
 * starts a click monitor once the ad is on screen. onShow and isAvailable both go through the
 * personalization gate, whose state is set by each loadAd.
 */
package com.lanbelor.ads.admob.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.lanbelor.ads.admob.utils.AdMobClickMonitor;
import com.lanbelor.ads.admob.utils.PersonalizedAdGate;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.fullscreen.FullScreenAd;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.utils.consent.ConsentUtils;
import com.lanbelor.ads.value.EcpmReporter;


public class AdmobRewardedAd extends FullScreenAd {

    private final String logTag = AdmobRewardedAd.class.getSimpleName() + ":";
    /**
     * Set on every loadAd with the current consent result. It decides whether onShow displays the
     * ad and whether isAvailable reports it.
     */
    private PersonalizedAdGate<RewardedAd> adViewHelper = new PersonalizedAdGate<>(this);
    private RewardedAd rewardedAd;

    public AdmobRewardedAd(@NonNull Context context, @NonNull AdController adHost) {
        super(context, adHost);
        this.initAd();
    }

    @Override
    protected void onRelease() {
        // Only notifies listeners; the stored rewardedAd reference is kept.
        notifyListeners();
    }

    @Override
    public void onShow(@NonNull Activity activity) {
        // rewardedAd is used without a null check, so onShow expects a successful load first. If
        // the gate refuses, a failure with code -1 is reported instead of showing the ad.
        adViewHelper.runIfAllowed(() -> {
                    OnUserEarnedRewardListener rewardListener = rewardItem ->
                            secondaryDelegate.onAdImpression(AdmobRewardedAd.this);
                    rewardedAd.show(activity, rewardListener);
                },
                () -> secondaryDelegate.onAdFailed(AdmobRewardedAd.this,
                        AdError2.create(AdmobRewardedAd.this,
                                -1,
                                "No Match Privacy Policy")));


    }

    public void loadAd() {
        AdLog.logFine(logTag + " loadAd");

        boolean isAllowedPrivacyData = ConsentUtils
                .isDataCollectionAllowed(AbstractAdChain.getControllers());
        adViewHelper.setPersonalized(isAllowedPrivacyData);

        AdRequest adRequest;

        if (!isAllowedPrivacyData) {
            Bundle extras = new Bundle();
            // Without consent, the AdMob adapter extra npa=1 requests non-personalized ads.
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }
        AdLog.logInfo(logTag + " placementId = " + sdkPlacementId);
        primaryDelegate.onAdRequest(this);
        Context mContext = AbstractAdChain.getControllers();

        String adUnitId = getEffectiveSdkPlacementId();
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {

            // Reached only through the click monitor; it notifies the delegate and records the
            // click.
            public void notifyAdClicked() {
                secondaryDelegate.onAdClicked(AdmobRewardedAd.this);
                eventHandler.trackClick(AdmobRewardedAd.this);
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                // hasShown is used here as a report-once guard for the load outcome. A second
                // callback after success or failure is ignored, and so is its ad.
                if (!hasShown) {
                    hasShown = true;
                    rewardedAd = ad;
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        private AdMobClickMonitor clickMonitor = null;

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            secondaryDelegate.onAdClosed(AdmobRewardedAd.this);
                            // The monitor exists only after the ad was shown, so it can be null if
                            // the ad is dismissed without ever showing.
                            if (clickMonitor != null) {
                                clickMonitor.release();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // Called when fullscreen content failed to show.
                            secondaryDelegate.onAdFailed(AdmobRewardedAd.this, AdError2.create(AdmobRewardedAd.this, adError.getCode(), adError.getMessage()));
                        }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                            secondaryDelegate.onAdShown(AdmobRewardedAd.this);
                            eventHandler.trackImpression(AdmobRewardedAd.this);
                            EcpmReporter.fillEcpm(AdmobRewardedAd.this);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            if (clickMonitor == null) {
                                // Created on the first show only, so showing the same ad again
                                // reuses the existing monitor.
                                clickMonitor = new AdMobClickMonitor(() -> notifyAdClicked());
                            }
                        }
                    });
                    primaryDelegate.onAdLoadSuccess(AdmobRewardedAd.this);
                    eventHandler.trackFill(AdmobRewardedAd.this);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                if (!hasShown) {
                    hasShown = true;
                    primaryDelegate.onAdLoadFailure(
                            AdmobRewardedAd.this,
                            AdError2.create(AdmobRewardedAd.this, adError.getCode()
                                    , adError.getMessage()));
                }
            }
        };
        // The request is tracked right after the load call is issued, before its callback runs.
        RewardedAd.load(mContext, adUnitId, adRequest, adLoadCallback);
        eventHandler.trackRequest(this);
    }


    protected void initAd() {
        // Only logs; nothing is prepared in advance, so the request and its callback are built in
        // each loadAd.
        AdLog.logFine(logTag + " initAd");
    }


    @Override
    public boolean isAvailable() {
        return adViewHelper.canShow(rewardedAd);
    }
}
