/*
 * Base for native loaders that reads the loader's AdViewStyle from adConfig.loaderConfig once at
 * construction and keeps it for subclasses to check and use.
 */
package com.lanbelor.ads.base.nativead;

import androidx.annotation.NonNull;

import com.lanbelor.ads.core.config.BannerAdConfig;
import com.lanbelor.ads.controller.AdControllerBase;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.view2.AdViewStyle;

public abstract class AbstractNativeLoader extends AdControllerBase {

	protected final AdViewStyle binderConfig;

	protected AbstractNativeLoader(@NonNull BaseAdLoader baseNativeAdLoader
			, @NonNull BannerAdConfig adConfig) throws AdException {
		super(baseNativeAdLoader, adConfig);
		binderConfig = adConfig.loaderConfig;
	}

}
