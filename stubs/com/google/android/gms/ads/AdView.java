// Stand-in for Google Mobile Ads (AdMob): a banner view; loadAd shows a placeholder with the unit
// id on the main thread, or fails on an empty unit id. A tap reports opened and clicked.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.lanbelor.ads.stub.StubAds;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener = new AdListener() { };
    private OnPaidEventListener paidListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public void loadAd(AdRequest request) {
        StubAds.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                adListener.onAdFailedToLoad(LoadAdError.invalidRequest());
                return;
            }
            removeAllViews();
            addView(StubAds.placeholder(getContext(), adUnitId));
            setOnClickListener(v -> {
                adListener.onAdOpened();
                adListener.onAdClicked();
            });
            adListener.onAdLoaded();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0) {
            adListener.onAdImpression();
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
