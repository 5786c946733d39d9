/*
 * Feeds AdMob AdValue objects to AdValueTracker and counts how often each event name was logged,
 * through AdTestSetup.logged. The SDK's first-open time is moved by reflection so the calls fall
 * within the first day and then after it. It is restored in finally, because AmberAdSdkImpl's
 * inner instance is shared.
 */
package com.lanbelor.ads.admob.revenue;

import static com.lanbelor.ads.AdTestSetup.logged;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.android.gms.ads.AdValue;
import com.lanbelor.ads.AmberAdSdkImpl;
import com.renrafen.lib.config.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

/** AdMob's paid values (AdMobUtils.reportPaidEvent) on their way to the value events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdValueTrackerTest {

    /**
     * Writes the private firstOpenTime of the shared AmberAdSdkImpl instance by reflection.
     */
    private static void setFirstOpen(long time) throws Exception {
        Field field = AmberAdSdkImpl.class.getDeclaredField("firstOpenTime");
        field.setAccessible(true);
        field.setLong(AmberAdSdkImpl.getInnerInstance(), time);
    }

    @Test
    public void firstDayValuesClimbTheLadderOnceAndEveryFiveCentsArePingedAsTheirSum() throws Exception {
        GlobalConfig.getInstance().setGlobalContext(RuntimeEnvironment.getApplication());
        long savedFirstOpen = AmberAdSdkImpl.getInnerInstance().getFirstOpenTime();
        try {
            setFirstOpen(System.currentTimeMillis() - 3600_000L);
            AdValueTracker tracker = AdValueTracker.getInstance();
            // The values are micros: 90000 EUR, then 30000 and 25000 USD, that is 0.03 and 0.025.
            // The counts show only the two USD values logged. 0.03 passes the 0.01 and 0.02 steps,
            // the running 0.055 passes 0.05 and is pinged as "value=0.055", and 0.1 is never
            // reached.
            tracker.onAdValue(new AdValue(0, "EUR", 90000));
            tracker.onAdValue(new AdValue(0, "USD", 30000));
            tracker.onAdValue(new AdValue(0, "USD", 25000));
            assertEquals(2, logged("user_ad_value_new").size());
            assertEquals(1, logged("user_ad_value_ac25_01").size());
            assertEquals(1, logged("user_ad_value_ac25_02").size());
            assertEquals(1, logged("user_ad_value_ac25_05").size());
            assertEquals(0, logged("user_ad_value_ac25_1").size());
            List<String> pings = logged("user_ad_value_ac30_05_new");
            assertEquals(1, pings.size());
            assertEquals(pings.get(0), true, pings.get(0).contains("value=0.055"));

            // after the first day the ladder stands still; the per-value event and the sum go on
            setFirstOpen(System.currentTimeMillis() - 2 * 86400_000L);
            // 60000 micros is 0.06. It adds a third per-value event and a second ping, yet the 0.1
            // step stays unlogged even though the USD values now add up to 0.115.
            tracker.onAdValue(new AdValue(0, "USD", 60000));
            assertEquals(0, logged("user_ad_value_ac25_1").size());
            assertEquals(3, logged("user_ad_value_new").size());
            assertEquals(2, logged("user_ad_value_ac30_05_new").size());
        } finally {
            setFirstOpen(savedFirstOpen);
        }
    }
}
