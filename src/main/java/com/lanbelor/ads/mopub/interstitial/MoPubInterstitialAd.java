/*
 * Wraps a MoPubInterstitial created for the activity captured at construction. initAd either
 * reports a one-time load failure when there is no activity, or builds the interstitial and routes
 * its callbacks: load success and failure go to primaryDelegate once, and shown, clicked and
 * dismissed go to secondaryDelegate. loadAd, isAvailable and onRelease all depend on whether the
 * interstitial was created.
 */
package com.lanbelor.ads.mopub.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.base2.ActivityAwareAd;
import com.lanbelor.ads.utils.AdLog;

public class MoPubInterstitialAd extends ActivityAwareAd {

    private MoPubInterstitial interstitial;

    private Activity activity;

    public MoPubInterstitialAd(@NonNull Context context, @NonNull AdController adController) {
        super(context, adController);
        // The activity must be set before initAd, which reads it to decide whether the
        // interstitial can be created.
        this.activity = getActivity();
        initAd();
    }

    @Override
    protected void onRelease() {
        if (interstitial != null) {
            interstitial.destroy();
        }
        notifyListeners();
    }

    public void loadAd() {
        // With no interstitial, because no activity was available, loadAd does nothing and reports
        // no request.
        if (interstitial != null) {
            AdLog.logFine("MopubInterstitialAd：loadAd");
            primaryDelegate.onAdRequest(this);
            interstitial.load();
        }
    }

    @Override
    public boolean isAvailable() {
        // The ad is available only once it has been created and the SDK reports it ready.
        return interstitial != null && interstitial.isReady();
    }

    @Override
    public void showAd(@NonNull Activity activity) {
        interstitial.show();
    }

    protected void initAd() {
        AdLog.logFine("MopubInterstitialAd：initAd");
        // Without an activity, the failure is sent at construction time and interstitial stays
        // null.
        if (activity == null) {
            if (!callbackSent) {
                callbackSent = true;
                primaryDelegate.onAdLoadFailure(this, AdError2.createWithoutCode(this, "activity is null"));
            }
            return;
        }
        interstitial = new MoPubInterstitial(activity, getEffectiveSdkPlacementId());
        interstitial.setTesting(AmberAdSdk.getInstance().isTestAd());
        AdLog.logInfo("MopubInterstitialAd：placementId = " + sdkPlacementId);
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                // callbackSent makes the first loaded or failed callback the only load outcome
                // reported.
                if (!callbackSent) {
                    callbackSent = true;
                    primaryDelegate.onAdLoadSuccess(MoPubInterstitialAd.this);
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                if (!callbackSent) {
                    callbackSent = true;
                    primaryDelegate.onAdLoadFailure(MoPubInterstitialAd.this, AdError2.create(MoPubInterstitialAd.this, errorCode.getIntCode(), errorCode.toString()));
                }
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                // Display events are not guarded by callbackSent, so each one the SDK sends is
                // forwarded.
                secondaryDelegate.onAdShown(MoPubInterstitialAd.this);
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                secondaryDelegate.onAdClicked(MoPubInterstitialAd.this);
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                secondaryDelegate.onAdClosed(MoPubInterstitialAd.this);
            }
        });
    }
}
