/*
 * Checks the clean-result screen: paths given to TrashCleaner.setPaths are deleted, each set is
 * used once, the daily clean counter rises, and a launch from home posts a ValueEvent and closes
 * without adding the result fragment. A plain activity serves as caller for launchWithExitFlag,
 * the intent it starts is built into the screen, and the main looper is advanced through the
 * screen's animations.
 */
package com.pririvo.mvp.ui.hiboard.cleaner.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.pririvo.R;
import com.pririvo.event.ValueEvent;
import com.pririvo.mvp.ui.activity.finish.ResultFragment;
import com.pririvo.prefs.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanResultActivityTest {

    private Application app;
    private Activity caller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Writes a 1 KB file in the app's external cache directory; two of them match the 2048 size
     * passed in the first test.
     */
    private File junk(String name) throws Exception {
        File file = new File(app.getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        return file;
    }

    /** CleanActivity's launch after Clean, then the cleaning and finish animations. */
    private CleanResultActivity cleanResult(long size) throws InterruptedException {
        // Uses result as the source, the same value CleanActivityTest's launch passes.
        return cleanResult(size, "result");
    }

    private CleanResultActivity cleanResult(long size, String comeFrom) throws InterruptedException {
        CleanResultActivity.launchWithExitFlag(caller, false, size, comeFrom, System.currentTimeMillis());
        Intent intent = shadowOf(app).getNextStartedActivity();
        CleanResultActivity a = Robolectric.buildActivity(CleanResultActivity.class, intent).setup().get();
        // 50 rounds of 5 ms real sleep and 100 ms looper time, 5 s of looper time in all, so both
        // background deletion and timed animations finish before the assertions.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return a;
    }

    @Test
    public void cleanDeletesThePendingFilesAndShowsTheCleanResult() throws Exception {
        File apk = junk("old.apk");
        File log = junk("app.log");
        TrashCleaner.setPaths(new HashSet<>(Arrays.asList(apk.getPath(), log.getPath())));

        CleanResultActivity a = cleanResult(2048);

        assertFalse(apk.exists());
        assertFalse(log.exists());
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.clean_result_main);
        assertTrue(String.valueOf(f), f instanceof ResultFragment);
        // The fragment's type argument must be 0 for this flow.
        assertEquals(0, f.getArguments().getInt("type"));
        // One clean in a fresh test puts the daily counter at 1.
        assertEquals(1, AppPreferences.getCleanTimesOneDay(app));
    }

    @Test
    public void eachSetIsCleanedOnce() throws Exception {
        File apk = junk("old.apk");
        TrashCleaner.setPaths(new HashSet<>(Arrays.asList(apk.getPath())));
        cleanResult(1024);
        assertFalse(apk.exists());

        // A later result without setPaths (BigFileActivity) deletes nothing again.
        apk = junk("old.apk");
        // The first result used the set, so this launch deletes nothing, yet it still counts as a
        // clean, bringing the counter to 2.
        cleanResult(1024);
        assertTrue(apk.exists());
        assertEquals(2, AppPreferences.getCleanTimesOneDay(app));
    }

    /** The home screen's ValueEvent subscriber. */
    public static class Home {
        final List<Integer> values = new ArrayList<>();

        @Subscribe
        public void onEvent(ValueEvent event) {
            values.add(event.getValue());
        }
    }

    @Test
    public void fromHomeThePageClosesWithValueEvent0() throws Exception {
        Home home = new Home();
        EventBus.getDefault().register(home);
        try {
            CleanResultActivity a = cleanResult(0, "home");
            assertEquals(Collections.singletonList(0), home.values);
            assertTrue(a.isFinishing());
            // Launched from home, the screen adds no ResultFragment.
            assertNull(a.getSupportFragmentManager().findFragmentById(R.id.clean_result_main));
        } finally {
            EventBus.getDefault().unregister(home);
        }
    }
}
