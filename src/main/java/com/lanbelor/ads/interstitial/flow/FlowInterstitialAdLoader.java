/*
 * Turns a native ad config carrying FlowAdData in its extra field into a FlowInterstitialAd and
 * starts loading it.
 */
package com.lanbelor.ads.interstitial.flow;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.base2.BaseAd2;
import com.lanbelor.ads.core.config.NativeAdConfig;
import com.lanbelor.ads.controller.AbstractAdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.utils.AdUtils;


/**
 * Checks the placement id, the data and the network in that order, then creates a
 * FlowInterstitialAd. Each failed check reports onAdLoadFailure and returns.
 */
public class FlowInterstitialAdLoader extends BaseAd2 {

    private FlowAdData flowAdData;

    public FlowInterstitialAdLoader(@NonNull final BaseAdLoader loader,
                                    @NonNull final NativeAdConfig config) throws AdException {
        super(loader, config);
        // The cast keeps a null extra as null, which loadAd rejects; a non-FlowAdData extra would
        // throw here.
        flowAdData = (FlowAdData) config.extra;
    }

    @Override
    public void loadAd() {
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLog.logWarning("flow interstitial placementId is null");
            statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "placementId is null"));
            return;
        }
        if (flowAdData == null) {
            AdLog.logWarning("FlowAdData is null");
            statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "FlowAdData is null"));
            return;
        }
        if (!AdUtils.isNetworkAvailable(AbstractAdController.getGlobalContext())) {
            AdLog.logWarning("the network is unavailable");
            statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "the network is unavailable"));
            return;
        }
        // The ad is not kept here. It reports its own request and success through the controller
        // passed as this, and its load finishes before this call returns.
        new FlowInterstitialAd(context, this, flowAdData).loadAd();

    }

}
