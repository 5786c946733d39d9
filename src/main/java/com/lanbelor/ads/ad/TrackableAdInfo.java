package com.lanbelor.ads.ad;

import com.lanbelor.ads.listener2.AdDestroyable;
import com.lanbelor.ads.listener2.AdPresenter;

/**
 * 可以追踪的广告基本信息
 */
public interface TrackableAdInfo extends AdInfo, AdPresenter, AdDestroyable {
}
