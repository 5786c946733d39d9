package com.lanbelor.ads.ad;

import com.lanbelor.ads.ad.view.AdViewProvider;
import com.lanbelor.ads.listener2.AdDestroyable;

/**
 * 可以显示的广告基本信息
 */
public interface ViewableAdInfo extends AdViewProvider, AdDestroyable {
}
