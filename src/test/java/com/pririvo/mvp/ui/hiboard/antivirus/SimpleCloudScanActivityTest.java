/*
 * Runs SimpleCloudScanActivity's app scan over two installed packages, one whose apk holds the
 * flagged test content and one with plain bytes. The tests check the dangerous list, the uninstall
 * request, the row going away on package removal, the trust list and the no-scan start. setUp
 * resets the VirusScanner singleton and rewrites both apks before every test. Each test builds the
 * activity from a fixed intent, steps real and fake time with run, and reads the result type from
 * root_security_layout.
 */
package com.pririvo.mvp.ui.hiboard.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.R;
import com.pririvo.mvp.ui.activity.finish.ResultFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleCloudScanActivityTest {

    // The EICAR anti-virus test file: the stand-in's verdict table lists its SHA-256.
    private static final String EICAR =
            "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";
    private static final String FLAGGED = "com.example.flagged";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The scanner singleton keeps the first test's context.
        Field instance = VirusScanner.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The apk file name depends only on the package, so each setUp overwrites the same two
        // files in the cache directory.
        install(FLAGGED, EICAR);
        install("com.example.clean", "plain application bytes");
    }

    private void install(String pkg, String apkContent) throws Exception {
        File apk = new File(app.getCacheDir(), pkg + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // US_ASCII writes one byte per character, so the file holds exactly the characters of
            // the string.
            out.write(apkContent.getBytes(StandardCharsets.US_ASCII));
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // sourceDir ties the installed package to the file just written.
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The intent ResultFragment's virus-scan button builds. */
    private SimpleCloudScanActivity start(boolean needScan) {
        Intent intent = new Intent(app, SimpleCloudScanActivity.class);
        intent.putExtra("FROM", "hiboard_click");
        intent.putExtra("come_start_time", System.currentTimeMillis());
        // With needscan false no scan runs; noScanShowsTheEmptyResult expects the result fragment
        // after a short wait.
        intent.putExtra("needscan", needScan);
        intent.putExtra("come_from", "result");
        return Robolectric.buildActivity(SimpleCloudScanActivity.class, intent).setup().get();
    }

    /** Lets the stand-in's scan thread post its callbacks while the main clock runs on. */
    private static void run(int seconds) throws InterruptedException {
        // seconds * 5 rounds, each sleeping 5 ms and advancing the main clock 200 ms: run(8) moves
        // the clock 8 s in 40 rounds while about 200 ms of real time pass.
        for (int i = 0; i < seconds * 5; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static int resultType(SimpleCloudScanActivity a) {
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.root_security_layout);
        // Fails with the fragment's string, or "null", when the container holds something else or
        // nothing.
        assertTrue(String.valueOf(f), f instanceof ResultFragment);
        return f.getArguments().getInt("type");
    }

    @Test
    public void flaggedAppIsListedAsDangerousAndItsRowGoesWhenRemoved() throws Exception {
        SimpleCloudScanActivity a = start(true);
        run(8);

        assertEquals("100%", ((TextView) a.findViewById(R.id.progress_text)).getText().toString());
        RecyclerView list = a.findViewById(R.id.app_list);
        // Measure and layout create the row views that getChildAt reads below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Only the flagged app is listed; the package with plain bytes is not.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView level = list.getChildAt(0).findViewById(R.id.level);
        assertEquals(a.getString(R.string.av_level_dangerous), level.getText().toString());
        list.getChildAt(0).findViewById(R.id.uninstall).performClick();
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // The uninstall button must ask to delete the flagged package by its package: uri; the
        // removal itself is simulated by the broadcast below.
        assertEquals("package:" + FLAGGED, uninstall.getDataString());

        // The removal broadcast carrying the package's uri is what takes the row off the list.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + FLAGGED)));
        run(5);
        assertEquals(0, list.getAdapter().getItemCount());
        // With its only row gone, the screen must move on to the result with type 3.
        assertEquals(3, resultType(a));
    }

    @Test
    public void trustedAppIsNotListedAndNothingFoundEndsInTheResult() throws Exception {
        // key_white_app_list in the file_security preferences holds trusted packages; commit
        // writes synchronously, so the set is stored before the activity starts.
        app.getSharedPreferences("file_security", Context.MODE_PRIVATE).edit()
                .putStringSet("key_white_app_list", Collections.singleton(FLAGGED)).commit();
        SimpleCloudScanActivity a = start(true);
        run(12);

        RecyclerView list = a.findViewById(R.id.app_list);
        // With nothing found the list never gets an adapter, yet the screen still ends on result
        // type 3.
        assertEquals(null, list.getAdapter());
        assertEquals(3, resultType(a));
    }

    @Test
    public void noScanShowsTheEmptyResult() throws Exception {
        SimpleCloudScanActivity a = start(false);
        run(3);
        // With needscan false, 3 s of fake time is enough for the result fragment with type 3 to
        // be shown.
        assertEquals(3, resultType(a));
    }
}
