/*
 * Callbacks for wrapped ad events; each passes the WrappedAd, except errors, which pass a
 * NativeAd2, and plain text messages.
 */
package com.lanbelor.ads.wrapper.ad;

import com.lanbelor.ads.loader2.NativeAd2;

public interface AdWrapperListener {

    void onAdLoaded(WrappedAd ad);

    void onAdShown(WrappedAd ad);

    void onAdClicked(WrappedAd ad);

    void onAdError(NativeAd2 error);

    void onAdMessage(String message);

    void onAdClosed(WrappedAd ad);

    void onAdRewarded(WrappedAd ad);

}
