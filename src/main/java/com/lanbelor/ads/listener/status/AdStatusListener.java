package com.lanbelor.ads.listener.status;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.error.AdError2;

/**
 * 广告状态监听器：就绪、展示、关闭及错误
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface AdStatusListener<Ad extends AdInfo> {

    /**
     * 广告就绪
     *
     * @param ad 加载的广告
     */
    void onAdReady2(@NonNull Ad ad);

    /**
     * 广告展示
     *
     * @param ad 展示的广告
     */
    void onAdExposed(@NonNull Ad ad);

    /**
     * 广告关闭
     *
     * @param ad 关闭的广告
     */
    void onAdClosedStatus(@NonNull Ad ad);

    /**
     * 无效或错误
     *
     * @param adError {@link AdError2}
     */
    void onAdError(@NonNull AdError2 adError);
}
