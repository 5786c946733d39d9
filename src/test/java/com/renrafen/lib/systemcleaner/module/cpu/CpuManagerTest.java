/*
 * Checks the CPU cooler. A scan of the running apps reports each app and a total cooling figure.
 * execute then kills them with progress per app, reports temperatures before and after, and sets
 * the score to 100. setUp posts a sticky battery broadcast with a temperature and installs three
 * running processes. await() pumps the main looper for up to twenty seconds until an event arrives
 * and requires it to be the last.
 */
package com.renrafen.lib.systemcleaner.module.cpu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.renrafen.lib.systemcleaner.listener.IExecListener;
import com.renrafen.lib.systemcleaner.listener.IScanListener;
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
public class CpuManagerTest {

    private Context context;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The battery temperature extra is in tenths of a degree Celsius, so 300 is 30.0, the
        // "after" value onCleaned reports below.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 300));
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (String pkg : new String[]{"com.example.mail", "com.example.game", "com.example.music"}) {
            // Pids 200 to 202, each process listing only its own package.
            processes.add(new ActivityManager.RunningAppProcessInfo(pkg, 200 + processes.size(), new String[]{pkg}));
        }
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    private void await(String last) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!events.contains(last) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(last, events.get(events.size() - 1));
    }

    @Test
    public void coolerKillsTheScannedAppsAndReportsTemperatures() throws Exception {
        CpuManager manager = CpuManager.getInstance(context);
        final List<AppClearInfo> found = new ArrayList<>();
        manager.scan(context, new IScanListener<AppClearInfo, Double>() {
            public void onScanStart(Context c) { }
            public void onScanProgress(Context c, int index, int num, int progress, Double step, Double total, AppClearInfo info) { }
            // progress is the integer percent of items done: 1 of 3 gives 33, 2 of 3 gives 66.
            public void onScanItem(Context c, int index, int num, int progress, Double total, AppClearInfo info) {
                events.add("item " + index + "/" + num + " " + progress + "%");
            }
            public void onScanned(Context c, int count, Double total, List<AppClearInfo> list) {
                found.addAll(list);
                events.add("scanned " + count + " " + total);
            }
        }, null, null);
        // 2.4 is the scan's total for the three apps, the same value onCleaned later reports as
        // cooled.
        await("scanned 3 2.4");
        // index, count, then percent
        assertEquals(Arrays.asList("item 0/3 33%", "item 1/3 66%", "item 2/3 100%", "scanned 3 2.4"), events);

        events.clear();
        manager.execute(context, found, new IExecListener<AppClearInfo, Double>() {
            // The expected figures fit before = after plus cost: 33.3 = 30.0 + 3.3.
            public void onCleared(Context c, Double before, Double cost) { events.add("cleared " + before + " " + cost); }
            public void onProgress(Context c, int index, int total, int progress, Double cleaned, Double left, Double all, AppClearInfo info) {
                events.add("cooled " + info + " " + progress + "%");
            }
            public void onCleaned(Context c, Double after, Double all, Double cooled) { events.add("cleaned " + after + " " + all + " " + cooled); }
            public void onFinish(Context c) { events.add("finish"); }
        }, null);
        await("finish");
        assertEquals(Arrays.asList("cleared 33.3 3.3", "cooled com.example.mail 33%", "cooled com.example.game 66%",
                "cooled com.example.music 100%", "cleaned 30.0 3.3 2.4", "finish"), events);
        // The ActivityManager shadow keeps the last package whose background processes were
        // killed, and music is the last of the three.
        assertEquals("com.example.music", shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        // After the clean the score is 100.
        assertEquals(100, manager.getScore(context));
    }
}
