/*
 * Shows at most one reminder per run, then records device statistics. Each intent runs
 * checkAndNotify on the IntentService worker thread, which first checks a feature gate and the
 * notification switches, then tries reminders in a fixed order: CPU, high memory, daily boost,
 * battery, junk clean, security. Each has its own switch and cooldowns read from AppPreferences.
 * The first whose conditions hold is shown, by launching RemindActivity on SDK 28 and below or
 * through ReminderNotifier otherwise, followed by bookkeeping and a return. Only when none fires
 * are memory, storage and RAM-size events logged and an "update" command sent.
 */
package com.pririvo.mvp.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.pririvo.App;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.reminder.ReminderNotifier;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.language.LocaleUtils;
import com.pririvo.mvp.ui.activity.RemindActivity;
import com.pririvo.mvp.ui.hiboard.progress.HiBoardStats;
import com.pririvo.mvp.ui.notification.NotificationUiService;

public class TimeTickerService extends IntentService {
    /**
     * Spans in seconds, matched against now in seconds; they are public static and not final, so
     * an assignment anywhere changes every use, including TimeTickerReceiver's install-age checks.
     */
    public static int secondsPerMinute = 60;
    public static int secondsPerHour = 3600;
    public static int secondsPerDay = 86400;
    public int threeHours = 10800;
    /**
     * Limits: CPU temperature at or above 40, used memory at or above 70 percent, battery level at
     * or below 32.
     */
    private int temperatureLimit = 40;
    private int memoryPercentLimit = 70;
    private int batteryLevelLimit = 32;
    /**
     * Set to this service in onCreate, which runs before any intent is handled.
     */
    private Context context;

    public TimeTickerService() {
        super("TimeTickService");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtils.wrapContext(newBase));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The intent's extras are ignored; every delivered intent triggers the same full check.
        checkAndNotify();
    }

    private void checkAndNotify() {
        // Seconds, not milliseconds; the stored times subtracted from it below are compared
        // against second-based spans such as 3600.
        long now = System.currentTimeMillis() / 1000L;
        // When this is false nothing runs: no reminder, no statistics events and no update
        // command.
        if (!DeviceUtils.shouldShowFeatureNotify(context)) {
            return;
        }

        boolean isNotificationSwitchOn = AppPreferences.getBooleanPref(this, "notification_all_switch", true);
        boolean isNotificationVisible = AppPreferences.getBooleanPref(context, "is_display_home", false);

        // On eligible devices both the all-notifications switch (default true) and is_display_home
        // (default false) must be on, so with no stored value the run ends here; these devices
        // also skip the CPU, battery and security reminders.
        boolean isFamilyAbove = DeviceUtils.isVersionEligible(context);
        if (isFamilyAbove) {
            if (!isNotificationSwitchOn || !isNotificationVisible) {
                return;
            }
        }

        float temperature = DeviceUtils.getCpuTemperature();

        boolean isSuitableTemperature = DeviceUtils.isComfortableTemperature(temperature);

        // Cooldown depends on comfort: 10800 s when the temperature counts as comfortable, 86400 s
        // otherwise.
        long temperatureCd = isSuitableTemperature ? threeHours : secondsPerDay;

        //notify cpu cooler
        if (!isFamilyAbove) {
            // Needs the switch on, a reading of 40 or more or an uncomfortable one, the cooldown
            // passed since the CPU cd time, and an hour since the CPU time; e.g. a comfortable 42
            // needs 10800 s since the cd time.
            if (AppPreferences.getCpuSwitch(context) && (temperature >= temperatureLimit || !isSuitableTemperature) &&
                    now - AppPreferences.getCpuCdTime(context) >= temperatureCd &&
                    now - AppPreferences.getCpuTime(context) >= secondsPerHour) {
                StatsHelper.logDiscardedEvent(context, "notice_cpucooler");

                try {
                    // The !isFamilyAbove test repeats the enclosing one, so inside this block only
                    // the SDK level chooses between launching RemindActivity and posting through
                    // ReminderNotifier.
                    if (Build.VERSION.SDK_INT <= 28 && !isFamilyAbove) {
                        Intent intent = new Intent(context, RemindActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("reminder_type", 0);
                        context.startActivity(intent);
                        NotificationUiService.startWithUpdateIcon(context, "update", "cpu", true);
                        StatsHelper.logDiscardedKeyValue(context, "notice_show", "show", String.valueOf(true));
                    } else {
                        ReminderNotifier.getInstance().showRemindNotification(context, 0);
                    }
                    // Bookkeeping runs only when showing did not throw; the same three calls
                    // follow every reminder.
                    AppPreferences.setLastNotifyTime(context);
                    AppPreferences.incrementNotificationCountToday(context);
                    DeviceUtils.incrementNotifyShowCount(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    StatsHelper.logDiscardedKeyValue(context, "notice_show", "show", String.valueOf(false));
                }

                return;
            }
        }


        //notify boost
        float percent = DeviceUtils.getUsedMemoryRatio(this);

        if (AppPreferences.getBoostSwitch(context)) {
            if (percent * 100 >= memoryPercentLimit
                    && now - AppPreferences.getBoostCdTime(context) >= threeHours
                    && now - AppPreferences.getBoostTime(context) >= secondsPerHour) {
                try {
                    if (Build.VERSION.SDK_INT <= 28 && !isFamilyAbove) {
                        Intent intent = new Intent(context, RemindActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("reminder_type", 2);
                        context.startActivity(intent);
                        NotificationUiService.startWithUpdateIcon(context, "update", "boost", true);
                        StatsHelper.logDiscardedKeyValue(context, "notice_show", "show", String.valueOf(true));
                    } else {
                        ReminderNotifier.getInstance().showRemindNotification(context, 2);
                    }
                    AppPreferences.setLastNotifyTime(context);
                    AppPreferences.incrementNotificationCountToday(context);
                    DeviceUtils.incrementNotifyShowCount(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    StatsHelper.logDiscardedKeyValue(context, "notice_show", "show", String.valueOf(false));
                }
                return;
            }

            // Daily boost reminder, type 1: no memory condition, only a day (86400 s) since both
            // the second boost cd time and the boost time; reached only when the high-memory
            // reminder did not fire.
            if (now - AppPreferences.getBoostCd2Time(context) >= secondsPerDay
                    && now - AppPreferences.getBoostTime(context) >= secondsPerDay) {
                StatsHelper.logDiscardedEvent(context, "notice_boost");

                try {
                    if (Build.VERSION.SDK_INT <= 28 && !isFamilyAbove) {
                        Intent intent = new Intent(context, RemindActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("reminder_type", 1);
                        context.startActivity(intent);
                        NotificationUiService.startWithUpdateIcon(context, "update", "boost", true);
                        StatsHelper.logDiscardedKeyValue(context, "notice_show", "show", String.valueOf(true));
                    } else {
                        ReminderNotifier.getInstance().showRemindNotification(context, 1);
                    }
                    AppPreferences.setLastNotifyTime(context);
                    AppPreferences.incrementNotificationCountToday(context);
                    DeviceUtils.incrementNotifyShowCount(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    StatsHelper.logDiscardedKeyValue(context, "notice_show", "show", String.valueOf(false));
                }
                return;
            }
        }


        //notify battery
        if (!isFamilyAbove) {
            int batteryLeft = DeviceUtils.getBatteryLevel(App.getContext());

            String content = "\u5f53\u524d\u7535\u6c60\u91cf: " + batteryLeft;

            // Needs the switch on, a level of 32 or less, three hours since the battery cd time
            // and an hour since the battery time; e.g. level 32 passes, 33 does not.
            if (AppPreferences.isBatterySwitchOn(context)
                    && batteryLeft <= batteryLevelLimit
                    && now - AppPreferences.getBatteryCdTime(context) >= threeHours
                    && now - AppPreferences.getBatteryTime(context) >= secondsPerHour) {
                StatsHelper.logDiscardedEvent(context, "notice_saver");

                try {
                    // Here only the SDK level decides; isFamilyAbove is already false inside this
                    // block.
                    if (Build.VERSION.SDK_INT > 28) {
                        ReminderNotifier.getInstance().showRemindNotification(context, 4);
                    } else {
                        Intent intent = new Intent(context, RemindActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("reminder_type", 4);
                        context.startActivity(intent);
                        NotificationUiService.startWithUpdateIcon(context, "update", "battery", true);
                        StatsHelper.logDiscardedKeyValue(context, "notice_show", "show", String.valueOf(true));
                    }
                    AppPreferences.setLastNotifyTime(context);
                    AppPreferences.incrementNotificationCountToday(context);
                    DeviceUtils.incrementNotifyShowCount(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    StatsHelper.logDiscardedKeyValue(context, "notice_show", "show", String.valueOf(false));
                }
                return;
            }
        }

        // Not nested in an eligibility check, so eligible devices can get this reminder; it needs
        // two days (172800 s) since the clean time and three hours since the second clean cd time.
        if (AppPreferences.isCleanSwitchOn(context)
                && now - AppPreferences.getCleanTime(context) >= secondsPerDay * 2
                && now - AppPreferences.getCleanCdTime2(context) >= threeHours) {
            StatsHelper.logDiscardedEvent(context, "notice_cleanjunk");

            try {
                if (Build.VERSION.SDK_INT > 28) {
                    ReminderNotifier.getInstance().showRemindNotification(context, 6);
                } else {
                    Intent intent = new Intent(context, RemindActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("reminder_type", 6);
                    context.startActivity(intent);
                    NotificationUiService.startWithUpdateIcon(context, "update", "junk", true);
                }
                // Unlike the other reminders, show=true is logged for both the activity and the
                // notifier path.
                StatsHelper.logDiscardedKeyValue(context, "notice_show", "show", String.valueOf(true));
                AppPreferences.setLastNotifyTime(context);
                AppPreferences.incrementNotificationCountToday(context);
                DeviceUtils.incrementNotifyShowCount(context);
            } catch (Exception e) {
                e.printStackTrace();
                StatsHelper.logDiscardedKeyValue(context, "notice_show", "show", String.valueOf(false));
            }

            return;
        }

        if (!isFamilyAbove) {
            if (AppPreferences.getSecuritySwitch(context) &&
                    now - AppPreferences.getSecurityTime(context) >= secondsPerDay * 2 &&
                    now - AppPreferences.getSecurityCdTime(context) >= threeHours) {
                StatsHelper.logDiscardedEvent(context, "notice_security");

                try {
                    // Security reminder, type 7; its activity path makes no update-icon call,
                    // unlike the others.
                    if (Build.VERSION.SDK_INT <= 28 && !isFamilyAbove) {
                        Intent intent = new Intent(context, RemindActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("reminder_type", 7);
                        context.startActivity(intent);
                        StatsHelper.logDiscardedKeyValue(context, "notice_show", "show", String.valueOf(true));
                    } else {
                        ReminderNotifier.getInstance().showRemindNotification(context, 7);
                    }
                    AppPreferences.setLastNotifyTime(context);
                    AppPreferences.incrementNotificationCountToday(context);
                    DeviceUtils.incrementNotifyShowCount(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    StatsHelper.logDiscardedKeyValue(context, "notice_show", "show", String.valueOf(false));
                }

                return;
            }
        }

        float usedPercent = DeviceUtils.getUsedMemoryRatio(this);

        String wtf = "onStartCommand: " + usedPercent;

        if (usedPercent >= 0.7f) {
            long record = AppPreferences.getLastMemoryOver80Time(context);
            // The stored time moves only when a new day starts, so each day is counted from its
            // first over-limit run: runs give 1, 2, 3 (event logged), then 4 with no event, since
            // it fires only when the count equals 3.
            if (DeviceUtils.isNewDaySince(record)) {
                AppPreferences.setLastMemoryOver80Time(context, System.currentTimeMillis());
                AppPreferences.setMemoryOver80TimesOneDay(context, 1);
            } else {
                int times = AppPreferences.getMemoryOver80TimesOneDay(context);
                AppPreferences.setMemoryOver80TimesOneDay(context, ++times);
                if (times == 3) {
                    StatsHelper.logDiscardedEvent(context, "memory_3oneday");
                }
            }
        }

        float storagePercent = HiBoardStats.getStoragePercent(context);

        String wtfStorage = "storagePercent" + storagePercent;

        // One-time event: once the storage fraction drops below 0.3 it logs and sets the flag,
        // which then blocks repeats.
        if (!AppPreferences.getStorageLowEventSent(context) && storagePercent < 0.3f) {
            StatsHelper.logDiscardedEvent(context, "storage_30");
            AppPreferences.setStorageLowEventSent(context, Boolean.TRUE);
        }

        String wtf0 = "totalMemory: " + DeviceUtils.getTotalMemory(this);

        // 4L keeps the product in long: 4 × 1024³ is 4,294,967,296, above int's maximum, so an int
        // product would overflow. Logged once, guarded by its own flag.
        if (!AppPreferences.getMemoryLow4gEventSent(context) && DeviceUtils.getTotalMemory(this) < 4L * 1024 * 1024 * 1024) {
            StatsHelper.logDiscardedEvent(context, "memory_low");
            AppPreferences.setMemoryLow4gEventSent(context, Boolean.TRUE);
        }

        // Reached only when no reminder fired in this run, since each reminder block returns
        // first.
        NotificationUiService.requestCommand(this, "update");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and runs only through start intents.
        return null;
    }

}
