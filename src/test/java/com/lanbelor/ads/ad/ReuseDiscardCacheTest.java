/*
 * Tests the reuse cache. The units are built as raw controller JSON with load method "4" and
 * platform 50002, and the SDK is inited with the AdMob creator and the cache on. reuse_three holds
 * three placements, while reuse_none holds one empty placement that cannot load, so anything
 * reuse_none receives must come from the cache. The request helper collects "loaded <ad id>" or
 * "error <message>" for each request.
 */
package com.lanbelor.ads.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanbelor.ads.AdTestSetup;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.admob.AdMobProvider;
import com.lanbelor.ads.base2.ContextAd;
import com.lanbelor.ads.base2.ContextAdListener;
import com.lanbelor.ads.loader2.AdManagerProxy;
import com.lanbelor.ads.stub.AdConfigServerStub;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * With the cache enabled, the surplus AdMob interstitials of a parallel load (load method 4) are kept
 * and served to the next interstitial requests, whose own source fails; not once it is over 30 min old.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReuseDiscardCacheTest {

    private static final String APP = "2201";

    /**
     * Each placement becomes one 50002 ad under a controller whose conf_id is unitId + "_conf".
     * For example, reuse_three yields three entries, ca-reuse-1 to ca-reuse-3.
     */
    private static void unit(AdConfigServerStub server, String unitId, String... placements) {
        JsonObject controller = new JsonObject();
        controller.addProperty("conf_id", unitId + "_conf");
        controller.addProperty("app_placement_id", unitId);
        controller.addProperty("concurrent", "4");
        JsonArray list = new JsonArray();
        for (String placement : placements) {
            JsonObject ad = new JsonObject();
            ad.addProperty("platform_id", 50002);
            ad.addProperty("placement_id", placement);
            ad.addProperty("placement_app_id", APP);
            list.add(ad);
        }
        controller.add("ad", list);
        server.addController(APP, controller);
    }

    @Before
    public void setUp() throws Exception {
        AdConfigServerStub server = AdConfigServerStub.shared();
        unit(server, "reuse_three", "ca-reuse-1", "ca-reuse-2", "ca-reuse-3");
        // An empty placement id makes this unit's own load fail with "placementId is null".
        unit(server, "reuse_none", "");
        AdTestSetup.useServer(server);
        // Waits until reuse_none appears in the fetched config.
        AdTestSetup.initAndAwait(new AmberAdSdk.InitialConfig.InitialConfigBuilder(APP, false)
                .addAdPlatformCreator(new AdMobProvider()).setCacheEnabled(true), "reuse_none");
    }

    @AfterClass
    public static void forgetConfig() throws Exception {
        AdTestSetup.forgetConfig();
    }

    /**
     * Calls show before load and returns after one idle, so only events delivered by then are
     * counted.
     */
    private List<String> request(String unitId) {
        List<String> events = new ArrayList<>();
        AdManagerProxy proxy = new AdManagerProxy(RuntimeEnvironment.getApplication(), APP, unitId, new ContextAdListener() {
            @Override public void onAdLoaded(ContextAd ad) { events.add("loaded " + ad.getAdId()); }
            @Override public void onAdShown(ContextAd ad) { }
            @Override public void onAdClicked(ContextAd ad) { }
            @Override public void onAdClosed(ContextAd ad) { }
            @Override public void onAdCompleted(ContextAd ad) { }
            @Override public void onError(String errorMsg) { events.add("error " + errorMsg); }
        });
        proxy.show();
        proxy.load();
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    @Test
    public void theSurplusAdsOfAParallelLoadAreServedToTheNextRequestsInTheirUnitsOrder() {
        // All three placements load together. ca-reuse-1 is delivered, while ca-reuse-2 and
        // ca-reuse-3 are kept and then handed, in placement order, to the two reuse_none requests.
        assertEquals("[loaded ca-reuse-1]", request("reuse_three").toString());
        assertEquals("[loaded ca-reuse-2]", request("reuse_none").toString());
        assertEquals("[loaded ca-reuse-3]", request("reuse_none").toString());
    }

    @Test
    public void aSurplusAdOlderThanThirtyMinutesIsNotServed() {
        request("reuse_three");
        // Advances the looper clock by 31 minutes, past the 30-minute age limit for kept ads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        // With the kept ads too old, reuse_none falls back on its own empty placement and reports
        // that placement's error.
        assertEquals("[error placementId is null]", request("reuse_none").toString());
    }
}
