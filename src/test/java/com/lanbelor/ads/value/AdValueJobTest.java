/*
 * Before each test, writes a piecewise rule into FirebaseRemoteConfig and points the library at a
 * server holding the value_inter unit with ecpm 30 in extra_data; after the class, both are
 * cleared. The test shows the interstitial twice through showOnce. It then polls the
 * AppEventsLogger log tag and the server's request list until the v1 event and two eCPM requests
 * appear. Finally it reads the stored impressions from the Room table on a worker thread.
 */
package com.lanbelor.ads.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.lanbelor.ads.AdTestSetup;
import com.lanbelor.ads.admob.AdMobProvider;
import com.lanbelor.ads.base2.ContextAd;
import com.lanbelor.ads.config.db.AdsDatabase;
import com.lanbelor.ads.config.db.entity.AdImpressionInfo;
import com.lanbelor.ads.stub.AdConfigServerStub;
import com.lanbelor.ads.stub.StubAdActivity;
import com.lanbelor.ads.value.report.AdValueManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * An AdMob interstitial with eCPM 30 in the ad config, shown twice: each impression is stored in
 * AdImpressionInfo (0.03 a piece) and the piecewise rule {v1, 0-24 h, threshold 0.05, single}
 * sends v1 once, with value 0.06. Each impression's eCPM also goes to the log server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdValueJobTest {

    private static AdConfigServerStub server;

    @AfterClass
    public static void forgetConfig() throws Exception {
        AdTestSetup.forgetConfig();
        // Cleared so the rule does not reach later test classes.
        FirebaseRemoteConfig.getInstance().setValue("user_value_piecewise", "");
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdConfigServerStub.shared();
        JsonObject extra = new JsonObject();
        // Per impression, eCPM 30 divided by 1000 gives the value 0.03.
        extra.addProperty("ecpm", "30");
        JsonObject ad = new JsonObject();
        ad.addProperty("platform_id", 50002);
        ad.addProperty("placement_id", "ca-value-inter");
        ad.addProperty("placement_app_id", "2005");
        ad.add("extra_data", extra);
        server.addAd("2005", "value_inter", ad);
    }

    @Before
    public void setUp() throws Exception {
        AdTestSetup.useServer(server);
        // After one impression the sum is 0.03, below the 0.05 threshold. After two it is 0.06, so
        // v1 fires, and single_event keeps it from firing again.
        FirebaseRemoteConfig.getInstance().setValue("user_value_piecewise", "[{\"event_name\":\"v1\","
                + "\"value_begin\":0,\"value_end\":24,\"report_begin\":0,\"report_end\":24,"
                + "\"value_threshold\":0.05,\"value_rate\":1,\"multi_shots_rate\":1,\"single_event\":\"true\"}]");
    }

    /**
     * Loads a fresh ad on each call, shows it, then finishes StubAdActivity; idling after each
     * step lets the callbacks run.
     */
    private void showOnce(Activity activity) throws Exception {
        ContextAd[] loaded = new ContextAd[1];
        AdTestSetup.loadInterstitial(activity, "2005", "value_inter", loaded);
        loaded[0].show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StubAdActivity screen = Robolectric.buildActivity(StubAdActivity.class, started).setup().get();
        screen.finish();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> valueEvents(String name) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppEventsLogger")) {
            // A captured log line such as "v1 valueToSum=0.06" yields "valueToSum=0.06", its
            // second space-separated word.
            if (item.msg.startsWith(name + " valueToSum=")) {
                found.add(item.msg.split(" ")[1]);
            }
        }
        return found;
    }

    /** The eCPM events of this unit that reached the log server. */
    private List<String> ecpmEvents() {
        List<String> found = new ArrayList<>();
        // Reads under the list's own lock, because requests can be added from other threads while
        // this loop runs.
        synchronized (server.requests) {
            for (String request : server.requests) {
                if (request.contains("_eventName=ecpm_user_ad_value_new") && request.contains("ca-value-inter")) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    @Test
    public void twoImpressionsAreStoredAndSendTheValueEventOnce() throws Exception {
        AdTestSetup.initAndAwait("2005", "value_inter", new AdMobProvider());
        // Clears the in-memory records, so impressions from earlier tests do not count toward the
        // threshold.
        AdValueManager.getInstance().getRecords().clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Lower bound for the stored impression's timestamp.
        long before = System.currentTimeMillis();

        showOnce(activity);
        showOnce(activity);
        long end = System.currentTimeMillis() + 10_000;
        // Stops once v1 is logged and two eCPM requests are in, or after 10 seconds. The extra 200
        // ms gives a repeated v1 time to show up.
        while (System.currentTimeMillis() < end && (valueEvents("v1").isEmpty() || ecpmEvents().size() < 2)) {
            Thread.sleep(50);
        }
        Thread.sleep(200);

        assertEquals("[valueToSum=0.06]", valueEvents("v1").toString());
        // Room refuses the main thread: read the table back on another one
        FutureTask<List<AdImpressionInfo>> read = new FutureTask<>(() -> AdsDatabase
                .getInstance(RuntimeEnvironment.getApplication()).adImpressionDao().getAll());
        new Thread(read).start();
        List<AdImpressionInfo> stored = read.get(10, TimeUnit.SECONDS);
        // The table can hold rows from earlier tests, so only the last row is checked.
        AdImpressionInfo last = stored.get(stored.size() - 1);
        assertEquals("ca-value-inter", last.getUnitId());
        assertEquals(0.03, last.getValue(), 1e-9);
        assertTrue(last.getTimestamp() >= before && last.getTimestamp() <= System.currentTimeMillis());
        List<String> ecpmEvents = ecpmEvents();
        assertEquals(2, ecpmEvents.size());
        // The request carries one impression's value, 0.03, not the running total.
        assertTrue(ecpmEvents.get(0), ecpmEvents.get(0).contains("value=0.03"));
    }
}
