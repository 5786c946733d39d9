package com.lanbelor.ads.ad;

import com.lanbelor.ads.ad.view.AdViewProvider;
import com.lanbelor.ads.listener2.AdDestroyable;

/**
 * 全广告基本信息
 */
public interface FullAdInfo extends ViewableAdInfo, ViewAdInfo, AdViewProvider, AdDestroyable {
}
