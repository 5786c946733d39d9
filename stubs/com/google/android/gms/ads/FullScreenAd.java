// Stand-in for Google Mobile Ads (AdMob): what the interstitial, rewarded and app-open ads share:
// loading on the main thread (failing on an empty unit id) and showing StubAdActivity.
package com.google.android.gms.ads;

import android.app.Activity;

import com.lanbelor.ads.stub.StubAdActivity;

public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static <T extends FullScreenAd> void deliver(String adUnitId, T ad, AdLoadCallback<T> callback) {
        com.lanbelor.ads.stub.StubAds.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(LoadAdError.invalidRequest());
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    /**
     * Stored but never called; the real SDK reports each paid event here.
     */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    /**
     * A second show is not refused; the real SDK fails it through
     * onAdFailedToShowFullScreenContent.
     */
    protected void showScreen(Activity activity, Runnable onShown) {
        StubAdActivity.show(activity, adUnitId, new StubAdActivity.Listener() {
            @Override
            public void onShown() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdImpression();
                }
                if (onShown != null) {
                    onShown.run();
                }
            }

            @Override
            public void onClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onClosed() {
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
