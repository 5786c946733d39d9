/*
 * Drives ad requests through AdManagerProxy against a stub config server and checks, unit by unit,
 * which sources are started and in what order, what the listener reports, and which analytics and
 * log events go out. startServer registers six units and one limit policy once per class. setUp
 * resets the shared state, points every domain slot at the stub, marks the saved config stale and
 * polls until the fetched units arrive. Each test then calls request, which builds a proxy, loads
 * it and drains the main looper, and reads the static asked list and the per-instance events list.
 * Placement id prefixes steer each Source, and the withData flag of ad() decides fill or fail.
 */
package com.lanbelor.ads.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanbelor.ads.AdTestHosts;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanbelor.ads.AdInitializer;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.base2.ActivityAwareAd;
import com.lanbelor.ads.base2.ContextAd;
import com.lanbelor.ads.config.limit.AdLimitManager;
import com.lanbelor.ads.base2.ContextAdListener;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.core.config.NativeAdConfig;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.interstitial.flow.FlowInterstitialActivity;
import com.lanbelor.ads.interstitial.flow.FlowInterstitialAdLoader;
import com.lanbelor.ads.loader2.AdManagerProxy;
import com.lanbelor.ads.loader2.AdPreferences;
import com.lanbelor.ads.remote.AdConfigManager;
import com.lanbelor.ads.stub.AdConfigServerStub;
import com.renrafen.lib.config.DomainConfig;
import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.statistical.privacy.PrivacyManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The rules a load rests on, through AdManagerProxy: which strategy the unit's config selects,
 * the 15 s timeout, the waterfall level, the filters (consent, limit policy) and the analytics
 * events. The networks are the in-house flow interstitial registered under other platform ids:
 * a source with flow data fills, one without fails, a "silent" one is asked and never answers.
 */
// A plain Application: the app's own start (App.onCreate) would start the ad library first.
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class LoadRulesTest {

    /**
     * The app id used as the server key in unit, as every ad's placement_app_id and as the proxy's
     * app id in request.
     */
    private static final String APP = "1001";
    /**
     * The shared stub, so units added here sit next to those other test classes add; setUp points
     * all three domain slots at its url.
     */
    private static AdConfigServerStub server;
    /** Placement ids of the sources asked to load, in order. */
    static final List<String> asked = new ArrayList<>();

    /**
     * The loader created for every ad of these units. It records its placement id, then either
     * loads as a flow interstitial or, for ids starting with "silent", only reports the request,
     * so the strategy sees a source that never answers.
     */
    static class Source extends FlowInterstitialAdLoader {
        /**
         * Declared to throw because the parent constructor does; Network.createLoader turns the
         * exception into an unchecked one.
         */
        Source(BaseAdLoader loader, NativeAdConfig config) throws AdException {
            super(loader, config);
        }

        @Override
        public void loadAd() {
            // Recorded before anything else, so asked shows every source the strategy started, in
            // start order, including those that later fail or hang.
            asked.add(sdkPlacementId);
            // Only silent_t, silent_p1 and silent_p2 take this branch.
            if (sdkPlacementId.startsWith("silent")) {
                // The instance initializer calls onAdRequest on the loader's primary delegate, so
                // the request counts as started; no loaded or failed callback ever follows,
                // leaving the strategy to time out or move on.
                new ActivityAwareAd(context, this) {
                    {
                        primaryDelegate.onAdRequest(this);
                    }

                    // Show and release do nothing, and the ad reports itself unavailable: it
                    // stands only for a request without an answer.
                    @Override protected void showAd(Activity activity) { }
                    @Override protected void onRelease() { }
                    @Override public boolean isAvailable() { return false; }
                };
            } else {
                // Fill or fail comes from the flow interstitial loader, steered by whether ad()
                // gave the entry a data object.
                super.loadAd();
            }
        }
    }

    /**
     * A fake platform under a given id; setUp registers 50099, 50098 and 50002, which covers every
     * platform_id in startServer, so each config entry becomes a Source through createLoader.
     */
    static class Network extends AdInitializer {
        private final int id;

        Network(int id) {
            this.id = id;
        }

        @Override public int getPlatformId() { return id; }
        /**
         * The name is built from the id, for example "net50099".
         */
        @Override public String getPlatformName() { return "net" + id; }
        @Override public int getAdTypeId() { return 3; }
        /**
         * Reports success at once, so the SDK start never waits on a real network.
         */
        @Override protected void startSdk(Context context, String appId) { onInitSuccess(); }

        @Override
        protected AdController createLoader(BaseAdLoader adManager, BaseAdConfig config) {
            try {
                // The cast assumes a NativeAdConfig; a config of another type would throw
                // ClassCastException here.
                return new Source(adManager, (NativeAdConfig) config);
            } catch (AdException e) {
                // createLoader does not declare AdException, so the checked exception is wrapped.
                throw new IllegalStateException(e);
            }
        }
    }

    private static JsonObject ad(int platform, String placement, boolean withData) {
        JsonObject ad = new JsonObject();
        ad.addProperty("platform_id", platform);
        ad.addProperty("placement_id", placement);
        ad.addProperty("placement_app_id", APP);
        if (withData) {
            JsonObject data = new JsonObject();
            data.addProperty("jump_link", "https://play.example/" + placement);
            ad.add("data", data);
        }
        return ad;
    }

    /**
     * Registers one controller under APP: conf_id is the unit id plus "_conf", app_placement_id is
     * the unit id, and the ads keep their argument order, which is the chain order the tests
     * assert. concurrent is left out when null. The tests expect null to load as the timed chain,
     * "5" as parallel and "9" as the waterfall.
     */
    private static void unit(String unitId, String concurrent, JsonObject... ads) {
        JsonObject controller = new JsonObject();
        controller.addProperty("conf_id", unitId + "_conf");
        controller.addProperty("app_placement_id", unitId);
        if (concurrent != null) {
            controller.addProperty("concurrent", concurrent);
        }
        JsonArray list = new JsonArray();
        for (JsonObject ad : ads) {
            list.add(ad);
        }
        controller.add("ad", list);
        server.addController(APP, controller);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once per class, before the first setUp fetches the config, so all six units are in
        // the server's answer.
        server = AdConfigServerStub.shared();
        unit("timed", null, ad(50099, "silent_t", false), ad(50099, "fail_t", false),
                ad(50099, "fill_t1", true), ad(50099, "fill_t2", true));
        unit("timed_fail", null, ad(50099, "fail_a", false), ad(50099, "fail_b", false));
        unit("parallel", "5", ad(50099, "fail_p", false), ad(50099, "silent_p1", false),
                ad(50099, "silent_p2", false), ad(50099, "fill_p", true));
        unit("waterfall", "9", ad(50002, "fail_w0", false), ad(50002, "fail_w1", false),
                ad(50002, "fill_w2", true), ad(50002, "fill_w3", true));
        unit("filtered", null, ad(50099, "fill_other", true), ad(50002, "fill_admob", true));
        unit("limited", null, ad(50098, "fill_limited", true), ad(50002, "fill_free", true));
        // A limit policy for APP naming only platform 50098, with limit_count 1 and limit_time
        // 3600000 ms (one hour); the last test relies on it to drop fill_limited after one shown
        // ad.
        server.setPolicy(APP, "{\"status\":\"ok\",\"data\":{\"impression_limit\":{\"limit_status\":\"1\","
                + "\"impression_limit_time\":\"3600000\",\"limit_count\":\"1\",\"limit_time\":\"3600000\","
                + "\"limit_platform\":[\"50098\"]}}}");
    }

    /**
     * Listener callbacks in arrival order for this test instance; load and error entries carry the
     * ad id or message.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * A one-slot holder written by onAdLoaded, so show() can reach the last loaded ad from outside
     * the anonymous listener.
     */
    private final ContextAd[] loaded = new ContextAd[1];

    private Context managerContext;

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        GlobalConfig.getInstance().setGlobalContext(app);
        DomainConfig domains = new DomainConfig("test");
        // All three slots point at the stub, so whichever slot the library picks reaches it.
        for (int slot = 0; slot < 3; slot++) {
            domains.addDomain(slot, server.url(), "");
        }
        GlobalConfig.getInstance().setDomainConfig(domains);
        AdTestHosts.forgetProcessState();
        // asked is static, so without clearing it earlier tests' requests would show up in the
        // order checks.
        asked.clear();
        // The event sink is global as well; clearing it lets the timeout and limit tests see only
        // their own events.
        AppEventsLogger.EVENTS.clear();
        // the saved config is older than 3 h, so the next init fetches it with this class's units
        // (in the preferences of the context the config manager kept from its first test)
        java.lang.reflect.Field kept = AdConfigManager.class.getDeclaredField("context");
        kept.setAccessible(true);
        managerContext = (Context) kept.get(AdConfigManager.getInstance());
        // Zero marks the saved config as stale; the poll below waits for a non-zero value to know
        // a new fetch has been stored.
        AdPreferences.setAdDataUpdateTime(managerContext, 0L);
        AmberAdSdk.getInstance().initSDK(new AmberAdSdk.InitialConfig.InitialConfigBuilder(APP, false)
                .addAdPlatformCreator(new Network(50099)).addAdPlatformCreator(new Network(50098))
                .addAdPlatformCreator(new Network(50002)).build());
        // Polls for up to 10 s, idling the main looper each round, until an update time is stored
        // and the map holds "limited", the last unit startServer adds. After the deadline it
        // simply returns, and the tests then fail on their own checks.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Map<String, ControllerData> map = AdConfigManager.getInstance().getControllerDataMap();
            if (AdPreferences.getAdDataUpdateTime(managerContext) != 0 && map != null && map.containsKey("limited")) {
                return;
            }
            // The sleep gives the background fetch time to run between checks.
            Thread.sleep(50);
        }
    }

    /**
     * Builds a proxy for the unit whose listener logs each callback into events, calls show and
     * then load, and idles the main looper once, so loads and callbacks already queued have run
     * before the test checks. Work delayed in time, such as the 15 s timeout, still needs idleFor.
     */
    private AdManagerProxy request(String unitId) {
        AdManagerProxy proxy = new AdManagerProxy(RuntimeEnvironment.getApplication(), APP, unitId, new ContextAdListener() {
            @Override public void onAdLoaded(ContextAd ad) { events.add("loaded " + ad.getAdId()); loaded[0] = ad; }
            @Override public void onAdShown(ContextAd ad) { events.add("shown"); }
            @Override public void onAdClicked(ContextAd ad) { events.add("clicked"); }
            @Override public void onAdClosed(ContextAd ad) { events.add("closed"); }
            @Override public void onAdCompleted(ContextAd ad) { events.add("completed"); }
            @Override public void onError(String errorMsg) { events.add("error " + errorMsg); }
        });
        proxy.show();
        proxy.load();
        shadowOf(Looper.getMainLooper()).idle();
        return proxy;
    }

    /** Shows the loaded flow interstitial; returns its activity, started. */
    private FlowInterstitialActivity show() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Showing starts an activity through the application. Robolectric records the intent
        // instead of launching it, so the intent is read back and the activity built from it by
        // hand.
        loaded[0].show(host);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup runs create, start and resume, so the flow screen's views exist for findViewById.
        FlowInterstitialActivity shown = Robolectric.buildActivity(FlowInterstitialActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void timedLoaderWaitsFifteenSecondsForASilentSourceThenGoesDownTheChain() {
        request("timed");
        // Only silent_t is started at first, because the timed chain asks one source at a time.
        assertEquals("[silent_t]", asked.toString());
        // At 14.9 s after the request nothing more is asked: the silent source still holds the
        // chain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14_900));
        assertEquals("[silent_t]", asked.toString());
        // Another 0.2 s brings the total to 15.1 s and past the 15 s timeout, so the chain moves
        // on; fill_t2 is never asked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // the failing source passes the turn on; the first fill ends the chain
        assertEquals("[silent_t, fail_t, fill_t1]", asked.toString());
        assertEquals("[loaded fill_t1]", events.toString());
        // The timeout is reported as its own analytics event.
        assertTrue(AppEventsLogger.EVENTS.contains("i_ad_error_timeout"));
    }

    @Test
    public void timedLoaderReportsAllFailuresOnceTheLastSourceFails() {
        // Both sources fail without delay, so one looper idle runs the whole chain down to the
        // single All_Failures error.
        request("timed_fail");
        assertEquals("[fail_a, fail_b]", asked.toString());
        assertEquals("[error All_Failures]", events.toString());
    }

    @Test
    public void parallelLoaderStartsTheHeadAndTheTailAndMovesOnFromAFailedHead() {
        request("parallel");
        // head fails → its next; the tail at the same time; the one in between waits
        assertEquals("[fail_p, silent_p1, fill_p]", asked.toString());
        // silent_p1 never answers and silent_p2 is never started, yet fill_p's fill alone reports
        // the load.
        assertEquals("[loaded fill_p]", events.toString());
    }

    @Test
    public void waterfallAsksThreeOfFourAdMobUnitsAndMovesItsLevelAfterTwoFillsFromOne() {
        request("waterfall");
        // default level: units 0, 1 and 3
        assertEquals("[fail_w0, fail_w1, fill_w3]", asked.toString());
        assertEquals("[loaded fill_w3]", events.toString());
        // Cleared so the second request's order is checked alone; events is kept until it is
        // cleared before the third request.
        asked.clear();
        request("waterfall");
        // This second fill in a row from unit 3 at the default level is what the next request's
        // level change rests on.
        assertEquals("[fail_w0, fail_w1, fill_w3]", asked.toString());
        // unit 3 filled twice in a row: level 1 (units 1, 2, 3)
        asked.clear();
        events.clear();
        request("waterfall");
        // fail_w0 is no longer asked, and both fill sources are started; events still holds a
        // single entry, so only one load reaches the listener.
        assertEquals("[fail_w1, fill_w2, fill_w3]", asked.toString());
        assertEquals(1, events.size());
    }

    @Test
    public void withoutConsentOnlyTheListedPlatformsAreAsked() {
        // With collection refused, fill_other on 50099 is skipped although it comes first, and
        // only platform 50002's source is asked.
        PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(RuntimeEnvironment.getApplication(), false);
        request("filtered");
        assertEquals("[fill_admob]", asked.toString());
        assertEquals("[loaded fill_admob]", events.toString());
    }

    @Test
    public void aShownAdIsCountedAndReportedAndTheLimitPolicyThenDropsItsPlatform() throws Exception {
        AdLimitManager limits = AdLimitManager.getInstance(RuntimeEnvironment.getApplication());
        // The policy is fetched in the background; this waits up to 10 s for its JSON before the
        // first request.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && android.text.TextUtils.isEmpty(limits.getPolicyJson())) {
            Thread.sleep(50);
        }
        request("limited");
        // The first request fills from platform 50098 because no shown ad has been counted yet.
        assertEquals("[loaded fill_limited]", events.toString());
        FlowInterstitialActivity activity = show();
        // Clicking the flow screen's call-to-action view produces the clicked callback.
        activity.findViewById(com.lanbelor.ads.impl.R.id.mFlowInterstitialAdCtaTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded fill_limited, shown, clicked]", events.toString());
        // to the event sink, then the click and impression (always) to the log host
        List<String> sent = new ArrayList<>(AppEventsLogger.EVENTS);
        // The list is copied before checking; the message prints the whole list if an event is
        // missing.
        assertTrue(sent.toString(), sent.containsAll(List.of("i_ad_request", "i_ad_filled_result", "i_ad_impression", "i_ad_click")));
        // Log requests go out on another thread, so the stub's request log is polled for up to 10
        // s for both events.
        end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && !(logged("i_ad_impression") && logged("i_ad_click"))) {
            Thread.sleep(50);
        }
        assertTrue(logged("i_ad_impression") && logged("i_ad_click"));

        // one impression within the hour limits platform 50098 (policy from the control host)
        asked.clear();
        events.clear();
        end = System.currentTimeMillis() + 10_000;
        // Idles the main looper while polling, for up to 10 s, until the limit manager reports
        // 50098 as limited.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end
                && !limits.isLimited("50098"));
        request("limited");
        // The unit's first source is now filtered out, so only fill_free on 50002 is started.
        assertEquals("[fill_free]", asked.toString());
    }

    /**
     * Matches a request to /adslog.php whose _eventName equals event exactly, either followed by &
     * or at the end of the string. For example, "_eventName=i_ad_click_return&" does not count as
     * i_ad_click.
     */
    private static boolean logged(String event) {
        List<String> seen;
        synchronized (server.requests) { // the server thread adds while this reads
            // The copy is taken under the lock, so the stream below reads a snapshot while the
            // server thread keeps adding.
            seen = new ArrayList<>(server.requests);
        }
        return seen.stream().anyMatch(r -> r.startsWith("/adslog.php") && r.contains("_eventName=" + event + "&")
                || r.startsWith("/adslog.php") && r.endsWith("_eventName=" + event));
    }
}
