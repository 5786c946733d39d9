/*
 * Forwards lifecycle events to the analytics object of ads that implement AnalyticsOwner; any
 * other ad is ignored. The OUT side reports click, request, show, failed show and, from
 * onAdImpression, a reward. Load success is reported on both sides, with onFilled(true) for OUT
 * and onFilled(false) for IN. Load failures are reported only on the IN side, and to the owning
 * controller rather than to the ad.
 */
package com.lanbelor.ads.lifecycle;

import androidx.annotation.NonNull;

import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.core2.AnalyticsOwner;
import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.mode.Direction;

/**
 * 广告生命周期相关埋点。
 *
 */
public class AdTrackingListener extends AdActionListener {

    public AdTrackingListener(@NonNull Direction action) {
        super(action);
    }

    @Override
    public void onAdClicked(@NonNull AdInfo info) {
        if (info instanceof AnalyticsOwner && action == Direction.OUT) {
            AnalyticsOwner awnsers = ((AnalyticsOwner) info);
            awnsers.getAnalytics().onClick();
        }
    }

    @Override
    public void onAdRequest(@NonNull AdInfo info) {
        if (info instanceof AnalyticsOwner && action == Direction.OUT) {
            AnalyticsOwner awnsers = ((AnalyticsOwner) info);
            awnsers.getAnalytics().onRequest();
        }
    }

    @Override
    public void onAdShown(@NonNull AdInfo info) {
        if (info instanceof AnalyticsOwner && action == Direction.OUT) {
            AnalyticsOwner awnsers = ((AnalyticsOwner) info);
            awnsers.getAnalytics().onImpression();
        }
    }

    @Override
    public void onAdLoadSuccess(@NonNull AdInfo info) {
        if (info instanceof AnalyticsOwner) {
            AnalyticsOwner awnsers = ((AnalyticsOwner) info);
            if (action == Direction.IN) {
                awnsers.getAnalytics().onFilled(false);
            } else if (action == Direction.OUT) {
                awnsers.getAnalytics().onFilled(true);
            }
        }
    }

    @Override
    public void onAdFailed(@NonNull AdInfo info, @NonNull AdError2 error) {
        if (info instanceof AnalyticsOwner && action == Direction.OUT) {
            AnalyticsOwner awnsers = ((AnalyticsOwner) info);
            awnsers.getAnalytics().onFailImpression(error);
        }
    }

    @Override
    public void onAdLoadFailure(@NonNull AdInfo info, @NonNull AdError2 error) {
        if (info instanceof AnalyticsOwner && action == Direction.IN) {
            // The error goes to the controller that getOwnerControllers returns for this ad, and
            // only when that controller is itself an AnalyticsOwner; the ad being an
            // AnalyticsOwner only gates the call.
            AdController awnserController = AbstractAdChain.getOwnerControllers(info);
            if (awnserController instanceof AnalyticsOwner) {
                AnalyticsOwner awnsers = ((AnalyticsOwner) awnserController);
                awnsers.getAnalytics().onError(error);
            }
        }
    }

    @Override
    public void onAdImpression(@NonNull AdInfo info) {
        if (info instanceof AnalyticsOwner && action == Direction.OUT) {
            AnalyticsOwner awnsers = ((AnalyticsOwner) info);
            // Impression callbacks are reported here as rewards, not as impressions; impressions
            // come from onAdShown.
            awnsers.getAnalytics().onRewarded();
        }
    }
}
