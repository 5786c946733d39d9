package com.pririvo.ads;

import com.lanbelor.ads.loader2.e_2;

/**
 * Pairs the shared cached interstitial with its loader. The age is measured from construction,
 * because no setter changes createdTime.
 */
public class InterstitialHolder {

    private com.lanbelor.ads.t.b.b interstitial;
    private e_2 loader;
    private long createdTime = System.currentTimeMillis();

    public com.lanbelor.ads.t.b.b getAd() {
        return interstitial;
    }

    public e_2 getLoader() {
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

    public void setAd(com.lanbelor.ads.t.b.b ad) {
        this.interstitial = ad;
    }

    public void setLoader(e_2 adLoader) {
        this.loader = adLoader;
    }
}
