// Stand-in for Google Mobile Ads (AdMob): interstitial.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/**
 * Interstitial ad whose load ignores the context and request, unlike AdMob, which fetches with
 * them.
 */
public class InterstitialAd extends FullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        deliver(adUnitId, new InterstitialAd(adUnitId), callback);
    }

    public void show(Activity activity) {
        showScreen(activity, null);
    }
}
