/*
 * Tests the similar-picture screen, whose scan, like the large-file scan, is gated by a licence
 * check. The server's URL is set in a system property for each test and cleared in tearDown. With
 * the licence refused, no adapter is ever attached. The second test skips the scan by passing a
 * group straight to onScanComplete and onSelectionUpdated, then drives the keep-best switch, the
 * delete button and its ConfirmDialog. It checks the result intent and the paths queued in the
 * shared cleaner through BigFileActivityTest.pendingPaths.
 */
package com.pririvo.mvp.ui.toolkit.similarpicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.stub.LicenceServerStub;
import app.photo.similar.PhotoItem;
import app.photo.similar.SimilarGroup;

import com.pririvo.R;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.CleanResultActivity;
import com.pririvo.mvp.ui.toolkit.bigfile.BigFileActivityTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
public class SimiPictureActivityTest {
    private final LicenceServerStub server = new LicenceServerStub();

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("app.cache.verify_url");
    }

    private SimiPictureActivity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.start();
        System.setProperty("app.cache.verify_url", server.url());
        // All-files access granted: the scan goes straight to the engine's licence check.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        return Robolectric.buildActivity(SimiPictureActivity.class,
                new Intent(app, SimiPictureActivity.class).putExtra("from", "toolkit")).setup().get();
    }

    /** The similar scan is behind the engine's licence check: refused, no groups come. */
    @Test
    public void refusedLicenceShowsNoGroups() throws Exception {
        SimiPictureActivity a = start();
        // Waits up to about five seconds of real time for the scan to reach the server; the extra
        // 50 ms and three seconds of looper time give the refusal time to reach the main thread
        // before the adapter is checked.
        for (int i = 0; i < 500 && server.keys().isEmpty(); i++) {
            Thread.sleep(10);
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, server.keys().size());
        // A null adapter means no result list was ever attached.
        assertNull(((RecyclerView) a.findViewById(R.id.simi_rv)).getAdapter());
    }

    /** One group as the scan task hands it on; keep-best marks all but the best, delete confirms. */
    @Test
    public void keepBestMarksAllButTheBestAndDeleteOpensTheResult() throws Exception {
        SimiPictureActivity a = start();
        List<PhotoItem> photos = new ArrayList<>();
        // Sizes 300, 200 and 100 with the first photo marked best, so keep-best must mark the 200
        // and 100 photos: 200 + 100 = 300, the size the result screen receives.
        for (long size : new long[] {300, 200, 100}) {
            photos.add(new PhotoItem("/sdcard/DCIM/p" + size + ".jpg", "0", "0", size, size));
        }
        photos.get(0).setBest(true);
        List<SimilarGroup> groups = new ArrayList<>();
        groups.add(new SimilarGroup("0", photos));
        a.onScanComplete(groups);
        a.onSelectionUpdated(0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        SwitchCompat keepBest = a.findViewById(R.id.switchcompat_keep_the_best);
        // Turning the switch off first clears every mark, so the marks checked afterwards come
        // from turning it on.
        keepBest.setChecked(false);
        // 200 ms of looper time lets the updates posted by the switch run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        for (PhotoItem p : photos) {
            assertFalse(p.isDuplicate());
        }
        keepBest.setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(photos.get(0).isDuplicate());
        assertTrue(photos.get(1).isDuplicate() && photos.get(2).isDuplicate());
        // The count shows the two marked photos.
        assertEquals("2", ((TextView) a.findViewById(R.id.selectedCountTv)).getText().toString());

        a.findViewById(R.id.tv_simi_picture_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm_tv).performClick();
        // Idled so anything the confirm posted runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        // The similar-picture tool sends type 7; the large-file tool sends 6.
        assertEquals(7, result.getIntExtra("type", 0));
        assertEquals(300L, result.getLongExtra("size", 0));
        // Only the two non-best photos are queued; the best photo's path is not.
        assertEquals(new TreeSet<>(List.of("/sdcard/DCIM/p200.jpg", "/sdcard/DCIM/p100.jpg")),
                BigFileActivityTest.pendingPaths());
    }
}
