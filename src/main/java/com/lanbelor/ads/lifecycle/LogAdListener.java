/*
 * Writes one fine-level log line per lifecycle event, prefixed with a tag that marks the IN or OUT
 * side. Several logged names differ from the callbacks: failed show, impression and result appear
 * as onAdFailedToShow, onUserEarnedReward and onAdChainBeginRun.
 */
package com.lanbelor.ads.lifecycle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.ad.view.AdMarker;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.mode.Direction;
import com.lanbelor.ads.utils.AdLog;

/**
 * 广告生命周期相关打印。
 *
 */
public class LogAdListener extends AdActionListener {

    private String logTag;

    public LogAdListener(@NonNull Direction action) {
        super(action);
        // For OUT the tag is AdLifecycleLog:out:, and for IN it is AdLifecycleLog:in:.
        logTag = String.format("AdLifecycleLog:%s:", action == Direction.IN ? "in" : "out");
    }

    private void logEvent(@Nullable AdInfo adInfo, @NonNull String eventName) {
        // Produces lines like "AdLifecycleLog:in: ==> onAdRequest # " followed by the ad's string
        // form, with "null" when no ad is passed.
        AdLog.logFine(String.format("%s ==> %s # %s", logTag, eventName, adInfo));
    }

    @Override
    public void onAdClosed(@NonNull AdInfo info) {
        logEvent(info, "onAdClosed");
    }

    @Override
    public void onAdClicked(@NonNull AdInfo info) {
        logEvent(info, "onAdClick");
    }

    @Override
    public void onAdRequest(@NonNull AdInfo info) {
        logEvent(info, "onAdRequest");
    }

    @Override
    public void onAdShown(@NonNull AdInfo info) {
        logEvent(info, "onAdShow");
    }

    @Override
    public void onAdLoadSuccess(@NonNull AdInfo info) {
        logEvent(info, "onAdLoadSuccess");
    }

    @Override
    public void onAdFailed(@NonNull AdInfo info, @NonNull AdError2 error) {
        logEvent(info, String.format("onAdFailedToShow:%s", error.getKey()));
    }

    @Override
    public void onAdLoadFailure(@NonNull AdInfo info, @NonNull AdError2 error) {
        // The error code and message are joined by a comma.
        logEvent(info, String.format("onAdLoadFailure:%s,%s", error.getErrorCode(), error.getErrorMsg()));
    }

    @Override
    public void onResult(@NonNull AdMarker marker) {
        // No ad is given here, so the line names the marker's class instead.
        logEvent(null, "onAdChainBeginRun " + marker.getClass().getSimpleName());
    }

    @Override
    public void onAdImpression(@NonNull AdInfo info) {
        logEvent(info, "onUserEarnedReward");
    }
}
