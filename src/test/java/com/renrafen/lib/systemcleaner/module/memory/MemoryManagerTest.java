/*
 * Checks the memory booster on a faked ActivityManager: 1536 MB free of 4096 MB, plus a whitelist
 * preference holding com.example.keep. The process list always has the app's own process and the
 * whitelisted one besides any packages given. The boost test requests the score, scans the running
 * apps, kills them with progress and reads the usage figure pushed to optListeners. The score test
 * checks how computeScore falls as more apps run. Neither the app's own process nor the
 * whitelisted one shows up in the scan or lowers the score.
 */
package com.renrafen.lib.systemcleaner.module.memory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import com.renrafen.lib.systemcleaner.interf.IDataResult;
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
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
public class MemoryManagerTest {

    private Context context;
    private ShadowActivityManager shadowAm;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        shadowAm = shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 1536L << 20 is 1536 MB in bytes, and 4096L << 20 is 4096 MB.
        memoryInfo.availMem = 1536L << 20;
        memoryInfo.totalMem = 4096L << 20;
        shadowAm.setMemoryInfo(memoryInfo);
        // The preferences file and key the whitelist is read from; commit() writes at once, before
        // any manager reads it.
        context.getSharedPreferences("__lib_systemclear_whitelist", 0).edit()
                .putString("list_cache", "com.example.keep").commit();
    }

    private static ActivityManager.RunningAppProcessInfo process(String name, int pid, String pkg) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(name, pid, new String[]{pkg});
        // The uid follows the pid, for example 10200 for pid 200, so each process has its own uid.
        info.uid = 10000 + pid;
        return info;
    }

    private void run(String... packages) {
        shadowAm.setProcesses(processes(packages));
    }

    private List<ActivityManager.RunningAppProcessInfo> processes(String... packages) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // Own app at pid 100 and whitelisted app at pid 101; given packages start at pid 200.
        processes.add(process(context.getPackageName(), 100, context.getPackageName()));
        processes.add(process("com.example.keep", 101, "com.example.keep"));
        for (int i = 0; i < packages.length; i++) {
            processes.add(process(packages[i], 200 + i, packages[i]));
        }
        return processes;
    }

    private void await(String last) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!events.contains(last) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(last, events.get(events.size() - 1));
    }

    @Test
    public void boostKillsTheRunningAppsAndReportsMemoryAndUsage() throws Exception {
        List<ActivityManager.RunningAppProcessInfo> processes = processes("com.example.mail", "com.example.game", "com.example.music");
        // com.example.mail runs a second process, which joins its entry.
        processes.add(process("com.example.mail:sync", 300, "com.example.mail"));
        shadowAm.setProcesses(processes);
        final int[] usage = {-1};
        MemoryManager manager = MemoryManager.getInstance(context);
        // Receives the memory usage percent when it is published.
        manager.optListeners.add(percent -> usage[0] = percent);

        manager.requestScore(context, new IDataResult<Integer>() {
            public void onSuccess(Context c, Integer score) { events.add("score " + score); }
            public void onError(Context c, int code, String msg) { events.add("error " + code); }
            public void onFinish(Context c) { events.add("finish"); }
        });
        await("finish");
        // Three apps at five points each: 100 - 3 * 5 = 85.
        assertEquals(Arrays.asList("score 85", "finish"), events);

        final List<AppClearInfo> found = new ArrayList<>();
        events.clear();
        manager.scan(context, new IScanListener<AppClearInfo, Long>() {
            public void onScanStart(Context c) { events.add("start"); }
            public void onScanProgress(Context c, int index, int num, int progress, Long size, Long total, AppClearInfo info) {
                events.add("progress " + index + "/" + num + " " + progress + "% " + info);
            }
            public void onScanItem(Context c, int index, int num, int progress, Long total, AppClearInfo info) { }
            public void onScanned(Context c, int count, Long total, List<AppClearInfo> list) {
                found.addAll(list);
                events.add("scanned " + count);
            }
        }, null, null);
        await("scanned 3");
        // progress is the integer percent of items done (33, 66, 100); the own and whitelisted
        // processes are left out.
        assertEquals(Arrays.asList("start", "progress 0/3 33% com.example.mail", "progress 1/3 66% com.example.game",
                "progress 2/3 100% com.example.music", "scanned 3"), events);
        // The mail entry, first in the list, also holds pid 300 of its second process.
        assertEquals(true, found.get(0).containsPid(300));

        events.clear();
        manager.execute(context, found, new IExecListener<AppClearInfo, Long>() {
            public void onCleared(Context c, Long before, Long total) { events.add("cleared " + before + " " + total); }
            public void onProgress(Context c, int index, int total, int progress, Long cleared, Long left, Long all, AppClearInfo info) {
                events.add("killed " + info + " " + progress + "%");
            }
            public void onCleaned(Context c, Long after, Long total, Long freed) { events.add("cleaned " + after + " " + total + " " + freed); }
            public void onFinish(Context c) { events.add("finish"); }
        }, null);
        await("finish");
        // 1536 MB is 1536 << 10 KB, so the memory figures are reported in kilobytes.
        long availKb = 1536L << 10;
        // The memory info stays as set, so after equals before and the freed figure is 0; the item
        // totals are 0 here.
        assertEquals(Arrays.asList("cleared " + availKb + " 0", "killed com.example.mail 33%", "killed com.example.game 66%",
                "killed com.example.music 100%", "cleaned " + availKb + " 0 0", "finish"), events);
        // The shadow keeps the last package passed to killBackgroundProcesses, which is music.
        assertEquals("com.example.music", shadowAm.getBackgroundPackage());
        // Used memory is 4096 - 1536 = 2560 MB, and 2560 * 100 / 4096 = 62.5, reported as 62.
        assertEquals(62, usage[0]);
        // Cooldown: a clean makes the score 100 for three minutes.
        assertEquals(100, manager.getScore(context));
    }

    @Test
    public void scoreLosesFivePerAppDownToFortyAboveEight() {
        MemoryManager manager = MemoryManager.getInstance(context);
        run();
        // Only the own and whitelisted processes run, so nothing counts and the score is 100.
        assertEquals(100, manager.computeScore(context));
        run("a.p1", "a.p2", "a.p3", "a.p4", "a.p5", "a.p6", "a.p7", "a.p8");
        // Eight apps: 100 - 8 * 5 = 60.
        assertEquals(60, manager.computeScore(context));
        run("a.p1", "a.p2", "a.p3", "a.p4", "a.p5", "a.p6", "a.p7", "a.p8", "a.p9");
        // A ninth app drops the score to 40 rather than 55.
        assertEquals(40, manager.computeScore(context));
    }
}
