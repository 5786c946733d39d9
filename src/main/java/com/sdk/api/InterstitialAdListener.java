/*
 * Callbacks for an interstitial ad's load, display, click and dismiss.
 */
package com.sdk.api;

public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdLoadFailed(int errorCode);

    void onAdDisplayed();

    void onAdClicked();

    void onAdDismissed();
}
