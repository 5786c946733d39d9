// Stand-in for the shared part of AppLovin MAX's interstitial and rewarded ads: loadAd answers on
// the main thread (an empty unit id, or no SDK start, fails); showAd opens the stand-in ad screen
// (placement optional) for a loaded ad (displayed, clicked, hidden); the ad is no longer ready once shown.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;
import com.lanbelor.ads.stub.StubAdActivity;
import com.lanbelor.ads.stub.StubAds;

abstract class MaxFullscreenAd {
    final String adUnitId;
    final Activity activity;
    MaxAdListener listener;
    private MaxAd loaded;
    private boolean destroyed;

    MaxFullscreenAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void loadAd() {
        StubAds.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (!AppLovinSdk.getInstance(activity).isInitialized()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-1, "SDK not initialized"));
            } else if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-5001, "empty ad unit id"));
            } else {
                loaded = new MaxAd(adUnitId);
                listener.onAdLoaded(loaded);
            }
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        MaxAd ad = loaded;
        if (ad == null) {
            StubAds.post(() -> listener.onAdDisplayFailed(null, new MaxError(-23, "ad not ready")));
            return;
        }
        loaded = null;
        StubAdActivity.show(activity, "AppLovin MAX " + adUnitId, new StubAdActivity.Listener() {
            @Override
            public void onShown() {
                onDisplayed(ad);
            }

            @Override
            public void onClicked() {
                listener.onAdClicked(ad);
            }

            @Override
            public void onClosed() {
                onHidden(ad);
            }
        });
    }

    void onDisplayed(MaxAd ad) {
        listener.onAdDisplayed(ad);
    }

    void onHidden(MaxAd ad) {
        listener.onAdHidden(ad);
    }

    public void destroy() {
        destroyed = true;
        loaded = null;
    }
}
