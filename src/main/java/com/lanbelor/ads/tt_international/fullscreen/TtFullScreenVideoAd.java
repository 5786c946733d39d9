/*
 * Full-screen video ad backed by the network SDK. The constructor creates the native loader,
 * loadAd builds an AdSlot and requests a video, and this object receives both the load and the
 * interaction callbacks. Load results go to primaryDelegate, with callbackSent making sure only
 * the first success or error is reported. Show, click and close events go to secondaryDelegate.
 * loaded is set on success and cleared by loadAd and onRelease; it backs isAvailable, which the
 * base show gate checks.
 */
package com.lanbelor.ads.tt_international.fullscreen;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.renrafen.lib.tools.AppUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.listener2.AdDestroyable;
import com.lanbelor.ads.base2.ActivityAwareAd;
import com.lanbelor.ads.utils.AdDeviceInfo;

public class TtFullScreenVideoAd extends ActivityAwareAd implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener, AdDestroyable {

    private TTAdNative adNative;
    private TTFullScreenVideoAd fullScreenAd;
    private boolean loaded = false;
    /**
     * Captured once at construction, after the super constructor. showAd uses its argument, not
     * this activity.
     */
    private final Activity activity = getActivity();

    public TtFullScreenVideoAd(@NonNull Context context, @NonNull AdController adController) {
        super(context, adController);
        // adNative must exist before loadAd runs, because loadAd uses it without a null check.
        this.createAdNative();
    }


    @Override
    public void showAd(@NonNull Activity activity) {
        // When called through show, loaded is true, so onFullScreenVideoAdLoad has already stored
        // fullScreenAd.
        fullScreenAd.showFullScreenVideoAd(activity);
    }


    @Override
    protected void onRelease() {
        if (fullScreenAd != null) {
            fullScreenAd = null;
        }
        // loaded is cleared before notifyListeners runs, so isAvailable already returns false at
        // that point.
        loaded = false;
        notifyListeners();
    }

    protected void createAdNative() {
        adNative = TTAdSdk.getAdManager().createAdNative(AbstractAdChain.getControllers());
    }


    public void loadAd() {
        // While the new request is pending, isAvailable returns false.
        loaded = false;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getEffectiveSdkPlacementId())
                .setSupportDeepLink(true)
                .setUserID(AdDeviceInfo.getDeviceId(this.getControllers()))
                .setImageAcceptedSize(AppUtil.getScreenWidth(this.getControllers()), AppUtil.getScreenHeight(this.getControllers()))
                .setOrientation(1)
                .build();
        // Reporting before the SDK call means the request event comes before any load callback,
        // even one delivered synchronously.
        primaryDelegate.onAdRequest(this);
        adNative.loadFullScreenVideoAd(adSlot, this);
    }

    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // The listener and the ad reference are stored for every result; only the first is reported.
        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(this);
        fullScreenAd = ttFullScreenVideoAd;
        loaded = true;
        if (!callbackSent) {
            callbackSent = true;
            primaryDelegate.onAdLoadSuccess(this);
        }
    }

    @Override
    public boolean isAvailable() {
        return loaded;
    }

    @Override
    public void onError(int i, String s) {
        // An error after a success, or a second error, is dropped and does not clear loaded.
        if (!callbackSent) {
            callbackSent = true;
            AdError2 error = AdError2.create(this, i, s);
            primaryDelegate.onAdLoadFailure(this, error);
        }
    }

    @Override
    public void onAdShow() {
        // Interaction events are forwarded without filtering, so repeated SDK calls each reach
        // secondaryDelegate.
        secondaryDelegate.onAdShown(this);
    }

    @Override
    public void onAdVideoBarClick() {
        secondaryDelegate.onAdClicked(this);
    }

    @Override
    public void onAdClose() {
        secondaryDelegate.onAdClosed(this);
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onSkippedVideo() {
    }
}
