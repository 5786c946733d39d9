package com.lanbelor.ads.ad;

import com.lanbelor.ads.listener2.AdDestroyable;

/**
 * 可以监听的广告基本信息
 */
public interface ListenableAdInfo extends TrackableAdInfo, AdDestroyable {
}
