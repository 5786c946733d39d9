/*
 * Lazily builds one shared AdApi: the first caller makes an OkHttp client with fixed timeouts and
 * a Retrofit instance on the configured ad domain with Gson conversion, and later callers get that
 * same instance.
 */
package com.lanbelor.ads.network;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdApiFactory {

    /**
     * volatile so a thread that sees it non-null outside the lock also sees the fully built
     * service.
     */
    private static volatile AdApi apiService;

    private AdApiFactory(){
    }

    public static AdApi getApiService() {
        if (apiService == null) {
            synchronized (AdApiFactory.class) {
                if (apiService == null) {
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    //设置超时时间
                    clientBuilder.connectTimeout(15, TimeUnit.SECONDS);
                    clientBuilder.writeTimeout(15, TimeUnit.SECONDS);
                    clientBuilder.readTimeout(30, TimeUnit.SECONDS);
                    OkHttpClient httpClient = clientBuilder.build();

                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    retrofitBuilder.client(httpClient);
                    // The base URL is read only once here, so a domain change after the first call
                    // does not reach the cached service.
                    retrofitBuilder.baseUrl(AdUrlConfig.getInstance().getConfigUrl());
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
                    Retrofit retrofit = retrofitBuilder.build();
                    apiService = retrofit.create(AdApi.class);
                }
            }
        }

        return apiService;
    }
}
