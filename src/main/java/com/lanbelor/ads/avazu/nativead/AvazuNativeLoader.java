/*
 * Checks, in order, the platform placement id together with the style config, then the ad unit id,
 * then network connectivity. It reports the first failing check to statusListener and stops;
 * otherwise it builds an AvazuNativeAd with itself as the controller and starts its load.
 */
package com.lanbelor.ads.avazu.nativead;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.core.config.BannerAdConfig;
import com.lanbelor.ads.controller.AbstractAdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.base.nativead.AbstractNativeLoader;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.utils.NetworkTypeUtils;


public class AvazuNativeLoader extends AbstractNativeLoader {

	public AvazuNativeLoader(@NonNull BaseAdLoader baseAdLoader, @NonNull BannerAdConfig adConfig) throws AdException {
		super(baseAdLoader, adConfig);
	}

	@Override
	public void loadAd() {
		// A missing binderConfig fails with the same "placementId is null" message as an empty
		// placement id, since AvazuNativeAd needs the style ids to build its view binder.
		if (TextUtils.isEmpty(sdkPlacementId) || binderConfig == null) {
			AdLog.logWarning("avazu native placementId is null");
			statusListener.onAdLoadFailure(this
					, AdError2.createWithoutCode(this, "placementId is null"));
			return;
		}

		if (TextUtils.isEmpty(amberPlacementId)) {
			AdLog.logWarning("avazu adUnitId is null");
			statusListener.onAdLoadFailure(this
					, AdError2.createWithoutCode(this, "adUnitId is null"));
			return;
		}

		Context context2 = AbstractAdController.getGlobalContext();
		if (!NetworkTypeUtils.isNetworkConnected(context2)){
			AdLog.logWarning("the network is unavailable");
			statusListener.onAdLoadFailure(this
					, AdError2.createWithoutCode(this, "the network is unavailable"));
			return;
		}

		new AvazuNativeAd(context, this).loadAd();
	}

}
