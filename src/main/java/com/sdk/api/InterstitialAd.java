/*
 * Loads an interstitial ad into a CommonAdView and shows it through InterstitialActivity. loadAd()
 * reuses a cached view that can still show; otherwise it configures a new CommonAdView from the
 * values set through the setters and waits for its load listener. Success keeps the view in
 * adView, and failure clears it. showAd() passes the view, the listener, showTimeMills and a
 * background colour to the activity, then drops the view, so each successful load is shown at most
 * once.
 */
package com.sdk.api;

import android.content.Context;

import androidx.annotation.ColorInt;

import com.sdk.imp.InterstitialActivity;
import com.sdk.utils.LogUtils;
import com.sdk.utils.ThreadUtils;

public class InterstitialAd {

    private Context context;
    /**
     * Passed unchanged to CommonAdView on each request; it stays null until setPrefabEcpm is
     * called.
     */
    private Double prefabEcpm;
    /**
     * Default 5, passed unchanged to InterstitialActivity.show; the unit is decided there.
     */
    private int showTimeMills = 5;
    private InterstitialAdListener adListener;
    /**
     * Like requestMode and videoOnlyWifi, read only when loadAd() builds a view, so set it before
     * loading.
     */
    private boolean bannerNeedPrepareView = true;

    private CommonAdView adView;
    private String posId;
    private int requestMode = 1;
    boolean videoOnlyWifi = false;

    public InterstitialAd(Context context, String posid) {
        this.context = context;
        this.posId = posid;
    }

    /**
     * Clearing adView makes isReady() false and showAd() a no-op after a failure.
     */
    private void notifyLoadFailed(final int code) {
        adView = null;
        if (adListener != null) {
            adListener.onAdLoadFailed(code);
        }
    }

    private void notifyLoaded() {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public String getPkgName() {
        return adView != null ? adView.getPkg() : "";
    }

    public float getPrice() {
        return adView != null ? adView.getPrice() : 0.0f;
    }

    public boolean isReady() {
        return adView != null && adView.canShow();
    }

    public void loadAd() {
        LogUtils.logDebugWithTag("InterstitialAd", posId + " loadAd");
        // A cached ad that can still show is reported as loaded without a new request, so
        // onAdLoaded fires inside this call.
        if (adView != null && adView.canShow()) {
            notifyLoaded();
            return;
        }
        CommonAdView view = new CommonAdView(context);
        view.setPosId(posId);
        // The count of 10 is fixed here and has no setter.
        view.setAdNum(10);
        view.setRequestMode(requestMode);
        view.setVideoOnlyWifi(videoOnlyWifi);
        view.setBannerNeedPrepareView(bannerNeedPrepareView);
        view.setCommonAdLoadListener(new CommonAdView.CommonLoadListener() {
            @Override
            public void onAdLoaded(final CommonAdView view) {
                // adView is assigned before the null check. A null view goes through
                // onAdFailed(null, -1), which clears adView again and reports -1. Only success
                // clears the load timeout.
                adView = view;
                if (view != null) {
                    ThreadUtils.clearLoadTimeout();
                    notifyLoaded();
                } else {
                    onAdFailed(null, -1);
                }
            }

            @Override
            public void onAdFailed(final CommonAdView view, final int errorCode) {
                notifyLoadFailed(errorCode);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdImpression() {

            }
        });
        view.setPrefabEcpm(prefabEcpm);
        view.loadAd();
    }

    /**
     * Does nothing until a load has succeeded.
     */
    public void prepareLoad() {
        if (adView != null) {
            adView.prepareLoad();
        }
    }

    public void setBannerNeedPrepareView(boolean bannerNeedPrepareView) {
        this.bannerNeedPrepareView = bannerNeedPrepareView;
    }

    public void setInterstitialAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void setPrefabEcpm(Double prefabEcpm) {
        this.prefabEcpm = prefabEcpm;
    }

    public void setRequestMode(int requestMode) {
        this.requestMode = requestMode;
    }

    public void setShowTimeMills(int showTimeMills) {
        this.showTimeMills = showTimeMills;
    }

    public void setVideoOnlyWifi(boolean videoOnlyWifi) {
        this.videoOnlyWifi = videoOnlyWifi;
    }

    public void showAd() {
        showAd(-1);
    }

    /**
     * Does nothing when no ad is loaded. showAd() passes -1, no colour, for the default background.
     */
    public void showAd(@ColorInt int bgColor) {
        if (adView != null && adView.canShow()) {
            InterstitialActivity.show(context, adView, adListener, showTimeMills, bgColor);
            // a loaded ad can only be shown once, load again to show another
            adView = null;
        }
    }

}
