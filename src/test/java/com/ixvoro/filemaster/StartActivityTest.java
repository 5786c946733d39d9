package com.ixvoro.filemaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.pririvo.mvp.ui.activity.MainActivity;
import com.pririvo.prefs.AppPreferences;
import com.renrafen.lib.statistical.privacy.PrivacyManager;
import com.root.clean.boost.explorer.filemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static StartActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
