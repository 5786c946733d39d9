/*
 * Installs two packages, seeds the clean white-list preference with both, and opens the screen for
 * result. It removes one row, then all rows, and after each step checks the adapter, the stored
 * list read through CleanWhiteListPresenter.getWhiteList, and finally the returned count.
 */
package com.pririvo.mvp.ui.hiboard.whitelist.clean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.R;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CleanWhiteListActivityTest {

    /**
     * Registers only a package name, with no APK path, which is all this screen's list needs.
     */
    private static void install(Application app, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void listsTheWhiteListedAppsAndRemovesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.a");
        install(app, "com.example.b");
        // Preference file clean_whitelist, key packages: where the screen reads the white-listed
        // packages.
        app.getSharedPreferences("clean_whitelist", Context.MODE_PRIVATE).edit()
                .putStringSet("packages", new HashSet<>(Arrays.asList("com.example.a", "com.example.b"))).commit();

        // SettingActivity's clean white-list row.
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        CleanWhiteListActivity.start(settings);
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        CleanWhiteListActivity a = Robolectric.buildActivity(CleanWhiteListActivity.class, started.intent).setup().get();
        RecyclerView list = a.findViewById(R.id.clean_whitelist_rv);
        // The list fills asynchronously; up to 200 rounds of a 10 ms sleep plus a looper drain
        // wait for items.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());

        // Removing the first row cuts both the adapter and the stored set from 2 to 1.
        list.getChildAt(0).findViewById(R.id.tv_item_whitelist_remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, CleanWhiteListPresenter.getWhiteList(app).size());

        // Remove-all must empty the stored set at once, with no looper drain in between.
        a.findViewById(R.id.tv_remove_all).performClick();
        assertEquals(0, CleanWhiteListPresenter.getWhiteList(app).size());
        a.finish();
        // After remove-all the result's count extra must be 0.
        assertEquals(0, shadowOf(a).getResultIntent().getIntExtra("count", -1));
    }
}
