package com.lanbelor.ads.listener2;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.view.AdMarker;

/**
 * 广告结果回调
 */
public interface AdResultListener {

    /**
     * @param result 广告结果
     */
    void onResult(@NonNull AdMarker result);
}
