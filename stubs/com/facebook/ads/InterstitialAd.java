// Stand-in for Facebook Audience Network: interstitial (see FullScreenAd).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /**
     * The config is ignored and the bid from withBid is never used; in Audience Network the bid
     * decides what loads.
     */
    public void loadAd(InterstitialLoadAdConfig config) {
        load(listener);
    }

    @Override
    void onDisplayed() {
        ((InterstitialAdListener) listener).onInterstitialDisplayed(this);
    }

    @Override
    void onDismissed() {
        ((InterstitialAdListener) listener).onInterstitialDismissed(this);
    }

    public interface InterstitialLoadAdConfig {
    }

    public class InterstitialAdLoadConfigBuilder {
        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener l) {
            listener = l;
            return this;
        }

        public InterstitialAdLoadConfigBuilder withBid(String b) {
            bid = b;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig() { };
        }
    }
}
