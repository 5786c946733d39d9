package com.lanbelor.ads.network;

import com.lanbelor.ads.data.AdRequestData;

import java.util.Map;

import l.q.d_2;
import l.q.q;

/**
 * Its single instance is built by AdApiFactory from the config domain.
 */
public interface AdApi {

    /**
     * 请求广告配置列表
     */
    @d_2("Api/getConfigList/?")
    l.b<AdRequestData> fetchConfigList(@q Map<String, String> requestData);

}
