/*
 * Checks the junk cleaner on files written under AppJunkUtil's Android/data directory. Cache
 * folders of installed packages count as that app's junk, folders of packages not installed count
 * as one "other" entry, and a system app's folder is not junk. The main test scans through
 * JunkManager and checks sizes and paths per entry. It then cleans and checks which folders are
 * gone, the reported storage figures and the score afterwards. Helpers write sized files, install
 * packages in the PackageManager shadow and pump the main looper until an awaited event arrives.
 */
package com.renrafen.lib.systemcleaner.module.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import com.renrafen.lib.systemcleaner.interf.IDataResult;
import com.renrafen.lib.systemcleaner.listener.IExecListener;
import com.renrafen.lib.systemcleaner.listener.IScanListener;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class JunkManagerTest {

    private final List<String> events = new ArrayList<>();

    /**
     * mkdirs comes first because RandomAccessFile does not create parent folders; setLength then
     * gives the file its size without writing content.
     */
    private static void write(File file, long length) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(length);
        }
    }

    private static void install(Context context, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Both PackageInfo and its ApplicationInfo carry the package name.
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private void await(String last) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!events.contains(last) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Requires the awaited event to be the last one reported.
        assertEquals(last, events.get(events.size() - 1));
    }

    /** An installed app's Android/data folder is never leftover junk, a system app's neither. */
    @Test
    public void aSystemAppsDataIsNotOtherJunk() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The field is private and static, so reflection reads it with a null target.
        Field dataDir = AppJunkUtil.class.getDeclaredField("androidDataDir");
        dataDir.setAccessible(true);
        File app = new File((String) dataDir.get(null), "com.example.system");
        write(new File(app, "d.bin"), 1 << 20);
        install(context, "com.example.system");
        // The flag goes on the shadow's own stored info, so later PackageManager queries see a
        // system app.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo("com.example.system").applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        // scanJunk is called directly, without the manager or any listener.
        for (AppJunk junk : AppJunkUtil.scanJunk(context, null, null)) {
            assertFalse(junk.getPaths().toString(), junk.getPaths().contains(app.getPath()));
        }
        // left behind, it would be another test's leftover
        assertTrue(new File(app, "d.bin").delete() && app.delete());
    }

    @Test
    public void junkScanFindsAppCachesAndLeftoversAndCleansThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // AppJunkUtil fixes its Android/data path when it is first loaded; the files go there.
        Field dataDir = AppJunkUtil.class.getDeclaredField("androidDataDir");
        dataDir.setAccessible(true);
        File data = new File((String) dataDir.get(null));
        // 2 << 20 is 2 MB, 100 << 10 is 100 KB and 3 << 20 is 3 MB; com.example.gone is never
        // installed.
        write(new File(data, "com.example.mail/cache/a.bin"), 2 << 20);
        write(new File(data, "com.example.game/cache/b.bin"), 100 << 10);
        write(new File(data, "com.example.gone/files/c.bin"), 3 << 20);
        install(context, "com.example.mail");
        install(context, "com.example.game");
        // 1000 total, 600 free and 500 available blocks on external storage, so available space is
        // 500 * BLOCK_SIZE.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 600, 500);

        JunkManager manager = JunkManager.getInstance(context);
        // Score taken before any scan or clean, with the files above in place.
        assertEquals(85, manager.getScore(context));

        final List<AppJunk> found = new ArrayList<>();
        manager.scan(context, new IScanListener<AppJunk, Long>() {
            public void onScanStart(Context c) { }
            public void onScanProgress(Context c, int index, int num, int progress, Long size, Long total, AppJunk junk) { }
            public void onScanItem(Context c, int index, int num, int progress, Long total, AppJunk junk) { }
            public void onScanned(Context c, int count, Long total, List<AppJunk> list) { }
        }, new IDataResult<List<AppJunk>>() {
            public void onSuccess(Context c, List<AppJunk> list) { found.addAll(list); }
            public void onError(Context c, int code, String msg) { events.add("error"); }
            public void onFinish(Context c) { events.add("scanned"); }
        }, null);
        await("scanned");
        Map<String, AppJunk> byPackage = new HashMap<>();
        long sum = 0;
        for (AppJunk junk : found) {
            // The leftover entry goes under "other", so the lookups below find each kind of entry
            // by one key.
            byPackage.put(junk.isOtherJunk() ? "other" : junk.getPackageName(), junk);
            sum += junk.getCacheSize();
        }
        // One entry each for mail, game and the leftover folder.
        assertEquals(3, found.size());
        assertEquals(2 << 20, byPackage.get("com.example.mail").getCacheSize());
        // under 1 MB: the real size, with nothing added
        assertEquals(100 << 10, byPackage.get("com.example.game").getCacheSize());
        assertEquals(3 << 20, byPackage.get("other").getCacheSize());
        // The leftover entry's path is the whole package folder, not its files subfolder.
        assertEquals(Arrays.asList(new File(data, "com.example.gone").getPath()), byPackage.get("other").getPaths());

        // Drops the scan's "scanned" event so the clean's events are checked alone.
        events.clear();
        // Matches the available-block count registered above.
        final long avail = 500L * ShadowStatFs.BLOCK_SIZE;
        manager.execute(context, found, new IExecListener<AppJunk, Long>() {
            public void onCleared(Context c, Long before, Long total) { events.add("cleared " + before + " " + total); }
            public void onProgress(Context c, int index, int total, int progress, Long cleaned, Long left, Long all, AppJunk junk) {
                events.add("progress " + progress);
            }
            public void onCleaned(Context c, Long after, Long total, Long freed) { events.add("cleaned " + after + " " + total + " " + freed); }
            public void onFinish(Context c) { events.add("finish"); }
        }, null);
        await("finish");
        // The registered StatFs figures stay the same while files are deleted, so available space
        // is avail both before and after, and the last figure of onCleaned is 0; the total is the
        // scanned sum.
        assertEquals(Arrays.asList("cleared " + avail + " " + sum, "progress 33", "progress 66", "progress 100",
                "cleaned " + avail + " " + sum + " 0", "finish"), events);
        assertFalse(new File(data, "com.example.mail/cache").exists());
        assertFalse(new File(data, "com.example.game/cache").exists());
        assertFalse(new File(data, "com.example.gone").exists());
        // Cache folders are removed whole but an installed app's package folder stays, while the
        // leftover package folder is removed.
        assertTrue(new File(data, "com.example.mail").exists());
        // a clean starts the three-minute cooldown: new junk does not lower the score within it
        write(new File(data, "com.example.mail/cache/d.bin"), 2 << 20);
        assertEquals(100, manager.getScore(context));
    }
}
