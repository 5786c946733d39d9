package com.lanbelor.ads.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.listener2.AdResultListener;
import com.lanbelor.ads.ratio.AdRatio;

/**
 * 组合了常用 Listener 的 Listener
 */
public interface ExtendedAdListener extends AdResultListener, AdEventListener, AdListener2 {

    /**
     * 开始广告追踪
     *
     * @param adRatio 如果有，则为广告比例
     * @param request 广告请求信息
     */
    void onAdTrackingStart(@Nullable AdRatio adRatio, @NonNull BaseAdConfig request);

    /**
     * 结束广告追踪
     *
     * @param adRatio 如果有，则为广告比例
     * @param request 广告请求信息
     */
    void onAdTrackingEnd(@Nullable AdRatio adRatio, @NonNull BaseAdConfig request);
}
