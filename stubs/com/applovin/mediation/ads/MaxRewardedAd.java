// Stand-in for AppLovin MAX's MaxRewardedAd: one instance per unit id; loads and shows as
// MaxFullscreenAd, also reporting video started, completed and the reward.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxFullscreenAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null || ad.activity != activity) {
            ad = new MaxRewardedAd(adUnitId, activity);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    void onDisplayed(MaxAd ad) {
        super.onDisplayed(ad);
        ((MaxRewardedAdListener) listener).onRewardedVideoStarted(ad);
    }

    /**
     * Closing always reports completion and a reward of amount 0 with an empty label, even if
     * unwatched; the real SDK rewards only a completed view.
     */
    @Override
    void onHidden(MaxAd ad) {
        ((MaxRewardedAdListener) listener).onRewardedVideoCompleted(ad);
        ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward());
        super.onHidden(ad);
    }
}
