/*
 * Puts hand-made impressions straight into AdValueManager's record list, timed from a first-open
 * time forced to 48 h ago by reflection, then calls each reporter's check to see which value
 * events fire. Each test writes its remote-config rules through config, which turns single quotes
 * into JSON double quotes. Results are read from the AppEventsLogger log through sent, or through
 * AdTestSetup.logged. setUp and tearDown restore the first-open time, empty the records and blank
 * every key in keys. A key a new test sets must be added to keys, or its rule survives into the
 * next test.
 */
package com.lanbelor.ads.value;

import static com.lanbelor.ads.AdTestSetup.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanbelor.ads.AmberAdSdkImpl;
import com.lanbelor.ads.config.db.entity.AdImpressionInfo;
import com.lanbelor.ads.value.ecpm.EcpmValueReporter;
import com.lanbelor.ads.value.ecpmevent.EcpmThresholdTracker;
import com.lanbelor.ads.value.event.CommonEventManager;
import com.lanbelor.ads.value.report.AdValueManager;
import com.lanbelor.ads.value.userevent.UserValueEventReporter;
import com.lanbelor.ads.value.uservalue.ValueEventSender;
import com.renrafen.lib.config.GlobalConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The value rules read the stored impressions (AdValueManager's records) against remote-config
 * rules whose windows are hours after first open; here first open was 48 h ago.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValueRulesTest {

    /**
     * Milliseconds in one hour.
     */
    private static final long HOUR = 3600_000L;
    /**
     * Every remote-config key any test sets; tearDown blanks each of them.
     */
    private final String[] keys = {"user_value_piecewise", "user_value_event_config",
            "user_value_event_config_4_vo", "ecpm_user_ad_value_ac30_X", "ecpm_user_ad_value_ac30_new",
            "lib_ad_uac30_exchange_rate"};
    /**
     * The base for every impression timestamp; savedFirstOpen holds the SDK's own value so
     * tearDown can put it back.
     */
    private long firstOpen;
    private long savedFirstOpen;

    @Before
    public void setUp() throws Exception {
        GlobalConfig.getInstance().setGlobalContext(RuntimeEnvironment.getApplication());
        // 48 h ago, so windows ending at 24 h lie wholly in the past while 49 h is still one hour
        // ahead.
        firstOpen = System.currentTimeMillis() - 48 * HOUR;
        savedFirstOpen = setFirstOpen(firstOpen);
        AdValueManager.getInstance().getRecords().clear();
    }

    @After
    public void tearDown() throws Exception {
        setFirstOpen(savedFirstOpen);
        AdValueManager.getInstance().getRecords().clear();
        for (String key : keys) {
            FirebaseRemoteConfig.getInstance().setValue(key, "");
        }
    }

    /** The start's first-open time (set from the preferences by initSDK); returns the old one. */
    private static long setFirstOpen(long time) throws Exception {
        // Reads the private field firstOpenTime of the inner instance; renaming that field makes
        // this throw NoSuchFieldException.
        Field field = AmberAdSdkImpl.class.getDeclaredField("firstOpenTime");
        field.setAccessible(true);
        long old = field.getLong(AmberAdSdkImpl.getInnerInstance());
        field.setLong(AmberAdSdkImpl.getInnerInstance(), time);
        return old;
    }

    private void impression(double hoursAfterFirstOpen, double value) {
        AdImpressionInfo info = new AdImpressionInfo();
        info.setUnitId("unit");
        info.setValue(value);
        // Hours are converted to milliseconds and truncated, so 0.5 gives firstOpen + 1,800,000.
        info.setTimestamp(firstOpen + (long) (hoursAfterFirstOpen * HOUR));
        AdValueManager.getInstance().getRecords().add(info);
    }

    /** Values of the value events sent under name (Facebook's valueToSum). */
    private static List<String> sent(String name) {
        List<String> values = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppEventsLogger")) {
            if (item.msg.startsWith(name + " valueToSum=")) {
                // Strips the prefix, so each entry is a bare number such as "0.06".
                values.add(item.msg.split(" ")[1].substring("valueToSum=".length()));
            }
        }
        return values;
    }

    private static void config(String key, String json) {
        // Every apostrophe becomes a double quote, so the JSON text must contain no apostrophe of
        // its own.
        FirebaseRemoteConfig.getInstance().setValue(key, json.replace('\'', '"'));
    }

    @Test
    public void piecewiseRepeatedRuleCountsEachImpressionOnceAndOnlyInsideItsWindows() {
        // p_rep counts impressions from 1 h to 24 h after first open; p_later's report window
        // starts at 49 h, one hour after now.
        config("user_value_piecewise", "[{'event_name':'p_rep','value_begin':1,'value_end':24,"
                + "'report_begin':0,'report_end':-1,'value_threshold':0.05,'value_rate':1,"
                + "'multi_shots_rate':1,'single_event':'false'},"
                + "{'event_name':'p_later','value_begin':0,'value_end':-1,'report_begin':49,"
                + "'report_end':-1,'value_threshold':0.05,'value_rate':1,'multi_shots_rate':1,"
                + "'single_event':'false'}]");
        // Each pair is {hours after first open, value}.
        double[][] impressions = {{0.5, 0.03}, {2, 0.03}, {3, 0.03}, {4, 0.03}, {5, 0.03}, {30, 0.5}};
        // sends after each impression: the one before value_begin and the one after value_end
        // count for nothing, and a counted impression is not counted again
        int[] expected = {0, 0, 1, 1, 2, 2};
        for (int i = 0; i < impressions.length; i++) {
            impression(impressions[i][0], impressions[i][1]);
            // The check runs after every impression, so the count is tested one step at a time.
            CommonEventManager.getInstance().processConfigs();
            assertEquals("after impression " + i, expected[i], sent("p_rep").size());
        }
        // Each send covers two 0.03 impressions, which makes 0.06.
        assertEquals("[0.06, 0.06]", sent("p_rep").toString());
        // its report window opens at 49 h: reached, but nothing sent yet
        assertEquals(0, sent("p_later").size());
    }

    @Test
    public void userValueEventSumsOnlyWithinItsTimeLimitAndSingleFiresOnce() {
        // u_day sums over 24 h and doubles the sum (value_rate 2); u_short looks only 1.5 h past
        // first open.
        config("user_value_event_config", "[{'event_name':'u_day','value_threshold':0.05,"
                + "'multi_shots_rate':1,'time_limit':24,'single_event':'true','value_rate':2},"
                + "{'event_name':'u_short','value_threshold':0.05,'multi_shots_rate':1,"
                + "'time_limit':1.5,'single_event':'true'}]");
        impression(1, 0.03);
        // u_day sees 0.03 + 0.03 = 0.06 ≥ 0.05 and sends 0.06 × 2 = 0.12; u_short sees only the 1
        // h impression, 0.03, which is below 0.05.
        impression(2, 0.03);
        UserValueEventReporter.getInstance().checkEvents();
        // The second check shows that a single event is not sent again.
        UserValueEventReporter.getInstance().checkEvents();
        assertEquals("[0.12]", sent("u_day").toString());
        assertEquals(0, sent("u_short").size());
    }

    @Test
    public void voEventIsJudgedOnceItsTimeLimitHasPassed() throws Exception {
        // vo_day's 24 h deadline has passed (now is 48 h), but vo_week's 168 h deadline has not.
        config("user_value_event_config_4_vo", "[{'event_name':'vo_day','time_limit':24,"
                + "'value_threshold':0.05},{'event_name':'vo_week','time_limit':168,'value_threshold':0.01}]");
        impression(1, 0.03);
        impression(2, 0.03);
        // This impression comes after vo_day's deadline, so the expected sum is 0.06, not 0.56.
        impression(30, 0.5);
        // The work is asynchronous, so the test polls for up to 5 s for vo_day.
        ValueEventSender.getInstance().requestUpdate();
        long end = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < end && sent("vo_day").isEmpty()) {
            Thread.sleep(20);
        }
        // A second request, then a pause, gives a duplicate send time to show up.
        ValueEventSender.getInstance().requestUpdate();
        Thread.sleep(300);
        // only what came before the 24 h deadline; the 168 h one is not due yet
        assertEquals("[0.06]", sent("vo_day").toString());
        assertEquals(0, sent("vo_week").size());
    }

    @Test
    public void ecpmThresholdsNameTheirEventsAndCountOnlyNewImpressions() {
        // The test expects the thresholds 0.04 and 0.5 to name the events with the suffixes _04
        // and _5.
        config("ecpm_user_ad_value_ac30_X", "{'value_threshold':[0.04,0.5]}");
        // The reported value is converted to CNY at rate 7: 0.06 × 7 = 0.42.
        config("lib_ad_uac30_exchange_rate", "{'currency':'CNY','exchange_rate':7}");
        impression(1, 0.03);
        impression(2, 0.03);
        // The first fetch sees 0.06, which is at least 0.04, and fires _04; after the third
        // impression the second fetch must not fire _04 again, and 0.5 is never reached.
        EcpmThresholdTracker.getInstance().fetchThresholds();
        impression(3, 0.03);
        EcpmThresholdTracker.getInstance().fetchThresholds();
        List<String> events = logged("ecpm_user_ad_value_ac30_04");
        assertEquals(1, events.size());
        // 0.06 USD in the configured currency
        assertTrue(events.get(0), events.get(0).contains("value=0.42") && events.get(0).contains("currency=CNY"));
        assertEquals(0, logged("ecpm_user_ad_value_ac30_5").size());
    }

    @Test
    public void ecpmValueEventWaitsForItsIntervalAfterFirstOpen() {
        impression(1, 0.03);
        impression(2, 0.03);
        // interval_time is written as hours × 60, so 49 * 60 is one hour past now and 47 * 60 is
        // already due.
        String tier = "{'value_threshold':0.05,'interval_time':%d,'multi_shots_rate':1}";
        String late = String.format(tier, 49 * 60);
        // All three tiers get the same settings, so whichever tier the reporter picks has the same
        // interval.
        config("ecpm_user_ad_value_ac30_new", "{'normal':" + late + ",'enough':" + late + ",'high':" + late + "}");
        EcpmValueReporter.getInstance().checkValueEvents();
        assertEquals(0, sent("ecpm_user_ad_value_ac30_new").size());

        String due = String.format(tier, 47 * 60);
        config("ecpm_user_ad_value_ac30_new", "{'normal':" + due + ",'enough':" + due + ",'high':" + due + "}");
        EcpmValueReporter.getInstance().checkValueEvents();
        // The second check confirms the event is sent only once.
        EcpmValueReporter.getInstance().checkValueEvents();
        assertEquals("[0.06]", sent("ecpm_user_ad_value_ac30_new").toString());
    }
}
