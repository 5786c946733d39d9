package com.pririvo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanbelor.ads.AdTestHosts;
import com.google.gson.JsonObject;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.interstitial.flow.FlowInterstitialActivity;
import com.lanbelor.ads.remote.AdConfigManager;
import com.lanbelor.ads.stub.AdConfigServerStub;
import com.pririvo.R;
import com.pririvo.event.MessageEvent;
import com.renrafen.lib.config.DomainConfig;
import com.renrafen.lib.config.GlobalConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {

    private static AdConfigServerStub server;
    private static boolean unitsAdded;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdConfigServerStub.shared();
    }

    public static class Closes {
        final List<MessageEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            events.add(event);
        }
    }

    @Before
    public void initSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String appId = app.getString(R.string.amber_ad_app_id);
        String unit = app.getString(R.string.FM_InstallScan_Result_Interstitial);
        JsonObject flow = new JsonObject();
        flow.addProperty("jump_link", "https://play.example/app");
        JsonObject web = new JsonObject();
        web.addProperty("web_ad_url", "http://127.0.0.1:1/ad.html");
        if (!unitsAdded) {
            unitsAdded = true;
            server.addUnit(appId, unit, 50010, "p_inter", null, flow);
            server.addUnit(appId, app.getString(R.string.FM_Clean_Result_Native_New), 50010, "p_native", "2", web);
        }
        DomainConfig domains = new DomainConfig("test");
        for (int slot = 0; slot < 3; slot++) {
            domains.addDomain(slot, server.url(), "");
        }
        GlobalConfig.getInstance().setDomainConfig(domains);
        AdTestHosts.forgetProcessState();
        AmberAdSdk.getInstance().initSDK(new AmberAdSdk.InitialConfig.InitialConfigBuilder(appId, false).build());
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && (AdConfigManager.getInstance().getControllerDataMap() == null
                || !AdConfigManager.getInstance().getControllerDataMap().containsKey(unit))) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void interstitialOfAPlacementLoadsThroughTheAdLibraryShowsAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int placement = R.string.FM_InstallScan_Result_Interstitial;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Closes closes = new Closes();
        EventBus.getDefault().register(closes);
        AdCacheManager ads = AdCacheManager.getInstance();

        ads.loadInterstitial(activity, placement, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ads.interstitialLoaded);
        assertTrue(ads.checkInterstitialReady(placement, false));

        ads.showCachedOrLoadedInterstitial(activity, placement, false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FlowInterstitialActivity.class.getName(), started.getComponent().getClassName());
        FlowInterstitialActivity shown = Robolectric.buildActivity(FlowInterstitialActivity.class, started).setup().get();
        shown.finish();
        shadowOf(Looper.getMainLooper()).idle();

        // closing drops the placement's ad and loader and tells the screens
        assertFalse(ads.interstitialLoaded);
        assertFalse(ads.checkInterstitialReady(placement, false));
        assertEquals(1, closes.events.size());
        EventBus.getDefault().unregister(closes);
    }

    @Test
    public void nativeOfAPlacementGivesItsView() {
        int placement = R.string.FM_Clean_Result_Native_New;
        AdCacheManager ads = AdCacheManager.getInstance();

        ads.loadNative(RuntimeEnvironment.getApplication(), placement, false, R.layout.ad_layout_finish_native);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ads.takeNativeView(RuntimeEnvironment.getApplication(), placement, false));
        ads.destroyBanner(placement);
        assertNull(ads.takeNativeView(RuntimeEnvironment.getApplication(), placement, false));
    }
}
