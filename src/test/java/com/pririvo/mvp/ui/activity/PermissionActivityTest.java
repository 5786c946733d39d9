/*
 * Tests the permission screen's notification-access and usage-access rows. Tapping a row starts
 * the matching system settings screen for a result. When a result comes back, the row shows as
 * granted only if the access is actually there. Between the request and the result, the tests
 * change the shadowed secure setting or the app-op to switch that check.
 */
package com.pririvo.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import com.pririvo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void notificationAccessRowShowsGrantedAfterTheSettingsResult() {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the environment an external storage directory before the screen is built.
        ShadowEnvironment.addExternalDir("sdcard");
        PermissionActivity a = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(app, PermissionActivity.class).putExtra("from", "home")).setup().get();
        View granted = a.findViewById(R.id.permission_notification_grant_state);
        assertEquals(View.GONE, granted.getVisibility());
        a.findViewById(R.id.permission_notification_tv).performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, request.intent.getAction());
        // The test fixes this request at code 1004, and the usage access request below at 1003, so
        // results are routed by these codes.
        assertEquals(1004, request.requestCode);

        // Back without a grant: the row stays.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, granted.getVisibility());
        // Listing this package's component in enabled_notification_listeners flips the row to
        // granted. The result code is still RESULT_CANCELED, so the screen decides by the setting
        // and not by the result code.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.pririvo.Listener");
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, granted.getVisibility());
        // Once access is granted, the granted marker shows and the row's tap target hides.
        assertEquals(View.GONE, a.findViewById(R.id.permission_notification_tv).getVisibility());
    }

    @Test
    public void usageAccessRowShowsGrantedAfterItsResult() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        PermissionActivity a = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(app, PermissionActivity.class).putExtra("from", "home")).setup().get();
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Usage access starts out denied with MODE_IGNORED, so the row still offers its tap target
        // that opens the settings.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        a.findViewById(R.id.permission_usage_tv).performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, request.intent.getAction());
        assertEquals(1003, request.requestCode);
        // The app-op is switched to MODE_ALLOWED before the result is delivered, and this is what
        // the row reads when it turns to granted.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.permission_usage_grant_state).getVisibility());
    }
}
