/*
 * Checks the ad unit id, placement id, flow data and network in that order, reporting only the
 * first failure to statusListener. If all pass, it builds a FlowNativeAd, copies the images, jump
 * link and selected message text into it, and loads it.
 */
package com.lanbelor.ads.flow.nativead;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.core.config.BannerAdConfig;
import com.lanbelor.ads.controller.AbstractAdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.data.FlowMsg;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.base.nativead.AbstractNativeLoader;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.utils.AdUtils;


public class FlowNativeLoader extends AbstractNativeLoader {
	private FlowAdData flowAdData = null;

	public FlowNativeLoader(@NonNull BaseAdLoader baseNativeAdLoader
			, @NonNull BannerAdConfig adConfig) throws AdException {
		super(baseNativeAdLoader, adConfig);
		// adConfig.extra must be a FlowAdData or null; any other type makes the constructor throw
		// ClassCastException, and a null is reported later by loadAd.
		flowAdData = (FlowAdData) adConfig.extra;
	}

	@Override
	public void loadAd() {
		// With both ids empty, the ad unit check runs first, so the reported message is "adUnitId
		// is null".
		if (TextUtils.isEmpty(amberPlacementId)) {
			AdLog.logWarning("flow adUnitId is null");
			statusListener.onAdLoadFailure(this
					, AdError2.createWithoutCode(this, "adUnitId is null"));
			return;
		}
		if (TextUtils.isEmpty(sdkPlacementId)) {
			AdLog.logWarning("flow native placementId is null");
			statusListener.onAdLoadFailure(this
					, AdError2.createWithoutCode(this, "placementId is null"));
			return;
		}
		if (flowAdData == null) {
			AdLog.logWarning("FlowAdData is null");
			statusListener.onAdLoadFailure(this
					, AdError2.createWithoutCode(this, "Flow ad data is null"));
			return;
		}
		Context context2 = AbstractAdController.getGlobalContext();
		if(!AdUtils.isNetworkAvailable(context2)) {
			AdLog.logWarning("the network is unavailable");
			statusListener.onAdLoadFailure(this
					, AdError2.createWithoutCode(this, "the network is unavailable"));
			return;
		}

		FlowNativeAd flowAd = new FlowNativeAd(context, this);
		flowAd.setFlowAdData(flowAdData);

		// 赋值
		flowAd.setIconImageUrl(flowAdData.getIconImg());
		flowAd.setMainImageUrl(flowAdData.getMainImg());
		flowAd.setJumpLink(flowAdData.getJumpLink());

		FlowMsg flowMsg = AdUtils.selectFlowMsg(flowAdData);
		// When selectFlowMsg returns null, title, description and call-to-action stay null while
		// the images and jump link are still set.
		if(flowMsg!=null) {
			flowAd.setTitle(flowMsg.getTitle());
			flowAd.setDescription(flowMsg.getDesc());
			flowAd.setCallToAction(flowMsg.getCallToAction());
		}
		// Called last because FlowNativeAd.loadAd reports success at once, so the assets must
		// already be in place.
		flowAd.loadAd();
	}

}
