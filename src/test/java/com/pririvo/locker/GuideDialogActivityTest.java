/*
 * Robolectric tests of the permission guide screen. It shows the app label and finishes itself
 * either when a DismissEvent is posted on the default EventBus or after eight seconds of
 * main-looper time.
 */
package com.pririvo.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.pririvo.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuideDialogActivityTest {

    /** The permission guide names this app and goes away once the permission step posts DismissEvent. */
    @Test
    public void guideShowsAppNameAndClosesOnDismissEvent() {
        GuideDialogActivity activity = Robolectric.buildActivity(GuideDialogActivity.class).setup().get();
        // "Cleaner" is the app label the guide text is expected to show.
        assertEquals("Cleaner", ((TextView) activity.findViewById(R.id.text_turn_locker)).getText().toString());
        assertFalse(activity.isFinishing());

        // No looper idle follows the post, so the screen is expected to be finishing by the time
        // post returns.
        EventBus.getDefault().post(new DismissEvent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideClosesItselfAfterEightSeconds() {
        GuideDialogActivity activity = Robolectric.buildActivity(GuideDialogActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        // Advancing the main looper by exactly eight seconds has to run the delayed close; any
        // longer delay in the screen would leave it unfinished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(activity.isFinishing());
    }
}
