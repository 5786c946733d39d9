/*
 * Checks ConfirmDialog on a bare activity. The message passed to the constructor shows in its
 * description text. Cancel closes it without calling the listener, and confirm calls the listener
 * once and closes it. One counter is shared by both dialogs, so the final count of 1 also shows
 * that cancel added nothing.
 */
package com.pririvo.mvp.ui.toolkit.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.pririvo.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void onlyTheConfirmButtonReportsConfirmAndBothClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger confirmed = new AtomicInteger();

        ConfirmDialog cancelled = new ConfirmDialog(activity, "Delete 2 files?", "delete");
        cancelled.setListener(confirmed::incrementAndGet);
        cancelled.show();
        assertEquals("Delete 2 files?", ((TextView) cancelled.findViewById(R.id.tv_delete_des)).getText().toString());
        cancelled.findViewById(R.id.action_cancel_tv).performClick();
        assertEquals(0, confirmed.get());
        // The cancel click alone closes the dialog; the test makes no separate dismiss call.
        assertFalse(cancelled.isShowing());

        ConfirmDialog accepted = new ConfirmDialog(activity, "Delete 2 files?", "delete");
        accepted.show();
        // The listener is read at click time, so one set after show() is still called.
        accepted.setListener(confirmed::incrementAndGet);
        accepted.findViewById(R.id.action_confirm_tv).performClick();
        // The counter was still 0 after the cancelled dialog, so 1 means exactly one call from
        // confirm.
        assertEquals(1, confirmed.get());
        assertFalse(accepted.isShowing());
    }
}
