package com.lanbelor.ads.ad.view;

/**
 * 标记接口
 */
public interface AdMarker {
}
