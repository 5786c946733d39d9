/*
 * Loads an Avazu interstitial for the controller's placement and adapts the avazusdk callbacks to
 * the ad chain. loadAd fails at once when no placement id is set. Otherwise it builds an
 * AvazuInterstitialAd, whose constructor registers a listener before load calls into the SDK.
 * Request, load success and failure go to primaryDelegate; show, click and close go to
 * secondaryDelegate. Every event passes the wrapper rather than the SDK's Ad. Showing and
 * availability are forwarded to the SDK ad, and release destroys it.
 */
package com.lanbelor.ads.interstitialad.avazu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.avazusdk.base.Ad;
import com.lanbelor.ads.avazusdk.base.AdError;
import com.lanbelor.ads.avazusdk.base.AdListener;
import com.lanbelor.ads.avazusdk.interstitial.InterstitialAd;
import com.lanbelor.ads.base2.ActivityAwareAd;
import com.lanbelor.ads.base2.BaseAd2;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.core.config.NativeAdConfig;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.utils.AdLog;

/**
 * Controller of an Avazu interstitial (platform 50017): loads an avazusdk InterstitialAd of the
 * placement and hands the caller an ad that shows it.
 */
public class AvazuInterstitialLoader extends BaseAd2 {

    public AvazuInterstitialLoader(@NonNull BaseAdLoader loader, @NonNull NativeAdConfig config) throws AdException {
        super(loader, config);
    }

    @Override
    public void loadAd() {
        // TextUtils.isEmpty covers both a null and an empty id. The failure is reported without a
        // code through statusListener, before any SDK object is created.
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLog.logWarning("avazu interstitial placementId is null");
            statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "placementId is null"));
            return;
        }
        // The wrapper is not stored here. The only references handed out are those passed in its
        // own load events.
        new AvazuInterstitialAd(context, this).load();
    }

    static class AvazuInterstitialAd extends ActivityAwareAd {

        private final InterstitialAd interstitialAd;

        AvazuInterstitialAd(@NonNull Context context, @NonNull AdController controller) {
            super(context, controller);
            interstitialAd = new InterstitialAd(AbstractAdChain.getControllers(), sdkAppId, sdkPlacementId);
            // The listener is set in the constructor, so it is already in place when load starts
            // the request.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdRequest(Ad ad) {
                    primaryDelegate.onAdRequest(AvazuInterstitialAd.this);
                }

                @Override
                public void onAdLoadSuccess(Ad ad) {
                    primaryDelegate.onAdLoadSuccess(AvazuInterstitialAd.this);
                }

                @Override
                public void onAdLoadFailure(Ad ad, AdError adError) {
                    // The SDK's error code and message are copied into an AdError2 tied to the
                    // wrapper.
                    primaryDelegate.onAdLoadFailure(AvazuInterstitialAd.this,
                            AdError2.create(AvazuInterstitialAd.this, adError.getErrorCode(), adError.getErrorMessage()));
                }

                @Override
                public void onAdShow(Ad ad) {
                    secondaryDelegate.onAdShown(AvazuInterstitialAd.this);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    secondaryDelegate.onAdClicked(AvazuInterstitialAd.this);
                }

                @Override
                public void onAdClose(Ad ad) {
                    // the chain's close event, as the other full-screen ads send it
                    secondaryDelegate.onAdClosed(AvazuInterstitialAd.this);
                }
            });
        }

        void load() {
            interstitialAd.loadAd();
        }

        @Override
        public boolean isAvailable() {
            // Availability is whatever the SDK ad reports as loaded.
            return interstitialAd.isLoaded();
        }

        @Override
        protected void showAd(@NonNull Activity activity) {
            // The activity argument is not used; the SDK ad shows itself.
            interstitialAd.show();
        }

        @Override
        protected void onRelease() {
            interstitialAd.destroy();
        }
    }
}
