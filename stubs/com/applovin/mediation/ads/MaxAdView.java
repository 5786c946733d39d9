// Stand-in for AppLovin MAX's MaxAdView: a banner or MREC view; loadAd answers on the main thread
// (an empty unit id, or no SDK start, fails) and on success shows a placeholder, which reports
// displayed; a tap on it reports clicked.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;
import com.lanbelor.ads.stub.StubAds;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, MaxAdFormat format, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StubAds.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (!AppLovinSdk.getInstance(getContext()).isInitialized()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-1, "SDK not initialized"));
            } else if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-5001, "empty ad unit id"));
            } else {
                MaxAd ad = new MaxAd(adUnitId);
                removeAllViews();
                addView(StubAds.placeholder(getContext(), "AppLovin MAX " + format.name().toLowerCase()));
                setOnClickListener(v -> listener.onAdClicked(ad));
                listener.onAdLoaded(ad);
                listener.onAdDisplayed(ad);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
