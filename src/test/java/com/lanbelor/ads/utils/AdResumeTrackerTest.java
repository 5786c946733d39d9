/*
 * Loads and shows a Facebook interstitial on platform 50001 for app "2401", clicks its stub
 * screen, then drives that screen's lifecycle while counting i_ad_click_return in
 * AppEventsLogger.EVENTS. The click alone must add no return event. Stopping and resuming the
 * screen adds exactly one, and a later pause and resume adds none.
 */
package com.lanbelor.ads.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.appevents.AppEventsLogger;
import com.lanbelor.ads.AdTestHosts;
import com.lanbelor.ads.AdTestSetup;
import com.lanbelor.ads.facebook.FacebookAdapter;
import com.lanbelor.ads.base2.ContextAd;
import com.lanbelor.ads.stub.AdConfigServerStub;
import com.lanbelor.ads.stub.StubAdActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** After a click on a Facebook interstitial, coming back to the app reports the return once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdResumeTrackerTest {

    @AfterClass
    public static void forgetConfig() throws Exception {
        AdTestSetup.forgetConfig();
    }

    @Test
    public void comingBackAfterAnAdClickReportsTheReturnOnce() throws Exception {
        AdConfigServerStub server = AdConfigServerStub.shared();
        server.addUnit("2401", "return_inter", 50001, "fb-return", null, null);
        AdTestSetup.useServer(server);
        AdTestHosts.useThisApplication();
        AdTestSetup.initAndAwait("2401", "return_inter", new FacebookAdapter());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContextAd[] loaded = new ContextAd[1];
        AdTestSetup.loadInterstitial(host, "2401", "return_inter", loaded);
        loaded[0].show(host);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<StubAdActivity> screen = Robolectric.buildActivity(StubAdActivity.class, started).setup();
        // Cleared after the show, so only events from the click and the lifecycle below are
        // counted.
        AppEventsLogger.EVENTS.clear();
        ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No return is reported at the click itself.
        assertEquals(0, Collections.frequency(AppEventsLogger.EVENTS, "i_ad_click_return"));
        // the user leaves for the clicked link and comes back
        screen.pause().stop().restart().start().resume();
        // A pause and resume without a stop must not report again, so the count stays at one.
        screen.pause().resume();
        assertEquals(1, Collections.frequency(AppEventsLogger.EVENTS, "i_ad_click_return"));
    }
}
