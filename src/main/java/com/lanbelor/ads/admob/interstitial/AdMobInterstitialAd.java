/*
 * Loads and shows one AdMob interstitial. loadAd builds a request that depends on consent and
 * loads it with the activity context when one exists. On success it stores the InterstitialAd and
 * attaches paid-event and full-screen callbacks, then reports success once to primaryDelegate.
 * showAd and isAvailable both go through the PersonalizedAdGate, which holds the consent state
 * recorded at load. Show-time events (shown, clicked, closed, failed) go to secondaryDelegate, and
 * impressions, clicks and fills go to helper.
 */
package com.lanbelor.ads.admob.interstitial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lanbelor.ads.admob.AdMobUtils;
import com.lanbelor.ads.admob.utils.AdMobClickMonitor;
import com.lanbelor.ads.admob.utils.PersonalizedAdGate;
import com.lanbelor.ads.base2.ActivityAwareAd;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.utils.consent.ConsentUtils;
import com.lanbelor.ads.value.EcpmReporter;
import com.lanbelor.ads.value.report.AdValueManager;


public class AdMobInterstitialAd extends ActivityAwareAd {
    private Activity activity;
    /**
     * Set with the consent state on each loadAd. showAd and isAvailable both defer to it.
     */
    private PersonalizedAdGate<InterstitialAd> loadHelper = new PersonalizedAdGate(this);

    public AdMobInterstitialAd(@NonNull Context context, @NonNull AdController controller) {
        super(context, controller);
        // The activity is captured once at construction and used as the load context, so later
        // activity changes are not picked up here.
        activity = getActivity();
        initAd();
    }

    @Override
    protected void onRelease() {
        notifyListeners();
    }

    @Nullable
    private InterstitialAd interstitialAd;

    @Override
    public void showAd(@NonNull Activity activity) {
        // The first runnable shows the stored ad on the activity passed to showAd. The second
        // reports a failure with code -1 when the gate does not run the first.
        loadHelper.runIfAllowed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.show(activity);
            }
        }, new Runnable() {
            @Override
            public void run() {
                secondaryDelegate.onAdFailed(AdMobInterstitialAd.this, AdError2.create(AdMobInterstitialAd.this, -1, "No Match Privacy Policy"));
            }
        });
    }

    @SuppressLint("MissingPermission")
    public void loadAd() {
        AdLog.logFine("AdmobInterstitialAd：loadAd");

        final boolean allowDataCollection = ConsentUtils.isDataCollectionAllowed(getControllers());
        loadHelper.setPersonalized(allowDataCollection);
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
        primaryDelegate.onAdRequest(this);
        Context loadContext = activity;
        // Falls back to the controllers' context when no activity was available at construction.
        if (activity == null) {
            loadContext = getControllers();
        }

        InterstitialAd.load(loadContext,
        getEffectiveSdkPlacementId(), adRequest,
        new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // callbackSent makes only the first load result count. A late success after a
                // reported failure is ignored, and interstitialAd stays unset.
                if (!callbackSent) {
                    callbackSent = true;
                    interstitialAd = ad;
                    interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(@NonNull AdValue adValue) {
                            AdMobUtils.reportPaidEvent(AdMobInterstitialAd.this, adValue);
                        }
                    });
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        // Created on the first showed callback and released on dismissal. Its
                        // runnable calls onClicked, which is the only path to click reporting in
                        // this callback.
                        private AdMobClickMonitor clickMonitor = null;

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            secondaryDelegate.onAdClosed(AdMobInterstitialAd.this);
                            // The null check covers a dismissal that had no showed callback before
                            // it.
                            if (clickMonitor != null) {
                                clickMonitor.release();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // A show failure goes only to secondaryDelegate. clickMonitor is
                            // neither created nor released on this path.
                            secondaryDelegate.onAdFailed(AdMobInterstitialAd.this, AdError2.create(AdMobInterstitialAd.this, adError.getCode(), adError.getMessage()));
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            if (clickMonitor == null) {
                                clickMonitor = new AdMobClickMonitor(new Runnable() {
                                    @Override
                                    public void run() {
                                        onClicked();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onAdImpression() {
                            // onAdShown is reported at the impression rather than when the content
                            // is shown. Tracking, eCPM and AdValueManager registration follow.
                            secondaryDelegate.onAdShown(AdMobInterstitialAd.this);
                            helper.trackImpression(AdMobInterstitialAd.this);
                            EcpmReporter.fillEcpm(AdMobInterstitialAd.this);
                            AdValueManager.getInstance().addAd(AdMobInterstitialAd.this);
                        }

                        public void onClicked() {
                            secondaryDelegate.onAdClicked(AdMobInterstitialAd.this);
                            helper.trackClick(AdMobInterstitialAd.this);
                        }
                    });
                    // For loadListener, onAdLoadSuccess is the load-success signal, matching
                    // the banner.
                    primaryDelegate.onAdLoadSuccess(AdMobInterstitialAd.this);
                    helper.trackFill(AdMobInterstitialAd.this);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                if (!callbackSent) {
                    callbackSent = true;
                    primaryDelegate.onAdLoadFailure(AdMobInterstitialAd.this, AdError2.create(AdMobInterstitialAd.this, loadAdError.getCode(), loadAdError.getMessage()));
                }
            }
        });
        // The request is tracked as soon as the load is started, without waiting for its callback.
        helper.trackRequest(this);
    }

    protected void initAd() {
        AdLog.logFine("AdmobInterstitialAd：initAd");
        AdLog.logInfo("AdmobInterstitialAd：placementId = " + sdkPlacementId);

    }

    @Override
    public boolean isAvailable() {
        // Availability is whatever the gate returns for the current interstitialAd, which is null
        // until a load succeeds.
        return loadHelper.canShow(interstitialAd);
    }

}
