/*
 * Shows a prompt when the user leaves the app, promoting one of five features chosen by exitType.
 * onCreate sizes the window first. bindContent then bumps a stored show counter, reads the
 * feature's current figure (junk size, memory use, CPU temperature, an app count or the time since
 * a scan) and fills in the icon, message and action label. The right button runs
 * performExitAction, which opens that feature's screen, logs click events and dismisses. The left
 * button dismisses and finishes the host activity.
 */
package com.pririvo.mvp.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.analytics.TimingConfig;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.cleaner.InstalledAppsHelper;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.ui.hiboard.HiboardUnifiedActivity;
import com.pririvo.mvp.ui.hiboard.antivirus.SimpleCloudScanActivity;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.CleanActivity;
import com.pririvo.mvp.ui.hiboard.cleanlist.SizeFormatter;

import java.util.HashMap;
import java.util.Locale;
import java.util.UnknownFormatConversionException;

public class ExitDialog extends BaseDialog {

    private Activity activity;
    private int exitType;    // 1:cleaner 2:boost, 3:cpu, 4:battery, 5: security
    private String functionName;
    /**
     * Passed to SizeFormatter for the clean prompt; bindContent reads it only during onCreate, so
     * set it before show(). Zero or less switches to the no-junk message.
     */
    private long junkSize;
    /**
     * Show count, starting at 1, saved back to preferences and sent with both the show event and
     * the click event.
     */
    private int times;
    /**
     * Holds the count returned by InstalledAppsHelper.countDefaultFilteredApps, which the saver
     * prompt displays.
     */
    private int batteryLevel;

    private TextView descriptionView;
    private TextView leftButton;    // exit
    private TextView rightButton;
    private ImageView iconView;

    /**
     * When valueText is set, description is a format pattern that receives valueText, and that
     * value is highlighted; actionText replaces the right button's label only when non-empty.
     */
    private String description;
    private String valueText;
    private String actionText;

    public ExitDialog(@NonNull Activity activity, int exitType) {
        super(activity);
        this.activity = activity;
        this.exitType = exitType;
    }

    /**
     * Each case tags its intent with a come_from value and a start timestamp; a type outside 1 to
     * 5 launches nothing and logs nothing, because bindContent never sets functionName for it.
     */
    private void performExitAction() {

        Intent intent;
        String event = "";

        switch (exitType) {
            case 1:
                intent = new Intent(activity, CleanActivity.class);
                intent.putExtra("come_from", "from_exit_app_clean");
                intent.putExtra("come_start_time", System.currentTimeMillis());
                activity.startActivity(intent);
                event = "clean_click";
                break;
            case 2:
                HiboardUnifiedActivity.launch(activity, "phone_boost", true, "from_exit_app_boost", System.currentTimeMillis());
                event = "boost_click";
                break;
            case 3:
                HiboardUnifiedActivity.launch(activity, "cpu_cooler", true, "from_exit_app_cpu", System.currentTimeMillis());
                event = "cooler_click";
                break;
            case 4:
                // Builds the HiboardUnifiedActivity intent by hand, with FLAG_ACTIVITY_NEW_TASK
                // and a FROM key, instead of using launch() as cases 2 and 3 do.
                intent = new Intent(activity, HiboardUnifiedActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("needscan",true);
                intent.putExtra("FROM", "battery_saver");
                intent.putExtra("come_from", "from_exit_app_saver");
                intent.putExtra("come_start_time", System.currentTimeMillis());
                activity.startActivity(intent);
                event = "saver_click";
                break;
            case 5:
                intent = new Intent(activity, SimpleCloudScanActivity.class);
                intent.putExtra("FROM", "hiboard_click");
                intent.putExtra("come_start_time", System.currentTimeMillis());
                // The stored security time is compared with the clock in seconds; a zero scan
                // count forces a scan before the elapsed time is checked.
                if (AppPreferences.getSecurityCounts(activity) == 0) {
                    // 如果没有扫描过那么就需要扫描
                    intent.putExtra("needscan", true);
                } else if (System.currentTimeMillis() / 1000 - AppPreferences.getSecurityTime(activity) > 600) {
                    // 如果扫描过，离上次扫描超过了10分钟，那么也要扫描
                    intent.putExtra("needscan", true);
                } else {
                    // 直接展示结果
                    intent.putExtra("needscan", false);
                }
                intent.putExtra("come_from", "from_exit_app_security");
                activity.startActivity(intent);
                event = "security_click";
                break;
            default:
                break;
        }

        // event
        if (!TextUtils.isEmpty(functionName)) {
            HashMap<String, String> bundle = new HashMap<>();
            bundle.put("function", functionName);
            bundle.put("times", String.valueOf(times));
            StatsHelper.sendAbilityEvent(activity, "exit_guide_click", bundle);
        }

        if (!TextUtils.isEmpty(event)) {
            HashMap<String, String> bundle = new HashMap<>();
            bundle.put("from", "exit");
            StatsHelper.logEventWithMap(activity, event, bundle);
        }

        // Only the dialog closes here; unlike the left button, this path does not finish the host
        // activity.
        dismiss();
    }

    /**
     * Sets the window to 82% of the screen width with wrap-content height; a 1080 px wide screen
     * gives (int) 885.6 = 885 px.
     */
    private void setDialogWidth() {

        // get window width
        int windowWidth = getContext().getResources().getDisplayMetrics().widthPixels;

        // set layout params
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int) (windowWidth * 0.82);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

    }

    private void bindContent() {

        // Increments and saves the counter on every bind, which is once per onCreate, so the first
        // show gives times = 1.
        times = AppPreferences.getExitDialogShowCount(activity) + 1;
        AppPreferences.setExitDialogShowCount(activity, times);

        // view
        iconView = findViewById(R.id.img_dialog_exit_clean);
        descriptionView = findViewById(R.id.tv_dialog_exit_des);
        leftButton = findViewById(R.id.tv_dialog_exit_leftactioin);
        rightButton = findViewById(R.id.tv_dialog_exit_rightaction);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performExitAction();
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the dialog, then finishes the activity to complete the exit; with a null
                // activity only the dialog closes.
                ExitDialog.this.dismiss();

                if (null != activity) {
                    activity.finish();
                }
            }
        });

        // content
        switch (exitType) {
            case 1: {
                functionName = "clean";
                actionText = activity.getString(R.string.dialog_exit_clean_action);

                // A size of zero or less shows the no-junk tip with no value, so nothing is
                // highlighted.
                if (junkSize > 0) {
                    SizeFormatter.FormattedSize fSize = SizeFormatter.formatSize(junkSize);
                    // Value and unit are joined with no space, so a value "1.2" and unit "MB"
                    // become "1.2MB".
                    valueText = fSize.value + fSize.unit;
                    description = getContext().getString(R.string.dialog_exit_clean_des);
                } else {
                    description = getContext().getString(R.string.exit_no_junk_tip);
                }
                iconView.setImageResource(R.mipmap.ic_exit_clean_2);
            }
            break;

            case 2: {
                functionName = "boost";
                actionText = activity.getString(R.string.dialog_exit_boost_action);

                int percentage = DeviceUtils.getUsedMemoryPercent(activity);

                // Below 10% memory use the zero message is shown without a figure; at 63 the value
                // becomes "63%".
                if (percentage >= 10) {

                    try {
                        // Formats the number with the default locale; if that throws, plain string
                        // concatenation is used instead.
                        valueText = String.format(Locale.getDefault(), "%d", percentage) + "%";
                    } catch (Exception e) {
                        valueText = percentage + "%";
                    }

                    description = getContext().getString(R.string.dialog_exit_boost_des);
                } else {
                    description = getContext().getString(R.string.dialog_exit_boost_zero_des);
                }
                iconView.setImageResource(R.mipmap.ic_exit_boost);
            }
            break;

            case 3: {
                functionName = "cpu";
                actionText = activity.getString(R.string.dialog_exit_cpu_action);

                final float cpuTemp = DeviceUtils.getCpuTemperature();

                // A figure is shown only for a temperature the helper reports as comfortable;
                // otherwise the zero message appears with no value.
                if (DeviceUtils.isComfortableTemperature(cpuTemp)) {
                    valueText = AppPreferences.formatTemperature(activity, cpuTemp);
                    description = getContext().getString(R.string.dialog_exit_cpu_des);
                } else {
                    description = getContext().getString(R.string.dialog_exit_cpu_zero_des);
                }
                iconView.setImageResource(R.mipmap.ic_exit_cpucooler);
            }
            break;

            case 4: {

                // Read first, because the count decides between the value message and the zero
                // message.
                batteryLevel = InstalledAppsHelper.countDefaultFilteredApps(activity);

                functionName = "saver";
                actionText = activity.getString(R.string.dialog_exit_battery_saver_action);

                if (batteryLevel > 0) {
                    try {
                        valueText = String.format(Locale.getDefault(), "%d", batteryLevel);
                    } catch (Exception e) {
                        valueText = String.valueOf(batteryLevel);
                    }

                    description = getContext().getString(R.string.dialog_exit_saver_des);
                } else {
                    description = getContext().getString(R.string.dialog_exit_saver_zero_des);
                }

                iconView.setImageResource(R.mipmap.ic_exit_battery);
            }
            break;

            case 5: {
                functionName = "security";
                actionText = activity.getString(R.string.dialog_exit_virus_action);

                // Falls back to the active-day time when no scan is recorded, so the elapsed count
                // runs from that point instead of from zero.
                final long lastScanTime = AppPreferences.getSecurityTime(activity).longValue() == 0 ? AppPreferences.getActiveDayTime(activity) : AppPreferences.getSecurityTime(activity);
                final long nowScanTime = System.currentTimeMillis() / 1000;
                // Counts whole intervals elapsed, truncated by integer division: 2.7 intervals
                // give 2 and use the tip2 suffix, and anything under one interval shows the scan
                // tip with no value.
                final int dayNum = (int) ((nowScanTime - lastScanTime) / TimingConfig.longInterval);

                if (dayNum <= 0) {
                    description = activity.getString(R.string.virus_scan_tip);
                } else if (dayNum == 1) {
                    valueText = dayNum + activity.getString(R.string.mine_clean_day_tip3);
                    description = activity.getString(R.string.dialog_exit_security_des);
                } else {
                    valueText = dayNum + activity.getString(R.string.mine_clean_day_tip2);
                    description = activity.getString(R.string.dialog_exit_security_des);
                }

                iconView.setImageResource(R.mipmap.ic_exit_virus);
            }
            break;

            default:
                break;
        }

        // text
        if (!TextUtils.isEmpty(description)) {
            if (TextUtils.isEmpty(valueText)) {

                descriptionView.setText(description);

            } else {
                try {
                    String text = String.format(description, valueText);
                    DeviceUtils.highlightText(descriptionView, text, valueText, "#E85454");
                } catch (UnknownFormatConversionException e) {
                    e.printStackTrace();
                }
            }
        }

        // button
        if (!TextUtils.isEmpty(actionText)) {
            rightButton.setText(actionText);
        }

        // event
        if (!TextUtils.isEmpty(functionName)) {
            HashMap<String, String> bundle = new HashMap<>();
            bundle.put("function", functionName);
            bundle.put("times", String.valueOf(times));
            StatsHelper.sendAbilityEvent(activity, "exit_guide_show", bundle);
        }

    }

    /**
     * Affects only the clean prompt, and only if called before the dialog is first shown.
     */
    public void setJunkSize(long junkSize) {
        this.junkSize = junkSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindContent looks up views in this layout, so the content view has to be set before it
        // runs.
        setContentView(R.layout.dialog_exit);

        setDialogWidth();

        bindContent();
    }
}
