package com.ixvoro.filemaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.os.Looper;
import android.os.Process;

import com.pririvo.mvp.ui.rating.RatingState;
import com.pririvo.prefs.AppPreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartupPopupManagerTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private int guides;

    /** A phone has a shared storage volume, about which all-files access is asked. */
    @Before
    public void mountStorage() {
        ShadowEnvironment.addExternalDir(storage.getRoot().getAbsolutePath());
    }

    private StartupPopupManager manager(Activity activity) {
        return new StartupPopupManager(activity, () -> guides++);
    }

    /** Once rated, all-files access is asked on the first start only; the guide waits for a later start. */
    @Test
    public void fileAccessIsAskedOnceBeforeTheGuide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RatingState.getInstance().markRatingShown(activity);
        // As on a fresh install: the all-files access op is at its default, the permission not granted.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_DEFAULT);
        DeepLinkHandler.isFromIcon = true;

        manager(activity).showPopupsIfNeeded(activity, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppPreferences.hasFirstShowPermission(activity));
        assertFalse(DeepLinkHandler.isFromIcon);
        assertEquals(0, guides);

        manager(activity).showPopupsIfNeeded(activity, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, guides);
    }

    /** Calls within 500 ms give one guide; once shown it does not come back. */
    @Test
    public void newFeatureGuideShowsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RatingState.getInstance().markRatingShown(activity);
        AppPreferences.markFirstShowPermission(activity);

        StartupPopupManager manager = manager(activity);
        manager.showPopupsIfNeeded(activity, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        manager.showPopupsIfNeeded(activity, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(0, guides);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, guides);

        manager.showPopupsIfNeeded(activity, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, guides);
    }
}
