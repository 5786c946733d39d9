/*
 * Hosts MineFragment in a bare FragmentActivity and clicks its VIP, settings and about rows in
 * turn, checking from the activity shadow that each click starts the matching activity. It then
 * builds the VIP screen, and builds the about screen from the captured intent, checking that its
 * version view inflates as a plain TextView.
 */
package com.pririvo.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvoro.filemaster.AboutActivity;
import com.pririvo.R;
import com.pririvo.mvp.ui.activity.SettingActivity;
import com.pririvo.mvp.ui.activity.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void rowsOpenVipSettingsAndAbout() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment synchronously, so getView is already non-null on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.getView().findViewById(R.id.vip_layout).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        mine.getView().findViewById(R.id.setting_layout).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        mine.getView().findViewById(R.id.about_layout).performClick();
        Intent about = shadowOf(host).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        // Only setup is exercised here: building and resuming VipActivity must not throw.
        Robolectric.buildActivity(VipActivity.class).setup();
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The about screen's view id comes from a different R class than com.pririvo.R, so it is
        // written fully qualified; the exact class check rules out any TextView subclass.
        assertEquals(TextView.class, a.findViewById(com.root.clean.boost.explorer.filemanager.R.id.tv_about_version).getClass());
    }
}
