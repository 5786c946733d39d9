/*
 * Robolectric tests of the ad SDK's start-up and of loading flow units against a local config
 * server stub. The class setup registers four units for app 1001 on the shared stub. Before each
 * test, setUp points all three domain slots at the stub and zeroes the saved config time, so the
 * next initSDK fetches the config again. Each test inits the SDK, waits in awaitConfig for its
 * unit to appear, then loads an ad and compares the listener's event names, in order, as one
 * string. The main looper only runs when the test idles it, so every step that posts work is
 * followed by an idle.
 */
package com.lanbelor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.google.gson.JsonObject;
import com.lanbelor.ads.base2.ContextAd;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.loader2.AdManagerProxy2;
import com.lanbelor.ads.loader2.NativeAd2;
import com.lanbelor.ads.view.AdViewWrapper;
import com.lanbelor.ads.view2.AdViewStyle;
import com.lanbelor.ads.wrapper.ad.AdWrapperListener;
import com.lanbelor.ads.wrapper.ad.WrappedAd;
import android.view.View;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.loader2.AdPreferences;
import com.lanbelor.ads.remote.AdConfigManager;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.stub.AdConfigServerStub;
import com.renrafen.lib.config.DomainConfig;
import com.renrafen.lib.config.GlobalConfig;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.content.Intent;
import org.robolectric.Robolectric;
import com.lanbelor.ads.interstitial.flow.FlowInterstitialActivity;

// A plain Application: the app's own start (App.onCreate) would start the ad library first.
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class AmberAdSdkTest {

    /**
     * Comes from AdConfigServerStub.shared() and is filled once per class; nothing here clears its
     * request log between tests.
     */
    private static AdConfigServerStub server;

    /**
     * Platform creator that counts how often the SDK starts it. startSdk reports success at once
     * and createLoader builds no controller, so it counts starts without loading any ads.
     */
    static class TestCreator extends AdInitializer {
        int starts;

        @Override
        public int getPlatformId() {
            return 50099;
        }

        @Override
        public String getPlatformName() {
            return "test";
        }

        @Override
        public int getAdTypeId() {
            return 3;
        }

        @Override
        protected void startSdk(Context context, String appId) {
            // Counted so the first test can assert that initSDK started this creator exactly once.
            starts++;
            // Success is reported synchronously inside startSdk, so init does not wait on
            // anything.
            onInitSuccess();
        }

        @Override
        protected AdController createLoader(BaseAdLoader adManager, BaseAdConfig config) {
            return null;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdConfigServerStub.shared();
        // Every unit here uses platform 50010; the first test reads that value back from the
        // parsed config.
        server.addUnit("1001", "unit_a", 50010, "p1", null, null);
        JsonObject flow = new JsonObject();
        flow.addProperty("jump_link", "https://play.example/app");
        // The same jump-link object serves both the interstitial unit and the native unit.
        server.addUnit("1001", "inter_unit", 50010, "p_inter", null, flow);
        server.addUnit("1001", "native_unit", 50010, "p_native", null, flow);
        JsonObject web = new JsonObject();
        web.addProperty("web_ad_url", "http://127.0.0.1:1/ad.html");
        // The banner unit passes "2" as its fifth argument and a web_ad_url object instead of a
        // jump link.
        server.addUnit("1001", "banner_unit", 50010, "p_banner", "2", web);
    }

    private Context managerContext;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlobalConfig.getInstance().setGlobalContext(app);
        DomainConfig domains = new DomainConfig("test");
        // Domains 0, 1 and 2 all resolve to the stub, so whichever slot the library picks, its
        // requests reach the stub.
        domains.addDomain(0, server.url(), "");
        domains.addDomain(1, server.url(), "");
        domains.addDomain(2, server.url(), "");
        GlobalConfig.getInstance().setDomainConfig(domains);
        AdTestHosts.forgetProcessState();
        // the saved config is older than 3 h, so the next init fetches it with this class's units
        // (in the preferences of the context the config manager kept from its first test)
        java.lang.reflect.Field kept = AdConfigManager.class.getDeclaredField("context");
        kept.setAccessible(true);
        // getDeclaredField with setAccessible reads the field whatever its access, giving the very
        // context whose preferences the manager consults.
        managerContext = (Context) kept.get(AdConfigManager.getInstance());
        // Zero is also the marker awaitConfig waits on: a non-zero time means this test's fetch
        // has been stored.
        AdPreferences.setAdDataUpdateTime(managerContext, 0L);
    }

    /**
     * Polls for up to 10 s of real time and idles the main looper on each pass so that posted
     * results run. It returns once the saved update time is non-zero and the map holds unitId. On
     * timeout it returns the map as it stands, possibly null or without the unit, so the caller's
     * own assertion fails.
     */
    private Map<String, ControllerData> awaitConfig(String unitId) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Map<String, ControllerData> map = AdConfigManager.getInstance().getControllerDataMap();
            if (AdPreferences.getAdDataUpdateTime(managerContext) != 0 && map != null && map.containsKey(unitId)) {
                return map;
            }
            // The 50 ms sleep gives work off the main thread time to progress between idles.
            Thread.sleep(50);
        }
        return AdConfigManager.getInstance().getControllerDataMap();
    }

    @Test
    public void initSdkStartsPlatformsAndFetchesTheAppConfigOnce() throws Exception {
        TestCreator creator = new TestCreator();

        AmberAdSdk.getInstance().initSDK(
                new AmberAdSdk.InitialConfig.InitialConfigBuilder("1001", false)
                        .addAdPlatformCreator(creator).build());
        shadowOf(Looper.getMainLooper()).idle();

        // hasInit is read from the inner implementation, not from the public facade.
        assertTrue(AmberAdSdkImpl.getInnerInstance().hasInit());
        assertEquals(1, creator.starts);
        // The config arrives after init returns, not within the single idle above, so the test
        // waits for it.
        Map<String, ControllerData> map = awaitConfig("unit_a");
        ControllerData data = map.get("unit_a");
        assertNotNull(data);
        assertEquals(50010, data.getAdList().get(0).getPlatform());
        // The fetch is recognised by its path prefix and by the app_id=1001 query parameter.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/Api/getConfigList/") && r.contains("app_id=1001")));

        // within the 3 hours the saved config answers; no second fetch
        long fetches = server.requests.stream().filter(r -> r.startsWith("/Api/getConfigList/")).count();
        // The count is taken before the call and compared after it, instead of asserting a single
        // fetch, because the shared stub's log also holds fetches from earlier tests.
        AdConfigManager.getInstance().loadAdConfig("1001");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fetches, server.requests.stream().filter(r -> r.startsWith("/Api/getConfigList/")).count());
    }

    @Test
    public void interstitialOfAFlowUnitLoadsShowsAndCloses() throws Exception {
        AmberAdSdk.getInstance().initSDK(
                new AmberAdSdk.InitialConfig.InitialConfigBuilder("1001", false).build());
        awaitConfig("inter_unit");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the helper hand the loaded ad out of its callback.
        ContextAd[] loaded = new ContextAd[1];
        List<String> events = AdTestSetup.loadInterstitial(activity, "1001", "inter_unit", loaded);
        // The load is expected to have finished by the time the helper returns.
        assertEquals("[loaded]", events.toString());

        loaded[0].show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started activities instead of launching them, so the Intent is read
        // back and FlowInterstitialActivity is built from it by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FlowInterstitialActivity.class.getName(), started.getComponent().getClassName());
        FlowInterstitialActivity shown = Robolectric.buildActivity(FlowInterstitialActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Finishing the activity and then idling lets the close reach the listener as the third
        // event.
        shown.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded, shown, closed]", events.toString());
    }

    @Test
    public void bannerOfAFlowUnitComesWrappedInAView() throws Exception {
        AmberAdSdk.getInstance().initSDK(
                new AmberAdSdk.InitialConfig.InitialConfigBuilder("1001", false).build());
        awaitConfig("banner_unit");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        WrappedAd[] loaded = new WrappedAd[1];
        // The style uses the library's default flow banner layout.
        AdViewStyle style = new AdViewStyle.Builder(com.lanbelor.ads.impl.R.layout._default_flow_banner_ad_layout_50).build();
        AdManagerProxy2 proxy = new AdManagerProxy2(activity, "1001", "banner_unit", style, new AdWrapperListener() {
            @Override public void onAdLoaded(WrappedAd ad) { events.add("loaded"); loaded[0] = ad; }
            @Override public void onAdShown(WrappedAd ad) { events.add("shown"); }
            @Override public void onAdClicked(WrappedAd ad) { events.add("clicked"); }
            // onAdError receives a NativeAd2 and records it as "space"; the expected order has it
            // arrive before the wrapped ad.
            @Override public void onAdError(NativeAd2 space) { events.add("space"); }
            @Override public void onAdMessage(String message) { events.add("message:" + message); }
            @Override public void onAdClosed(WrappedAd ad) { events.add("closed"); }
            @Override public void onAdRewarded(WrappedAd ad) { events.add("rewarded"); }
        }, 1001);

        proxy.load();
        shadowOf(Looper.getMainLooper()).idle();
        // the space view is handed over first (SpaceAd's result), then the wrapped ad
        assertEquals("[space, loaded]", events.toString());
        // createView is given a null argument; the test only checks the type of the returned view.
        View view = loaded[0].createView(null);
        assertTrue(view instanceof AdViewWrapper);
    }

    /** A flow unit with only a jump link loads as a native ad; on screen its impression reaches the caller. */
    @Test
    public void nativeOfAFlowUnitOnScreenIsReportedShown() throws Exception {
        AmberAdSdk.getInstance().initSDK(
                new AmberAdSdk.InitialConfig.InitialConfigBuilder("1001", false).build());
        awaitConfig("native_unit");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        activity.setContentView(AdTestSetup.loadView(activity, "1001", "native_unit", 1003, events));
        // idleFor also advances the looper clock by 3 s, so tasks posted with delays up to that
        // long run before the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[loaded, shown]", events.toString());
    }

    @Test
    public void unitMissingFromTheConfigReportsAnError() throws Exception {
        AmberAdSdk.getInstance().initSDK(
                new AmberAdSdk.InitialConfig.InitialConfigBuilder("1001", false).build());
        // unit_a is awaited only as a sign that the config has been fetched.
        awaitConfig("unit_a");
        // no_such_unit is absent from the config, so the load fails. The Application, not an
        // activity, is the context here, and the error must already be in the list when the helper
        // returns.
        List<String> events = AdTestSetup.loadInterstitial(RuntimeEnvironment.getApplication(), "1001", "no_such_unit", new ContextAd[1]);
        assertEquals("[error:controller_data_is_null]", events.toString());
    }
}
