/*
 * Runs MoPubAdPlatform (platform 50003) through the library for app "2003"; the shared
 * AdConfigServerStub is seeded once and bound again before each test. Each test starts the SDK
 * through AdTestSetup.initAndAwait with its own platforms and the unit to wait for. It then checks
 * the loaded ads' texts and the order of the recorded events.
 */
package com.lanbelor.ads.mopub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbelor.ads.AdTestSetup;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.base2.ContextAd;
import com.lanbelor.ads.stub.AdConfigServerStub;
import com.lanbelor.ads.stub.StubAdActivity;
import com.lanbelor.ads.tt_international.TtInternationalAdapter;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoPubAdapterTest {

    private static AdConfigServerStub server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdConfigServerStub.shared();
        server.addUnit("2003", "mopub_inter", 50003, "mopub-unit-inter", null, null);
        // The empty placement lets emptyPlacementFailsBeforeTheSdk expect a load that ends in
        // All_Failures.
        server.addUnit("2003", "mopub_empty", 50003, "", null, null);
        // "2" is passed only for the banner unit.
        server.addUnit("2003", "mopub_banner", 50003, "mopub-unit-banner", "2", null);
        server.addUnit("2003", "mopub_native", 50003, "mopub-unit-native", null, null);
    }

    @AfterClass
    public static void forgetConfig() throws Exception {
        AdTestSetup.forgetConfig();
    }

    @Before
    public void setUp() throws Exception {
        AdTestSetup.useServer(server);
    }

    @Test
    public void interstitialLoadsShowsAndCloses() throws Exception {
        // TtInternationalAdapter is registered next to MoPubAdPlatform only in this test.
        AdTestSetup.initAndAwait("2003", "mopub_inter", new MoPubAdPlatform(), new TtInternationalAdapter());
        // After init, getMoPubAd hands out a MoPubAdPlatform instance.
        assertEquals(MoPubAdPlatform.class, MoPubAdPlatform.getMoPubAd().getClass());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextAd[] loaded = new ContextAd[1];
        List<String> events = AdTestSetup.loadInterstitial(activity, "2003", "mopub_inter", loaded);
        assertEquals("[loaded]", events.toString());

        loaded[0].show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StubAdActivity screen = Robolectric.buildActivity(StubAdActivity.class, started).setup().get();
        // StubAdActivity shows the placement as the first child of its content view; tapping it
        // reports "clicked", and finishing the screen then reports "closed".
        TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("mopub-unit-inter", text.getText().toString());
        text.performClick();
        screen.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded, shown, clicked, closed]", events.toString());
    }

    @Test
    public void emptyPlacementFailsBeforeTheSdk() throws Exception {
        AdTestSetup.initAndAwait("2003", "mopub_empty", new MoPubAdPlatform());
        List<String> events = AdTestSetup.loadInterstitial(Robolectric.buildActivity(Activity.class).setup().get(), "2003", "mopub_empty", new ContextAd[1]);
        assertEquals("[error:All_Failures]", events.toString());
    }

    @Test
    public void bannerNativeAndRewardedLoadThroughTheirAdClasses() throws Exception {
        // Waits on mopub_native; the banner and native loads below use units from the same server.
        AdTestSetup.initAndAwait("2003", "mopub_native", new MoPubAdPlatform());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        assertEquals("mopub-unit-banner ", AdTestSetup.texts(AdTestSetup.loadView(activity, "2003", "mopub_banner", 1003, events)));
        String nativeTexts = AdTestSetup.texts(AdTestSetup.loadView(activity, "2003", "mopub_native", 1003, events));
        // The rewarded ad takes platform 50003 and the placement "mopub-unit-reward" directly.
        // Here the placement string comes before "rewarded", the other way round from the AdMob
        // rewarded test.
        AdTestSetup.rewardedShowsAndCloses(50003, "2003", "mopub-unit-reward", events);
        // Texts and events are joined into one string so that one comparison covers both: the
        // native view's three texts, then three "loaded", then the rewarded ad's "shown",
        // placement, "rewarded" and "closed".
        assertEquals("mopub-unit-native MoPub native ad Open [loaded, loaded, loaded, shown, mopub-unit-reward, rewarded, closed]",
                nativeTexts + events);
    }
}
