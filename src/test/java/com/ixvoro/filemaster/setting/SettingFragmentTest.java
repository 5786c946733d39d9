/*
 * Opens SettingsActivity and clicks its rows in turn, reading each started intent from the shadow
 * activity. It then checks that the temperature-unit icon flips the stored unit.
 */
package com.ixvoro.filemaster.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixvoro.filemaster.AboutActivity;
import com.ixvoro.filemaster.widget.WidgetFunctionActivity;
import com.pririvo.mvp.ui.activity.NotificationSettingActivity;
import com.pririvo.prefs.AppPreferences;
import com.root.clean.boost.explorer.filemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /** The settings rows open About, the widget showcase and the reminders; the unit icon flips °C. */
    @Test
    public void rowsOpenTheirScreensAndUnitToggles() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        activity.findViewById(R.id.ll_about).performClick();
        // getNextStartedActivity consumes the intent it returns, so each later read sees only the
        // start caused by the next click.
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ll_widget).performClick();
        Intent widget = shadowOf(activity).getNextStartedActivity();
        assertEquals(WidgetFunctionActivity.class.getName(), widget.getComponent().getClassName());
        // The widget showcase and the reminders both get "setting", but under different keys:
        // EXTRA_FROM here, and the literal "from" below.
        assertEquals("setting", widget.getStringExtra(WidgetFunctionActivity.EXTRA_FROM));

        activity.findViewById(R.id.ll_notific_reminder).performClick();
        Intent remind = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationSettingActivity.class.getName(), remind.getComponent().getClassName());
        assertEquals("setting", remind.getStringExtra("from"));

        // The starting unit is read rather than assumed, so the check holds whatever the stored
        // default is. One click must invert it.
        boolean celsius = AppPreferences.isTempUnitC(activity);
        activity.findViewById(R.id.img_temp_unit).performClick();
        assertEquals(!celsius, AppPreferences.isTempUnitC(activity));
    }
}
