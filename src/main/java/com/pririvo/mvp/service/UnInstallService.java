/*
 * Started service that decides, on each start command, whether to show an uninstall reminder and
 * in what form. onStartCommand runs its gates in order: it stops if AppManagerActivity is alive or
 * the uninstall switch is off. On devices where DeviceUtils.isVersionEligible is true, it also
 * needs both notification switches on, an idle screen and more than one minute since
 * last_uninstall_push_time. If the start intent passes all gates, showNotification builds a
 * RemoteViews, bindReminderViews wires its text and buttons, and the result is posted as
 * notification 100 on channel "10214". Otherwise RemindActivity is started directly.
 */
package com.pririvo.mvp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.reminder.NotificationCleanActivity;
import com.pririvo.app.reminder.NotificationCleanReceiver;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.app.utils.ReminderUtils;
import com.pririvo.activitystack.ActivityStack;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.language.LocaleUtils;
import com.pririvo.mvp.ui.activity.RemindActivity;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;
import com.pririvo.mvp.ui.toolkit.appmanager.AppManagerActivity;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Started-only service that shows an uninstall reminder when the start intent carries
 * IS_UNINSTALL_ACTION. On API 29+ or when isAndroidO is true it posts a notification; otherwise it
 * opens RemindActivity directly.
 */
public class UnInstallService extends Service {

    /**
     * Set to the service itself in onCreate; every later step reads contexts, preferences and
     * system services through it.
     */
    private Context appContext;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service works only through startService-style start commands.
        return null;
    }

    @Override
    protected void attachBaseContext(Context c) {
        // Wrapping here means resources resolved through this service, such as the getString calls
        // in bindReminderViews, go through LocaleUtils' wrapped context.
        super.attachBaseContext(LocaleUtils.wrapContext(c));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    /**
     * Each exit path returns the superclass result, so the restart behaviour is the framework
     * default whether or not a reminder was shown.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //Manager Activity显示界面时，不启动uninstall
        if (ActivityStack.isAlive(AppManagerActivity.class) || !AppPreferences.getBooleanPref(UnInstallService.this, "uninstall_switch", true)) {
            return super.onStartCommand(intent, flags, startId);
        }

        // 是否是总开关
        boolean is_notification_all_allow = AppPreferences.getBooleanPref(appContext, "notification_all_switch", true);
        // Defaults to false, so on eligible devices nothing is shown until is_display_home has
        // been stored as true.
        boolean can_show_home_key_pushed = AppPreferences.getBooleanPref(appContext, "is_display_home", false);
        boolean isAndroid8 = DeviceUtils.isVersionEligible(appContext);
        // Non-eligible devices skip both this switch check and the cooldown below, going straight
        // to the intent check.
        if (isAndroid8) {
            // 两个开关都需打开
            if (!is_notification_all_allow || !can_show_home_key_pushed) {
                return super.onStartCommand(intent, flags, startId);
            }
        }
        if (isAndroid8) {
            // Milliseconds since the last reminder; with the default 0 the first run sees the
            // whole epoch time and passes the cooldown. Example: last push at T, now T+45000, so l
            // is 45000, not above 60000, and the method returns.
            long l = System.currentTimeMillis() - AppPreferences.getLongPref(appContext, "last_uninstall_push_time", 0L);
            boolean isIdle = DeviceUtils.isIdleScreen(appContext);
            // 卸载弹窗冷却时间为1分钟
            if (isIdle && l > TimeUnit.MINUTES.toMillis(1L)) {
                String s = "距上次卸载弹窗间隔时间为: " + l / 1000 + "s,大于1分钟展示弹窗";
            } else {
                if (isIdle) {
                    String s = "距上次卸载弹窗间隔时间为: " + l / 1000 + "s,小于卸载弹窗冷却时间1分钟不展示弹窗";
                }
                // Reached when the screen is not idle or when 60000 ms or less have passed since
                // the last reminder.
                return super.onStartCommand(intent, flags, startId);
            }
        }
        // A null intent, or one without the flag, falls through to the return with no reminder and
        // no bookkeeping.
        if (intent != null && intent.getBooleanExtra("IS_UNINSTALL_ACTION", false)) {
            // May be null; it is only forwarded when non-empty.
            String nonUsedpkg = intent.getStringExtra("remove_pkg");
            try {
                // API 29 and above, or an eligible device, gets the notification path; older
                // non-eligible devices open RemindActivity straight away.
                if (Build.VERSION.SDK_INT > 28 || isAndroid8 ){
                    showNotification(nonUsedpkg);
                }else{
                    intent.putExtra("IS_UNINSTALL_ACTION", false);
                    Intent mIntent = new Intent(appContext, RemindActivity.class);
                    if (!TextUtils.isEmpty(nonUsedpkg)) {
                        mIntent.putExtra("remove_pkg", nonUsedpkg);
                    }
                    // Needed because the activity is started from a service context rather than an
                    // activity.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtra("reminder_type", 8);
                    appContext.startActivity(mIntent);
                }
                // The cooldown timestamp and show count are updated only when the reminder step
                // did not throw, so a failure leaves the next start free to try again.
                AppPreferences.setLongPref(appContext, "last_uninstall_push_time", System.currentTimeMillis());
                DeviceUtils.incrementNotifyShowCount(appContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Clears this app's posted notifications, builds the full-screen PendingIntent and layout,
     * creates the channel, then posts notification 100 and logs a popup_show event.
     */
    private void showNotification(String nonUsedpkg) {
        Intent mIntent = new Intent(appContext, RemindActivity.class);
        boolean isAndriodO = DeviceUtils.isVersionEligible(appContext);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager mNotificationManager = (NotificationManager) appContext.getSystemService(NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            // cancelAll runs before posting, so this reminder replaces any notification the app
            // already has showing.
            mNotificationManager.cancelAll();
        }

        PendingIntent forwardIntent;
        // Eligible devices get a full-screen intent wrapping an Intent with no component; others
        // wrap the RemindActivity intent built above.
        if (isAndriodO) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            forwardIntent = PendingIntent.getActivity(appContext, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            forwardIntent = PendingIntent.getActivities(appContext, 100, new Intent[]{mIntent}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        RemoteViews mRemoteNotiView;
        boolean simple = false;
        // The simple layout is used when ReminderUtils asks for it or on eligible devices below
        // API 28; otherwise eligible devices get the new layout and the rest get
        // notifiy_uninstall_reminder.
        if (ReminderUtils.shouldUseSimpleLayout(appContext) || (Build.VERSION.SDK_INT < 28 && isAndriodO)) {
            simple = true;
            mRemoteNotiView = new RemoteViews(appContext.getPackageName(), R.layout.notification_remind_window_simple);
        } else {
            mRemoteNotiView = new RemoteViews(appContext.getPackageName(), (isAndriodO ? R.layout.notification_remind_window_new : R.layout.notifiy_uninstall_reminder));
        }
        // Clears any click handler on the root layout, leaving the buttons wired in
        // bindReminderViews as the tap targets.
        mRemoteNotiView.setOnClickPendingIntent(R.id.remind_notification_layout, null);
        bindReminderViews(appContext, mRemoteNotiView, nonUsedpkg, simple, isAndriodO);
        // Channels exist only on API 26+; the id must match the one given to the builder below.
        // Re-creating an existing channel does not change its sound or vibration, so the first
        // settings stick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("10214", "uninstall_channel", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Remind Push Notification");
            if (isAndriodO) {
                channel.setSound(null, null);
                channel.enableVibration(false);
            }
            if (mNotificationManager != null) mNotificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "10214");
        builder.setSmallIcon(R.mipmap.app_icon).setPriority(Notification.PRIORITY_HIGH)
                .setFullScreenIntent(forwardIntent, true);
        // Eligible devices use the same silent view for both the heads-up and the collapsed
        // content.
        if (isAndriodO) {
            builder.setCustomHeadsUpContentView(mRemoteNotiView);
            builder.setCustomContentView(mRemoteNotiView);
            builder.setVibrate(null).setSound(null);
        } else {
            builder.setCustomContentView(mRemoteNotiView);
        }
        Notification notification = builder.build();
        if (mNotificationManager != null) {
            // Id 100 matches the notifyID extra put on the button intents, so their handlers can
            // refer to this notification.
            mNotificationManager.notify(100, notification);
        }
        // The event is logged even when the manager was null and nothing was posted.
        HashMap<String, String> map = new HashMap<>();
        map.put("from", "uninstall");
        StatsHelper.logEventWithMap(appContext, "popup_show", map);
    }

    /**
     * Sets the reminder text and, on eligible devices, the button labels and image, then attaches
     * PendingIntents to the positive, negative (full layouts only) and setting buttons.
     */
    private void bindReminderViews(Context context, RemoteViews mRemoteContentView, String nonUsedpkg, boolean simple, boolean isAndriodO) {
        String text = this.getString(R.string.uninstall_reminder);
        if (!TextUtils.isEmpty(text)) {
            mRemoteContentView.setTextViewText(R.id.reminder_text, text);
        }
        if (isAndriodO) {
            // The image is set only on API 28+ with a non-simple layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !simple) {
                // 9.0适配
                mRemoteContentView.setImageViewResource(R.id.reminder_image, R.mipmap.notification_bg_uninstall);
            }
            mRemoteContentView.setTextViewText(R.id.btn_negative_action, context.getString(R.string.close));
            mRemoteContentView.setTextViewText(R.id.btn_positive_action, getString(R.string.reminder_button_clean));
        }
        Intent openIntent = new Intent(context, NotificationCleanActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openIntent.putExtra("notify_clean_from", "uninstall");
        openIntent.putExtra("notifyID", 100);

        Intent openIntent2 = new Intent(context, NotificationCleanActivity.class);
        openIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openIntent2.putExtra("key_event_click", "uninstall");
        openIntent2.putExtra("notifyID", 100);

        Intent splashIntent = new Intent(context, NotifySplashActivity.class);
        splashIntent.putExtra("type", 2);
        splashIntent.putExtra("come_from", "pop_from_uninstall");
        // Captured when the notification is built, not when the user taps it.
        splashIntent.putExtra("come_start_time", System.currentTimeMillis());
        if (!TextUtils.isEmpty(nonUsedpkg)) {
            splashIntent.putExtra("remove_pkg", nonUsedpkg);
        }
        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // getActivities starts splashIntent with openIntent2 on top of it. Request codes 0, 1 and
        // 2 keep the three button PendingIntents distinct. FLAG_UPDATE_CURRENT refreshes
        // remove_pkg and the start time on each post.
        PendingIntent contentIntent1 = PendingIntent.getActivities(context,
                0, new Intent[]{splashIntent, openIntent2}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Both layouts get the same positive action; only the full layouts also wire the negative
        // button.
        if (simple) {
            mRemoteContentView.setOnClickPendingIntent(R.id.btn_positive_action, contentIntent1);
        } else {
            mRemoteContentView.setOnClickPendingIntent(R.id.btn_positive_action, contentIntent1);
            // 取消
            Intent dismissIntent = new Intent(context, NotificationCleanReceiver.class);
            dismissIntent.putExtra("notifyID", 100);
            // FLAG_CANCEL_CURRENT replaces any earlier broadcast PendingIntent with request code 1
            // instead of updating it.
            PendingIntent pi = PendingIntent.getBroadcast(context, 1, dismissIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mRemoteContentView.setOnClickPendingIntent(R.id.btn_negative_action, pi);
        }

        Intent settingIntent = new Intent(context, NotifySplashActivity.class);
        settingIntent.putExtra("type", 7);
        settingIntent.putExtra("come_from", "pop_from_uninstall");
        settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The setting button opens NotifySplashActivity with type 7 and then
        // NotificationCleanActivity carrying notify_clean_from.
        PendingIntent contentIntent4 = PendingIntent.getActivities(context,
                2, new Intent[]{settingIntent, openIntent}, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mRemoteContentView.setOnClickPendingIntent(R.id.btn_setting, contentIntent4);
    }
}
