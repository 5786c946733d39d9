// Stand-in for Facebook Audience Network: what its full-screen and native ads share. load answers
// on the main thread: an empty placement id fails, any other loads the ad.
package com.facebook.ads;

import android.content.Context;

import com.lanbelor.ads.stub.StubAds;

public abstract class PlacementAd implements Ad {
    protected final Context context;
    protected final String placementId;
    boolean loaded;
    boolean destroyed;

    PlacementAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    void load(AdListener listener) {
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
}
