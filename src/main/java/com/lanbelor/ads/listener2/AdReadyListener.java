package com.lanbelor.ads.listener2;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.AdInfo;

/**
 * 准备就绪广告回调
 *
 * @param <Ad>
 */
public interface AdReadyListener<Ad extends AdInfo> {
    /**
     * Called when an ad is ready; the ad argument is annotated non-null.
     */
    void onAdReady(@NonNull Ad ad);
}
