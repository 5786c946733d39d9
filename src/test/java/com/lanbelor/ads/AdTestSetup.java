package com.lanbelor.ads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lanbelor.ads.loader2.AdPreferences;
import com.lanbelor.ads.remote.AdConfigManager;
import com.lanbelor.ads.stub.AdConfigServerStub;
import com.renrafen.lib.config.DomainConfig;
import com.renrafen.lib.config.GlobalConfig;

import org.robolectric.RuntimeEnvironment;

/** Points the ad library at the loopback config stand-in and starts it with the given creators. */
public final class AdTestSetup {

    private AdTestSetup() {
    }

    /** The config manager keeps the context of its first test; its saved fetch time is reset. */
    public static void forgetConfig() throws Exception {
        java.lang.reflect.Field field = AdConfigManager.class.getDeclaredField("context");
        field.setAccessible(true);
        AdPreferences.setAdDataUpdateTime((Context) field.get(AdConfigManager.getInstance()), 0);
    }

    public static void useServer(AdConfigServerStub server) throws Exception {
        GlobalConfig.getInstance().setGlobalContext(RuntimeEnvironment.getApplication());
        forgetConfig();
        DomainConfig domains = new DomainConfig("test");
        for (int i = 0; i < 3; i++) {
            domains.addDomain(i, server.url(), "");
        }
        GlobalConfig.getInstance().setDomainConfig(domains);
        AdTestHosts.forgetProcessState();
    }

    /** Starts the library for app "appId" and waits until the config holds unitId. */
    public static void initAndAwait(String appId, String unitId, AdPlatformCreator... creators) throws InterruptedException {
        AmberAdSdk.InitialConfig.InitialConfigBuilder builder = new AmberAdSdk.InitialConfig.InitialConfigBuilder(appId, false);
        for (AdPlatformCreator creator : creators) {
            builder.addAdPlatformCreator(creator);
        }
        initAndAwait(builder, unitId);
    }

    /** Starts the library with the given config and waits until the config holds unitId. */
    public static void initAndAwait(AmberAdSdk.InitialConfig.InitialConfigBuilder builder, String unitId) throws InterruptedException {
        AmberAdSdk.getInstance().initSDK(builder.build());
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (AdConfigManager.getInstance().getControllerDataMap() != null
                    && AdConfigManager.getInstance().getControllerDataMap().containsKey(unitId)) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(50);
        }
    }
}
