// Stand-in for the Yandex Mobile Ads SDK: interstitial. loadAd answers on the main thread (an empty
// unit id fails); show() opens the stand-in ad screen, which reports shown, clicked and dismissed.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.lanbelor.ads.stub.StubAdActivity;
import com.lanbelor.ads.stub.StubAds;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private InterstitialAdEventListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        StubAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(new AdRequestError(2, "Invalid request: empty ad unit id"));
                return;
            }
            // Any non-empty unit id loads here, whereas the Yandex SDK fetches an ad over the
            // network and can fail, for example with no fill.
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        InterstitialAdEventListener l = listener;
        StubAdActivity.show(context, adUnitId, new StubAdActivity.Listener() {
            @Override
            public void onShown() {
                l.onAdShown();
            }

            @Override
            public void onClicked() {
                l.onAdClicked();
            }

            @Override
            public void onClosed() {
                l.onAdDismissed();
            }
        });
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
