/*
 * Runs TtInternationalAdapter on platform 50021 against the shared stub server. One full-screen
 * video loads, shows its stub screen and closes; another is destroyed after loading and never
 * starts an activity; an express banner loads into a view. startServer adds both units under app
 * "2021", setUp points the library at the server before each test, and forgetConfig clears the
 * saved config after the class, so later classes fetch their own.
 */
package com.lanbelor.ads.tt_international;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lanbelor.ads.AdTestSetup;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.base2.ContextAd;
import com.lanbelor.ads.stub.AdConfigServerStub;
import com.lanbelor.ads.stub.StubAdActivity;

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
public class TtInternationalAdapterTest {

    private static AdConfigServerStub server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdConfigServerStub.shared();
        // The code strings are also the text the stub ads display, which the show and banner
        // checks read back.
        server.addUnit("2021", "tt_video", 50021, "tt-code-video", null, null);
        server.addUnit("2021", "tt_banner", 50021, "tt-code-banner", "2", null);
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
    public void fullScreenVideoLoadsShowsAndCloses() throws Exception {
        TtInternationalAdapter tt = new TtInternationalAdapter();
        // initAndAwait can return before the adapter has started its SDK. The loop polls up to 100
        // times at 50 ms, idling the main looper, until it reports initialized.
        AdTestSetup.initAndAwait("2021", "tt_video", tt);
        // Started, once the config is saved, with the config's app id for 50021.
        for (int i = 0; i < 100 && !tt.isInitialized(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(tt.isInitialized());
        assertEquals("2021", TTAdSdk.getConfig().getAppId());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextAd[] loaded = new ContextAd[1];
        // Fills loaded[0] and returns an event list that later callbacks keep appending to, which
        // is why the same list later reads shown and closed.
        List<String> events = AdTestSetup.loadInterstitial(activity, "2021", "tt_video", loaded);
        assertEquals("[loaded]", events.toString());

        loaded[0].show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The recorded intent builds the stub screen; its first content child is a TextView
        // carrying the unit's code.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StubAdActivity screen = Robolectric.buildActivity(StubAdActivity.class, started).setup().get();
        TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("tt-code-video", text.getText().toString());
        // Finishing the screen and idling delivers the closed callback.
        screen.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded, shown, closed]", events.toString());
    }

    @Test
    public void fullScreenVideoReleasedAfterLoadIsNotShown() throws Exception {
        AdTestSetup.initAndAwait("2021", "tt_video", new TtInternationalAdapter());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextAd[] loaded = new ContextAd[1];
        List<String> events = AdTestSetup.loadInterstitial(activity, "2021", "tt_video", loaded);
        assertEquals("[loaded]", events.toString());

        // Destroyed before show, the ad must start no activity, so getNextStartedActivity returns
        // null.
        loaded[0].destroy();
        loaded[0].show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void expressBannerLoadsIntoItsView() throws Exception {
        AdTestSetup.initAndAwait("2021", "tt_banner", new TtInternationalAdapter());
        List<String> events = new ArrayList<>();
        // loadView returns the banner view; texts collects its text, so the code and the event
        // list are checked in one string.
        View banner = AdTestSetup.loadView(Robolectric.buildActivity(Activity.class).setup().get(), "2021", "tt_banner", 1003, events);
        assertEquals("tt-code-banner [loaded]", AdTestSetup.texts(banner) + events);
    }
}
