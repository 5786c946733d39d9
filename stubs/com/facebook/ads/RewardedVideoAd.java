// Stand-in for Facebook Audience Network: rewarded video (see FullScreenAd); closing the screen
// reports the video completed, then closed.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd {
    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        load(listener);
    }

    /**
     * Always false; in Audience Network it turns true once a loaded ad expires.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    @Override
    void onDisplayed() {
    }

    @Override
    void onDismissed() {
        ((RewardedVideoAdListener) listener).onRewardedVideoCompleted();
        ((RewardedVideoAdListener) listener).onRewardedVideoClosed();
    }

    public interface RewardedVideoLoadAdConfig {
    }

    public class RewardedVideoAdLoadConfigBuilder {
        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener l) {
            listener = l;
            return this;
        }

        public RewardedVideoAdLoadConfigBuilder withBid(String b) {
            bid = b;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig() { };
        }
    }
}
