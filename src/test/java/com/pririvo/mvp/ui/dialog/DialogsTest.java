/*
 * Exercises three dialogs on one plain activity. The rating dialog's submit routes to a store page
 * or a mail draft depending on the star count. The exit guide's right button opens a feature
 * chosen by the type given to its constructor, and its left button finishes the host. The
 * leave-task confirmation must pass its two button clicks and a back cancel to its listener and
 * callback, in that order. Each outcome is read from the activity shadow's queue of started
 * intents or from the host's finishing state.
 */
package com.pririvo.mvp.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pririvo.R;
import com.pririvo.mvp.ui.hiboard.antivirus.SimpleCloudScanActivity;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.CleanActivity;
import com.pririvo.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own activity and its
     * own queue of started intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Picks a star count on the dialog's star row (five stars over 500 px) and submits. */
    private Intent rateAndSubmit(int stars) {
        RatingDialog.showRating(activity, "main");
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup parent = d.findViewById(R.id.rating_parent);
        // The star row is found as the child right after the face image inside rating_parent, so
        // this depends on that order in the layout.
        View row = parent.getChildAt(parent.indexOfChild(d.findViewById(R.id.img_rating_face)) + 1);
        // Measured at exactly 500 px wide, so each of the five stars gets 100 px; a height spec of
        // 0 is UNSPECIFIED and lets the row pick its own height, used for the tap's y.
        row.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), 0);
        // The tap x of stars * 100 - 50 hits the middle of the chosen star: 5 stars gives x = 450,
        // inside 400..500, and 2 stars gives x = 150, inside 100..200.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars * 100 - 50, row.getMeasuredHeight() / 2f, 0));
        d.findViewById(R.id.text_ask_dialog_pos).performClick();
        // Submitting must dismiss the dialog, and only then is the started intent taken off the
        // queue.
        assertFalse(d.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void ratingFiveStarsOpensTheStorePageAndFewerTheFeedbackMail() {
        Intent store = rateAndSubmit(5);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName() + "&referrer=rating", store.getData().toString());

        // A second call shows a new dialog; getLatestDialog then returns that one rather than the
        // dismissed first, so both star counts can be tried in one test.
        Intent mail = rateAndSubmit(2);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void exitGuideLeftButtonFinishesAndRightOpensTheFeature() {
        // Type 1 is the cleaner guide: its right action must start CleanActivity with come_from
        // set to from_exit_app_clean.
        ExitDialog clean = new ExitDialog(activity, 1);
        clean.show();
        clean.findViewById(R.id.tv_dialog_exit_rightaction).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("from_exit_app_clean", open.getStringExtra("come_from"));

        // Never scanned and active since today: the security guide asks for a scan.
        AppPreferences.setActiveDayTime(activity);
        ExitDialog security = new ExitDialog(activity, 5);
        security.show();
        assertEquals(activity.getString(R.string.virus_scan_tip),
                ((TextView) security.findViewById(R.id.tv_dialog_exit_des)).getText().toString());
        security.findViewById(R.id.tv_dialog_exit_rightaction).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleCloudScanActivity.class.getName(), scan.getComponent().getClassName());
        // needscan true asks the scan screen to run a scan; SimpleCloudScanActivityTest shows that
        // a false value leads straight to the empty result.
        assertTrue(scan.getBooleanExtra("needscan", false));

        ExitDialog exit = new ExitDialog(activity, 2);
        exit.show();
        // Type 2's left button finishes the host instead of starting a screen, so the check is
        // isFinishing rather than a started intent.
        exit.findViewById(R.id.tv_dialog_exit_leftactioin).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leaveTaskConfirmButtonsAndBackReachTheirCallbacks() {
        List<String> calls = new ArrayList<>();
        // The list records which callback fired and in what order: the listener gets the two
        // button clicks and the exit callback gets the cancel.
        ExitConfirmDialog d = new ExitConfirmDialog(activity, "clean", true, 1, 0);
        d.setExitListener(new HomeCardListener() {
            @Override
            public void onDismissClick() {
                calls.add("right");
            }

            @Override
            public void onCancelClick() {
                calls.add("left");
            }
        });
        d.setExitCallback(() -> calls.add("back"));
        d.show();
        assertEquals(activity.getString(R.string.cancel),
                ((TextView) d.findViewById(R.id.tv_dialog_left_actioin)).getText().toString());
        d.findViewById(R.id.tv_dialog_right_actioin).performClick();
        d.findViewById(R.id.tv_dialog_left_actioin).performClick();
        d.cancel();
        // Dialog.cancel delivers its cancel listener through a message on the main looper, so
        // "back" reaches the list only after the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("right", "left", "back"), calls);
    }
}
