/*
 * Robolectric tests of the Facebook, Yandex, Unity and AppLovin adapters against the shared config
 * stub for app 2001. Before each test the SDK is re-inited with the four creators, and setUp waits
 * until the config holds applovin_empty. The AppLovin creator gets true when the test name starts
 * with "max", and that changes the texts its views and rewarded ads produce. Helpers load a view
 * or a rewarded ad and return its texts or events for exact comparison.
 */
package com.lanbelor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.lanbelor.ads.applovin.AppLovinAdPlatformCreator;
import com.lanbelor.ads.base2.ContextAd;
import com.lanbelor.ads.facebook.FacebookAdapter;
import com.lanbelor.ads.remote.AdConfigManager;
import com.lanbelor.ads.stub.AdConfigServerStub;
import com.lanbelor.ads.unity.UnityAdPlatformCreator;
import com.lanbelor.ads.yandex.YandexAdapter;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Facebook, Yandex, Unity, AppLovin and MAX ads of each format through their creators, loaders and the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkAdaptersTest {

    private static AdConfigServerStub server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdConfigServerStub.shared();
        // Four units with an empty placement id, one for each of the platform ids 50001, 50031,
        // 50033 and 50027; each must fail to load.
        server.addUnit("2001", "fb_empty", 50001, "", null, null);
        server.addUnit("2001", "yandex_empty", 50031, "", null, null);
        server.addUnit("2001", "unity_empty", 50033, "", null, null);
        server.addUnit("2001", "applovin_empty", 50027, "", null, null);
        // Platform 50035 with a real placement id carries the bidding unit.
        server.addUnit("2001", "applovin_bidding", 50035, "applovin-zone-bid", null, null);
        server.addUnit("2001", "fb_native", 50001, "fb-unit-native", null, null);
        // The view units pass "2" as the fifth argument, unlike the interstitial units.
        server.addUnit("2001", "fb_native_banner", 50001, "fb-unit-nb", "2", null);
        server.addUnit("2001", "applovin_banner", 50027, "applovin-zone-banner", "2", null);
        server.addUnit("2001", "yandex_banner", 50031, "R-M-banner", "2", null);
    }

    @Rule
    public TestName test = new TestName();

    @AfterClass
    public static void forgetConfig() throws Exception {
        AdTestSetup.forgetConfig();
    }

    @Before
    public void setUp() throws Exception {
        AdTestSetup.useServer(server);
        AmberAdSdk.getInstance().initSDK(new AmberAdSdk.InitialConfig.InitialConfigBuilder("2001", false)
                .addAdPlatformCreator(new FacebookAdapter())
                .addAdPlatformCreator(new YandexAdapter())
                .addAdPlatformCreator(new UnityAdPlatformCreator())
                // MAX is AppLovin started on the first activity
                .addAdPlatformCreator(new AppLovinAdPlatformCreator(test.getMethodName().startsWith("max")))
                .build());
        // Waits up to 10 s, with applovin_empty standing for the whole config. On timeout the loop
        // ends silently and the test fails later.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (AdConfigManager.getInstance().getControllerDataMap() != null
                    && AdConfigManager.getInstance().getControllerDataMap().containsKey("applovin_empty")) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /** AppLovin's bidding unit: its bid is asked for off the main thread, then the ad loads. */
    @Test
    public void appLovinBiddingInterstitialLoads() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = AdTestSetup.loadInterstitial(activity, "2001", "applovin_bidding", new ContextAd[1]);
        // Up to 250 rounds of 20 ms, about 5 s, stopping at the first event. The bid comes back
        // off the main thread, and an idle is needed to deliver its result.
        for (int i = 0; i < 250 && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[loaded]", events.toString());
    }

    @Test
    public void emptyPlacementFailsEachNetwork() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String unit : new String[]{"fb_empty", "yandex_empty", "unity_empty", "applovin_empty"}) {
            List<String> events = AdTestSetup.loadInterstitial(activity, "2001", unit, new ContextAd[1]);
            // There must be exactly one event, and it must be an error; the unit name and the
            // events form the failure message.
            assertTrue(unit + " " + events, events.size() == 1 && events.get(0).startsWith("error:"));
        }
    }

    /**
     * Loads a view for the unit on a fresh activity, passing 1001, and asserts a single "loaded"
     * event, with the unit id as the failure message. The returned texts are what the caller
     * compares.
     */
    private String bannerOrNative(String unitId) {
        List<String> events = new ArrayList<>();
        View view = AdTestSetup.loadView(Robolectric.buildActivity(Activity.class).setup().get(), "2001", unitId, 1001, events);
        assertEquals(unitId, "[loaded]", events.toString());
        return AdTestSetup.texts(view);
    }

    /**
     * Takes the platform id and placement id directly. fb-unit-reward and applovin-zone-reward are
     * not registered on the stub. The events carry a message text between "shown" and "rewarded".
     */
    private String rewarded(int platformId, String placementId) {
        List<String> events = new ArrayList<>();
        AdTestSetup.rewardedShowsAndCloses(platformId, "2001", placementId, events);
        return events.toString();
    }

    @Test
    public void facebookNativeNativeBannerAndRewardedLoad() {
        // The expected texts repeat each placement id, so the two Facebook units can be told apart
        // by their views.
        assertEquals("Advertiser fb-unit-native Body fb-unit-native Install ", bannerOrNative("fb_native"));
        assertEquals("Advertiser fb-unit-nb Body fb-unit-nb Install ", bannerOrNative("fb_native_banner"));
        assertEquals("[loaded, shown, fb-unit-reward, rewarded, closed]", rewarded(50001, "fb-unit-reward"));
    }

    @Test
    public void yandexBannerLoads() {
        assertEquals("R-M-banner ", bannerOrNative("yandex_banner"));
    }

    @Test
    public void appLovinBannerAndRewardedLoad() {
        assertEquals("AppLovin banner ", bannerOrNative("applovin_banner"));
        assertEquals("[loaded, shown, AppLovin rewarded, rewarded, closed]", rewarded(50027, "applovin-zone-reward"));
    }

    @Test
    public void maxBannerAndRewardedLoad() {
        // Same unit and placement as the AppLovin test, but the method name starts with "max", so
        // the creator's flag is true and the texts say MAX.
        assertEquals("AppLovin MAX banner ", bannerOrNative("applovin_banner"));
        assertEquals("[loaded, shown, AppLovin MAX applovin-zone-reward, rewarded, closed]", rewarded(50027, "applovin-zone-reward"));
    }
}
