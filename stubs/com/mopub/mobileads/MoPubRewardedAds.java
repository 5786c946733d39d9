// Stand-in for the MoPub SDK: rewarded ads kept per ad unit id. A load answers on the main thread
// (fails on an empty ad unit id); a show opens the stand-in ad screen: started when shown,
// completed (reward granted) and closed when it finishes, clicked when tapped.
package com.mopub.mobileads;

import com.lanbelor.ads.stub.StubAdActivity;
import com.lanbelor.ads.stub.StubAds;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedAds {
    private static MoPubRewardedAdListener listener;
    private static final Set<String> loaded = new HashSet<>();

    public static void setRewardedAdListener(MoPubRewardedAdListener l) {
        listener = l;
    }

    public static void loadRewardedAd(String adUnitId) {
        StubAds.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onRewardedAdLoadFailure(adUnitId, MoPubErrorCode.MISSING_AD_UNIT_ID);
                return;
            }
            loaded.add(adUnitId);
            listener.onRewardedAdLoadSuccess(adUnitId);
        });
    }

    public static boolean hasRewardedAd(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    public static void showRewardedAd(String adUnitId) {
        if (!loaded.remove(adUnitId)) {
            listener.onRewardedAdShowError(adUnitId, MoPubErrorCode.AD_NOT_AVAILABLE);
            return;
        }
        StubAdActivity.show(MoPub.getContext(), adUnitId, new StubAdActivity.Listener() {
            @Override public void onShown() { listener.onRewardedAdStarted(adUnitId); }
            @Override public void onClicked() { listener.onRewardedAdClicked(adUnitId); }
            @Override public void onClosed() {
                listener.onRewardedAdCompleted(Collections.singleton(adUnitId), new MoPubReward("", 1));
                listener.onRewardedAdClosed(adUnitId);
            }
        });
    }
}
