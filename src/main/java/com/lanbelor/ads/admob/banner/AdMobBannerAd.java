/*
 * Loads and tracks a single AdMob banner. The constructor builds the AdView through initAd, sizing
 * it as a medium rectangle or an adaptive banner and wiring the paid-event and lifecycle
 * listeners. loadAd then sends a request that depends on consent. Load results go once to
 * primaryDelegate, clicks and closes go to secondaryDelegate, and request, fill, click and
 * impression events go to viewabilityTracker. The PersonalizedAdGate records the consent state at
 * load and is consulted again when the ad loads.
 */
package com.lanbelor.ads.admob.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.admob.AdMobUtils;
import com.lanbelor.ads.admob.utils.PersonalizedAdGate;
import com.lanbelor.ads.banner.base.TrackedBannerAd;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.utils.consent.ConsentUtils;
import com.lanbelor.ads.value.EcpmReporter;
import com.lanbelor.ads.value.report.AdValueManager;


public class AdMobBannerAd extends TrackedBannerAd {
    private final String tag = AdMobBannerAd.class.getSimpleName();
    private AdView adView;
    /**
     * Shares consent state between loadAd, which sets it, and onAdLoaded, which passes the view to
     * removeViewIfDenied.
     */
    private PersonalizedAdGate adStateHelper = new PersonalizedAdGate(this);

    public AdMobBannerAd(@NonNull Context context, @NonNull AdController controller) {
        super(context, controller);
        initAd();
    }

    @Override
    protected void onRelease() {
        AmberAdSdk.InitialConfig initialConfig = AmberAdSdk.getInstance().getInitialConfig();
        // The AdView is destroyed only when there is no initial config or caching is disabled.
        // With caching on it is left alive. Listeners are notified in both cases.
        if (initialConfig == null || !initialConfig.isCacheEnabled()) {
            if (adView != null) {
                adView.destroy();
            }
        }
        notifyListeners();
    }

    @Override
    protected void onImpressionRecorded() {

    }


    @SuppressLint("MissingPermission")
    public void loadAd() {
        AdLog.logFine(tag + " loadAd");
        final boolean allowDataCollection = ConsentUtils.isDataCollectionAllowed(getControllers());
        adStateHelper.setPersonalized(allowDataCollection);
        AdRequest adRequest;
        if (!allowDataCollection) {
            // Without consent only non-personalized ads are requested.
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            adRequest = new AdRequest.Builder()
                    .build();
        }
        // The request is reported to primaryDelegate before the SDK load starts, and it is tracked
        // right after.
        primaryDelegate.onAdRequest(this);
        adView.loadAd(adRequest);
        viewabilityTracker.trackRequest(this);
    }

    protected void initAd() {
        AdLog.logFine(tag + " initAd");
        // Destroys any previous view so that calling initAd again does not leave an old AdView
        // alive.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        AdSize adSize;
        // Size code 1003 selects the fixed 300x250 medium rectangle. Every other code gets a
        // full-width adaptive banner.
        if (sizeCode == 1003) {
            adSize = AdSize.MEDIUM_RECTANGLE;
        } else {
            adSize = AdMobUtils.getAdaptiveBannerSize(getControllers());
        }
        adView = new AdView(getControllers());

        adView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                AdMobUtils.reportPaidEvent(AdMobBannerAd.this, adValue);
            }
        });

        adView.setAdSize(adSize);

        adView.setAdUnitId(getEffectiveSdkPlacementId());
        AdLog.logInfo(tag + " placementId = " + sdkPlacementId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                viewabilityTracker.trackClick(AdMobBannerAd.this);
            }

            @Override
            public void onAdClosed() {
                secondaryDelegate.onAdClosed(AdMobBannerAd.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // callbackSent lets only the first load result reach primaryDelegate. Later loaded or
                // failed events are not forwarded again.
                if (!callbackSent) {
                    callbackSent = true;
                    primaryDelegate.onAdLoadFailure(AdMobBannerAd.this, AdError2.create(AdMobBannerAd.this, loadAdError.getCode(), loadAdError.getMessage()));
                }
            }

            @Override
            public void onAdImpression() {
                // Each impression is recorded by the tracker, then reports eCPM and registers this
                // ad with AdValueManager.
                viewabilityTracker.trackImpression(AdMobBannerAd.this);
                EcpmReporter.fillEcpm(AdMobBannerAd.this);
                AdValueManager.getInstance().addAd(AdMobBannerAd.this);
            }

            @Override
            public void onAdLoaded() {
                if (!callbackSent) {
                    callbackSent = true;
                    // setAdView runs before removeViewIfDenied and before onAdLoadSuccess. The
                    // gate therefore acts on the attached view, and listeners are told only after
                    // that.
                    setAdView(adView);
                    adStateHelper.removeViewIfDenied(adView);
                    primaryDelegate.onAdLoadSuccess(AdMobBannerAd.this);
                    viewabilityTracker.trackFill(AdMobBannerAd.this);
                }
            }

            @Override
            public void onAdOpened() {
                // Opening the ad is forwarded as a click to secondaryDelegate. onAdClicked goes
                // only to the tracker.
                secondaryDelegate.onAdClicked(AdMobBannerAd.this);
            }
        });
    }
}
