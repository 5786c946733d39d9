package com.pririvo.ads;

import com.lanbelor.ads.base2.ContextAd;
import com.lanbelor.ads.loader2.AdManagerProxy;

/**
 * Pairs the shared cached interstitial with its loader. The age is measured from the last time
 * an ad was set.
 */
public class InterstitialHolder {

    private ContextAd interstitial;
    private AdManagerProxy loader;
    private long createdTime = System.currentTimeMillis();

    public ContextAd getAd() {
        return interstitial;
    }

    public AdManagerProxy getLoader() {
        return loader;
    }

    // Cached ads expire after 2400 seconds.
    public boolean isExpired() {
        // A zero timestamp counts as expired.
        if (createdTime == 0) {
            return true;
        }
        long now = System.currentTimeMillis();
        // The age is floored to whole seconds. At 2400.9 s the ad is still valid, and at 2401 s it
        // is expired.
        long used = (now - createdTime) / 1000;
        if (used <= 2400L) {
            return false;
        }
        return true;
    }

    public void setAd(ContextAd ad) {
        this.interstitial = ad;
        this.createdTime = System.currentTimeMillis();
    }

    public void setLoader(AdManagerProxy adLoader) {
        this.loader = adLoader;
    }
}
