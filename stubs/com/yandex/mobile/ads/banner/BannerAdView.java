// Stand-in for the Yandex Mobile Ads SDK: a banner view; loadAd shows a placeholder with the unit
// id on the main thread, or fails on an empty unit id. A tap reports a click; being attached to a
// window reports the impression.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.lanbelor.ads.stub.StubAds;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public class BannerAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        StubAds.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(new AdRequestError(2, "Invalid request: empty ad unit id"));
                return;
            }
            removeAllViews();
            addView(StubAds.placeholder(getContext(), adUnitId));
            setOnClickListener(v -> listener.onAdClicked());
            listener.onAdLoaded();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0 && listener != null) {
            listener.onImpression();
        }
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
