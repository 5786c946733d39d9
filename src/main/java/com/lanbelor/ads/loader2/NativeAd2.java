package com.lanbelor.ads.loader2;

import com.lanbelor.ads.ad.view.AdMarker;

/**
 * 原生广告
 */
public interface NativeAd2 extends BaseAd2, AdMarker {

}
