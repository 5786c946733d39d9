package com.lanbelor.ads.listener2;

import com.lanbelor.ads.ad.AdInfo;

/**
 * 广告位标记接口
 *
 * @param <Ad>
 */
public interface AdSlot2<Ad extends AdInfo> {
}
