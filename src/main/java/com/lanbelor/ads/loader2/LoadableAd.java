package com.lanbelor.ads.loader2;

/**
 * 可加载广告
 */
public interface LoadableAd extends BaseAd2 {
    /**
     * 广告刷新
     */
    void refresh();
}
