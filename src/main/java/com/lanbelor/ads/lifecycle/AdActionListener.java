/*
 * Base for direction-bound lifecycle listeners. It stores whether the instance serves the IN or
 * OUT side of the ad flow and gives empty bodies for the callbacks it overrides. Subclasses
 * override only the events they react to and branch on the protected action field.
 */
package com.lanbelor.ads.lifecycle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.ad.view.AdMarker;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.listener.ExtendedAdListener;
import com.lanbelor.ads.mode.Direction;
import com.lanbelor.ads.ratio.AdRatio;

/**
 * 基类，定义广告流向。
 */
abstract class AdActionListener implements ExtendedAdListener {

    @NonNull
    protected Direction action;

    /**
     * Any direction other than IN or OUT is rejected with IllegalArgumentException, so subclasses
     * can assume action is one of the two.
     */
    public AdActionListener(@NonNull Direction action) {
        this.action = action;

        if (action != Direction.IN && action != Direction.OUT) {
            throw new IllegalArgumentException("Action must be IN or OUT.");
        }
    }

    @Override
    public void onAdClosed(@NonNull AdInfo info) {

    }

    @Override
    public void onAdClicked(@NonNull AdInfo info) {

    }

    @Override
    public void onAdShown(@NonNull AdInfo info) {

    }

    @Override
    public void onAdFailed(@NonNull AdInfo info, @NonNull AdError2 error) {

    }

    @Override
    public void onShowRequested() {

    }

    @Override
    public void onResult(@NonNull AdMarker marker) {

    }

    @Override
    public void onAdImpression(@NonNull AdInfo info) {

    }

    @Override
    public void onAdTrackingStart(@Nullable AdRatio ratio, @NonNull BaseAdConfig adConfig) {

    }

    @Override
    public void onAdDestroyed() {

    }

    @Override
    public void onAdTrackingEnd(@Nullable AdRatio ratio, @NonNull BaseAdConfig adConfig) {

    }
}
