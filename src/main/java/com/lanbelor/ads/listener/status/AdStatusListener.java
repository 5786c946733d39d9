package com.lanbelor.ads.listener.status;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.error.AdError2;

/**
 * 广告状态监听器：点击、请求、加载完成及错误
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface AdStatusListener<Ad extends AdInfo> {

    /**
     * 广告点击
     *
     * @param ad 点击的广告
     */
    void onAdClicked(@NonNull Ad ad);

    /**
     * 广告请求
     *
     * @param ad 请求的广告
     */
    void onAdRequest(@NonNull Ad ad);

    /**
     * 广告加载完成
     *
     * @param ad 加载的广告
     */
    void onAdLoaded(@NonNull Ad ad);

    /**
     * 无效或错误
     *
     * @param adError {@link AdError2}
     */
    void onAdError(@NonNull AdError2 adError);
}
