/*
 * Shared base for banner loaders. Its constructor hands the loader and variant config to
 * AdControllerBase and declares AdException.
 */
package com.lanbelor.ads.banner.base;

import androidx.annotation.NonNull;

import com.lanbelor.ads.core.config.VariantAdConfig;
import com.lanbelor.ads.controller.AdControllerBase;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.errors.AdException;

public abstract class BaseBannerLoader extends AdControllerBase {

    protected BaseBannerLoader(@NonNull BaseAdLoader adLoader, @NonNull VariantAdConfig adConfig) throws AdException {
        super(adLoader, adConfig);
        int size = adConfig.variant;
    }
}
