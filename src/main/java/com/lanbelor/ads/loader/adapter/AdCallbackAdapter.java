/*
 * Bridges video-ad status callbacks to an optional AdWrapperListener. Most callbacks cast the
 * FullAdInfo to WrappedAd and call the matching listener method, and request events are dropped. A
 * null listener makes every callback a no-op.
 */
package com.lanbelor.ads.loader.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.ad.FullAdInfo;
import com.lanbelor.ads.ad.view.AdMarker;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.listener.status.VideoAdStatusListener;
import com.lanbelor.ads.loader2.NativeAd2;
import com.lanbelor.ads.wrapper.ad.AdWrapperListener;
import com.lanbelor.ads.wrapper.ad.WrappedAd;

class AdCallbackAdapter implements VideoAdStatusListener<FullAdInfo> {
    @Nullable
    private AdWrapperListener listener;

    public AdCallbackAdapter(@Nullable AdWrapperListener l) {
        listener = l;
    }

    @Override
    public void onAdDisplayed(@NonNull FullAdInfo ad) {
        // The field is read once into a local, so the null check and the call use the same
        // reference. An ad that is not a WrappedAd throws ClassCastException here.
        AdWrapperListener call = listener;
        if (call != null) {
            call.onAdShown((WrappedAd) ad);
        }
    }

    @Override
    public void onAdClosed(@NonNull FullAdInfo ad) {
        AdWrapperListener call = listener;
        if (call != null) {
            call.onAdClosed((WrappedAd) ad);
        }
    }

    @Override
    public void onAdClicked(@NonNull FullAdInfo ad) {
        AdWrapperListener call = listener;
        if (call != null) {
            call.onAdClicked((WrappedAd) ad);
        }
    }

    /**
     * Request events are not forwarded to the listener.
     */
    @Override
    public void onAdRequest(@NonNull FullAdInfo ad) {
    }

    /**
     * Rewards go to the listener's onAdRewarded, with the same WrappedAd cast as the other
     * callbacks.
     */
    public void onAdRewarded(@NonNull FullAdInfo ad) {
        AdWrapperListener call = listener;
        if (call != null) {
            call.onAdRewarded((WrappedAd) ad);
        }
    }

    @Override
    public void onAdLoaded(@NonNull FullAdInfo ad) {
        AdWrapperListener call = listener;
        if (call != null) {
            call.onAdLoaded((WrappedAd) ad);
        }
    }

    @Override
    public void onResult(@NonNull AdMarker ad) {
        AdWrapperListener call = listener;
        if (call != null) {
            call.onAdError((NativeAd2) ad);
        }
    }

    @Override
    public void onAdError(@NonNull AdError2 error) {
        // Errors reach the listener only as their message text through onAdMessage, and the
        // AdError2 object itself is not passed on.
        AdWrapperListener call = listener;
        if (call != null) {
            call.onAdMessage(error.getErrorMsg());
        }
    }
}
