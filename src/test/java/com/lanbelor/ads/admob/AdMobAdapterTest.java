/*
 * Drives the ad library end to end under Robolectric against the shared AdConfigServerStub, which
 * serves app 2001's units for platforms 50002 and 50025. startServer registers the units once per
 * class, and setUp points the library at that server before each test. initAndAwait then starts
 * the SDK with both platform creators and pumps the main looper until the wanted unit's controller
 * data arrives. Most tests then load an ad through AdTestSetup, drive the resulting activity or
 * view with Robolectric controllers, and compare the recorded listener events as strings. Tests
 * that load platform 50025 ads also start SdkTestServer and stop it in a finally block.
 */
package com.lanbelor.ads.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.JsonObject;
import com.lanbelor.ads.AdTestHosts;
import com.lanbelor.ads.AdTestSetup;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.admixer.AdmixerAdapter;
import com.lanbelor.ads.base2.ContextAd;
import com.lanbelor.ads.init.InitError;
import com.lanbelor.ads.init.InitResultListener;
import com.lanbelor.ads.remote.AdConfigManager;
import com.lanbelor.ads.stub.AdConfigServerStub;
import com.lanbelor.ads.stub.StubAdActivity;
import com.sdk.SdkTestServer;
import com.sdk.stub.AdServerStub;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// A plain Application: the app's own start (App.onCreate) would start the ad library first.
@Config(application = Application.class)
public class AdMobAdapterTest {

    /**
     * Shared by every test in the class: filled once in startServer and handed to the library
     * again in setUp.
     */
    private static AdConfigServerStub server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdConfigServerStub.shared();
        // The fifth argument is "2" only on the banner units, the same value the hand-built video
        // unit below sets as ad_style.
        server.addUnit("2001", "admob_inter", 50002, "ca-unit-inter", null, null);
        // This unit has an empty placement id, so emptyUnitIdFailsTheLoad expects its load to end
        // in All_Failures.
        server.addUnit("2001", "admob_empty", 50002, "", null, null);
        server.addUnit("2001", "admob_banner", 50002, "ca-unit-banner", "2", null);
        server.addUnit("2001", "admob_native", 50002, "ca-unit-native", null, null);
        // Platform 50025 units. Their placement ids, 7002 and 8001, are the positions the tests
        // later give a style on SdkTestServer.
        server.addUnit("2001", "admixer_banner", 50025, "7002", "2", null);
        server.addUnit("2001", "admixer_inter", 50025, "8001", null, null);
        // an Admixer app id ending in _video asks for the in-house SDK's video card
        JsonObject video = new JsonObject();
        video.addProperty("platform_id", 50025);
        video.addProperty("ad_style", "2");
        video.addProperty("placement_id", "6001");
        video.addProperty("placement_app_id", "2001_video");
        server.addAd("2001", "admixer_video", video);
    }


    @AfterClass
    public static void forgetConfig() throws Exception {
        AdTestSetup.forgetConfig();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts pointed at this class's server, as the other
        // test classes here also do.
        AdTestSetup.useServer(server);
    }

    /**
     * Registers both platform creators and starts the SDK. It then polls for up to 10 seconds:
     * each round runs queued main-thread work, returns once the controller data map holds unitId,
     * and otherwise sleeps 50 ms. On timeout it returns without failing, so a missing unit shows
     * up later as a failed assertion.
     */
    private void initAndAwait(String unitId, InitResultListener callback) throws InterruptedException {
        AmberAdSdk.InitialConfig.InitialConfigBuilder builder =
                new AmberAdSdk.InitialConfig.InitialConfigBuilder("2001", false)
                        .addAdPlatformCreator(new AdMobProvider())
                        .addAdPlatformCreator(new AdmixerAdapter());
        // The listener is set only when one is given; every test except
        // initStartsTheRegisteredPlatforms passes null.
        if (callback != null) {
            builder.setPlatformCallback(callback);
        }
        AmberAdSdk.getInstance().initSDK(builder.build());
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Robolectric does not run posted main-looper work on its own, so each round idles the
            // looper to let it run.
            shadowOf(Looper.getMainLooper()).idle();
            // The map can be null, so it is checked for null before containsKey.
            if (AdConfigManager.getInstance().getControllerDataMap() != null
                    && AdConfigManager.getInstance().getControllerDataMap().containsKey(unitId)) {
                return;
            }
            Thread.sleep(50);
        }
    }

    @Test
    public void initStartsTheRegisteredPlatforms() throws Exception {
        // Filled from onResult's success list. The other callbacks stay empty because only the
        // started platform ids are checked.
        List<Integer> started = new ArrayList<>();
        initAndAwait("admob_inter", new InitResultListener() {
            @Override
            public void onResult(@NonNull List<Integer> success, @NonNull List<Integer> failed, @NonNull List<InitError> errors) {
                started.addAll(success);
            }

            @Override public void onSuccess() { }
            @Override public void onFailed(int platformId, @NonNull InitError error) { }
            @Override public void onStateChanged(int platformId) { }
        });
        // Idles again so that an onResult posted after initAndAwait returned still runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        // Both 50002 and 50025 must be in the success list; the list's text is the failure
        // message.
        assertTrue(started.toString(), started.contains(50002) && started.contains(50025));
    }

    @Test
    public void interstitialLoadsShowsAndCloses() throws Exception {
        initAndAwait("admob_inter", null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextAd[] loaded = new ContextAd[1];
        // loaded[0] receives the ContextAd. The returned list grows as the ad's callbacks fire, so
        // it is read again after show and close.
        List<String> events = AdTestSetup.loadInterstitial(activity, "2001", "admob_inter", loaded);
        assertEquals("[loaded]", events.toString());

        loaded[0].show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the intent instead of launching it, so the test builds
        // StubAdActivity from that intent itself.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StubAdActivity.class.getName(), started.getComponent().getClassName());
        StubAdActivity screen = Robolectric.buildActivity(StubAdActivity.class, started).setup().get();
        // The content view's first child is a TextView showing the placement id, which shows that
        // the unit's own id reached the ad.
        View text = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("ca-unit-inter", ((TextView) text).getText().toString());
        // Finishing the screen and idling lets the close callback run, which appends "closed".
        screen.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded, shown, closed]", events.toString());
    }

    /** A tap on the ad leaves the app for its page: leaving is reported as its click, coming back as the click's return. */
    @Test
    public void leavingTheAppFromAnInterstitialIsItsClick() throws Exception {
        AdTestHosts.useThisApplication();
        initAndAwait("admob_inter", null);
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        ContextAd[] loaded = new ContextAd[1];
        List<String> events = AdTestSetup.loadInterstitial(host.get(), "2001", "admob_inter", loaded);
        loaded[0].show(host.get());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<StubAdActivity> screen = Robolectric.buildActivity(StubAdActivity.class, started).setup();
        // The host is stopped first, so when the ad screen stops too, no activity of the app is in
        // the foreground.
        host.pause().stop();
        // Cleared only now, so the click events checked below come from leaving and returning, not
        // from showing.
        AppEventsLogger.EVENTS.clear();
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Bringing the ad screen back is the return. "closed" never appears, because the screen is
        // not finished.
        screen.restart().start().resume();
        assertEquals("[loaded, shown, clicked]", events.toString());
        assertTrue(AppEventsLogger.EVENTS.toString(), AppEventsLogger.EVENTS.containsAll(List.of("i_ad_click", "i_ad_click_return")));
    }

    @Test
    public void emptyUnitIdFailsTheLoad() throws Exception {
        initAndAwait("admob_empty", null);
        List<String> events = AdTestSetup.loadInterstitial(Robolectric.buildActivity(Activity.class).setup().get(), "2001", "admob_empty", new ContextAd[1]);
        // Nothing can be loaded for an empty id, so the only event is the error, with the message
        // All_Failures.
        assertEquals("[error:All_Failures]", events.toString());
    }

    @Test
    public void bannerNativeAndRewardedLoadThroughTheirAdClasses() throws Exception {
        // Waiting for admixer_banner alone is taken to mean the admob units of app 2001 are
        // present too.
        initAndAwait("admixer_banner", null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        View banner = AdTestSetup.loadView(activity, "2001", "admob_banner", 1003, events);
        // The expected text ends in a space, as every texts result in this class does.
        assertEquals("ca-unit-banner ", AdTestSetup.texts(banner));
        View nativeView = AdTestSetup.loadView(activity, "2001", "admob_native", 1003, events);
        assertEquals("Ad ca-unit-native Body ca-unit-native Open ", AdTestSetup.texts(nativeView));
        // Admixer is the in-house SDK: its banner comes from that SDK's server stand-in
        AdServerStub adServer = SdkTestServer.start();
        try {
            // Gives position 7002 the style number 2, the same value the admixer_banner unit
            // carries.
            adServer.setStyle("7002", 2);
            View admixer = AdTestSetup.loadView(activity, "2001", "admixer_banner", 1003, events);
            // Only checked for being non-null, because its contents come from the other SDK's
            // server.
            assertTrue(String.valueOf(admixer), admixer != null);
        } finally {
            adServer.stop();
        }
        // Three loads share one list: AdMob banner, AdMob native, then Admixer banner.
        assertEquals("[loaded, loaded, loaded]", events.toString());

        events.clear();
        // Rewarded goes through a separate helper that takes platform 50002 and a placement id
        // directly. The placement id is recorded between rewarded and closed.
        AdTestSetup.rewardedShowsAndCloses(50002, "2001", "ca-unit-reward", events);
        assertEquals("[loaded, shown, rewarded, ca-unit-reward, closed]", events.toString());
    }

    /** A banner on screen is reported shown, as an interstitial is, and sent as b_ad_impression. */
    @Test
    public void bannerOnScreenIsReportedShown() throws Exception {
        initAndAwait("admob_banner", null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        // Cleared before the banner goes on screen, so b_ad_impression must come from this test.
        AppEventsLogger.EVENTS.clear();
        activity.setContentView(AdTestSetup.loadView(activity, "2001", "admob_banner", 1003, events));
        // Three seconds on the looper clock pass with the banner set as the content view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[loaded, shown]", events.toString());
        assertTrue(AppEventsLogger.EVENTS.toString(), AppEventsLogger.EVENTS.contains("b_ad_impression"));
    }

    @Test
    public void admixerInterstitialAndVideoCardComeFromTheInHouseSdk() throws Exception {
        // Waits for admixer_video, so the hand-built unit with its 2001_video app id is present
        // before either ad loads.
        initAndAwait("admixer_video", null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdServerStub adServer = SdkTestServer.start();
        try {
            // 8001 is admixer_inter's placement id, given style 2.
            adServer.setStyle("8001", 2);
            ContextAd[] loaded = new ContextAd[1];
            List<String> events = AdTestSetup.loadInterstitial(activity, "2001", "admixer_inter", loaded);
            // Unlike the AdMob loads, this load can finish after loadInterstitial returns, so the
            // test waits for a first event.
            assertTrue(SdkTestServer.await(() -> !events.isEmpty()));
            assertEquals("[loaded]", events.toString());
            loaded[0].show(activity);
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(com.sdk.imp.InterstitialActivity.class.getName(), started.getComponent().getClassName());
            com.sdk.imp.InterstitialActivity screen = Robolectric.buildActivity(com.sdk.imp.InterstitialActivity.class, started).setup().get();
            // Tapping iv_close ends the ad, which appends "closed".
            screen.findViewById(com.pririvo.R.id.iv_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // (no "shown": the SDK counts an impression once its web view is drawn on a screen)
            assertEquals("[loaded, closed]", events.toString());

            // Media for the video card. Only the sizes are set; the bytes' content is not checked.
            adServer.putMedia("video.mp4", new byte[2048]);
            adServer.putMedia("cover.png", new byte[64]);
            // 6001 is the video unit's placement id, given style 3.
            adServer.setStyle("6001", 3);
            List<String> videoEvents = new ArrayList<>();
            View video = AdTestSetup.loadView(activity, "2001", "admixer_video", 1003, videoEvents);
            assertEquals("[loaded]", videoEvents.toString());
            assertTrue(String.valueOf(video), video != null);
        } finally {
            adServer.stop();
        }
    }

    @Test
    public void testAdModeLoadsEachTypeWithTheTestUnit() throws Exception {
        initAndAwait("admob_banner", null);
        // a debuggable build (or one not marked release) runs the library in test-ad mode
        java.lang.reflect.Field debug = com.lanbelor.ads.AmberAdSdkImpl.class.getDeclaredField("DEBUG");
        debug.setAccessible(true);
        debug.setBoolean(null, true);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<String> events = new ArrayList<>();
            View banner = AdTestSetup.loadView(activity, "2001", "admob_banner", 1003, events);
            // In test-ad mode the banner shows a fixed test unit text instead of ca-unit-banner.
            assertEquals("B46UAK1 ", AdTestSetup.texts(banner));
            ContextAd[] loaded = new ContextAd[1];
            assertEquals("[loaded]", AdTestSetup.loadInterstitial(activity, "2001", "admob_inter", loaded).toString());
            loaded[0].show(activity);
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // In test-ad mode the interstitial still opens StubAdActivity.
            assertEquals(StubAdActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            debug.setBoolean(null, false);
        }
    }
}
