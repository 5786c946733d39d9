/*
 * Robolectric tests for the settings screen. Each test starts the activity with start, acts on a
 * row or switch, and then checks one of three things: the stored preference, the service or
 * activity intent that was fired, or the shortcut that was pinned. The notification toggle and the
 * temperature unit talk to NotificationUiService through a "COMMAND" extra. The whitelist rows
 * open their lists for a result and show the count that comes back.
 */
package com.pririvo.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.pririvo.R;
import com.pririvo.mvp.ui.activity.usermanual.UserManualActivity;
import com.pririvo.mvp.ui.hiboard.whitelist.WhiteListGuideActivity;
import com.pririvo.mvp.ui.hiboard.whitelist.boost.BoostWhiteLIstActivity;
import com.pririvo.mvp.ui.hiboard.whitelist.clean.CleanWhiteListActivity;
import com.pririvo.mvp.ui.notification.NotificationUiService;
import com.pririvo.prefs.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SettingActivity start() {
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
    }

    @Test
    public void toolsNotificationToggleShowsAndCancelsNotification9528() {
        // The toggle is stored off before start, so the later setChecked(true) is a real change
        // and its listener runs.
        AppPreferences.setNotificationToggle(app, false);
        SettingActivity a = start();
        SwitchCompat toggle = a.findViewById(R.id.switchcompat_setting_notification_toggle);
        toggle.setChecked(true);
        assertTrue(AppPreferences.getNotificationToggle(app));
        // Turning the toggle on starts NotificationUiService with COMMAND "show". Robolectric only
        // records the started service, so the test builds the service and runs the command itself,
        // and that run posts the notification with id 9528.
        Intent show = shadowOf(app).getNextStartedService();
        assertEquals(NotificationUiService.class.getName(), show.getComponent().getClassName());
        assertEquals("show", show.getStringExtra("COMMAND"));
        Robolectric.buildService(NotificationUiService.class, show).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(9528));

        // Turning the toggle off clears notification 9528 without any service being run by hand,
        // so the cancel happens inside the screen's own handling.
        toggle.setChecked(false);
        assertFalse(AppPreferences.getNotificationToggle(app));
        assertNull(shadowOf(nm).getNotification(9528));
    }

    @Test
    public void temperatureUnitFlipsAndIsStored() {
        // The unit starts as Celsius. The first tap stores not-Celsius and also asks the service
        // to "update", and the second tap stores Celsius again.
        AppPreferences.setTempUnitC(app, true);
        SettingActivity a = start();
        a.findViewById(R.id.img_temp_unit).performClick();
        assertFalse(AppPreferences.isTempUnitC(app));
        assertEquals("update", shadowOf(app).getNextStartedService().getStringExtra("COMMAND"));
        a.findViewById(R.id.img_temp_unit).performClick();
        assertTrue(AppPreferences.isTempUnitC(app));
    }

    @Test
    public void shortcutRowsPinCleanAndBoostShortcutsToTheTrampoline() {
        SettingActivity a = start();
        ShortcutManager sm = (ShortcutManager) app.getSystemService(Context.SHORTCUT_SERVICE);
        a.findViewById(R.id.setting_one_tap_clean).performClick();
        // A shortcut is found by its id, which is the row's label string. The clean shortcut opens
        // NotifySplashActivity with type 2 and the boost shortcut uses type 1, which are the types
        // the splash maps to clean and boost.
        Intent clean = pinned(sm, app.getString(R.string.one_tap_clean));
        assertEquals(NotifySplashActivity.class.getName(), clean.getComponent().getClassName());
        assertEquals(2, clean.getIntExtra("type", 0));
        a.findViewById(R.id.setting_one_tap_boost).performClick();
        assertEquals(1, pinned(sm, app.getString(R.string.one_tap_boost)).getIntExtra("type", 0));
    }

    /**
     * Returns the intent of the pinned shortcut whose id matches. If none matches, it fails with
     * the whole pinned list in the message.
     */
    private static Intent pinned(ShortcutManager sm, String id) {
        for (ShortcutInfo info : sm.getPinnedShortcuts()) {
            if (info.getId().equals(id)) {
                return info.getIntent();
            }
        }
        throw new AssertionError("no pinned shortcut " + id + " in " + sm.getPinnedShortcuts());
    }

    @Test
    public void whitelistRowsShowTheCountsTheirScreensReturn() {
        SettingActivity a = start();
        a.findViewById(R.id.setting_boost_whitelist).performClick();
        // The boost whitelist is started for a result, and the "count" extra it returns becomes
        // the row's text, so 3 shows as "3".
        Intent boost = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(BoostWhiteLIstActivity.class.getName(), boost.getComponent().getClassName());
        shadowOf(a).receiveResult(boost, Activity.RESULT_OK, new Intent().putExtra("count", 3));
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_ramboost_whitelist_count)).getText().toString());

        a.findViewById(R.id.setting_clean_whitelist).performClick();
        // The whitelist guide opens on top of the list on the first visit.
        assertEquals(WhiteListGuideActivity.class.getName(),
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The list was started before the guide, so it comes off Robolectric's most-recent-first
        // queue second.
        Intent clean = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CleanWhiteListActivity.class.getName(), clean.getComponent().getClassName());
        shadowOf(a).receiveResult(clean, Activity.RESULT_OK, new Intent().putExtra("count", 5));
        assertEquals("5", ((TextView) a.findViewById(R.id.tv_clean_whitelist_des)).getText().toString());
        // A cancelled screen changes nothing.
        shadowOf(a).receiveResult(clean, Activity.RESULT_CANCELED, new Intent().putExtra("count", 9));
        // The count of 9 from the cancelled result is ignored, and the row keeps the 5 from the
        // last OK result.
        assertEquals("5", ((TextView) a.findViewById(R.id.tv_clean_whitelist_des)).getText().toString());
    }

    @Test
    public void rowsOpenChargingImproverNotificationSettingsAndUserManual() {
        SettingActivity a = start();
        // Each of these rows only starts its screen. getNextStartedActivity removes the intent it
        // returns, so each assertion sees the intent from its own click.
        a.findViewById(R.id.setting_charging_improver_layout).performClick();
        assertEquals(ChargingImproverSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.setting_notification_reminder_layout).performClick();
        assertEquals(NotificationSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.setting_user_manual).performClick();
        assertEquals(UserManualActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
