package com.lanbelor.ads.network;

import i.x;

import java.util.concurrent.TimeUnit;

import l.m;

public class AdApiFactory {

    private static AdApi apiService;
    private static m retrofit;

    private AdApiFactory(){
    }

    /**
     * The repeated null check inside the lock lets only the first caller build the client. The
     * config URL is read once, so later domain changes are not picked up.
     */
    public static AdApi getApiService() {
        if (retrofit == null) {
            synchronized (AdApiFactory.class) {
                if (retrofit == null) {
                    x.b clientBuilder = new x.b();
                    //设置超时时间
                    clientBuilder.d(15, TimeUnit.SECONDS);
                    clientBuilder.f(15, TimeUnit.SECONDS);
                    clientBuilder.e(30, TimeUnit.SECONDS);
                    x httpClient = clientBuilder.a();

                    m.b retrofitBuilder = new m.b();
                    retrofitBuilder.f(httpClient);
                    retrofitBuilder.b(AdUrlConfig.getInstance().getConfigUrl());
                    retrofitBuilder.a(l.p.a.a.d());
                    retrofit = retrofitBuilder.d();
                    apiService = retrofit.d(AdApi.class);
                }
            }
        }

        return apiService;
    }
}
