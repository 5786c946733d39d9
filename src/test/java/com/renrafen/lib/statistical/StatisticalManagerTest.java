/*
 * Checks how StatisticalManager routes events: which channel-4 and channel-16 sends end up in the
 * Firebase and Facebook event lists. It also checks that sendAllEvent with the once flag set sends
 * an event only the first time. Each test starts with both lists empty.
 */
package com.renrafen.lib.statistical;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanbelor.ads.utils.AdEventReporter;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// A plain Application: the app's own start (App.onCreate) would start the ad library, whose
// config request sends an event of its own.
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class StatisticalManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private List<String> firebase;

    @Before
    public void setUp() {
        // Keeps a reference to the list itself, so later events show up here without calling
        // getInstance again.
        firebase = FirebaseAnalytics.getInstance(app).events;
        firebase.clear();
        AppEventsLogger.EVENTS.clear();
        AdEventReporter.init();
    }

    @Test
    public void adEventsReachFirebaseOnlyThroughTheAdLibrarysControllersAndFacebookOnChannel16() {
        StatisticalManager.getInstance().sendEvent(app, 4, "lib_ad_request", new Bundle());
        StatisticalManager.getInstance().sendEvent(app, 4, "n_ad_request", new Bundle());
        AdEventReporter.logEvent("n_ad_request");
        StatisticalManager.getInstance().sendEvent(app, 4, "n_ad_request", Map.of("ad_step", "1"));
        StatisticalManager.getInstance().sendEvent(app, 16, "b_ad_click");

        // Three calls name n_ad_request, yet it is expected in Firebase only once.
        assertEquals(List.of("lib_ad_request", "n_ad_request"), firebase);
        // The channel-16 send reaches the Facebook list only; Firebase gets nothing from it.
        assertEquals(List.of("b_ad_click"), AppEventsLogger.EVENTS);
    }

    @Test
    public void anEventSentOnceGoesOutOnlyTheFirstTime() {
        StatisticalManager.getInstance().sendAllEvent(app, true, "first_open");
        StatisticalManager.getInstance().sendAllEvent(app, true, "first_open");
        StatisticalManager.getInstance().sendAllEvent(app, false, "home_show");
        StatisticalManager.getInstance().sendAllEvent(app, false, "home_show");

        // first_open, sent with the flag set, appears once; home_show, sent without it, appears
        // for each call.
        assertEquals(List.of("first_open", "home_show", "home_show"), AppEventsLogger.EVENTS);
    }
}
