/*
 * Holds the FlowAdData for flow ad subclasses and makes each of them define loadAd, which
 * FlowLoader calls right after construction.
 */
package com.lanbelor.ads.banner.flow;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanbelor.ads.banner.base.TrackedBannerAd;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.data.FlowAdData;

/**
 *  flow ad
 */
public abstract class FlowBaseAd extends TrackedBannerAd {
    @NonNull
    protected FlowAdData flowAdData;
    /**
     * Package-private, so flow ads are built inside this package, as FlowLoader does.
     */
    FlowBaseAd(@NonNull Context context, @NonNull AdController controller, @NonNull FlowAdData flowAdData) {
        super(context, controller);
        this.flowAdData = flowAdData;
    }

    @NonNull
    public FlowAdData getFlowAdData() {
        return flowAdData;
    }

    public abstract void loadAd();
}
