/*
 * Drives the junk-clean screen under Robolectric with a local licence server stub that records
 * each key check and refuses it. setUp starts the stub and points the engine at it through a
 * system property; tearDown stops it and clears the property so no later test reaches a dead URL.
 * Tests set the all-files access app-op, launch the screen through its own launch helper, and wait
 * for the warning row that marks the end of the refused scan. They then check the clean button,
 * the 15 s fallback, the settings permission round trip, and that an unticked file survives a
 * clean.
 */
package com.pririvo.mvp.ui.hiboard.cleaner.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.R;
import com.pririvo.mvp.ui.hiboard.cache.model.CacheTree;
import com.pririvo.mvp.ui.hiboard.cache.model.SimpleCacheItem;
import com.pririvo.mvp.ui.hiboard.cleaner.view.ExpandableNode;
import com.pririvo.mvp.ui.hiboard.cleanlist.CleanListAdapter;
import com.pririvo.mvp.ui.hiboard.cleanlist.SizeFormatter;
import com.pririvo.mvp.ui.toolkit.bigfile.BigFileActivityTest;

import app.cache.stub.LicenceServerStub;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanActivityTest {

    /**
     * A new stub per test instance; server.keys() holds the key checks received, and the tests
     * expect exactly one per scan.
     */
    private final LicenceServerStub server = new LicenceServerStub();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The engine's key check goes to the licence stand-in, which refuses every key.
        System.setProperty("app.cache.verify_url", server.url());
        app = RuntimeEnvironment.getApplication();
        // Environment.isExternalStorageManager reads the first external volume.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("app.cache.verify_url");
    }

    /**
     * Sets MANAGE_EXTERNAL_STORAGE for this app's uid and package in the AppOps shadow:
     * MODE_ALLOWED grants all-files access, MODE_ERRORED denies it.
     */
    private void allowAllFiles(boolean allowed) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** Started as ResultFragment's clean button and the home card start it. */
    private CleanActivity start() {
        // Going through launch keeps the test on the same extras the real callers pass; the
        // started intent is then taken from the application shadow.
        CleanActivity.launch(app, "result", System.currentTimeMillis());
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(CleanActivity.class, intent).setup().get();
    }

    /** Waits for the refused key check to end the scan animation (the warning row shows). */
    private static void awaitScanEnd(CleanActivity a) throws InterruptedException {
        // Up to 200 rounds, each sleeping 10 ms for background work and advancing the looper clock
        // 50 ms, about 10 s of looper time; the assert after the loop fails if the warning never
        // shows.
        View warning = a.findViewById(R.id.ll_warning);
        for (int i = 0; i < 200 && warning.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(View.VISIBLE, warning.getVisibility());
    }

    @Test
    public void refusedEngineKeepsCleanOffAndTheFallbackOpensAnEmptyResult() throws Exception {
        allowAllFiles(true);
        CleanActivity a = start();
        awaitScanEnd(a);

        // One scan has made exactly one key check.
        assertEquals(1, server.keys().size());
        // The refused engine leaves the clean button disabled, and no result screen has been
        // launched yet.
        assertFalse(a.findViewById(R.id.oneKeyButton).isEnabled());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The 15 s fallback ends the scan with what was found: nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // 16 s of looper time passes the 15 s fallback, which must launch CleanResultActivity with
        // size 0 and the original COME_FROM value, then finish this screen.
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(0, result.getLongExtra("size", -1));
        assertEquals("result", result.getStringExtra("COME_FROM"));
        assertTrue(a.isFinishing());
    }

    /**
     * Built from a bare intent, without the launch extras, the screen has no source; idling past
     * 15 s must neither crash nor finish it.
     */
    @Test
    public void openedWithoutASourceItSitsIdleWithoutCrashing() {
        allowAllFiles(true);
        CleanActivity a = Robolectric.buildActivity(CleanActivity.class,
                new Intent(app, CleanActivity.class)).setup().get();
        // No scan was started, so the 15 s fallback has nothing to rescan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertFalse(a.isFinishing());
    }

    @Test
    public void storageAccessGrantedInSettingsStartsTheScan() throws Exception {
        // Gives the all-files settings intent a resolvable target in the shadow package manager,
        // so the screen can start it.
        Intent allFiles = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + app.getPackageName()));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(allFiles, new ResolveInfo());
        allowAllFiles(false);
        CleanActivity a = start();
        // With access denied the permission overlay shows in place of a scan.
        assertEquals(View.VISIBLE, a.findViewById(R.id.permission_backgroud).getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt may be a platform AlertDialog or a custom dialog with its own positiveButton;
        // either way the positive action is clicked.
        if (dialog != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        } else {
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());

        allowAllFiles(true);
        // Access is granted before the result arrives, as if the user allowed it in settings.
        // Result code 0 is passed, so the scan has to start from the rechecked app-op, not from
        // the code.
        shadowOf(a).receiveResult(settings.intent, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.findViewById(R.id.permission_backgroud).getVisibility());
        awaitScanEnd(a);
        // The scan started by the returned result makes exactly one key check.
        assertEquals(1, server.keys().size());
    }

    /**
     * Writes a zero-filled file of the given size and returns a ticked item with the name in the
     * constructor, the file path as description and the size set.
     */
    private static SimpleCacheItem junkFile(File dir, String name, int size) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        SimpleCacheItem item = new SimpleCacheItem(name);
        item.setDescription(file.getPath());
        item.setSize(size);
        item.setCheckState(1);
        return item;
    }

    /** A finger on the row's checkbox: the touch goes to whichever view under it takes it. */
    private static void tapOn(View row, View target) {
        // Takes the checkbox's centre from getLeft and getTop, which are relative to its parent,
        // and dispatches the touch to the row.
        float x = target.getLeft() + target.getWidth() / 2f;
        float y = target.getTop() + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN then UP 50 ms later makes a tap; the idle afterwards runs any click handling posted
        // to the main thread.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void untickingAFilesBoxLowersTheTotalAndTheCleanKeepsThatFile() throws Exception {
        allowAllFiles(true);
        CleanActivity a = start();
        awaitScanEnd(a);
        // Two junk files as the scan lists them, ticked, in an opened group.
        File dir = new File(app.getCacheDir(), "junk");
        dir.mkdirs();
        RecyclerView list = a.findViewById(R.id.expandListView);
        CleanListAdapter adapter = (CleanListAdapter) list.getAdapter();
        // Group 0 gets both items; expanding it and setting EXPANDABLE_FLAG shows its children as
        // rows after the group header.
        CacheTree group = adapter.getGroup(0);
        group.addNode(junkFile(dir, "kept.log", 1000));
        group.addNode(junkFile(dir, "gone.log", 2000));
        group.setExpanded(true);
        group.addFlag(ExpandableNode.EXPANDABLE_FLAG);
        adapter.notifyDataSetChanged();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // Position 0 is the group header, so position 1 is the first child, kept.log.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        tapOn(row, row.findViewById(R.id.checkbox));
        // Unticking kept.log (1000 bytes) leaves only gone.log ticked, so the display must show
        // 2000 bytes formatted by SizeFormatter.
        assertEquals(SizeFormatter.formatSize(2000).value,
                ((TextView) a.findViewById(R.id.sizeDisplay)).getText().toString());

        a.findViewById(R.id.oneKeyButton).performClick();
        // Two seconds of looper time let the clean started by the button run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        BigFileActivityTest.pendingPaths();
        // Only the still-ticked file is deleted.
        assertTrue(new File(dir, "kept.log").exists());
        assertFalse(new File(dir, "gone.log").exists());
    }
}
