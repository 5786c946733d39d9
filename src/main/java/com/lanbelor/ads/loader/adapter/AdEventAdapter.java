/*
 * Adapts view-ad status events for an optional ContextAdListener. It forwards load, show, click,
 * close, reward and error events and ignores requests, and with a null listener every event is
 * dropped.
 */
package com.lanbelor.ads.loader.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.base2.ContextAdListener;
import com.lanbelor.ads.base2.ContextAd;
import com.lanbelor.ads.ad.TrackableAdInfo;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.listener.status.ViewAdStatusListener;

/**
 * Turns status callbacks into ContextAdListener calls. Each ad is cast to ContextAd, so info that is
 * not a ContextAd throws ClassCastException.
 */
class AdEventAdapter implements ViewAdStatusListener<TrackableAdInfo> {
    @Nullable
    private ContextAdListener listener;

    public AdEventAdapter(@Nullable ContextAdListener l) {
        listener = l;
    }

    @Override
    public void onAdLoaded(@NonNull TrackableAdInfo ad) {
        // Reading the field into a local keeps the null check and the call on one reference.
        ContextAdListener call = listener;
        if (call != null) {
            call.onAdLoaded((ContextAd) ad);
        }
    }

    @Override
    public void onAdDisplayed(@NonNull TrackableAdInfo ad) {
        ContextAdListener call = listener;
        if (call != null) {
            call.onAdShown((ContextAd) ad);
        }
    }

    @Override
    public void onAdClicked(@NonNull TrackableAdInfo ad) {
        ContextAdListener call = listener;
        if (call != null) {
            call.onAdClicked((ContextAd) ad);
        }
    }

    @Override
    public void onAdClosed(@NonNull TrackableAdInfo ad) {
        ContextAdListener call = listener;
        if (call != null) {
            call.onAdClosed((ContextAd) ad);
        }
    }

    /**
     * Request events are not forwarded to the listener.
     */
    @Override
    public void onAdRequest(@NonNull TrackableAdInfo ad) {
    }

    /**
     * A reward is reported to the listener as completion, through onAdCompleted.
     */
    public void onAdRewarded(@NonNull TrackableAdInfo ad) {
        ContextAdListener call = listener;
        if (call != null) {
            call.onAdCompleted((ContextAd) ad);
        }
    }

    @Override
    public void onAdError(@NonNull AdError2 error) {
        // Only the error's message string is passed on, through onError.
        ContextAdListener call = listener;
        if (call != null) {
            call.onError(error.getErrorMsg());
        }
    }
}
