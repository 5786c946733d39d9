/*
 * Robolectric tests that drive AdCacheManager through the ad SDK against a local config server
 * stub. One test loads an interstitial for a placement, shows it through the SDK's flow
 * interstitial screen and closes it. The other loads a native ad into the app's native layout,
 * takes its view and destroys it. Before each test, every domain slot points at the stub, SDK
 * process state is forgotten, the SDK is re-initialised, and the setup waits until the remote
 * config has arrived. Close notifications reach the test through the default EventBus.
 */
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
import android.view.View;
import android.widget.TextView;

import com.lanbelor.ads.AdTestHosts;
import com.google.gson.JsonObject;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.admob.AdMobProvider;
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

    /**
     * Shared by all tests and started once before any of them, because its address is written into
     * the domain config before every test.
     */
    private static AdConfigServerStub server;
    /**
     * Guards the unit registration so it happens on the first setup only, while the other setup
     * steps repeat for every test.
     */
    private static boolean unitsAdded;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdConfigServerStub.shared();
    }

    /**
     * EventBus subscriber that records every MessageEvent posted while it is registered; the
     * interstitial test expects exactly one after the ad closes.
     */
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
        // The app id and the unit ids all come from the app's string resources, so the stub serves
        // exactly the ids the app asks for.
        String appId = app.getString(R.string.amber_ad_app_id);
        String unit = app.getString(R.string.FM_InstallScan_Result_Interstitial);
        JsonObject flow = new JsonObject();
        flow.addProperty("jump_link", "https://play.example/app");
        if (!unitsAdded) {
            unitsAdded = true;
            // Only the interstitial unit carries the flow object with a jump link; the native unit
            // gets null there.
            server.addUnit(appId, unit, 50010, "p_inter", null, flow);
            server.addUnit(appId, app.getString(R.string.FM_Clean_Result_Native_New), 50002, "ca-native", null, null);
        }
        DomainConfig domains = new DomainConfig("test");
        // Slots 0, 1 and 2 all point at the stub, so whichever slot the SDK looks up reaches it.
        for (int slot = 0; slot < 3; slot++) {
            domains.addDomain(slot, server.url(), "");
        }
        GlobalConfig.getInstance().setDomainConfig(domains);
        // SDK process state is cleared before initSDK, so each test runs a fresh init instead of
        // reusing the previous test's state.
        AdTestHosts.forgetProcessState();
        AmberAdSdk.getInstance().initSDK(new AmberAdSdk.InitialConfig.InitialConfigBuilder(appId, false)
                .addAdPlatformCreator(new AdMobProvider()).build());
        // Polls for up to ten seconds, idling the main looper every 50 ms, until the controller
        // data map exists and holds the interstitial unit. On timeout the loop just ends, and the
        // test's own assertions then fail.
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

        // The load result is delivered on the main thread, so the looper is idled before
        // interstitialLoaded is read.
        ads.loadInterstitial(activity, placement, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ads.interstitialLoaded);
        assertTrue(ads.checkInterstitialReady(placement, false));

        // Showing starts the SDK's FlowInterstitialActivity. Robolectric does not launch started
        // activities, so the test reads the started intent and builds that screen itself.
        ads.showCachedOrLoadedInterstitial(activity, placement, false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FlowInterstitialActivity.class.getName(), started.getComponent().getClassName());
        FlowInterstitialActivity shown = Robolectric.buildActivity(FlowInterstitialActivity.class, started).setup().get();
        // Finishing the interstitial screen and idling the looper lets the close callback run;
        // that callback is what clears the loaded flag and posts the event.
        shown.finish();
        shadowOf(Looper.getMainLooper()).idle();

        // closing drops the placement's ad and loader and tells the screens
        assertFalse(ads.interstitialLoaded);
        assertFalse(ads.checkInterstitialReady(placement, false));
        // Exactly one event is expected, so a repeated close callback would show up here as 2.
        assertEquals(1, closes.events.size());
        EventBus.getDefault().unregister(closes);
    }

    @Test
    public void nativeOfAPlacementGivesItsView() {
        int placement = R.string.FM_Clean_Result_Native_New;
        AdCacheManager ads = AdCacheManager.getInstance();

        // The native view is built from this layout id, which is why its text views are looked up
        // by that layout's ids below.
        ads.loadNative(RuntimeEnvironment.getApplication(), placement, false, R.layout.ad_layout_finish_native);
        shadowOf(Looper.getMainLooper()).idle();

        // an AdMob native in the app's own native layout
        View view = ads.takeNativeView(RuntimeEnvironment.getApplication(), placement, false);
        // The stub's unit name comes back as headline "Ad ca-native", body "Body ca-native" and
        // call-to-action "Open", each bound into its view.
        assertEquals("Ad ca-native", ((TextView) view.findViewById(R.id.tv_head_line)).getText().toString());
        assertEquals("Body ca-native", ((TextView) view.findViewById(R.id.tv_des)).getText().toString());
        assertEquals("Open", ((TextView) view.findViewById(R.id.btn_ad_learn_more)).getText().toString());
        // destroyBanner also releases this placement's native, so the next take returns null
        // instead of the same view again.
        ads.destroyBanner(placement);
        assertNull(ads.takeNativeView(RuntimeEnvironment.getApplication(), placement, false));
    }
}
