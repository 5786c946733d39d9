package com.lanbelor.ads;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.lanbelor.ads.applovin.AppLovinAdPlatformCreator;
import com.lanbelor.ads.config.db.AdsDatabase;
import com.lanbelor.ads.config.limit.AdLimitManager;
import com.lanbelor.ads.network.AdApiFactory;
import com.lanbelor.ads.remote.AdConfigManager;
import com.lanbelor.ads.task.SingleTaskRunner;
import com.lanbelor.ads.utils.AdResumeTracker;

import java.lang.reflect.Field;

/**
 * The ad library builds its config client, its limit manager and its database once per process, on the hosts and
 * the context it sees first (in a test run, those of the app's own start in an earlier test): a
 * test that points the domain slots at its loopback stand-in drops both, so the next init builds
 * them on its own hosts and context. The config manager stays, but its in-flight marks are
 * cleared: a request of an earlier test clears them from the main looper, whose queue is dropped
 * when that test ends, and a mark left set stops every later config or limit-policy fetch. So is
 * the run mark of AppLovin's bid-token fetch (each start of the app fetches one): left set, every
 * later AppLovin bid waits on it.
 */
public final class AdTestHosts {

    private AdTestHosts() {
    }

    public static void forgetProcessState() throws Exception {
        // a config fetch of an earlier test may still be on its way: its answer (the earlier app's
        // units and fetch time) lands first, on this test's main looper
        Field fetching = AdConfigManager.class.getDeclaredField("configRequesting");
        fetching.setAccessible(true);
        long end = System.currentTimeMillis() + 1000;
        while (fetching.getBoolean(AdConfigManager.getInstance()) && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Field apiService = AdApiFactory.class.getDeclaredField("apiService");
        apiService.setAccessible(true);
        apiService.set(null, null);
        Field limits = AdLimitManager.class.getDeclaredField("sInstance");
        limits.setAccessible(true);
        limits.set(null, null);
        Field database = AdsDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        for (String requesting : new String[] {"configRequesting", "limitRequesting"}) {
            Field mark = AdConfigManager.class.getDeclaredField(requesting);
            mark.setAccessible(true);
            mark.set(AdConfigManager.getInstance(), false);
        }
        Field tokenFetch = AppLovinAdPlatformCreator.class.getDeclaredField("initializer");
        tokenFetch.setAccessible(true);
        Field running = SingleTaskRunner.class.getDeclaredField("running");
        running.setAccessible(true);
        running.set(tokenFetch.get(null), false);
    }

    /**
     * The library also keeps the context of the test that first started it, and registers its
     * return-after-click tracker on that application once: both are moved to this test's
     * application (the tracker registers again at the next init). So is ProcessLifecycleOwner,
     * which the manifest's androidx-startup provider starts once per process: it is started again,
     * with none of the earlier tests' screens counted.
     */
    public static void useThisApplication() throws Exception {
        Field context = AmberAdSdkImpl.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(AmberAdSdkImpl.getInnerInstance(), org.robolectric.RuntimeEnvironment.getApplication());
        Field registered = AdResumeTracker.class.getDeclaredField("registered");
        registered.setAccessible(true);
        registered.set(AdResumeTracker.getInstance(), false);
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        for (String state : new String[] {"startedCounter", "resumedCounter", "pauseSent", "stopSent"}) {
            Field field = ProcessLifecycleOwner.class.getDeclaredField(state);
            field.setAccessible(true);
            field.set(owner, field.getType() == int.class ? (Object) 0 : (Object) true);
        }
        Field startup = AppInitializer.class.getDeclaredField("sInstance");
        startup.setAccessible(true);
        startup.set(null, null);
        org.robolectric.Robolectric.setupContentProvider(InitializationProvider.class);
    }
}
