/*
 * Lists notification switches in a RecyclerView whose layout depends on a compliance mode read
 * once in initView. In compliance mode it shows a master switch and, only while that is on, four
 * sub-switches. Otherwise it shows seven feature switches and no master. onCreate must call
 * initView before initItems, because initItems needs recyclerView and complianceMode. Toggling a
 * switch updates its entity, persists the matching preference by level and logs a per-feature
 * event outside compliance mode, or a five-digit state string inside it. Toggling the master
 * switch rebuilds the list. onDestroy sends a snapshot of the stored values.
 */
package com.pririvo.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.lib.statistical.firebase.FirebaseEvent;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.ui.activity.setting.NotificationSettingAdapter;
import com.pririvo.mvp.ui.activity.setting.NotificationSettingEntity;
import com.pririvo.mvp.ui.activity.setting.SettingDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationSettingActivity extends BaseActivity {
    /**
     * Shared between the adapter setup, refreshItems and the click listener; the listener indexes
     * it by adapter position, so its order must match the rows shown.
     */
    private List<NotificationSettingEntity> items = new ArrayList<>();
    private NotificationSettingAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Computed once in initView; initItems and onItemSwitched both branch on it.
     */
    private boolean complianceMode;
    private NotificationSettingEntity allItem;
    private NotificationSettingEntity boostItem;
    private NotificationSettingEntity junkItem;
    private NotificationSettingEntity cpuItem;
    private NotificationSettingEntity batteryItem;
    private NotificationSettingEntity securityItem;
    private NotificationSettingEntity chargingItem;
    private NotificationSettingEntity analysisItem;
    private NotificationSettingEntity uninstallItem;

    private void initItems() {
        // Defaults to true when the master switch has never been stored.
        boolean allSwitch = AppPreferences.getBooleanPref(this,
                "notification_all_switch", true);
        // All nine entities are built in both modes so refreshItems can reuse them; each level
        // number is the key onItemSwitched uses to pick the preference to write.
        allItem = new NotificationSettingEntity.NotificationSettingBuilder()
                .setLevel(1)
                .setLevelEnabled(complianceMode)
                .setTitle(getString(R.string.notification_setting_all))
                .setDescription(getString(R.string.notification_setting_all_des))
                .setChecked(allSwitch)
                .build();
        boostItem = new NotificationSettingEntity.NotificationSettingBuilder()
                .setLevel(2)
                .setLevelEnabled(complianceMode)
                .setTitle(getString(R.string.notification_setting_boost))
                .setDescription(getString(R.string.notification_setting_boost_des))
                .setChecked(AppPreferences.getBoostSwitch(this))
                .build();
        junkItem = new NotificationSettingEntity.NotificationSettingBuilder()
                .setLevel(3)
                .setLevelEnabled(complianceMode)
                .setTitle(getString(R.string.notification_setting_junk))
                .setDescription(getString(R.string.notification_setting_junk_des))
                .setChecked(AppPreferences.isCleanSwitchOn(this))
                .build();
        cpuItem = new NotificationSettingEntity.NotificationSettingBuilder()
                .setLevelEnabled(complianceMode)
                .setTitle(getString(R.string.notification_setting_cpu))
                .setDescription(getString(R.string.notification_setting_cpu_des))
                .setLevel(4)
                .setChecked(AppPreferences.getCpuSwitch(this))
                .build();
        batteryItem = new NotificationSettingEntity.NotificationSettingBuilder()
                .setLevelEnabled(complianceMode)
                .setLevel(5)
                .setTitle(getString(R.string.notification_setting_battery))
                .setDescription(getString(R.string.notification_setting_battery_des))
                .setChecked(AppPreferences.isBatterySwitchOn(this))
                .build();
        chargingItem = new NotificationSettingEntity.NotificationSettingBuilder()
                .setLevelEnabled(complianceMode)
                .setLevel(8)
                .setTitle(getString(R.string.setting_charging_improver_des))
                .setDescription(getString(R.string.charging_reminder_des))
                .setChecked(AppPreferences.isChargingImproverSwitch(this))
                .build();
        securityItem = new NotificationSettingEntity.NotificationSettingBuilder()
                .setLevelEnabled(complianceMode)
                .setLevel(6)
                .setTitle(getString(R.string.notification_setting_Security))
                .setDescription(getString(R.string.notification_setting_Security_des))
                .setChecked(AppPreferences.getSecuritySwitch(this))
                .build();
        analysisItem = new NotificationSettingEntity.NotificationSettingBuilder()
                .setLevelEnabled(complianceMode)
                .setLevel(7)
                .setTitle(getString(R.string.notification_setting_analysis_title))
                .setDescription(getString(R.string.notification_setting_analysis_desc))
                .setChecked(AppPreferences.isAnalysisSwitchOn(this))
                .build();
        uninstallItem = new NotificationSettingEntity.NotificationSettingBuilder()
                .setLevelEnabled(complianceMode)
                .setLevel(9)
                .setTitle(getString(R.string.notification_setting_uninstall))
                .setDescription(getString(R.string.notification_setting_uninstall_des))
                .setChecked(AppPreferences.getBooleanPref(this, "uninstall_switch", true))
                .build();

        // In compliance mode with the master switch off, the list has only the master row; with it
        // on, five rows. CPU, battery, charging and security appear only outside compliance mode,
        // and uninstall only inside it.
        if (complianceMode) {
            items.add(allItem);
            if (allSwitch) {
                items.add(boostItem);
                items.add(junkItem);
                items.add(analysisItem);
                items.add(uninstallItem);
            }
        } else {
            items.add(boostItem);
            items.add(junkItem);
            items.add(cpuItem);
            items.add(batteryItem);
            items.add(chargingItem);
            items.add(securityItem);
            items.add(analysisItem);
        }

        adapter = new NotificationSettingAdapter(this);
        adapter.addData(items);
        // Only the switch view is registered, so taps elsewhere on a row never reach the
        // child-click listener.
        adapter.addChildClickViewIds(R.id.switchcompat_setting_notificaiton_boost);
        // The divider decoration also receives the mode, so it can draw differently for the two
        // layouts.
        recyclerView.addItemDecoration(new SettingDividerDecoration(this, complianceMode));
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // The entity takes the switch's new checked state before onItemSwitched reads it.
            if (view instanceof SwitchCompat) {
                NotificationSettingEntity entity = items.get(position);
                entity.info.setChecked(((SwitchCompat) view).isChecked());
                onItemSwitched(entity);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    private void initView() {
        setContentView(R.layout.activity_setting_notification);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.notification_setting_title);
        StatsHelper.logDiscardedEvent(this, "setting_notification_pv");
        recyclerView = findViewById(R.id.notify_setting_list);
        // Decides which item set initItems builds, and whether the "from" extra below is logged.
        complianceMode = DeviceUtils.isVersionEligible(this);
        String fromwhere = getIntent().getStringExtra("from");
        // Logged only outside compliance mode and only when a source was passed; the notification
        // splash screen passes "notice".
        if (!TextUtils.isEmpty(fromwhere) && !complianceMode) {
            HashMap<String, String> map = new HashMap<>();
            map.put("from", fromwhere);
            StatsHelper.logEventWithMap(this, "install_setting_pv", map);
        }
    }

    /**
     * Rebuilds the compliance layout from the kept entities; turning the master switch off leaves
     * only its own row.
     */
    private void refreshItems(boolean checked) {
        items.clear();
        items.add(allItem);
        if (checked) {
            items.add(boostItem);
            items.add(junkItem);
            items.add(analysisItem);
            items.add(uninstallItem);
        }
        adapter.setList(items);
    }

    /**
     * Digits follow the order all, boost, clean, analysis, uninstall and come from entity state,
     * not preferences. For example, all on, boost off and the rest on gives "10111".
     */
    private void reportNotifyProperty() {
        StringBuffer stringBuffer = new StringBuffer();
        int all = allItem.info.isChecked() ? 1 : 0;
        int boost = boostItem.info.isChecked() ? 1 : 0;
        int clean = junkItem.info.isChecked() ? 1 : 0;
        int analysi = analysisItem.info.isChecked() ? 1 : 0;
        int uninstall = uninstallItem.info.isChecked() ? 1 : 0;
        String property = stringBuffer.append(all)
                .append(boost)
                .append(clean)
                .append(analysi)
                .append(uninstall).toString();
        Log.e("NotifyCompliance", "updateNotifyProperty: " + property);
        FirebaseEvent.getInstance().sendEvent("notification_setting", property);
    }


    private void onItemSwitched(NotificationSettingEntity model) {
        int level = model.info.getLevel();
        // A level 1 toggle rebuilds the list before its value is stored; other levels leave the
        // rows as they are.
        if (level == 1) {
            refreshItems(model.info.isChecked());
        }
        boolean newValue = model.info.isChecked();
        // Each level writes only its own preference; the per-feature event is sent only outside
        // compliance mode.
        switch (level) {
            case 1:
                AppPreferences.setBooleanPref(this, "notification_all_switch", newValue);
                break;
            case 2:
                if (!complianceMode) {
                    FirebaseEvent.getInstance().sendEvent("settings_boost", String.valueOf(newValue));
                }
                AppPreferences.setBoostSwitch(this, newValue);
                break;
            case 3:
                if (!complianceMode) {
                    FirebaseEvent.getInstance().sendEvent("settings_junk", String.valueOf(newValue));
                }
                AppPreferences.setCleanSwitch(this, newValue);
                break;
            case 4:
                if (!complianceMode)
                    FirebaseEvent.getInstance().sendEvent("settings_cpu", String.valueOf(newValue));
                AppPreferences.setCpuSwitch(this, newValue);
                break;
            case 5:
                if (!complianceMode)
                    FirebaseEvent.getInstance().sendEvent("settings_battery", String.valueOf(newValue));
                AppPreferences.setBatterySwitch(this, newValue);
                break;
            case 6:
                if (!complianceMode)
                    FirebaseEvent.getInstance().sendEvent("settings_security", String.valueOf(newValue));
                AppPreferences.setSecuritySwitch(this, newValue);
                break;
            case 7:
                if (!complianceMode)
                    FirebaseEvent.getInstance().sendEvent("settings_app_analysis", String.valueOf(newValue));
                AppPreferences.setAnalysisSwitch(this, newValue);
                break;
            case 8:
                if (!complianceMode)
                    FirebaseEvent.getInstance().sendEvent("settings_charging", String.valueOf(newValue));
                AppPreferences.setChargingImproverSwitch(this, newValue);
                break;
            case 9:
                if (!complianceMode)
                    FirebaseEvent.getInstance().sendEvent("settings_app_uninstall", String.valueOf(newValue));
                AppPreferences.setBooleanPref(this, "uninstall_switch", newValue);
                break;
            default:
                break;
        }
        // In compliance mode the full state string is sent after every toggle, including
        // master-switch toggles.
        if (complianceMode)
            reportNotifyProperty();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initItems();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Reads stored preferences rather than entity state; the master, analysis and charging
        // switches are not part of this snapshot.
        HashMap<String, String> map = new HashMap<>();
        map.put("boost", String.valueOf(AppPreferences.getBoostSwitch(this)));
        map.put("battery", String.valueOf(AppPreferences.isBatterySwitchOn(this)));
        map.put("junk", String.valueOf(AppPreferences.isCleanSwitchOn(this)));
        map.put("cpu", String.valueOf(AppPreferences.getCpuSwitch(this)));
        map.put("security", String.valueOf(AppPreferences.getSecuritySwitch(this)));
        map.put("install", String.valueOf(AppPreferences.getBooleanPref(this,
                "uninstall_switch", true)));
        StatsHelper.sendAbilityEvent(this, "setting_notification_ondestroy", map);
    }
}
