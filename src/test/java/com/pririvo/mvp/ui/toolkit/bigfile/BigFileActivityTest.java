/*
 * Tests the large-file screen, whose scan runs through an engine that first checks a licence with
 * a server. Each test starts a local licence server and passes its URL through the
 * app.cache.verify_url system property; tearDown stops the server and clears the property so tests
 * do not share either. The refused licence ends the scan in the empty state, after which results
 * are injected through onScanFinished and onFilterChanged as the presenter would. Confirmed
 * deletions queue paths in TrashCleaner, which pendingPaths drains and SimiPictureActivityTest
 * reuses.
 */
package com.pririvo.mvp.ui.toolkit.bigfile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.stub.LicenceServerStub;
import app.sdcard.CacheInfo;

import com.pririvo.R;
import com.pririvo.mvp.model.SelectionState;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.CleanResultActivity;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.TrashCleaner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BigFileActivityTest {
    /**
     * JUnit creates a new test instance per method, so each test gets its own server.
     */
    private final LicenceServerStub server = new LicenceServerStub();

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("app.cache.verify_url");
    }

    private BigFileActivity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server must run and its URL be published before the activity is built, since setup()
        // starts the scan.
        server.start();
        System.setProperty("app.cache.verify_url", server.url());
        // All-files access granted: the scan goes straight to the engine's licence check.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        return Robolectric.buildActivity(BigFileActivity.class,
                new Intent(app, BigFileActivity.class).putExtra("from", "toolkit")).setup().get();
    }

    /**
     * Polls for at most 500 passes of 10 ms real time and ends silently on timeout, so a caller
     * that depends on the empty state asserts it itself.
     */
    private static void awaitScanEnd(BigFileActivity a) throws InterruptedException {
        View empty = a.findViewById(R.id.large_file_empty_layout);
        for (int i = 0; i < 500 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The engine's scan is behind its licence check, which the licence server refuses. */
    @Test
    public void refusedLicenceEndsTheScanInTheEmptyState() throws Exception {
        BigFileActivity a = start();
        awaitScanEnd(a);
        View empty = a.findViewById(R.id.large_file_empty_layout);
        // A single key reaching the server shows the licence check ran exactly once.
        assertEquals(1, server.keys().size());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.big_file_scan_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.type_layout).getVisibility());
    }

    /** A quick second tap on the back arrow finishes again without crashing. */
    @Test
    public void backArrowTappedTwiceLeavesWithoutCrash() throws Exception {
        BigFileActivity a = start();
        View back = a.findViewById(R.id.iv_back);
        back.performClick();
        back.performClick();
        assertEquals(true, a.isFinishing());
    }

    /** Hands the files on as the presenter does at the end of a scan and lays the list out. */
    private static RecyclerView showResults(BigFileActivity a, List<SelectionState> files) {
        // idleFor advances the main looper clock by two seconds so delayed posts run before the
        // list is read.
        a.onScanFinished(files);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView list = a.findViewById(R.id.largefile_rv);
        // A 1000×2000 layout makes every row a child, so child index i is adapter position i.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Results as the presenter hands them on; two picked and confirmed go to the result screen. */
    @Test
    public void selectedFilesAreConfirmedAndHandedToTheCleaningResult() throws Exception {
        BigFileActivity a = start();
        awaitScanEnd(a);
        List<SelectionState> files = new ArrayList<>();
        // Sizes come largest first, so rows 0 and 2 hold the 5,000,000 and 1,000,000 byte files:
        // 5,000,000 + 1,000,000 = 6,000,000, the size asserted below.
        for (long size : new long[] {5_000_000L, 3_000_000L, 1_000_000L}) {
            SelectionState s = new SelectionState();
            s.setItem(new CacheInfo("f" + size, "/sdcard/f" + size, size, 3));
            files.add(s);
        }
        RecyclerView list = showResults(a, files);
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        a.findViewById(R.id.tv_largefile_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm_tv).performClick();

        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        // The large-file tool sends type 6 to the result screen; the similar-picture test expects
        // 7.
        assertEquals(6, result.getIntExtra("type", 0));
        assertEquals(6_000_000L, result.getLongExtra("size", 0));
        // pendingPaths drains what the confirm queued in the cleaner, so this checks the chosen
        // files, not just the result intent.
        assertEquals(new TreeSet<>(List.of("/sdcard/f5000000", "/sdcard/f1000000")), pendingPaths());
    }

    /** After "A to Z" the rows show the new order: the files on the tapped rows are the ones deleted. */
    @Test
    public void afterASortTheTappedRowsAreTheFilesDeleted() throws Exception {
        BigFileActivity a = start();
        awaitScanEnd(a);
        List<SelectionState> files = new ArrayList<>();
        for (String name : new String[] {"trip.mp4", "backup.zip", "album.flac"}) {
            SelectionState s = new SelectionState();
            s.setItem(new CacheInfo(name, "/sdcard/" + name, 1_000_000L, 3));
            files.add(s);
        }
        RecyclerView list = showResults(a, files);
        // the presenter sorts the list it handed on in place, then hands it on again
        Collections.sort(files, new FileSortComparator(1));
        // Handing the sorted list on again must redraw the rows in the new order; if rows kept
        // their old binding, taps by displayed name would select other files.
        a.onFilterChanged(false, "", files);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Rows are matched by the name they show, so the check holds whatever row each file lands
        // on; in A to Z order that is album.flac, backup.zip, trip.mp4.
        for (int i = 0; i < list.getChildCount(); i++) {
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.file_name_tv)).getText().toString();
            if (name.equals("trip.mp4") || name.equals("backup.zip")) {
                list.getChildAt(i).performClick();
            }
        }
        a.findViewById(R.id.tv_largefile_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm_tv).performClick();
        assertEquals(new TreeSet<>(List.of("/sdcard/backup.zip", "/sdcard/trip.mp4")), pendingPaths());
    }

    /**
     * Runs TrashCleaner.clean with a callback that collects every reported path and flags
     * completion, then waits at most 500 × 10 ms real time. The callbacks can come from another
     * thread, hence the synchronized set; done is a one-element array so the anonymous class can
     * write to it.
     */
    public static Set<String> pendingPaths() throws InterruptedException {
        Set<String> paths = Collections.synchronizedSet(new TreeSet<>());
        boolean[] done = new boolean[1];
        TrashCleaner.clean(new TrashCleaner.CleanCallback() {
            @Override
            public void onComplete() {
                done[0] = true;
            }

            @Override
            public void onPathCleaned(String path) {
                paths.add(path);
            }
        });
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
        }
        // Copied into a plain TreeSet so callers compare a sorted snapshot.
        return new TreeSet<>(paths);
    }
}
