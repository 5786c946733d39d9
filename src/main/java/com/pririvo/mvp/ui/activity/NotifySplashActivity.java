/*
 * Routes launches from notifications and similar entry points. It preloads an ad, records and logs
 * where the open came from, and maps the "type" extra to a target screen. After SPLASH_DELAY_MS it
 * starts the main screen and that target together, then finishes. launchRunnable runs only if both
 * intents were built and the activity is not already finishing. finish removes the pending post. A
 * relaunch from the recents screen drops the old extras first, so it routes as type 0.
 */
package com.pririvo.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.pririvo.App;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.app.utils.FcmTopicManager;
import com.pririvo.ads.AdCacheManager;
import com.pririvo.install.analysis.AnalysisActivity;
import com.pririvo.mvp.ui.hiboard.HiboardUnifiedActivity;
import com.pririvo.mvp.ui.hiboard.antivirus.SimpleCloudScanActivity;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.CleanActivity;
import com.pririvo.mvp.ui.notification.flashlight.activity.FlashlightActivity;

import java.util.HashMap;

public class NotifySplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds between creating the screen and starting the target activities.
     */
    public static long SPLASH_DELAY_MS  = 600L;
    private  int splashType;
    private Handler handler = new Handler();
    private Intent mainIntent;
    private Intent targetIntent;
    /**
     * The main intent comes first in the array, so the target sits on top of it and going back
     * from the target returns to the main screen.
     */
    public Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
            if (mainIntent != null && targetIntent != null
                    && !isFinishing()) {
                startActivities(new Intent[] {mainIntent, targetIntent});
                finish();
            }
        }
    };


    private void launchTargetActivity() {
        // The ad load is requested before routing, so it starts during the splash delay.
        AdCacheManager.getInstance().loadNativeWithLayout(
                this, R.string.FM_HomePage_New, false, true);
        Intent intent = getIntent();
        // Missing or 0 falls to the default branch, which opens the main class.
        splashType = intent.getIntExtra("type", 0);
        Log.e("jdoe","splashType" +splashType);
        reportOpenSource(intent);

        // Type 6 and any value not listed also fall to the default branch.
        switch (splashType) {
            case 1:
                targetIntent = new Intent(this, HiboardUnifiedActivity.class);
                break;
            case 2:
                targetIntent = new Intent(this, CleanActivity.class);
                break;
            case 3:
                targetIntent = new Intent(this, SimpleCloudScanActivity.class);
                break;
            case 4:
                targetIntent = new Intent(this, ChargingImproverSettingActivity.class);
                break;
            case 5:
                targetIntent = new Intent(this, AnalysisActivity.class);
                break;
            case 7:
                targetIntent = new Intent(this, NotificationSettingActivity.class);
                targetIntent.putExtra("from","notice");
                break;
            case 8:
                targetIntent = new Intent(this, FlashlightActivity.class);
                break;
            case 9:
                targetIntent = new Intent(this, App.mainClass);
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                // Type 9 refreshes the home-screen widgets before opening the main class.
                DeviceUtils.updateStorageWidgets(this);
                DeviceUtils.updatePhoneStatusWidgets(this);
                DeviceUtils.updateBatteryWidgets(this);
                DeviceUtils.updateBoostWidgets(this);
                DeviceUtils.updateTemperatureWidgets(this);
                break;
            case 10:
                targetIntent = new Intent(this, App.mainClass);
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                targetIntent.putExtra("main_tab", 1);
                targetIntent.putExtra("show_medias", true);
                break;
            case 11:
                targetIntent = new Intent(this, App.mainClass);
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                targetIntent.putExtra("main_tab", 2);
                targetIntent.putExtra("show_search", true);
                break;
            default:
                targetIntent = new Intent(this, App.mainClass);
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
        }

        if (targetIntent == null) {
            return;
        }

        // setFlags replaces every flag added in the branches above, so the target keeps only
        // FLAG_ACTIVITY_NEW_TASK.
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // All incoming extras are copied in and overwrite keys of the same name, so an incoming
        // main_tab replaces the 1 or 2 set for types 10 and 11.
        targetIntent.putExtras(intent);

        mainIntent = new Intent(this, App.mainClass);
        // For types 10 and 11 the main intent carries no tab or flags; every other type gets tab 0
        // and clear-task flags.
        if(!(splashType == 10 || splashType == 11)) {
            mainIntent.putExtra("main_tab", 0);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        handler.postDelayed(launchRunnable, SPLASH_DELAY_MS);
    }

    private void reportOpenSource(Intent intent) {
        String from = intent.getStringExtra("come_from");
        // The raw value is recorded before it is normalized below.
        FcmTopicManager.recordOpenFrom(this, from);
        HashMap<String, String> map = new HashMap<>();
        // Notification-bar sources become "noticebar" and popup or notice sources become "notice";
        // unknown values are kept as they are, and an empty source becomes "others".
        if (!TextUtils.isEmpty(from)) {
            Log.e("=====from", from);
            switch (from) {
                case "from_notification_booster":
                case "from_notification_clean":
                case "from_notification_security":
                case "from_notification_cpu":
                case "from_notification_saver":
                    from = "noticebar";
                    break;
                case "optimize":
                case "notifiy":
                case "notiybar":
                case "pop_from_cpu":
                case "pop_from_saver":
                case "pop_from_boost":
                case "pop_from_clean":
                case "pop_from_security":
                case "pop_from_install":
                case "pop_from_charge":
                case "pop_from_uninstall":
                case "notice_uninstall_click":
                    from = "notice";
                    break;
                default:
                    break;
            }
        } else {
            from = "others";
        }
        // The normalized source is logged only when the intent carries source bounds; otherwise
        // "others" is logged.
        String fromSource = intent.getSourceBounds() != null ? from : "others";
        map.put("from", fromSource);
        map.put("alive_status", App.getAliveStatus() + "");
        StatsHelper.logEventWithMap(this, "opens_to_foreground",map);
    }

    @Override
    public void finish() {
        super.finish();

        // Removing the post stops a launch that would otherwise run after the screen began
        // closing.
        handler.removeCallbacks(launchRunnable);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_splash);
        // Drop stale extras when relaunched from the recents screen.
        if (getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            // With the extras emptied, "type" reads as 0, so a relaunch from recents opens the
            // main class.
            getIntent().replaceExtras(new Bundle());
        }
        launchTargetActivity();
        // Set after the delayed launch has been scheduled.
        App.appForeground = true;
    }
}
