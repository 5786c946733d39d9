/*
 * Abstract base for ads that build on the ad chain and expose listenable ad info; its constructor
 * passes the context and controller straight to the chain superclass.
 */
package com.lanbelor.ads.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.ListenableAdInfo;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.core.config.RewardedAdConfig;
import com.lanbelor.ads.controller.AdController;

public abstract class AbstractAd extends AbstractAdChain implements ListenableAdInfo {
    public AbstractAd(@NonNull Context context, @NonNull AdController controller) {
        super(context, controller);
        RewardedAdConfig adConfig = (RewardedAdConfig) config;
    }
}
