package com.lanbelor.ads;

import com.lanbelor.ads.network.AdApiFactory;

import java.lang.reflect.Field;

/**
 * The ad library builds its config client once per process, on the hosts it sees first (in a test
 * run, those of the app's own start): a test that points the domain slots at its loopback stand-in
 * drops that client so the next fetch is built on them.
 */
public final class AdTestHosts {

    private AdTestHosts() {
    }

    public static void forgetConfigClient() throws Exception {
        Field retrofit = AdApiFactory.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
    }
}
