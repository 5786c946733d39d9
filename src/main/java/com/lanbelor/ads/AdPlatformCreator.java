package com.lanbelor.ads;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.init.SdkCallback;
import com.lanbelor.ads.loader2.BaseAd2;

/**
 * 广告平台配置接口.
 *
 * @see BaseAdConfig
 */
public interface AdPlatformCreator {

    /**
     * 平台唯一标识符ID
     */
    int getPlatformId();

    /**
     * 平台sdkType唯一标识符ID.
     */
    int getSdkTypeId();

    /**
     * 平台名称.
     */
    String getPlatformName();

    /**
     * 获取平台支持的广告id.
     */
    int getAdTypeId();

    /**
     * 根据base ad param 创建广告controller.
     *
     * @param baseAd
     * @param config
     * @return null -> unsupport; Other -> support;
     */
    @Nullable
    AdController createAdAdapter(@NonNull BaseAd2 baseAd, @NonNull BaseAdConfig config);

    /**
     * 平台配置.
     */
    @Nullable
    AdProvider getExtraConfig();

    /**
     * Must not be null. Return an empty Bundle when there are no extras.
     */
    @NonNull Bundle getExtras();

    /**
     * placementId and callback may be null, so implementations must handle both.
     */
    void loadAd(Context context, final int adType, @Nullable String placementId, @Nullable final SdkCallback callback);
}
