/*
 * Sends three events after AdEventReporter.init and checks which reach the Firebase events list.
 * One of the library's event names and an unknown name go through StatisticalManager on the
 * Firebase channel, and one name goes through AdEventTracker.sendEvent4.
 */
package com.lanbelor.ads.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.statistical.StatisticalManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Firebase gets the library's fixed events and those it has named before sending; any other event is
 * dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdEventReporterTest {

    @Test
    public void onlyAllowedEventsReachFirebase() {
        Context context = RuntimeEnvironment.getApplication();
        GlobalConfig.getInstance().setGlobalContext(context);
        AdEventReporter.init();
        List<String> events = FirebaseAnalytics.getInstance(context).events;
        // The list belongs to the Firebase instance, so it is emptied right before the sends.
        events.clear();
        StatisticalManager.getInstance().sendEvent(context, StatisticalManager.CHANNEL_FIREBASE, "lib_ad_request");
        StatisticalManager.getInstance().sendEvent(context, StatisticalManager.CHANNEL_FIREBASE, "not_allowed_event");
        AdEventTracker.sendEvent4("named_event");
        List<String> sent = new ArrayList<>(events);
        // other threads of earlier tests may still log the library's own events
        sent.retainAll(List.of("lib_ad_request", "not_allowed_event", "named_event"));
        // The expected order is the send order, without not_allowed_event.
        assertEquals("[lib_ad_request, named_event]", sent.toString());
    }
}
