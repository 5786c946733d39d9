package com.lanbelor.ads.controller;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.listener.AdEventListener;
import com.lanbelor.ads.listener.AdListener2;
import com.lanbelor.ads.loader2.BaseAd2;

/**
 * 广告控制器-AdController，以链的形式串联广告
 */
public interface AdController extends AdInfo {

    //<editor-fold desc="Load">

    /**
     * 加载广告
     */
    void loadAd();

    /**
     * 设置广告监听器
     *
     * @param listener {@link AdListener2}
     */
    void setAdListener(@NonNull AdListener2 listener);

    /**
     * 设置广告状态监听器
     *
     * @param listener {@link AdEventListener}
     */
    void setStatusListener(@NonNull AdEventListener listener);

    /**
     * AdInfo 广告基本信息
     *
     * @return {@link BaseAd2}
     */
    @NonNull
    BaseAd2 getAdInfo();

    /**
     * 广告配置信息
     *
     * @return {@link BaseAdConfig}
     */
    @Override
    @NonNull
    BaseAdConfig getAdRequest();

    /**
     * 当前广告状态监听器
     *
     * @return {@link AdEventListener}
     */
    @NonNull
    AdEventListener getStatusListener();

    /**
     * 当前广告监听器
     *
     * @return {@link AdListener2}
     */
    @NonNull
    AdListener2 getAdListener();

    //</editor-fold>

    //<editor-fold desc="Chain">

    /**
     * 是否有下一个Ad
     *
     * @return 是否有下一个Ad
     */
    boolean hasNext();

    /**
     * 获取下一个 {@link AdController}
     *
     * @return 下一个 {@link AdController}
     */
    AdController getNext();

    //</editor-fold>
}
