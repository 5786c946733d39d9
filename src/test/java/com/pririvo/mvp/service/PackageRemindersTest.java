/*
 * Robolectric tests of the package add and remove reminders. A package broadcast goes through
 * ServiceHosts, which runs the notification UI service and returns the intent for the install or
 * uninstall service. That service is then run, and the test inflates the posted notification's
 * custom view, taps its positive button and checks the NotifySplashActivity intent that opens. The
 * last test checks the cases that post no reminder.
 */
package com.pririvo.mvp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.pririvo.R;
import com.pririvo.activitystack.ActivityStack;
import com.pririvo.install.service.InstallService;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;
import com.pririvo.prefs.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageRemindersTest {

    /** Screens of earlier test classes are never destroyed: ActivityStack starts empty here. */
    @org.junit.Before
    public void noScreenAlive() {
        // The list is static and shared across tests, so it has to be reset here.
        ActivityStack.activities.clear();
    }

    /**
     * Returns null when no notification with that id was posted, which the switch test relies on.
     */
    private Notification posted(Application app, int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** A button opens a back stack; returns the NotifySplashActivity screen beneath the top one. */
    private Intent splashOpened(Application app, View views) {
        // The click fires the button's pending intent, which can start a whole back stack of
        // activities at once.
        views.findViewById(R.id.btn_positive_action).performClick();
        Intent intent;
        // Skips started activities until NotifySplashActivity appears; if it never does,
        // getNextStartedActivity returns null and the test fails with a null pointer.
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(NotifySplashActivity.class.getName()));
        return intent;
    }

    /** A removed app brings up the uninstall reminder (id 100); its Clean button opens the junk clean. */
    @Test
    public void removalPostsUninstallReminder() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not run started services on its own, so the returned start intent is
        // fed to a built UnInstallService below.
        Intent start = ServiceHosts.broadcastAndDeliver(app,
                new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone")), UnInstallService.class);
        assertNotNull(start);
        Robolectric.buildService(UnInstallService.class, start).create().startCommand(0, 1);

        Notification n = posted(app, 100);
        assertEquals("10214", n.getChannelId());
        // contentView is a RemoteViews, and applying it into a throwaway FrameLayout inflates real
        // views so the button can be clicked.
        View views = n.contentView.apply(app, new FrameLayout(app));
        Intent clean = splashOpened(app, views);
        // Type 2 and the removed package name travel with the splash intent to select the junk
        // clean.
        assertEquals(2, clean.getIntExtra("type", 0));
        assertEquals("com.example.gone", clean.getStringExtra("remove_pkg"));
    }

    /** An installed app brings up the install reminder (id 108); Analyze opens the analysis of that package. */
    @Test
    public void installPostsAnalysisReminder() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.fresh";
        info.requestedPermissions = new String[]{"android.permission.CAMERA"};
        // The package is installed before the broadcast so the service can look up its
        // PackageInfo, whose package name reappears in the analysis intent.
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent start = ServiceHosts.broadcastAndDeliver(app,
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fresh")), InstallService.class);
        assertNotNull(start);
        Robolectric.buildService(InstallService.class, start).create().startCommand(0, 1);

        View views = posted(app, 108).contentView.apply(app, new FrameLayout(app));
        Intent analyze = splashOpened(app, views);
        // Type 5 selects the analysis, and the PackageInfo rides along under install_pkg_info, the
        // key AnalysisActivity reads.
        assertEquals(5, analyze.getIntExtra("type", 0));
        PackageInfo handed = analyze.getParcelableExtra("install_pkg_info");
        assertEquals("com.example.fresh", handed.packageName);
    }

    /** No uninstall reminder when its switch is off, nor for an app being updated. */
    @Test
    public void uninstallReminderKeepsToSwitchAndRealRemovals() {
        Application app = RuntimeEnvironment.getApplication();
        // EXTRA_REPLACING marks a removal that is part of an update, so UnInstallService must not
        // be started at all and broadcastAndDeliver returns null.
        Intent update = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.kept"))
                .putExtra(Intent.EXTRA_REPLACING, true);
        assertNull(ServiceHosts.broadcastAndDeliver(app, update, UnInstallService.class));

        // With the switch off the service still starts, but it must post nothing under id 100.
        AppPreferences.setBooleanPref(app, "uninstall_switch", false);
        Intent start = ServiceHosts.broadcastAndDeliver(app,
                new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone")), UnInstallService.class);
        Robolectric.buildService(UnInstallService.class, start).create().startCommand(0, 1);
        assertNull(posted(app, 100));
    }
}
