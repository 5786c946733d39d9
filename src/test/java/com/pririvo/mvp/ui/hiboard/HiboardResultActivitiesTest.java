/*
 * Runs the boost, CPU, battery and junk result screens against the real memory, CPU, battery and
 * junk managers, which do their work on their own threads. The screens' result text is awaited
 * while the main looper is stepped. Fake running processes come from the ActivityManager shadow,
 * and the KillRecorder shadow shared with HiboardUnifiedActivityTest logs each killed package, so
 * a test can count the distinct apps a run closed. The manager singletons are cleared by
 * reflection only around each test. A second start of the same screen within a test therefore
 * meets the cooldown the first run left, and must show the optimal text.
 */
package com.pririvo.mvp.ui.hiboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.R;
import com.renrafen.lib.systemcleaner.module.battery.BatteryManager;
import com.renrafen.lib.systemcleaner.module.cache.AppJunkUtil;
import com.renrafen.lib.systemcleaner.module.cache.JunkManager;
import com.renrafen.lib.systemcleaner.module.cpu.CpuManager;
import com.renrafen.lib.systemcleaner.module.memory.MemoryManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiboardUnifiedActivityTest.KillRecorder.class)
public class HiboardResultActivitiesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    // The managers are process-wide and keep their 3-minute cooldown; each test starts without it.
    @Before
    @After
    public void forgetManagers() throws Exception {
        // Nulling each static instance field makes the next getInstance build a fresh manager;
        // each of the four classes must declare a field with exactly that name or getDeclaredField
        // throws.
        for (Class<?> c : new Class<?>[]{MemoryManager.class, CpuManager.class, BatteryManager.class, JunkManager.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // killed is a static list shared with HiboardUnifiedActivityTest, so it is emptied here as
        // well.
        HiboardUnifiedActivityTest.KillRecorder.killed.clear();
    }

    /**
     * Replaces the running process list with count fake apps named com.example.app0 onward, with
     * pids from 200, each listing only its own package.
     */
    private void running(int count) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String pkg = "com.example.app" + i;
            processes.add(new ActivityManager.RunningAppProcessInfo(pkg, 200 + i, new String[]{pkg}));
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    /**
     * Counts distinct packages, so a package killed twice counts once; after running(3) and a full
     * run the result is 3.
     */
    private static int killed() {
        return new HashSet<>(HiboardUnifiedActivityTest.KillRecorder.killed).size();
    }

    /**
     * FROM selects which flow the screen runs, as the battery screen's battery_saver, install_tip
     * and uninstall_tip starts show; setup takes the activity through create, start and resume.
     */
    private <T extends Activity> T start(Class<T> screen, String from) {
        Intent intent = new Intent(app, screen).putExtra("FROM", from);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    // The managers work on their own threads; the main looper is stepped meanwhile.
    private static String await(Supplier<String> text, String part) throws InterruptedException {
        // the managers pace their steps with real sleeps
        long end = System.currentTimeMillis() + 30000;
        // Each round moves the main looper's fake clock 100 ms so posted UI steps and delays fire,
        // then sleeps 20 ms of real time for the worker threads; the loop ends on a match or at
        // the 30 s deadline.
        while (!text.get().contains(part) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Running out of time does not fail by itself; this assert fails with the last text and
        // the sought part as its message.
        assertTrue(text.get() + " / " + part, text.get().contains(part));
        return text.get();
    }

    private static Supplier<String> text(Activity a, int id) {
        // The supplier looks the view up and reads it on every call, so await sees each update the
        // screen makes.
        return () -> ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void boostClosesTheRunningAppsShowsTheFreedMemoryThenOptimalWithinCooldown() throws Exception {
        running(3);
        HiboardBoostResultActivity a = start(HiboardBoostResultActivity.class, "phone_boost");
        await(text(a, R.id.text_hiboard_result_boost_result), a.getString(R.string.hiboard_boost_freed));
        // the run ends with the 3-minute cooldown
        await(() -> String.valueOf(MemoryManager.getInstance(a).getScore(a)), "100");
        // Three fake processes must give three distinct kills once the run has ended.
        assertEquals(3, killed());

        // The managers are not reset inside a test, so this second start meets the cooldown and
        // must show the optimal text rather than the freed amount.
        HiboardBoostResultActivity again = start(HiboardBoostResultActivity.class, "phone_boost");
        await(text(again, R.id.text_hiboard_result_boost_result), again.getString(R.string.hiboard_boost_optimal));
    }

    @Test
    public void cpuCoolsTheRunningAppsShowsTheTemperatureThenOptimalWithinCooldown() throws Exception {
        // A sticky ACTION_BATTERY_CHANGED intent is what a registerReceiver call with a null
        // receiver returns, so any reader of the current battery state finds temperature 300
        // without a live broadcast.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 300));
        // nine apps give a score under 100 (fewer read above 100 while /proc/stat is unreadable)
        running(9);
        HiboardCpuResultActivity a = start(HiboardCpuResultActivity.class, "cpu_cooler");
        String result = await(text(a, R.id.text_hiboard_result_cpu_result), a.getString(R.string.hiboard_cpu_result));
        // Only the degree sign is checked, not the temperature shown.
        assertTrue(result, result.contains("℃"));
        // Each of the nine fake processes must be killed exactly once over the distinct count.
        assertEquals(9, killed());

        HiboardCpuResultActivity again = start(HiboardCpuResultActivity.class, "cpu_cooler");
        await(text(again, R.id.text_hiboard_result_cpu_result), again.getString(R.string.hiboard_cpu_optimal));
    }

    @Test
    public void batterySaverClosesTheAppsShowsTheMinutesGainedThenOptimalWithinCooldown() throws Exception {
        // The sticky battery state here is level 50 of scale 100 at voltage 3800.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 50).putExtra("scale", 100).putExtra("voltage", 3800));
        running(3);
        HiboardBatteryResultActivity a = start(HiboardBatteryResultActivity.class, "battery_saver");
        String result = await(text(a, R.id.text_hiboard_result_battery_result), a.getString(R.string.hiboard_battery_result));
        // the standby minutes the closed apps cost, 2 to 3 each
        assertTrue(result, result.matches("[6-9] mins\\n.*"));
        assertEquals(3, killed());

        HiboardBatteryResultActivity again = start(HiboardBatteryResultActivity.class, "battery_saver");
        await(text(again, R.id.text_hiboard_result_battery_result), again.getString(R.string.hiboard_battery_optimal));
    }

    @Test
    public void batteryTipsCountToTheEndAndNameTheApp() throws Exception {
        // install_tip needs no running apps or battery state: the screen must end on the
        // scan-complete text with the finish string as its result.
        HiboardBatteryResultActivity install = start(HiboardBatteryResultActivity.class, "install_tip");
        await(text(install, R.id.text_hiboard_result_battery_desc), install.getString(R.string.install_app_scan_complete));
        assertEquals(install.getString(R.string.finish), text(install, R.id.text_hiboard_result_battery_result).get());

        // uninstall_tip takes the app name from key_extra, and the description must put it before
        // the cleaned string, here "Mail ".
        Intent intent = new Intent(app, HiboardBatteryResultActivity.class)
                .putExtra("FROM", "uninstall_tip").putExtra("key_extra", "Mail");
        HiboardBatteryResultActivity uninstall = Robolectric.buildActivity(HiboardBatteryResultActivity.class, intent).setup().get();
        await(text(uninstall, R.id.text_hiboard_result_battery_desc), "Mail " + uninstall.getString(R.string.cleaned));
    }

    @Test
    public void junkScansTheAppCachesAndCleansThemAfterTheCountdown() throws Exception {
        // The data directory AppJunkUtil scans is read by reflection, so the cache files are
        // written where the junk scan looks.
        Field dataDir = AppJunkUtil.class.getDeclaredField("androidDataDir");
        dataDir.setAccessible(true);
        // two apps, so the list loses a row while another is still shown
        List<File> caches = new ArrayList<>();
        for (String pkg : new String[]{"com.example.mail", "com.example.news"}) {
            // Each cache file sits at the data directory, then the package name, then cache/a.bin;
            // mkdirs creates the folders on the way.
            File cache = new File((String) dataDir.get(null), pkg + "/cache/a.bin");
            cache.getParentFile().mkdirs();
            try (RandomAccessFile raf = new RandomAccessFile(cache, "rw")) {
                // 2 << 20 is 2,097,152 bytes, 2 MiB per file; setLength gives the file that size
                // without writing any data.
                raf.setLength(2 << 20);
            }
            caches.add(cache);
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // registerStats(path, blockCount, freeBlocks, availableBlocks) gives external storage 1000
        // blocks, 600 free and 500 available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 600, 500);
        // Both storage permissions are granted so the screen can read and delete the cache files.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        HiboardJunkResultActivity a = start(HiboardJunkResultActivity.class, "junk");
        RecyclerView.Adapter<?> rows = ((RecyclerView) a.findViewById(R.id.hiboard_result_junk_rv)).getAdapter();
        List<Integer> left = new ArrayList<>();
        // After every removal notice the observer records how many rows the adapter still holds.
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                left.add(rows.getItemCount());
            }
        });
        await(text(a, R.id.text_hiboard_result_junk_result), a.getString(R.string.hiboard_junk_cleaned));
        // Both cache files must be deleted by the time the cleaned text shows.
        assertFalse(caches.get(0).exists() || caches.get(1).exists());
        // each cleaned row leaves the list with one notice: the rows left count down to none
        assertTrue(left.size() >= 2);
        for (int i = 0; i < left.size(); i++) {
            // With n notices the counts must read n-1 down to 0: two single-row removals give [1,
            // 0]; a removal of both rows in one notice gives [0], which the size check above
            // rejects.
            assertEquals(left.toString(), left.size() - 1 - i, (int) left.get(i));
        }
    }
}
