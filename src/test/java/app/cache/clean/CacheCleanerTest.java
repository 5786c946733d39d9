/*
 * Robolectric tests for CacheCleaner's scan and clean runs. Each test writes files under the
 * external storage directory and starts a run. Every callback is recorded as a string in events.
 * The test then idles the main looper until the expected marker appears and compares the recorded
 * strings. The clean test also builds a SQLite database of folders and their packages before the
 * run.
 */
package app.cache.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;

import app.residual.PackageNameCipher;
import app.residual.ResidualBean;
import app.scan.ScanResult;
import app.sdcard.CacheInfo;
import app.sdcard.CacheStats;
import app.size.DeleteResult;
import app.size.SizeResult;
import app.size.SizeSummary;
import app.validate.ValidateResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheCleanerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * Synchronized so that callbacks can add entries from worker threads while the test thread
     * reads.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Test
    public void bigFileScanReportsFilesOfTenMegabytesAndMore() throws Exception {
        try (RandomAccessFile big = new RandomAccessFile(file("Movies/big.mp4", 0), "rw")) {
            // 10 * 1024 * 1024 = 10485760 bytes, the exact size expected both in the result and in
            // CacheStats.totalSize; the 1024-byte file beside it must appear in neither.
            big.setLength(10L * 1024 * 1024);
        }
        file("Movies/small.mp4", 1024);
        CacheCleaner cleaner = new CacheCleaner(context);
        cleaner.setScanListener(new ScanListener() {
            @Override
            public void onProgress(int percent) {
                events.add("progress " + percent);
            }

            @Override
            public void onResult(CacheInfo info) {
                events.add(info.getName() + " " + info.getSize() + " type " + info.getType());
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }
        });
        cleaner.startScan();
        waitFor("complete", 1);

        // Exactly one result, then a single progress event at 100, then completion.
        assertEquals(List.of("big.mp4 10485760 type 3", "progress 100", "complete"), events);
        assertEquals(10485760, CacheStats.totalSize);
    }

    @Test
    public void cleanRunReportsEachKindOfJunkAndResidualFoldersOfUninstalledApps() throws Exception {
        file("Android/data/com.cached.app/cache/blob.bin", 100);
        file("Tools/ads/banner.dat", 50);
        file("Download/old.apk", 70);
        file("Download/part.tmp", 20);
        file("logs/run.log", 10);
        file("OldGame/save.dat", 30);
        // Folder rows hold a path in PackageNameCipher form, a description and a group value.
        // Group rows tie 7 to a package that is not installed and 8 to this test app's own
        // package.
        residualDb(new String[][]{{"/OldGame", "Old Game", "7"}, {"/Download", "Browser", "8"}},
                new String[][]{{"7", "com.gone.game"}, {"8", context.getPackageName()}});

        CacheCleaner cleaner = new CacheCleaner(context);
        cleaner.setCleanCallback(new Recorder());
        cleaner.startClean();
        // The six lifecycle callbacks carry the "done" prefix, so this waits until all six have
        // fired.
        waitFor("done", 6);
        cleaner.cancel();

        assertTrue(events.toString(), events.containsAll(List.of(
                "cache com.cached.app " + path("Android/data/com.cached.app/cache") + " blob.bin 100",
                "ad ads " + path("Tools/ads") + " 50",
                "apk old.apk " + path("Download/old.apk") + " 70",
                "tmp part.tmp " + path("Download/part.tmp") + " 20",
                "log run.log " + path("logs/run.log") + " 10",
                "residual Old Game " + path("OldGame") + " 30")));
        // Twelve is the six done events plus the six results, so no error, timeout or extra
        // result, such as a residual entry for Download, may appear.
        assertEquals(events.toString(), 12, events.size());
    }

    private void residualDb(String[][] folders, String[][] groups) {
        File dbFile = context.getDatabasePath("d");
        dbFile.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        db.execSQL("create table c (b text, d text, a integer, c integer, e text)");
        db.execSQL("create table a (b integer, c text)");
        for (String[] row : folders) {
            db.execSQL("insert into c values (?, ?, 1, 1, ?)",
                    new Object[]{PackageNameCipher.encryptPackageName(row[0]), row[1], row[2]});
        }
        for (String[] row : groups) {
            db.execSQL("insert into a values (?, ?)",
                    new Object[]{row[0], PackageNameCipher.encryptPackageName(row[1])});
        }
        db.close();
    }

    /**
     * Writes size zero bytes at relative under the storage root, creating parent folders first;
     * size 0 gives an empty file that the caller may then grow.
     */
    private File file(String relative, int size) throws Exception {
        File file = new File(root, relative);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private String path(String relative) {
        // Builds the absolute path strings that the callbacks are expected to report.
        return root.getPath() + "/" + relative;
    }

    private void waitFor(String prefix, int count) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 s, and idles the main looper on each pass so
        // posted callbacks run. On timeout it simply returns and the assertions fail.
        for (int i = 0; i < 500 && events.stream().filter(e -> e.startsWith(prefix)).count() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Records each clean callback as one string: "done " marks the lifecycle calls, and other
     * prefixes name the kind of result.
     */
    private class Recorder implements CleanCallback {
        @Override public void onStart() { events.add("done onStart"); }
        @Override public void onError(int errorCode, Throwable throwable) { events.add("error " + errorCode); }
        @Override public void onScanFinished() { events.add("done onScanFinished"); }
        @Override public void onCleanStart() { events.add("done onCleanStart"); }
        @Override public void onTimeout() { events.add("timeout"); }
        @Override public void onSizeStart() { events.add("done onSizeStart"); }
        @Override public void onCleanFinished() { events.add("done onCleanFinished"); }
        @Override public void onSizeFinished() { events.add("done onSizeFinished"); }

        @Override
        public void onScanResult(ScanResult result) {
            // Only the first item of a cache result is recorded.
            CacheInfo item = result.getItems().get(0);
            events.add("cache " + result.getPackageName() + " " + result.getPath() + " " + item.getName()
                    + " " + item.getSize());
        }

        @Override public void onValidateResult(ValidateResult r) { events.add("ad " + describe(r)); }
        @Override public void onSizeResult(SizeResult r) { events.add("apk " + describe(r)); }
        @Override public void onDeleteResult(DeleteResult r) { events.add("tmp " + describe(r)); }
        @Override public void onSizeSummary(SizeSummary r) { events.add("log " + describe(r)); }

        @Override
        public void onResidual(ResidualBean bean) {
            events.add("residual " + bean.getDescription() + " " + bean.getPath() + " " + bean.getSize());
        }

        /**
         * ValidateResult, DeleteResult and SizeSummary are also passed here, so all of them are
         * SizeResult types.
         */
        private String describe(SizeResult r) {
            return r.getName() + " " + r.getPath() + " " + r.getSize();
        }
    }
}
