/*
 * Runs the app manager screen against three packages installed in the shadow package manager. The
 * list fills asynchronously, so the test polls until the adapter is attached, then checks name
 * order and a row's install date. Selecting one row and tapping uninstall starts the system delete
 * screen at once. Selecting two shows a ConfirmDialog first, and only its confirm button starts
 * one delete screen per package. A PACKAGE_REMOVED broadcast must then drop that package from the
 * list and show the success toast.
 */
package com.pririvo.mvp.ui.toolkit.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.R;
import com.pririvo.mvp.model.AppEntry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {

    @Test
    public void listsAppsByNameAndUninstallsOneDirectlyAndTwoAfterConfirm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without usage access the sizes stay unset (the size query needs it).
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // Labels differ in case and install times run in a different order, so apple, Mango, Zebra
        // proves a sort by name ignoring case: a case-sensitive sort would put Mango and Zebra
        // before apple.
        install(app, "com.z", "Zebra", 1_600_000_000_000L);
        install(app, "com.a", "apple", 1_500_000_000_000L);
        install(app, "com.m", "Mango", 1_699_963_200_000L);
        AppManagerActivity a = Robolectric.buildActivity(AppManagerActivity.class,
                new Intent(app, AppManagerActivity.class).putExtra("from", "toolkit")).setup().get();
        RecyclerView list = a.findViewById(R.id.appmanager_rv);
        // At most 500 passes of 10 ms real time, about five seconds; each pass also runs what the
        // loader posted to the main looper.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<AppEntry> rows = ((AppmanagerAdapter) list.getAdapter()).getData();
        List<String> names = new ArrayList<>();
        for (AppEntry e : rows) {
            // getSummary holds the displayed name; getLabel is compared with a package name
            // further down.
            names.add(e.getSummary());
        }
        int apple = names.indexOf("apple");
        int mango = names.indexOf("Mango");
        // The app's own package is installed too, so only the relative order of the three is
        // asserted, not exact positions; the names go into the failure message.
        assertTrue(names.toString(), apple >= 0 && apple < mango && mango < names.indexOf("Zebra"));
        assertEquals("2023-11-14", ((TextView) row(list, mango).findViewById(R.id.app_install_time)).getText().toString());

        // One selected: the system's delete screen for that package.
        row(list, apple).performClick();
        a.findViewById(R.id.tv_uninstall_action).performClick();
        Intent delete = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals(Uri.parse("package:com.a"), delete.getData());

        // Two selected: a ConfirmDialog first, then one delete screen each.
        row(list, mango).performClick();
        a.findViewById(R.id.tv_uninstall_action).performClick();
        // Nothing is started before the dialog is confirmed.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm_tv).performClick();
        Set<Uri> asked = new HashSet<>();
        // The order of the two delete screens is not asserted, so they are collected into a set.
        asked.add(shadowOf(a).getNextStartedActivity().getData());
        asked.add(shadowOf(a).getNextStartedActivity().getData());
        assertEquals(Set.of(Uri.parse("package:com.a"), Uri.parse("package:com.m")), asked);

        // The removed package leaves the list; the last one asked for brings the toast.
        shadowOf(app.getPackageManager()).deletePackage("com.m");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.m")));
        shadowOf(Looper.getMainLooper()).idle();
        for (AppEntry e : rows) {
            assertFalse("com.m".equals(e.getLabel()));
        }
        assertEquals(app.getString(R.string.uninstall_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * UNSPECIFIED measure specs and a 1000×5000 layout leave room for every row as a child, so
     * child index equals adapter position while nothing is scrolled.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(position);
    }

    /**
     * nonLocalizedLabel lets the label be loaded as the given text without a resource lookup.
     */
    private static void install(Application app, String pkg, String label, long installed) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = installed;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
