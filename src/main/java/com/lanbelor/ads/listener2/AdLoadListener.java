/*
 * Callback contract that receives the non-null ad of a given AdInfo subtype once loading succeeds.
 */
package com.lanbelor.ads.listener2;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.AdInfo;

public interface AdLoadListener<Ad extends AdInfo> {
    /**
     * 广告加载成功调用
     *
     * @param ad 加载成功的广告数据
     */
    void onAdLoaded(@NonNull Ad ad);
}
