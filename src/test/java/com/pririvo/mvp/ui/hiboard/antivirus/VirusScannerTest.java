/*
 * Runs the antivirus scanner under Robolectric against two packages whose APK files it writes into
 * the cache directory, one holding the anti-virus test file text and one plain bytes. setUp clears
 * the scanner singleton by reflection and installs both packages before each test. Each test
 * starts a scan with a listener that logs every callback as a string in events and each app's
 * score in scores. awaitEnd then drives the main looper until a terminal event arrives, and the
 * assertions check the order: one start, progress events, then finished or canceled.
 */
package com.pririvo.mvp.ui.hiboard.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.lorlebex.sdk.cloudscan.CloudScanListener;
import com.lorlebex.sdk.data.AppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VirusScannerTest {

    // The EICAR anti-virus test file: the stand-in's verdict table lists its SHA-256.
    private static final String EICAR =
            "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    private Context context;
    /**
     * Callbacks in arrival order; awaitEnd and the assertions both read it, and JUnit builds a new
     * test instance per test, so each test begins with it empty.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Last score reported per package name, filled only from progress callbacks.
     */
    private final Map<String, Integer> scores = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The singleton keeps the first test's context; each test starts from a new one.
        Field instance = VirusScanner.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so set takes null as its target object; null is also the value
        // written.
        instance.set(null, null);
        install("com.example.flagged", EICAR);
        install("com.example.clean", "plain application bytes");
    }

    /**
     * Writes the text as the package's APK file and registers a PackageInfo whose sourceDir points
     * at it, so the scan has real bytes to read for the package. A second call with the same name
     * overwrites the file.
     */
    private void install(String pkg, String apkContent) throws Exception {
        File apk = new File(context.getCacheDir(), pkg + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(apkContent.getBytes(StandardCharsets.US_ASCII));
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = apk.getPath();
        // Registering through the package manager shadow makes the package appear in
        // getInstalledPackages, which the first test counts.
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * Builds a listener that turns each callback into one events entry. With cancelAtFirst it
     * calls cancelScan from inside the progress callback, so the cancel lands while the scan is
     * running.
     */
    private CloudScanListener recorder(boolean cancelAtFirst) {
        return new CloudScanListener() {
            @Override
            public void onScanStarted() {
                events.add("started");
            }

            @Override
            public void onScanProgress(int current, int total, AppInfo app) {
                events.add("progress " + current + "/" + total);
                scores.put(app.getPackageName(), app.getScore());
                if (cancelAtFirst) {
                    // This runs on every progress callback, not only the first; the cancel test
                    // still expects just one progress event before canceled.
                    VirusScanner.getInstance(context).cancelScan();
                }
            }

            @Override
            public void onScanFinished(List<AppInfo> results) {
                events.add("finished " + results.size());
            }

            @Override
            public void onScanError(int code, String message) {
                events.add("error");
            }

            @Override
            public void onScanCanceled() {
                events.add("canceled");
            }

            @Override
            public void onScanInterrupt() {
                events.add("interrupt");
            }
        };
    }

    /**
     * Polls for up to ten seconds, draining queued main-looper tasks each round so callbacks
     * posted to the main thread run. It returns once the last event is neither progress nor
     * started, i.e. finished, error, canceled or interrupt. On timeout it returns silently and the
     * following assertions fail on whatever arrived.
     */
    private void awaitEnd() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!events.isEmpty() && !events.get(events.size() - 1).startsWith("progress")
                    && !events.get(events.size() - 1).equals("started")) {
                return;
            }
            // The sleep gives time to any background scanning thread between looper drains.
            Thread.sleep(10);
        }
    }

    @Test
    public void scanScoresEveryInstalledAppAndFlagsTheListedApk() throws Exception {
        // Counts every package the shadow package manager reports, not only the two installed in
        // setUp, so the expected total is not hard-coded.
        int installed = context.getPackageManager().getInstalledPackages(0).size();

        VirusScanner.getInstance(context).startScan(recorder(false));
        awaitEnd();

        assertEquals("started", events.get(0));
        // Progress must be numbered from 1 with a fixed total; with three packages the log is
        // started, progress 1/3, 2/3, 3/3, finished 3, and nothing after.
        for (int i = 1; i <= installed; i++) {
            assertEquals("progress " + i + "/" + installed, events.get(i));
        }
        assertEquals("finished " + installed, events.get(installed + 1));
        assertEquals(installed + 2, events.size());
        // The flagged APK must score at least 8 and the clean one below 6; a score of 6 or 7 would
        // fail whichever assertion applies.
        assertTrue(scores.get("com.example.flagged") >= 8);
        assertTrue(scores.get("com.example.clean") < 6);
    }

    @Test
    public void cancelDuringProgressStopsTheScan() throws Exception {
        // The install analysis cancels from its progress callback once its package is seen.
        VirusScanner.getInstance(context).startScan(recorder(true));
        awaitEnd();

        assertEquals("started", events.get(0));
        // Exactly one progress event precedes canceled, so the scanner must stop before reporting
        // the next app, and no finished event may follow.
        assertTrue(events.get(1).startsWith("progress 1/"));
        assertEquals("canceled", events.get(2));
        assertEquals(3, events.size());
    }
}
