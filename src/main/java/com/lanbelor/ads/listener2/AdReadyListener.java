package com.lanbelor.ads.listener2;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.AdInfo;

/**
 * 广告关闭回调
 *
 * @param <Ad>
 */
public interface AdReadyListener<Ad extends AdInfo> {
    /**
     * Called when an ad is closed; the ad argument is annotated non-null.
     */
    void onAdClosed(@NonNull Ad ad);
}
