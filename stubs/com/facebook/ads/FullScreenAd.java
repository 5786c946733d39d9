// Stand-in for Facebook Audience Network: the shared part of InterstitialAd and RewardedVideoAd.
// loadAd answers on the main thread (an empty placement id fails); show() opens the stand-in ad
// screen, which reports shown, clicked and closed.
package com.facebook.ads;

import android.content.Context;

import com.lanbelor.ads.stub.StubAdActivity;

abstract class FullScreenAd extends PlacementAd {
    protected AdListener listener;
    protected String bid;

    FullScreenAd(Context context, String placementId) {
        super(context, placementId);
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        StubAdActivity.show(context, placementId, new StubAdActivity.Listener() {
            @Override
            public void onShown() {
                onDisplayed();
                listener.onLoggingImpression(FullScreenAd.this);
            }

            @Override
            public void onClicked() {
                listener.onAdClicked(FullScreenAd.this);
            }

            @Override
            public void onClosed() {
                onDismissed();
            }
        });
        return true;
    }

    abstract void onDisplayed();

    abstract void onDismissed();

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
