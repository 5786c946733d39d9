/*
 * Lifecycle callbacks that each receive the ad, except errors, which arrive as a plain message.
 */
package com.lanbelor.ads.base2;

public interface ContextAdListener {
    void onAdLoaded(ContextAd ad);
    void onAdShown(ContextAd ad);
    void onAdClicked(ContextAd ad);
    void onAdClosed(ContextAd ad);
    void onAdCompleted(ContextAd ad);
    void onError(String errorMsg);
}
