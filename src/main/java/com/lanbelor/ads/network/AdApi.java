/*
 * Retrofit endpoint for the ad configuration list; each map entry goes out as a query parameter.
 */
package com.lanbelor.ads.network;

import com.lanbelor.ads.data.AdRequestData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface AdApi {

    /**
     * 请求广告配置列表
     */
    @GET("Api/getConfigList/?")
    Call<AdRequestData> fetchConfigList(@QueryMap Map<String, String> requestData);

}
