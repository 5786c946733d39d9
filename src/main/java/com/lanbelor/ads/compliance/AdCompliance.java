package com.lanbelor.ads.compliance;

/**
 * 广告合规界面接口
 * */
public interface AdCompliance {
}
