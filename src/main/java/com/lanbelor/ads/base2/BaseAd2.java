/*
 * Abstract base that passes an ad loader and a native ad config unchanged to AdControllerBase and
 * adds no state of its own; construction can throw AdException.
 */
package com.lanbelor.ads.base2;

import androidx.annotation.NonNull;

import com.lanbelor.ads.core.config.NativeAdConfig;
import com.lanbelor.ads.controller.AdControllerBase;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.errors.AdException;

public abstract class BaseAd2 extends AdControllerBase {
    protected BaseAd2(@NonNull BaseAdLoader adLoader, @NonNull NativeAdConfig adConfig) throws AdException {
        super(adLoader, adConfig);

    }
}
