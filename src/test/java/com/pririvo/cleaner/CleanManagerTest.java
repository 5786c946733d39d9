/*
 * Robolectric test of the boost flow, from CleanManager.start to the accessibility service opening
 * the system app-details screen of the first chosen package. The test fakes a resolvable details
 * screen, marks the service as an enabled accessibility service and grants the overlay permission
 * beforehand.
 */
package com.pririvo.cleaner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.pririvo.cleaner.base.PermissionBaseActivity;
import com.pririvo.mvp.model.scan.ListCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CleanManagerTest {

    /**
     * A concrete subclass, so Robolectric can build an instance of the permission base activity.
     */
    public static class Host extends PermissionBaseActivity {
    }

    /** With accessibility and overlay allowed, a boost run starts the service, which opens the first chosen app's details to force-stop it. */
    @Test
    public void boostRunOpensFirstAppDetailsThroughService() {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "InstalledAppDetails";
        // Registers a settings activity for this app's details intent, so the package manager can
        // resolve that action.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + app.getPackageName())), settings);
        // Writing the service's flattened component name into the enabled-services setting is how
        // Android marks an accessibility service as on.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, CleanAccessbilityService.class).flattenToString());
        ShadowSettings.setCanDrawOverlays(true);

        ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
        // The theme is applied before setup so that it is in effect when the activity is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        Host host = controller.setup().get();
        List<ListCard> apps = new ArrayList<>();
        apps.add(new ListCard(null, "A", "com.example.a"));
        apps.add(new ListCard(null, "B", "com.example.b"));
        // Two apps are chosen, and only the first, com.example.a, is expected to be opened by the
        // first service command.
        CleanManager.getInstance().start(host, apps, 3, "boost");
        shadowOf(Looper.getMainLooper()).idle();

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(CleanAccessbilityService.class.getName(), start.getComponent().getClassName());
        // The service start carries action "1", and running it once opens the details screen of
        // the first package.
        assertEquals("1", start.getAction());
        // Robolectric does not run started services by itself, so the captured intent is delivered
        // to a built instance.
        Robolectric.buildService(CleanAccessbilityService.class, start).create().startCommand(0, 1);
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.a", details.getDataString());
    }
}
