package com.lanbelor.ads.listener;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.error.AdError2;

/**
 * 广告回调：关闭、点击、展示、失败、请求展示、展示统计及销毁
 */
public interface AdListener2<Ad extends AdInfo> {

    /**
     * 关闭状态
     *
     * @param ad 广告对象
     */
    void onAdClosed(@NonNull Ad ad);

    /**
     * 点击状态
     *
     * @param ad 广告对象
     */
    void onAdClicked(@NonNull Ad ad);

    /**
     * 展示状态
     *
     * @param ad 广告对象
     */
    void onAdShown(@NonNull Ad ad);

    /**
     * 失败状态
     *
     * @param ad      广告对象
     * @param adError {@link AdError2}
     */
    void onAdFailed(@NonNull Ad ad, @NonNull AdError2<Ad> adError);

    /**
     * 请求展示状态
     */
    void onShowRequested();

    /**
     * 广告展示统计：impression
     *
     * @param ad 广告对象
     */
    void onAdImpression(@NonNull Ad ad);

    /**
     * 广告销毁
     */
    void onAdDestroyed();
}
