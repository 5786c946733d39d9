package com.lanbelor.ads.listener;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.error.AdError2;

/**
 * 广告状态变化监听器：展示、关闭及错误
 */
public interface AdEventListener<Ad extends AdInfo> {

    /**
     * 广告展示状态
     *
     * @param ad {@link Ad}
     */
    void onAdRequest(@NonNull Ad ad);

    /**
     * 广告关闭状态
     *
     * @param ad {@link  Ad}
     */
    void onAdLoadSuccess(@NonNull Ad ad);

    /**
     * 广告错误状态
     *
     * @param ad      {@link  Ad}
     * @param adError {@link AdError2}
     */
    void onAdLoadFailure(@NonNull Ad ad, @NonNull AdError2<Ad> adError);

}
