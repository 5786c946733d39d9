// Stand-in for Facebook Audience Network: the shared part of InterstitialAd and RewardedVideoAd.
// loadAd answers on the main thread (an empty placement id fails); show() opens the stand-in ad
// screen, which reports shown, clicked and closed.
package com.facebook.ads;

import android.content.Context;

import com.lanbelor.ads.stub.StubAdActivity;
import com.lanbelor.ads.stub.StubAds;

abstract class FullScreenAd implements Ad {
    protected final Context context;
    protected final String placementId;
    protected AdListener listener;
    protected String bid;
    private boolean loaded;
    private boolean destroyed;

    FullScreenAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    void load() {
        StubAds.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(this, AdError.INVALID_PLACEMENT);
                return;
            }
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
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
