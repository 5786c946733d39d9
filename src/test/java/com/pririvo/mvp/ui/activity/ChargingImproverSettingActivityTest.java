/*
 * Robolectric check that the charging improver screen's switch shows the stored preference and
 * writes the opposite value back when it is tapped.
 */
package com.pririvo.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.CompoundButton;

import com.pririvo.R;
import com.pririvo.prefs.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChargingImproverSettingActivityTest {

    @Test
    public void switchShowsAndStoresTheChargingImproverSetting() {
        Application app = RuntimeEnvironment.getApplication();
        // The stored value is read before the screen is built, so the test holds whatever the
        // default is; every assertion compares against this snapshot instead of a fixed true or
        // false.
        boolean before = AppPreferences.isChargingImproverSwitch(app);
        ChargingImproverSettingActivity a = Robolectric.buildActivity(ChargingImproverSettingActivity.class,
                new Intent(app, ChargingImproverSettingActivity.class)).setup().get();
        CompoundButton s = a.findViewById(R.id.switch_charging_improver);
        assertEquals(before, s.isChecked());
        // The tap goes through the switch's click handling, so the preference must flip: false
        // before becomes true after, and true becomes false.
        s.performClick();
        assertEquals(!before, AppPreferences.isChargingImproverSwitch(app));
    }
}
