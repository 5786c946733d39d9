/*
 * Checks the battery saver. It scores the battery from the sticky ACTION_BATTERY_CHANGED
 * broadcast, scans the running apps, kills each with progress reports and raises the score to 100
 * afterwards. setUp installs three running processes in the ActivityManager shadow, and battery()
 * posts the broadcast. await() pumps the main looper until a given event arrives, then requires it
 * to be the last one.
 */
package com.renrafen.lib.systemcleaner.module.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.renrafen.lib.systemcleaner.listener.IExecListener;
import com.renrafen.lib.systemcleaner.module.memory.bean.AppClearInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryManagerTest {

    private Context context;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (String pkg : new String[]{"com.example.mail", "com.example.game", "com.example.music"}) {
            // Pids 200, 201 and 202, each process listing only its own package.
            processes.add(new ActivityManager.RunningAppProcessInfo(pkg, 200 + processes.size(), new String[]{pkg}));
        }
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    private void battery(int level, int voltage) {
        // Scale 100 makes the level a percentage.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", level).putExtra("scale", 100).putExtra("voltage", voltage));
    }

    private void await(String last) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!events.contains(last) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Ensures nothing was reported after the awaited event.
        assertEquals(last, events.get(events.size() - 1));
    }

    @Test
    public void saverKillsTheScannedAppsAndReportsStandbyGain() throws Exception {
        battery(50, 3800);
        BatteryManager manager = BatteryManager.getInstance(context);
        // At 50% and 3800 mV the expected score is 75.
        assertEquals(75, manager.getScore(context));
        List<AppClearInfo> apps = manager.scanItems(context, null, null);
        final long[] cost = new long[1];
        manager.execute(context, apps, new IExecListener<AppClearInfo, Long>() {
            public void onCleared(Context c, Long before, Long itemsCost) { cost[0] = itemsCost; }
            public void onProgress(Context c, int index, int total, int progress, Long unit, Long gain, Long all, AppClearInfo info) {
                // unit is each app's share and gain the running sum: 3 per app, 3/9 after the
                // first, 9/9 after the third.
                events.add(info + " " + progress + "% " + unit + " " + gain + "/" + all);
            }
            // true means onCleaned reports the same items cost that onCleared gave.
            public void onCleaned(Context c, Long after, Long itemsCost, Long saved) { events.add("cleaned " + (itemsCost == cost[0])); }
            public void onFinish(Context c) { events.add("finish"); }
        }, null);
        await("finish");
        assertEquals(Arrays.asList("com.example.mail 33% 3 3/9", "com.example.game 66% 3 6/9",
                "com.example.music 100% 3 9/9", "cleaned true", "finish"), events);
        // (3800 - 2860) * 900 / 1540 = 549 minutes, plus 2 to 3 per app
        assertTrue(String.valueOf(cost[0]), cost[0] >= 6 && cost[0] <= 8);
        // The shadow keeps the last package passed to killBackgroundProcesses, and music is killed
        // last.
        assertEquals("com.example.music", shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        assertEquals(100, manager.getScore(context));
    }

    @Test
    public void standbyTimeComesFromVoltageAndIsUnknownBelowTheMinimum() {
        battery(50, 3630);
        // By the same formula as above: (3630 - 2860) * 900 / 1540 = 770 * 900 / 1540 = 450.
        assertEquals(450, BatteryUtil.estimateTime(context, 0));
        battery(50, 2800);
        // 2800 mV is below 2860, so the result is -1 even with a second argument of 3.
        assertEquals(-1, BatteryUtil.estimateTime(context, 3));
    }
}
