/*
 * Abstract ad chain node that is built from a context and a controller and exposes trackable ad
 * info; AbstractAdChain does the construction work.
 */
package com.lanbelor.ads.base2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.TrackableAdInfo;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.core.config.NativeAdConfig;
import com.lanbelor.ads.controller.AdController;

public abstract class ContextAd extends AbstractAdChain implements TrackableAdInfo {

    public ContextAd(@NonNull Context context, @NonNull AdController adController) {
        super(context, adController);
        // The cast throws ClassCastException when the chain's config is not a NativeAdConfig, so
        // construction needs one.
        NativeAdConfig adConfig = (NativeAdConfig) this.config;
    }

}
