/*
 * Registers one launcher activity for a fake game package and opens the boost white-list screen
 * for result, as the settings screen does. After waiting for the list to load it switches the app
 * on and checks that the library's WhiteList now lists the package. Finishing the screen must
 * return a count of 1.
 */
package com.pririvo.mvp.ui.hiboard.whitelist.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.R;
import com.renrafen.lib.systemcleaner.module.memory.impl.WhiteList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BoostWhiteLIstActivityTest {

    @Test
    public void switchingAnAppOnKeepsItWhereTheBoostScanReadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No PackageInfo is installed, only this launcher entry for ACTION_MAIN with
        // CATEGORY_LAUNCHER, and the screen's single row is expected to come from it.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.game";
        launcher.activityInfo.name = "com.example.game.Main";
        launcher.activityInfo.applicationInfo = new ApplicationInfo();
        launcher.activityInfo.applicationInfo.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);

        // SettingActivity's boost white-list row.
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        BoostWhiteLIstActivity.start(settings);
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        // The screen is started for result with request code 1002; the clean white-list screen
        // uses 1001.
        assertEquals(1002, started.requestCode);
        BoostWhiteLIstActivity a = Robolectric.buildActivity(BoostWhiteLIstActivity.class, started.intent).setup().get();
        RecyclerView list = a.findViewById(R.id.boost_whitelist_rv);
        // The list fills asynchronously; up to 200 rounds of a 10 ms sleep plus a looper drain
        // wait for the first item.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());

        SwitchCompat toggle = list.getChildAt(0).findViewById(R.id.switchcompat_notificaiton_item);
        // The switch is marked pressed before the click, as a real touch would leave it.
        toggle.setPressed(true);
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The check goes through a new WhiteList built from the application context, not any
        // object the screen holds.
        assertTrue(new WhiteList(app).isListed("com.example.game"));

        a.finish();
        // finish must put the number of listed apps, here 1, in the result's count extra.
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("count", -1));
    }
}
