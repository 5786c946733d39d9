/*
 * Builds and posts the app's reminder and charging notifications as custom RemoteViews layouts
 * under the single notification ID 101. showChargingNotification and showRemindNotification each
 * cancel all of the app's notifications, pick a layout from the compliance flag and ReminderUtils,
 * fill it through bindChargingViews or bindReminderViews, and hand it to postNotification. The
 * bind methods attach PendingIntents to the buttons. These PendingIntents come from the
 * build*Intents helpers, whose activity stacks end in NotificationCleanActivity, or send a
 * NotificationCleanReceiver broadcast; both carry notifyID 101, so a button tap removes the
 * notification. Each reportPopupShow label matches the key_event_click value that the same
 * notification's positive button later reports.
 */
package com.pririvo.app.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.analytics.TimingConfig;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.app.utils.ReminderUtils;
import com.pririvo.mvp.ui.activity.ChargingImproverActivity;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;
import com.pririvo.mvp.ui.activity.RemindActivity;
import com.pririvo.prefs.AppPreferences;

import java.util.HashMap;
import java.util.Locale;

public class ReminderNotifier {
    /**
     * volatile lets getInstance's unlocked first check see a fully constructed object that another
     * thread published.
     */
    private static volatile ReminderNotifier instance = null;
    /**
     * Set to 1 or 2 by bindReminderViews for reminder types 1 and 2, and read by
     * buildPopIntentsWithFrom only for pop_from_boost. It keeps its last value across calls and
     * starts at 0, which maps to the plain boost label.
     */
    private int boostLevel;

    /**
     * Returns a two-intent stack for PendingIntent.getActivities. NotifySplashActivity sits at the
     * bottom with the notification type and source page; NotificationCleanActivity sits on top, so
     * it runs first, cancels notification 101 and logs the tap. fromPage must not be null, because
     * switching on a null String throws.
     */
    private Intent[] buildPopIntents(Context context, int notifyType, String fromPage) {
        Intent showIntent = new Intent(context, NotifySplashActivity.class);
        showIntent.putExtra("type", notifyType);
        showIntent.putExtra("come_from", fromPage);
        showIntent.setSourceBounds(new Rect());
        showIntent.setFlags(268435456);
        Intent cleanIntent = new Intent(context, NotificationCleanActivity.class);
        cleanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // In this class only the charging settings button passes type 4, so only that tap makes
        // NotificationCleanActivity log popup_setting_click with from=charge.
        if (notifyType == 4) {
            cleanIntent.putExtra("notify_clean_from", "charge");
        }

        String eventName = "";
        // Maps the page to the short label that NotificationCleanActivity logs. Pages without a
        // case, such as notice, leave an empty label, and the activity then logs no click events.
        switch (fromPage){
            case "pop_from_clean":
                eventName = "clean";
                break;
            case "pop_from_cpu":
                eventName = "cpu";
                break;
            case "pop_from_uninstall":
                eventName = "uninstall";
                break;
            case "pop_from_saver":
                eventName = "saver";
                break;
            case "pop_from_charge":
                eventName = "charge";
                break;
            case "pop_from_boost":
                eventName = "boost";
                break;
            case "pop_from_security":
                eventName = "security";
                break;
            default:
                break;
        }
        cleanIntent.putExtra("key_event_click",eventName);

        // 101 is the ID postNotification posts under, so the top activity's cancel removes this
        // very notification.
        cleanIntent.putExtra("notifyID",101);

        return new Intent[]{showIntent, cleanIntent};
    }

    /**
     * Builds the same stack shape as buildPopIntents, with an added FROM extra for the splash
     * screen and without notify_clean_from. fromPage must not be null.
     */
    private Intent[] buildPopIntentsWithFrom(Context context, int notifyType, String touchFrom, String fromPage){
        Intent showIntent = new Intent(context, NotifySplashActivity.class);
        showIntent.putExtra("type", notifyType);
        showIntent.putExtra("FROM",touchFrom);
        showIntent.setSourceBounds(new Rect());
        showIntent.putExtra("come_from", fromPage);
        showIntent.setFlags(268435456);
        Intent cleanIntent = new Intent(context, NotificationCleanActivity.class);

        String eventName = "";
        switch (fromPage){
            case "pop_from_clean":
                eventName = "clean";
                break;
            case "pop_from_cpu":
                eventName = "cpu";
                break;
            case "pop_from_uninstall":
                eventName = "uninstall";
                break;
            case "pop_from_saver":
                eventName = "saver";
                break;
            case "pop_from_charge":
                eventName = "charge";
                break;
            case "pop_from_boost":
                // The boost label depends on state: boostLevel 1 gives boost_1d, 2 gives boost_3h,
                // and any other value gives boost. Callers must therefore set boostLevel before
                // calling this method.
                if(boostLevel == 1){
                    eventName = "boost_1d";
                }
                else if(boostLevel == 2){
                    eventName = "boost_3h";
                }
                else{
                    eventName = "boost";
                }

                break;
            case "pop_from_security":
                eventName = "security";
                break;
            default:
                break;
        }
        cleanIntent.putExtra("key_event_click",eventName);
        cleanIntent.setFlags(268435456);
        cleanIntent.putExtra("notifyID",101);

        return new Intent[]{showIntent, cleanIntent};
    }

    /**
     * Builds the settings-button stack. The splash screen always gets type 7, and the top activity
     * gets notify_clean_from instead of key_event_click, so a tap logs popup_setting_click rather
     * than popup_click.
     */
    private Intent[] buildCleanPopIntents(Context context, String fromPage) {
        Intent showIntent = new Intent(context, NotifySplashActivity.class);
        showIntent.putExtra("type", 7);
        showIntent.putExtra("come_from", fromPage);
        showIntent.setSourceBounds(new Rect());
        showIntent.setFlags(268435456);
        Intent cleanIntent = new Intent(context, NotificationCleanActivity.class);
        cleanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int fromPosition = -1;

        // Pages outside these six cases, such as pop_from_security, leave the position at -1.
        switch (fromPage) {
            case "pop_from_boost":
                fromPosition = 0;
                break;
            case "pop_from_clean":
                fromPosition = 1;
                break;
            case "pop_from_cpu":
                fromPosition = 2;
                break;
            case "pop_from_saver":
                fromPosition = 3;
                break;
            case "pop_from_uninstall":
                fromPosition = 4;
                break;
            case "pop_from_charge":
                fromPosition = 5;
                break;
        }

        String cleanFrom = "";
        // Example: pop_from_cpu gives position 2 and therefore cleanFrom cpu, while position -1
        // keeps the empty label, which NotificationCleanActivity skips.
        switch (fromPosition) {
            case 0:
                cleanFrom = "boost";
                break;
            case 1:
                cleanFrom = "clean";
                break;
            case 2:
                cleanFrom = "cpu";
                break;
            case 3:
                cleanFrom = "saver";
                break;
            case 4:
                cleanFrom = "uninstall";
                break;
            case 5:
                cleanFrom = "charge";
                break;
            default:
                break;
        }
        cleanIntent.putExtra("notify_clean_from", cleanFrom);
        cleanIntent.putExtra("notifyID",101);
        return new Intent[]{showIntent, cleanIntent};
    }

    /**
     * Double-checked locking: the unlocked read avoids taking the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static ReminderNotifier getInstance() {
        if (instance == null) {
            synchronized (ReminderNotifier.class) {
                if (instance == null) {
                    instance = new ReminderNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * Fills the charging layout. The positive button opens the battery_saver splash and reports
     * key charge. On full layouts only, the negative button broadcasts a cancel of notification
     * 101. The settings button's stack depends on compliance. Button texts are set in stages, and
     * the compliance branches run after the defaults, so their values win; keep that order.
     */
    private void bindChargingViews(Context context, RemoteViews views, boolean simpleLayout, boolean compliance) {
        String touchText = "";
        String touchDescText = "";

        Intent[] positiveIntents = buildPopIntentsWithFrom(context, 1,"battery_saver","pop_from_charge");
        if (positiveIntents != null) {
            PendingIntent notifyPendingIntent = PendingIntent.getActivities(context, 0, positiveIntents,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.btn_positive_action, notifyPendingIntent);
        }
        // Default settings stack: type 4 with page notice. Its tap logs popup_setting_click
        // from=charge but no popup_click, because notice maps to an empty key.
        Intent[] settingIntent = buildPopIntents(context, 4,"notice");
        if (!simpleLayout) {
            Intent notificationIntent = new Intent(context, NotificationCleanReceiver.class);
            notificationIntent.putExtra("notifyID",101);
            // Request code 1 with FLAG_CANCEL_CURRENT drops any earlier broadcast PendingIntent
            // under that code and creates a fresh one carrying notifyID 101.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.btn_negative_action, pendingIntent);

            views.setTextViewText(R.id.btn_positive_action, context.getString(R.string.charging_improver));
            views.setTextViewText(R.id.btn_negative_action, context.getString(R.string.improve_later));
        }

        if (compliance) {
            views.setTextViewText(R.id.reminder_text, context.getString(R.string.reminder_text_charging_compliance));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !simpleLayout) {
                views.setImageViewResource(R.id.reminder_image, R.mipmap.notification_bg_charge);
            }

            views.setTextViewText(R.id.btn_negative_action, context.getString(R.string.close));
            views.setTextViewText(R.id.btn_positive_action, context.getString(R.string.reminder_button_battery));
            // In compliance mode the type 4 stack is replaced by the type 7 stack labelled charge.
            settingIntent = buildCleanPopIntents(context, "pop_from_charge");
        } else {
            touchDescText = context.getString(R.string.boost_charging_tip);
            views.setTextViewText(R.id.reminder_text, touchDescText);
            touchText = context.getString(R.string.improve);
            views.setTextViewText(R.id.btn_positive_action, touchText);
        }

        if (settingIntent != null) {
            // Request code 2 keeps this PendingIntent apart from the positive button's code 0,
            // whose stack also ends in NotificationCleanActivity. With a shared code the system
            // could treat the two as one, and FLAG_UPDATE_CURRENT would overwrite one button's
            // extras with the other's.
            PendingIntent settingIntentPending = PendingIntent.getActivities(context, 2, settingIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.btn_setting, settingIntentPending);
        }

        // The label charge matches the key_event_click that the positive button reports.
        reportPopupShow(context, "charge");
    }

    /**
     * Fills the reminder layout for one type: 0 cpu, 1 and 2 boost, 3 and 4 saver, 5 and 6 clean,
     * 7 security, 8 uninstall. Any other value leaves the texts and the positive and settings
     * buttons untouched. The switch chooses texts, image and intents and logs the show events; the
     * code after it applies them. settingIntent is built only in compliance mode and only for
     * types 0, 1, 2, 4 and 6, so the other cases leave btn_setting without a PendingIntent.
     */
    private void bindReminderViews(Context context, int type, RemoteViews views, boolean simpleLayout, boolean compliance) {
        String touchText = "";
        String touchDescText = "";
        String beginTimeValue = null;
        int bgImageRes = 0;
        Intent[] notifyIntent = null;
        Intent[] settingIntent = null;

        switch (type) {
            case 0:
                float cpuTemperature = DeviceUtils.getCpuTemperature();

                // At a comfortable temperature the formatted temperature becomes the value
                // inserted into the description. Otherwise a different text is used and
                // beginTimeValue stays null, so nothing is inserted.
                if (compliance) {
                    if (DeviceUtils.isComfortableTemperature(cpuTemperature)) {
                        beginTimeValue = AppPreferences.formatTemperature(context, cpuTemperature);
                        touchDescText = context.getString(R.string.reminder_text_cpu_compliance);
                    } else {
                        touchDescText = context.getString(R.string.reminder_text_cpu_zero_desc_compliance);
                    }
                    settingIntent = buildCleanPopIntents(context, "pop_from_cpu");
                    touchText = context.getString(R.string.reminder_button_battery);
                    bgImageRes = R.mipmap.notification_bg_cooldown;
                } else {
                    if (DeviceUtils.isComfortableTemperature(cpuTemperature)) {
                        beginTimeValue = AppPreferences.formatTemperature(context, cpuTemperature);
                        touchDescText = context.getString(R.string.finishpage_cpu_des);
                    } else {
                        touchDescText = context.getString(R.string.finishpage_cpu_zero_des);
                    }
                    touchText = context.getString(R.string.reminder_button_cpu);
                    bgImageRes = R.drawable.boost_ic_exit_cooler;
                }

                notifyIntent = buildPopIntentsWithFrom(context, 1,"cpu_cooler","pop_from_cpu");
                // Records this type's time through AppPreferences. Every type except 8 stores such
                // a time.
                AppPreferences.setCpuCdTime(context);
                reportPopupShow(context, "cpu");
                StatsHelper.logDiscardedEvent(context, "notice_cpucooler_show");
                break;

            case 1:
                if (compliance) {
                    touchDescText = context.getString(R.string.reminder_text_boost_compliance);
                    touchText = context.getString(R.string.finishpage_action_boost);
                    bgImageRes = R.mipmap.notification_bg_boost;
                    settingIntent = buildCleanPopIntents(context, "pop_from_boost");
                } else {
                    touchDescText = context.getString(R.string.boost_notify_tip);
                    touchText = context.getString(R.string.reminder_button_boost_1);
                    bgImageRes = R.drawable.boost_ic_exit_boost;
                }
                // Set before buildPopIntentsWithFrom so that the positive button reports boost_1d,
                // matching the popup_show label below.
                boostLevel = 1;
                notifyIntent = buildPopIntentsWithFrom(context,1,"phone_boost","pop_from_boost");
                AppPreferences.setBoostCd2Time(context);
                reportPopupShow(context, "boost_1d");
                StatsHelper.logDiscardedEvent(context,"notice_boost_show");
                break;
            case 2:
                if (compliance) {
                    touchDescText = context.getString(R.string.reminder_text_boost_compliance);
                    touchText = context.getString(R.string.finishpage_action_boost);
                    bgImageRes = R.mipmap.notification_bg_boost;
                    settingIntent = buildCleanPopIntents(context, "pop_from_boost");
                    // An empty value makes the code after the switch show the description as is,
                    // without formatting.
                    beginTimeValue = "";
                } else {
                    int usedMemory = DeviceUtils.getUsedMemoryPercent(context);
                    // At 10 percent or more the value is inserted; for example, 64 becomes 64%. If
                    // String.format throws, the catch falls back to plain concatenation. Below 10
                    // the zero text is used with nothing inserted.
                    if (usedMemory >= 10) {
                        try {
                            beginTimeValue = String.format(Locale.getDefault(),
                                    "%d", usedMemory) + "%";
                        } catch (Exception e) {
                            beginTimeValue = usedMemory + "%";
                        }
                        touchDescText = context.getString(R.string.finishpage_boost_des);
                    } else {
                        touchDescText = context.getString(R.string.boost_zero_des);
                    }
                    touchText = context.getString(R.string.reminder_button_boost_2);
                    bgImageRes = R.drawable.boost_ic_exit_boost;
                }
                // Type 2 sets level 2, so the same pop_from_boost page reports boost_3h instead.
                boostLevel = 2;
                notifyIntent = buildPopIntentsWithFrom(context,1,"phone_boost","pop_from_boost");
                AppPreferences.setBoostCdTime(context);
                reportPopupShow(context, "boost_3h");
                StatsHelper.logDiscardedEvent(context,"notice_boost_show");

                break;
            // Type 5 sets no description, so after the switch reminder_text keeps the layout's own
            // text.
            case 5:
                beginTimeValue = context.getString(R.string.reminder_text_clean_1);
                touchText = context.getString(R.string.reminder_button_clean);
                bgImageRes = R.drawable.boost_ic_exit_clean;
                notifyIntent = buildPopIntents(context, 2 , "pop_from_clean");
                AppPreferences.setCleanCdTime1(context);
                reportPopupShow(context, "clean");
                StatsHelper.logDiscardedEvent(context,"notice_cleanjunk_show");

                break;
            case 6:
                if (compliance) {
                    touchDescText = context.getString(R.string.reminder_text_clean_compliance);
                    touchText = context.getString(R.string.reminder_button_clean);
                    bgImageRes = R.mipmap.notification_bg_clean;
                    settingIntent = buildCleanPopIntents(context, "pop_from_clean");
                    beginTimeValue = "";
                } else {
                    // A stored clean time of 0 counts as unrecorded, so the count starts from the
                    // active-day time instead. Both stored values are subtracted from the current
                    // time in seconds and divided by TimingConfig.longInterval.
                    long cleanTime = AppPreferences.getCleanTime(context);
                    int dayIntervals;
                    if (cleanTime == 0) {
                        long daysInstalled = (System.currentTimeMillis() / 1000 - AppPreferences.getActiveDayTime(context)) / TimingConfig.longInterval;
                        dayIntervals = (int) daysInstalled;
                    } else {
                        long day = (System.currentTimeMillis() / 1000 - cleanTime) / TimingConfig.longInterval;
                        dayIntervals = (int) day;
                    }

                    // A span shorter than one interval divides to 0 and a negative span gives
                    // less; both are raised to 1. For example, 0 becomes 1 and uses
                    // mine_clean_day_tip3, while 3 gives 3 followed by mine_clean_day_tip2.
                    if (dayIntervals <= 0) {
                        dayIntervals = 1;
                    }

                    if (dayIntervals == 1) {
                        beginTimeValue = dayIntervals + context.getString(R.string.mine_clean_day_tip3);
                    } else {
                        beginTimeValue = dayIntervals + context.getString(R.string.mine_clean_day_tip2);
                    }

                    touchDescText = context.getString(R.string.reminder_text_clean_2);
                    touchText = context.getString(R.string.reminder_button_clean);
                    bgImageRes = R.drawable.boost_ic_exit_clean;

                }

                notifyIntent = buildPopIntents(context, 2 , "pop_from_clean");
                AppPreferences.setCleanCdTime2(context);
                reportPopupShow(context, "clean");
                StatsHelper.logDiscardedEvent(context,"notice_cleanjunk_show");
                break;
            case 3:
                beginTimeValue = context.getString(R.string.reminder_text_battery_1);
                touchText = context.getString(R.string.reminder_button_battery);
                bgImageRes = R.drawable.boost_ic_exit_saver;
                notifyIntent = buildPopIntentsWithFrom(context, 1, "battery_saver","pop_from_saver");
                AppPreferences.setBatteryCdTime(context);
                reportPopupShow(context, "saver");
                StatsHelper.logDiscardedEvent(context, "notice_saver_show");
                break;
            case 4:
                if (compliance) {
                    touchDescText = context.getString(R.string.reminder_text_battery_compliance);
                    touchText = context.getString(R.string.reminder_button_boost_1);
                    bgImageRes = R.mipmap.notification_bg_battery;
                    settingIntent = buildCleanPopIntents(context, "pop_from_saver");
                } else {
                    touchDescText = context.getString(R.string.reminder_text_battery_2);
                    touchText = context.getString(R.string.reminder_button_battery);
                    bgImageRes = R.drawable.boost_ic_exit_saver;
                }
                notifyIntent = buildPopIntentsWithFrom(context, 1, "battery_saver","pop_from_saver");
                AppPreferences.setBatteryCdTime(context);
                reportPopupShow(context, "saver");
                StatsHelper.logDiscardedEvent(context, "notice_saver_show");


                break;
            case 7:
                // Uses the same interval count as type 6, measured from the stored security time
                // and falling back to the active-day time when that is 0.
                long cleanTime = AppPreferences.getSecurityTime(context);
                int dayIntervals;
                if (cleanTime == 0) {
                    long daysInstalled = (System.currentTimeMillis() / 1000 - AppPreferences.getActiveDayTime(context)) / TimingConfig.longInterval;
                    dayIntervals = (int) daysInstalled;
                } else {
                    long day = (System.currentTimeMillis() / 1000 - cleanTime) / TimingConfig.longInterval;
                    dayIntervals = (int) day;
                }

                if (dayIntervals <= 0) {
                    dayIntervals = 1;
                }

                if (dayIntervals == 1) {
                    beginTimeValue = dayIntervals + context.getString(R.string.mine_clean_day_tip3);
                } else {
                    beginTimeValue = dayIntervals + context.getString(R.string.mine_clean_day_tip2);
                }

                touchDescText = context.getString(R.string.finishpage_security_des);
                touchText = context.getString(R.string.reminder_button_security);
                bgImageRes = R.drawable.boost_ic_exit_security;
                notifyIntent = buildPopIntents(context, 3 , "pop_from_security");
                AppPreferences.setSecurityCdTime(context);

                reportPopupShow(context, "security");
                StatsHelper.logDiscardedEvent(context,"notice_security_show");

                break;
            // Uninstall reminders store no per-type time, unlike every other type.
            case 8:
                touchDescText = context.getString(R.string.uninstall_app_remind_app_txt);
                touchText = context.getString(R.string.reminder_button_clean);
                bgImageRes = R.drawable.boost_ic_exit_clean;
                notifyIntent = buildPopIntents(context, 2 , "pop_from_uninstall");

                StatsHelper.logDiscardedEvent(context, "notice_uninstall_show");
                reportPopupShow(context, "uninstall");
                break;

            default:
                break;
        }

        // Full layouts in compliance mode relabel the negative button as close. Simple layouts get
        // no negative-button PendingIntent below.
        String closeName = context.getString(R.string.close);
        if (compliance && !simpleLayout) {
            views.setTextViewText(R.id.btn_negative_action, closeName);
        }

        // touchDescText acts as a format pattern only when a value exists. For example, type 7
        // after three intervals formats finishpage_security_des with 3 plus mine_clean_day_tip2.
        // An empty description leaves the layout's text.
        if (!TextUtils.isEmpty(touchDescText)) {
            if (!TextUtils.isEmpty(beginTimeValue)) {
                String touchContent = String.format(touchDescText, beginTimeValue);
                views.setTextViewText(R.id.reminder_text, touchContent);
            } else {
                views.setTextViewText(R.id.reminder_text, touchDescText);
            }
        }

        if (!TextUtils.isEmpty(touchText)) {
            views.setTextViewText(R.id.btn_positive_action, touchText);
        }

        // Simple layouts always show the app icon, overriding whatever image the type picked.
        if (simpleLayout) {
            bgImageRes = R.mipmap.app_icon;
        }

        if (bgImageRes != 0) {
            views.setImageViewResource(R.id.reminder_image, bgImageRes);
        }

        if (notifyIntent != null) {
            // Request code 0 is the same one bindChargingViews uses for its positive button.
            // FLAG_UPDATE_CURRENT replaces the extras of a matching earlier PendingIntent, so the
            // stack built on this call is the one that gets sent.
            PendingIntent notifyPendingIntent = PendingIntent.getActivities(context, 0, notifyIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.btn_positive_action, notifyPendingIntent);
        }

        // Only full layouts wire the negative button; it gets the same broadcast setup as in
        // bindChargingViews.
        if (!simpleLayout) {
            Intent notificationIntent = new Intent(context, NotificationCleanReceiver.class);
            notificationIntent.putExtra("notifyID", 101);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.btn_negative_action, pendingIntent);
        }

        if (settingIntent != null) {
            // Request code 3 with FLAG_CANCEL_CURRENT drops any earlier settings PendingIntent
            // under this code before creating the new one.
            PendingIntent settingIntentPending = PendingIntent.getActivities(context, 3, settingIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.btn_setting, settingIntentPending);
        }
    }

    /**
     * On Android O and later, creates the channel 10213, then builds a high-priority notification
     * on it with views as the content and posts it under ID 101. Posting under that fixed ID
     * replaces any reminder already shown, and 101 is the ID every button intent asks to cancel. A
     * null manager skips both channel creation and posting.
     */
    private void postNotification(Context context, NotificationManagerCompat notificationManager, RemoteViews views, PendingIntent contentIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence channelName = "noti_push_channel";
            String channelDescription = "Remind Push Notification";
            NotificationChannel notificationChannel = new NotificationChannel( "10213", channelName, NotificationManager.IMPORTANCE_HIGH);
            // On eligible devices the channel is silenced, with no sound and no vibration.
            if (DeviceUtils.isVersionEligible(context)){
                notificationChannel.setSound(null, null);
                notificationChannel.enableVibration(false);
            }
            // Configure the notification channel.
            notificationChannel.setDescription(channelDescription);
            if(notificationManager != null){
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // The channel ID here must match the one created above, or on O and later the notification
        // has no channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "10213");
        // contentIntent is used as the full-screen intent, with the high-priority flag set to
        // true.
        builder.setSmallIcon(R.mipmap.app_icon)
                .setPriority( NotificationCompat.PRIORITY_HIGH)
                .setFullScreenIntent(contentIntent, true);

        // Eligible devices also use the same RemoteViews as the heads-up view. setVibrate(null)
        // and setSound(null) clear the builder's own settings, which pre-O devices use in place of
        // a channel's.
        if(DeviceUtils.isVersionEligible(context)){
            builder.setCustomHeadsUpContentView(views);
        }
        if(DeviceUtils.isVersionEligible(context)) {
            builder.setCustomContentView(views)
                    .setVibrate(null)
                    .setSound(null);
        } else {
            builder.setCustomContentView(views);
        }
        Notification notification = builder.build();

        if(notificationManager != null){
            notificationManager.notify(101, notification);
        }
    }

    /**
     * Logs popup_show with from=func. The labels passed in are the same strings
     * NotificationCleanActivity logs as popup_click from when the positive button is tapped, so
     * the two events can be paired.
     */
    private void reportPopupShow(Context context, String func) {
        HashMap<String, String> conditions = new HashMap<>();
        conditions.put("from", func);
        StatsHelper.logEventWithMap(context, "popup_show", conditions);
    }

    /**
     * Posts the charging reminder: cancels all of the app's notifications, picks a content intent
     * and layout, fills the layout through bindChargingViews and posts it. It works on the
     * application context from the first line on.
     */
    public void showChargingNotification(Context context) {
        context = context.getApplicationContext();
        Intent notifyIntent = new Intent(context, ChargingImproverActivity.class);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        boolean compliance = DeviceUtils.isVersionEligible(context);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        if(notificationManager != null){
            // cancelAll removes every notification of the app, not only ID 101, before the new one
            // is posted.
            notificationManager.cancelAll();
        }

        PendingIntent contentIntent ;
        // On eligible devices the content and full-screen intent wrap an Intent with no target
        // instead of ChargingImproverActivity. Elsewhere, tapping the notification body opens
        // ChargingImproverActivity in a new task.
        if(DeviceUtils.isVersionEligible(context) ){
            Intent noHeadsUpNotificationIntent = new Intent();
            noHeadsUpNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            contentIntent = PendingIntent.getActivity(context, 56214, noHeadsUpNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivities(context, 56214, new Intent[]{notifyIntent},
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        int layoutId;

        boolean simpleLayout = false;
        // The simple layout is used when ReminderUtils asks for it, or before P when compliance is on.
        if (ReminderUtils.shouldUseSimpleLayout(context) ||
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && compliance)) {
            layoutId = R.layout.notification_charing_window_simple;
            simpleLayout = true;
        } else {
            // Full layouts in compliance mode reuse the reminder window layout, which
            // bindChargingViews fills with its compliance texts; otherwise the charging improver
            // layout is used.
            layoutId = compliance ? R.layout.notification_remind_window_new :
                    R.layout.notification_charging_improver;
        }

        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        // Clearing the root view's click PendingIntent leaves the buttons as the only tap targets
        // inside the custom view.
        views.setOnClickPendingIntent(R.id.remind_notification_layout, null);
        bindChargingViews(context, views, simpleLayout, compliance);
        postNotification(context, notificationManager, views, contentIntent);
        StatsHelper.logDiscardedEvent(context, "batteryoptimize_use_show");
    }


    /**
     * Follows the same flow as showChargingNotification for the given reminder type, which goes
     * both into RemindActivity's reminder_type extra and into bindReminderViews. Unlike the
     * charging path, it uses the context as passed and logs no extra show event here.
     */
    public void showRemindNotification(Context context, int reminder) {
        Intent notifyIntent = new Intent(context, RemindActivity.class);
        notifyIntent.putExtra("reminder_type", reminder);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        boolean compliance = DeviceUtils.isVersionEligible(context);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        if(notificationManager != null){
            notificationManager.cancelAll();
        }

        PendingIntent contentIntent ;
        if(DeviceUtils.isVersionEligible(context) ){
            Intent noHeadsUpNotificationIntent = new Intent();
            noHeadsUpNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            contentIntent = PendingIntent.getActivity(context, 56214, noHeadsUpNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        } else {
            contentIntent = PendingIntent.getActivities(context, 56214, new Intent[]{notifyIntent},
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        int layoutId;
        boolean simpleLayout;

        // The simple layout is used when ReminderUtils asks for it, or below P in compliance mode.
        // bindReminderViews then forces the app icon and skips the negative button.
        if ((ReminderUtils.shouldUseSimpleLayout(context) ||
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && compliance))) {
            layoutId = R.layout.notification_remind_window_simple;
            simpleLayout = true;
        } else {
            simpleLayout = false;
            layoutId = compliance ? R.layout.notification_remind_window_new :
                    R.layout.notification_remind_window;
        }

        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        views.setOnClickPendingIntent(R.id.remind_notification_layout, null);
        bindReminderViews(context, reminder, views, simpleLayout, compliance);
        postNotification(context, notificationManager, views, contentIntent);
    }
}
