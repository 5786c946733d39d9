// Stand-in for Google Mobile Ads (AdMob): rewarded ad; the reward is earned once it is shown.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        deliver(adUnitId, new RewardedAd(adUnitId), callback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showScreen(activity, () -> listener.onUserEarnedReward(new RewardItem()));
    }
}
