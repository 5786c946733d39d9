package com.ixvoro.filemaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.ixvoro.filemaster.ui.dialog.PrivacyPolicyDialog;
import com.pririvo.mvp.ui.activity.MainActivity;
import com.pririvo.mvp.ui.hiboard.HiboardUnifiedActivity;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.CleanActivity;
import com.pririvo.prefs.AppPreferences;
import com.renrafen.lib.statistical.privacy.PrivacyManager;
import com.root.clean.boost.explorer.filemanager.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.airbnb.lottie.LottieTask;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static final java.util.concurrent.Executor LOTTIE_EXECUTOR = LottieTask.EXECUTOR;

    /** Lottie parses the start animation on a thread of its own; here on the test's, so a busy machine can't let the 10 s of looper time pass before the animation is there to end. */
    @Before
    public void parseAnimationsInline() {
        LottieTask.EXECUTOR = Runnable::run;
    }

    @After
    public void restoreLottieExecutor() {
        LottieTask.EXECUTOR = LOTTIE_EXECUTOR;
    }

    private static StartActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private static StartActivity launch(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    private static Intent[] startedAfterAnimation(StartActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Robolectric hands back the most recently started activity first.
        Intent last = shadowOf(activity).getNextStartedActivity();
        Intent before = shadowOf(activity).getNextStartedActivity();
        return before == null ? new Intent[] {last, null} : new Intent[] {before, last};
    }

    /** First run: the box checked and Start tapped, the start animation plays and the main screen opens. */
    @Test
    public void firstRunAcceptsPrivacyAndOpensMain() {
        StartActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.firstGroup).getVisibility());
        ((CheckBox) activity.findViewById(R.id.start_checkbox1)).setChecked(true);
        activity.findViewById(R.id.startbtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(activity.isFinishing());
        assertTrue(PrivacyManager.getInstance().isUserAgreeAuthorizeDataCollection(activity));
        assertFalse(AppPreferences.isBoostFirstNotificationOn(activity));
    }

    /** A later run skips the guide and goes from the start animation to the main screen. */
    @Test
    public void laterRunGoesStraightToMain() {
        AppPreferences.setBoostFirstNotificationSwitch(RuntimeEnvironment.getApplication(), false);
        StartActivity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.firstGroup).getVisibility());
        Intent[] started = startedAfterAnimation(activity);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertNull(started[1]);
    }

    /** The third tap on Start with the box unchecked opens the privacy dialog; its confirm starts. */
    @Test
    public void thirdUncheckedTapOpensPrivacyDialog() {
        StartActivity activity = launch();
        View start = activity.findViewById(R.id.startbtn);
        start.performClick();
        start.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        start.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        assertTrue(dialog.isShowing());
    }

    /** deeplink://authority/boost opens the main screen, then the boost screen on top. */
    @Test
    public void deepLinkOpensBoostAfterMain() {
        AppPreferences.setBoostFirstNotificationSwitch(RuntimeEnvironment.getApplication(), false);
        Intent[] started = startedAfterAnimation(
                launch(new Intent(Intent.ACTION_VIEW, Uri.parse("deeplink://authority/boost"))));
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(HiboardUnifiedActivity.class.getName(), started[1].getComponent().getClassName());
        assertEquals("phone_boost", started[1].getStringExtra("FROM"));
    }

    /** An app link's target analysis://authority?function=clean opens the junk clean after main. */
    @Test
    public void appLinkOpensCleanAfterMain() {
        AppPreferences.setBoostFirstNotificationSwitch(RuntimeEnvironment.getApplication(), false);
        Bundle appLink = new Bundle();
        appLink.putString("target_url", "analysis://authority?function=clean&campaign=c1");
        Intent[] started = startedAfterAnimation(
                launch(new Intent(Intent.ACTION_VIEW).putExtra("al_applink_data", appLink)));
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(CleanActivity.class.getName(), started[1].getComponent().getClassName());
        assertEquals("deeplink", started[1].getStringExtra("come_from"));
    }
}
