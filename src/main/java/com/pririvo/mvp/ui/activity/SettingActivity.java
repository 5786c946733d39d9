/*
 * Builds the settings screen, where each row either opens another settings or whitelist activity,
 * adds a home-screen shortcut, or flips a preference. Preferences are saved through
 * AppPreferences, and changes that affect the ongoing notification are pushed with
 * NotificationUiService.requestCommand. onCreate must load useFahrenheit before initViews, because
 * initViews draws the temperature icon from that field straight away. Whitelist counts shown on
 * the rows are updated only from results that arrive in onActivityResult.
 */
package com.pririvo.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.pririvo.R;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.ui.activity.usermanual.UserManualActivity;
import com.pririvo.mvp.ui.hiboard.whitelist.WhiteListGuideActivity;
import com.pririvo.mvp.ui.hiboard.whitelist.boost.BoostWhiteLIstActivity;
import com.pririvo.mvp.ui.hiboard.whitelist.clean.CleanWhiteListActivity;
import com.pririvo.mvp.ui.notification.NotificationUiService;
import com.liuzh.lib.notification.NotificationUtils;

public class SettingActivity extends BaseActivity {

    private ImageView tempUnitView;
    private View chargingLayout;
    private View notificationLayout;

    private boolean useFahrenheit;

    private TextView ramBoostWhitelistView;
    private TextView cleanWhitelistView;

    /**
     * Adds a launcher shortcut that opens NotifySplashActivity with type 1 and command 5, tagged
     * as coming from a shortcut, so the splash screen can start the boost flow.
     */
    private void createBoostShortcut() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(this, NotifySplashActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("FROM", "phone_boost");
        intent.putExtra("COMMAND", 5);
        intent.putExtra("come_from", "shortcut");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        DeviceUtils.createShortcut(this, getString(R.string.one_tap_boost), R.drawable.ic_launcher_boost_a, intent);
    }

    /**
     * Marks the clean-icon tip as due before adding the shortcut. The shortcut opens
     * NotifySplashActivity with type 2 and command 12, and unlike the boost shortcut it carries no
     * FROM extra.
     */
    private void createCleanShortcut() {
        AppPreferences.setShowCleanIconTips(this, true);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(this, NotifySplashActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("COMMAND", 12);
        intent.putExtra("come_from", "shortcut");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        DeviceUtils.createShortcut(this, getString(R.string.one_tap_clean), R.drawable.ic_launcher_clean_a, intent);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.title_setting);
        ramBoostWhitelistView = findViewById(R.id.tv_ramboost_whitelist_count);
        cleanWhitelistView = findViewById(R.id.tv_clean_whitelist_des);

        chargingLayout = findViewById(R.id.setting_charging_improver_layout);
        notificationLayout = findViewById(R.id.setting_notification_reminder_layout);

        chargingLayout.setOnClickListener(v -> openChargingImprover());
        notificationLayout.setOnClickListener(v -> openNotificationSettings());

        // notification_toggle
        SwitchCompat notificationSwitch = findViewById(R.id.switchcompat_setting_notification_toggle);
        // The switch is set from the saved preference before its listener is attached, so this
        // first setChecked does not write the preference or send a notification command.
        if (AppPreferences.getNotificationToggle(this)) {
            notificationSwitch.setChecked(true);
        } else {
            notificationSwitch.setChecked(false);
        }

        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the switch saves true and asks the service to show the notification;
                // unchecking saves false and cancels the notification posted under id 9528.
                if (isChecked) {
                    AppPreferences.setNotificationToggle(SettingActivity.this, true);
                    NotificationUiService.requestCommand(SettingActivity.this, "show");
                } else {
                    AppPreferences.setNotificationToggle(SettingActivity.this, false);
                    NotificationUtils.cancelNotification(SettingActivity.this, 9528);
                }
            }
        });

        // temp unit
        tempUnitView = findViewById(R.id.img_temp_unit);
        updateTempUnitIcon();
        // The flag is flipped first, then the icon is redrawn from it, the same value is saved
        // through setTempUnitC, and the service is told to update so the notification uses the new
        // unit.
        tempUnitView.setOnClickListener(v -> {
            useFahrenheit = !useFahrenheit;
            updateTempUnitIcon();
            AppPreferences.setTempUnitC(SettingActivity.this, useFahrenheit);
            NotificationUiService.requestCommand(SettingActivity.this, "update");
        });

        // update by virus
        SwitchCompat vtCloudQuiry = findViewById(R.id.switchcompat_setting_update_virus);
        // This switch is always shown checked and has no listener, so toggling it changes nothing
        // that is stored.
        vtCloudQuiry.setChecked(true);

        findViewById(R.id.setting_one_tap_clean).setOnClickListener(
                v -> createCleanShortcut());
        findViewById(R.id.setting_one_tap_boost).setOnClickListener(
                v -> createBoostShortcut());
        findViewById(R.id.setting_user_manual).setOnClickListener(v -> {
            UserManualActivity.start(this);
        });
        findViewById(R.id.setting_clean_whitelist).setOnClickListener(
                v -> {
                    CleanWhiteListActivity.start(SettingActivity.this);
                    // The guide is started after the whitelist screen, so when the preference
                    // allows it the guide appears on top of that screen.
                    boolean isWhitelistGuideShown = AppPreferences.canShowWhitelistGuide(getApplicationContext());
                    if (isWhitelistGuideShown) {
                        WhiteListGuideActivity.start(SettingActivity.this);
                    }
                }
        );
        findViewById(R.id.setting_boost_whitelist).setOnClickListener(
                v -> BoostWhiteLIstActivity.start(SettingActivity.this)
        );
    }

    private void openChargingImprover() {
        Intent intent = new Intent(this, ChargingImproverSettingActivity.class);
        startActivity(intent);
    }

    private void openNotificationSettings() {
        Intent intent = new Intent(this, NotificationSettingActivity.class);
        startActivity(intent);
    }

    private void updateTempUnitIcon() {
        if (useFahrenheit) {
            tempUnitView.setImageResource(R.mipmap.ic_temp_unit_c_selected);
        } else {
            tempUnitView.setImageResource(R.mipmap.ic_temp_unit_c_unselected);
        }
    }

    private void afterInit() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data counts. A missing "count" extra reads as 0, and any request
        // code other than 1001 (clean) or 1002 (boost) is ignored.
        if (data != null && resultCode == RESULT_OK) {
            int count = data.getIntExtra("count", 0);
            if (requestCode == 1001) {
                cleanWhitelistView.setText(String.valueOf(count));
            } else if (requestCode == 1002) {
                ramBoostWhitelistView.setText(String.valueOf(count));
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        StatsHelper.logDiscardedEvent(this, "setting_pv");
        // The stored value is read through isTempUnitC, the same preference the icon click writes
        // through setTempUnitC.
        useFahrenheit = AppPreferences.isTempUnitC(this);
        initViews();
        afterInit();
    }
}
