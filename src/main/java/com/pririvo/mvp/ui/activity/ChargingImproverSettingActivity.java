/*
 * Shows the stored switch state and writes every change straight back to AppPreferences, with no
 * separate save step.
 */
package com.pririvo.mvp.ui.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.pririvo.R;
import com.pririvo.prefs.AppPreferences;

/**
 * The charging improver's on/off switch, kept in AppPreferences.
 */
public class ChargingImproverSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_charging_improver);
        CompoundButton chargingSwitch = findViewById(R.id.switch_charging_improver);
        // The checked state is set before the listener is attached, so restoring it does not write
        // it back.
        chargingSwitch.setChecked(AppPreferences.isChargingImproverSwitch(this));
        chargingSwitch.setOnCheckedChangeListener(
                (button, checked) -> AppPreferences.setChargingImproverSwitch(this, checked));
    }
}
