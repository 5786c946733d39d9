/*
 * Reads the battery level once at creation and shows it as progress and as a percent; the screen
 * does not update it while it stays open. The improve button starts the hiboard screen with extras
 * naming the phone boost flow and the charging source, then closes this screen. The later button
 * only closes it, and the settings button opens the switch screen on top.
 */
package com.pririvo.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pririvo.R;
import com.pririvo.mvp.ui.hiboard.HiboardUnifiedActivity;

/**
 * Shown when charging starts: the battery level, a button that frees memory through the boost
 * screen so the phone charges faster, later, and the switch screen.
 */
public class ChargingImproverActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_improver);
        BatteryManager batteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        // The capacity property is the remaining charge as an integer percent, e.g. 80 sets
        // progress 80 and the text "80%".
        int level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        ((ProgressBar) findViewById(R.id.charging_improver_progressbar)).setProgress(level);
        ((TextView) findViewById(R.id.charging_improver_text)).setText(level + "%");
        findViewById(R.id.charging_improver_improver).setOnClickListener(v -> {
            Intent intent = new Intent(this, HiboardUnifiedActivity.class);
            intent.putExtra("FROM", "phone_boost");
            intent.putExtra("come_from", "charging");
            startActivity(intent);
            finish();
        });
        findViewById(R.id.charging_improver_later).setOnClickListener(v -> finish());
        findViewById(R.id.charging_improver_setting).setOnClickListener(
                v -> startActivity(new Intent(this, ChargingImproverSettingActivity.class)));
    }
}
