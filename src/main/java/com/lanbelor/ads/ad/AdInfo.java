/*
 * Read-only description of one ad: its placement, unit, id, name and config, plus its platform,
 * type, step, priority and tag values.
 */
package com.lanbelor.ads.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.core.config.BaseAdConfig;

/**
 * 广告基本信息
 */
public interface AdInfo {

    String getPlacementId();

    @Nullable
    String getAdUnitId();

    String getAdId();

    String getAdName();

    @NonNull
    BaseAdConfig getAdRequest();

    int getPlatformId();

    String getAdDescription();

    int getPriority();

    int getAdTypeId();

    int getAdStep();

    String getAdTag();

}
