/*
 * Wraps the SDK interstitial for one AdmixerAd controller. The constructor creates and configures
 * the SDK object, and loadAd reports the request and starts loading with a price hint. The SDK
 * listener turns load, display, click and dismiss events into calls on the framework delegates and
 * the tracker. On a successful load, the price is copied to this ad and to the controller, and the
 * controller's bid callbacks get onBidSuccess before the load success is reported.
 */
package com.lanbelor.ads.admixer.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.sdk.api.InterstitialAd;
import com.sdk.api.InterstitialAdListener;
import com.lanbelor.ads.admixer.AdmixerAd;
import com.lanbelor.ads.base2.ActivityAwareAd;
import com.lanbelor.ads.bidding.BidCallback;
import com.lanbelor.ads.bidding2.EcpmRecorder;
import com.lanbelor.ads.callback.Releasable;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.track.AdTrackListener;
import com.lanbelor.ads.track.AdTrackerHolder;

import java.util.List;

public class AdmixerInterstitialAd extends ActivityAwareAd implements Releasable,
                                                                      AdTrackerHolder {
    private InterstitialAd interstitial;

    public AdmixerInterstitialAd(@NonNull Context context, @NonNull AdController controller) {
        super(context, controller);
        initInterstitial();
    }

    @Override
    public AdTrackListener getTracker() {
        return helper;
    }

    @Override
    public boolean isAvailable() {
        return interstitial.isReady();
    }

    @Override
    protected void showAd(@NonNull Activity activity) {
        interstitial.showAd();
    }

    @Override
    public void release() {
        if (interstitial != null) {
            interstitial.prepareLoad();
        }
    }

    @Override
    protected void onRelease() {
        notifyListeners();
    }

    /**
     * The prefab eCPM given to the SDK is the best recorded eCPM for this ad description and ad
     * type 3.
     */
    public void loadAd() {
        primaryDelegate.onAdRequest(this);
        interstitial.setPrefabEcpm(EcpmRecorder.getInstance().getBestEcpm(getAdDescription(),
                3));
        interstitial.loadAd();
    }

    /**
     * Records the SDK price on this ad and on the controller, and tags the tracker through
     * bindRenderer. It then calls onBidSuccess on each callback in a copy of the controller's
     * list, skipping nulls.
     */
    private void handleLoaded() {
        setEcpm(interstitial.getPrice());
        AdmixerAd admixerAd = (AdmixerAd) controller;
        admixerAd.setEcpm(interstitial.getPrice());
        admixerAd.bindRenderer(this);
        List<BidCallback> listeners = admixerAd.getBidListeners();
        for (BidCallback l : listeners) {
            if (l != null) {
                l.onBidSuccess(admixerAd);
            }
        }
    }

    protected void initInterstitial() {
        interstitial = new InterstitialAd(AbstractAdChain.getControllers(), getAdId());
        interstitial.setRequestMode(2);
        interstitial.setBannerNeedPrepareView(false);
        interstitial.setInterstitialAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                // callbackSent lets only the first of onAdLoaded and onAdLoadFailed reach the
                // primary delegate; any later load callback returns here.
                if (callbackSent) {
                    return;
                }
                callbackSent = true;
                // handleLoaded runs before onAdLoadSuccess, so the price and bid state are already
                // set when the delegate is told.
                handleLoaded();
                primaryDelegate.onAdLoadSuccess(AdmixerInterstitialAd.this);
            }

            @Override
            public void onAdLoadFailed(int errorCode) {
                if (callbackSent) {
                    return;
                }
                callbackSent = true;
                // The numeric error code serves both as the error code and, as a string, as the
                // message.
                primaryDelegate.onAdLoadFailure(AdmixerInterstitialAd.this,
                        AdError2.create(AdmixerInterstitialAd.this, errorCode,
                                String.valueOf(errorCode)));
            }

            @Override
            public void onAdClicked() {
                secondaryDelegate.onAdClicked(AdmixerInterstitialAd.this);
                helper.trackClick(AdmixerInterstitialAd.this);
            }

            @Override
            public void onAdDismissed() {
                secondaryDelegate.onAdClosed(AdmixerInterstitialAd.this);
            }

            @Override
            public void onAdDisplayed() {
                secondaryDelegate.onAdShown(AdmixerInterstitialAd.this);
                helper.trackImpression(AdmixerInterstitialAd.this);
            }
        });
    }
}
