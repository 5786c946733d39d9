/*
 * Checks the splash screen that notifications open. For each "type" extra it starts nothing at
 * first. Once the main looper has advanced 600 ms, it has started the main screen followed by that
 * type's target, and it is finishing.
 */
package com.pririvo.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pririvo.install.analysis.AnalysisActivity;
import com.pririvo.mvp.ui.hiboard.HiboardUnifiedActivity;
import com.pririvo.mvp.ui.hiboard.antivirus.SimpleCloudScanActivity;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.CleanActivity;
import com.pririvo.mvp.ui.notification.flashlight.activity.FlashlightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NotifySplashActivityTest {

    /** Each type opens the main screen with its target on top, 600 ms after the splash. */
    @Test
    public void eachTypeOpensMainThenItsTarget() {
        // Each pair is a type extra and the target class it must open. Type 9 targets MainActivity
        // itself, so for that case both intents taken off the queue name the main screen.
        Object[][] cases = {
                {1, HiboardUnifiedActivity.class}, {2, CleanActivity.class}, {3, SimpleCloudScanActivity.class},
                {4, ChargingImproverSettingActivity.class}, {5, AnalysisActivity.class},
                {7, NotificationSettingActivity.class}, {8, FlashlightActivity.class}, {9, MainActivity.class}};
        for (Object[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotifySplashActivity.class)
                    .putExtra("type", (int) c[0]);
            NotifySplashActivity activity = Robolectric.buildActivity(NotifySplashActivity.class, intent).setup().get();
            // Peeking before the looper moves shows that the launch is deferred: nothing has
            // started while Robolectric's paused main looper stands still.
            assertEquals(null, shadowOf(activity).peekNextStartedActivity());
            // Advancing the paused main looper by 600 ms runs the launch the splash posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // Robolectric hands back the most recently started activity first: the target, then main.
            assertEquals(((Class<?>) c[1]).getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The splash ends itself once it has handed off, so it does not stay in the back stack
            // under the main screen.
            assertTrue(activity.isFinishing());
        }
    }
}
