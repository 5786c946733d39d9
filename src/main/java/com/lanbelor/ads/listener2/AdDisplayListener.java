/*
 * Callback contract that receives the non-null ad, typed by its AdInfo subtype, once it is
 * displayed.
 */
package com.lanbelor.ads.listener2;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.AdInfo;

/**
 * 广告展示回调
 *
 * @param <Ad>
 */
public interface AdDisplayListener<Ad extends AdInfo> {
    void onAdDisplayed(@NonNull Ad ad);
}
