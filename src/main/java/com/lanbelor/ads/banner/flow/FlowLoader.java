/*
 * Checks the config and picks a flow ad type to load. It checks, in order, the placement id, the
 * FlowAdData taken from config.extra, and the network. The first check that fails reports
 * onAdLoadFailure and returns. Web data builds a WebFlowAd and source-set data builds a
 * FlowBannerAd. If neither matches, the load also fails.
 */
package com.lanbelor.ads.banner.flow;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.banner.base.BaseBannerLoader;
import com.lanbelor.ads.core.config.VariantAdConfig;
import com.lanbelor.ads.controller.AbstractAdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.utils.AdUtils;


public class FlowLoader extends BaseBannerLoader  {
    private FlowAdData adData;
    public FlowLoader(@NonNull BaseAdLoader adLoader, @NonNull VariantAdConfig adConfig) throws AdException {
        super(adLoader, adConfig);
        // extra must be a FlowAdData or this cast throws. A null extra leaves adData null, which
        // loadAd rejects.
        adData = (FlowAdData) adConfig.extra;
    }

    @Override
    public void loadAd() {
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLog.logWarning("flow placementId is null");
            statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(FlowLoader.this, "placementId is null"));
            return;
        }

        if (null == adData) {
            AdLog.logWarning("flow ad data is null");
            statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(FlowLoader.this, "FlowAdData is null"));
            return;
        }

        // Uses the global context rather than this loader's context.
        if (!AdUtils.isNetworkAvailable(AbstractAdController.getGlobalContext())) {
            AdLog.logWarning("the network is unavailable");
            statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(FlowLoader.this, "the network is unavailable"));
            return;
        }

        FlowBaseAd flowBaseAd = null;
        // The web check comes first, so data that passes both checks becomes a WebFlowAd.
        if (FlowAdData.isWebAd(adData)) {
            flowBaseAd = new WebFlowAd(context, this, adData);
        } else if (FlowAdData.isSourceSetAd(adData)) {
            flowBaseAd = new FlowBannerAd(context, this, adData);
        }

        if (null != flowBaseAd) {
            flowBaseAd.loadAd();
        } else {
            // Reached when the data matches neither flow type.
            statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(FlowLoader.this, "FlowBannerAd is null."));
        }
    }
}
