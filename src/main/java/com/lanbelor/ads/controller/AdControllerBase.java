/*
 * Adds only a protected constructor that declares AdException over AbstractAdController, so
 * subclasses can build controllers whose setup may throw it.
 */
package com.lanbelor.ads.controller;

import androidx.annotation.NonNull;

import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.loader2.BaseAd2;

public abstract class AdControllerBase extends AbstractAdController {

    protected AdControllerBase(@NonNull BaseAd2 loader,
                               @NonNull BaseAdConfig config) throws AdException {
        super(loader, config);
    }
}
