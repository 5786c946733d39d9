package com.lanbelor.ads.ad;

import com.lanbelor.ads.ad.view.AdViewProvider;
import com.lanbelor.ads.listener2.AdDestroyable;

/**
 * 可以通过 layout id 获取 view 的广告的基本信息
 */
public interface ViewAdInfo extends AdViewProvider, AdDestroyable {

    /**
     * 获取渲染用的 LayoutId
     *
     * @return LayoutId
     */
    int getViewLayoutId();
}
