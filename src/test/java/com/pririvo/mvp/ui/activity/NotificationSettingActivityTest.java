/*
 * Drives the notification settings list under Robolectric. A stored installed version code decides
 * which set of switch rows the adapter builds. Each test taps row switches and reads the
 * preferences back. The helper start stores the version code before the activity is built, and
 * switchAt lays the list out so its rows exist as child views.
 */
package com.pririvo.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.R;
import com.pririvo.prefs.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The version code is stored before setup because the list is built during setup. With 200 the
     * list has five rows, and with 100 it has seven.
     */
    private RecyclerView start(long installedVersionCode) {
        AppPreferences.setLongPref(app, "real_installed_version_code", installedVersionCode);
        NotificationSettingActivity a = Robolectric.buildActivity(NotificationSettingActivity.class,
                new Intent(app, NotificationSettingActivity.class).putExtra("from", "setting")).setup().get();
        return a.findViewById(R.id.notify_setting_list);
    }

    private static SwitchCompat switchAt(RecyclerView list, int row) {
        // A RecyclerView attaches no child views until it is measured and laid out. The 1000 by
        // 5000 box gives it room for the rows the tests index, so getChildAt(row) lines up with
        // the adapter position.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(row).findViewById(R.id.switchcompat_setting_notificaiton_boost);
    }

    @Test
    public void complianceMasterSwitchHidesItsFourChildrenAndEachSwitchIsSaved() {
        RecyclerView list = start(200);
        assertEquals(5, list.getAdapter().getItemCount());
        // The uninstall switch (last child) starts on with nothing stored.
        assertTrue(switchAt(list, 4).isChecked());
        // Row 1 holds the boost switch, and one tap stores false, so it started on.
        switchAt(list, 1).performClick();
        assertFalse(AppPreferences.getBoostSwitch(app));
        switchAt(list, 4).performClick();
        assertFalse(AppPreferences.getBooleanPref(app, "uninstall_switch", true));

        // Turning the master switch in row 0 off stores false and collapses the list to the master
        // row alone, so 5 rows become 1. Turning it back on brings all 5 back.
        switchAt(list, 0).performClick();
        assertFalse(AppPreferences.getBooleanPref(app, "notification_all_switch", true));
        assertEquals(1, list.getAdapter().getItemCount());
        switchAt(list, 0).performClick();
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void otherInstallsGetSevenIndependentSwitches() {
        RecyclerView list = start(100);
        assertEquals(7, list.getAdapter().getItemCount());
        // Row 6 is the last of the seven rows. Its title is checked first to show that it is the
        // analysis switch before its toggle is tested.
        assertEquals(app.getString(R.string.notification_setting_analysis_title),
                ((TextView) ((View) switchAt(list, 6).getParent()).findViewById(R.id.notify_setting_title)).getText().toString());
        boolean before = AppPreferences.isAnalysisSwitchOn(app);
        switchAt(list, 6).performClick();
        assertEquals(!before, AppPreferences.isAnalysisSwitchOn(app));
    }
}
