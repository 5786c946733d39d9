/*
 * Shows a reminder after an app install. onStartCommand takes the PackageInfo from the
 * "install_pkg_info" extra and checks the gates. On devices where DeviceUtils.isVersionEligible is
 * true, two preference switches must be on and a 10-minute cooldown must have passed. It then
 * either posts a custom high-priority notification or starts AppInstallActivity directly.
 * showInstallNotification picks the layout, channel and builder settings, and
 * fillNotificationViews fills the RemoteViews text and wires its buttons to PendingIntents.
 * Notification id 108 is used both by the notify call and in the "notifyID" extras given to the
 * click targets. After a successful show, the time is stored as "last_install_push_time" for the
 * next cooldown check.
 */
package com.pririvo.install.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import com.pririvo.list.PackageInfoUtils;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.install.otheractivity.AppInstallActivity;
import com.pririvo.language.LocaleUtils;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class InstallService extends Service {

    /**
     * Set to the service itself in onCreate. onStartCommand and showInstallNotification read
     * preferences, system services and strings through it, so it is null until onCreate has run.
     */
    private Context appContext;

    /**
     * isNewStyle switches the body to the compliance wording and the buttons to close/analyze.
     * isOldStyle (the simple layout) gets a click target only on the positive button, while the
     * other layouts also get close and settings targets.
     */
    private void fillNotificationViews(Context context, RemoteViews views, PackageInfo packageInfo, boolean isOldStyle, boolean isNewStyle) {
        String contentText = getString(R.string.app_install_desc, PackageInfoUtils.getAppLabel(packageInfo));

        if (isNewStyle) {
            contentText = getString(R.string.reminder_text_install_compliance, PackageInfoUtils.getAppLabel(packageInfo));
        }

        if (!TextUtils.isEmpty(contentText) && !TextUtils.isEmpty(contentText)) {
            views.setTextViewText(R.id.reminder_text, contentText);
            if (isNewStyle) {
                // The background image is set only from API 28 on and only for the non-simple
                // layout. This matches showInstallNotification, where a new-style device below 28
                // is always given the simple layout.
                if (Build.VERSION.SDK_INT >= 28 && !isOldStyle) {
                    views.setImageViewResource(R.id.reminder_image, R.mipmap.notification_bg_install);
                }
                views.setTextViewText(R.id.btn_negative_action, context.getString(R.string.close));
                views.setTextViewText(R.id.btn_positive_action, getString(R.string.analyze));
            } else {
                views.setTextViewText(R.id.btn_positive_action, getString(R.string.app_install_handle));
            }
        }

        // Bottom of the settings button's activity stack. It carries the source "install" and
        // notification id 108, the same id passed to nm.notify.
        Intent cleanActivityIntent = new Intent(context, NotificationCleanActivity.class);
        cleanActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cleanActivityIntent.putExtra("notify_clean_from", "install");
        cleanActivityIntent.putExtra("notifyID", 108);

        Intent notificationClickIntent = new Intent(context, NotificationCleanActivity.class);
        notificationClickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationClickIntent.putExtra("key_event_click", "install");
        notificationClickIntent.putExtra("notifyID", 108);

        // Type 5 together with the installed package; it becomes the bottom of the positive
        // button's stack.
        Intent notifySplashActivity = new Intent(context, NotifySplashActivity.class);
        notifySplashActivity.putExtra("type", 5);
        notifySplashActivity.putExtra("come_from", "pop_from_install");
        notifySplashActivity.putExtra("install_pkg_info", packageInfo);
        notifySplashActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // getActivities starts the array as a back stack, so NotificationCleanActivity opens on
        // top of NotifySplashActivity. FLAG_UPDATE_CURRENT with request code 0 replaces the extras
        // of an earlier matching PendingIntent, so the newest package is the one delivered.
        PendingIntent mainPendingIntent = PendingIntent.getActivities(context,
                0, new Intent[]{notifySplashActivity, notificationClickIntent}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (isOldStyle) {
            views.setOnClickPendingIntent(R.id.btn_positive_action, mainPendingIntent);
        } else {
            views.setOnClickPendingIntent(R.id.btn_positive_action, mainPendingIntent);
            //关闭
            Intent cancelIntent = new Intent(context, NotificationCleanReceiver.class);
            cancelIntent.putExtra("notifyID", 108);
            // Request code 1 and FLAG_CANCEL_CURRENT replace any earlier close intent; the
            // broadcast hands notification id 108 to NotificationCleanReceiver.
            PendingIntent secondPendingIntent = PendingIntent.getBroadcast(
                    context, 1, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.btn_negative_action, secondPendingIntent);
            //设置
            Intent notificationIntent = new Intent(context, NotifySplashActivity.class);
            notificationIntent.putExtra("type", 7);
            notificationIntent.putExtra("come_from", "pop_from_install");
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Request code 3 keeps this stack apart from the positive button's (code 0).
            // PendingIntent matching ignores extras, and both stacks use the same two activity
            // classes, so without it they could resolve to one PendingIntent.
            PendingIntent thirdPendingIntent = PendingIntent.getActivities(context,
                    3, new Intent[]{notificationIntent, cleanActivityIntent}, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.btn_setting, thirdPendingIntent);
        }
    }

    /**
     * Layout choice: the simple layout if ReminderUtils asks for it, or if a new-style device runs
     * below API 28; otherwise the new-style or the install layout. Example: isNewStyle true on API
     * 27 gives isOldStyle true and notification_remind_window_simple. Ends by logging a
     * "popup_show" event from "install".
     */
    private void showInstallNotification(PackageInfo packageInfo) {
        boolean isNewStyle = DeviceUtils.isVersionEligible(appContext);

        // Used only as the full-screen target on devices that are not eligible.
        Intent notification_intent = new Intent(appContext, AppInstallActivity.class);
        notification_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notification_intent.putExtra("install_pkg_info", packageInfo);

        NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != nm) {
            // Clears this app's earlier notifications before the new one is posted.
            nm.cancelAll();
        }
        PendingIntent mainPendingIntent;

        // On eligible devices the full-screen target is an Intent with no component; otherwise it
        // opens AppInstallActivity with the package. Request code 100 keeps it apart from the
        // button intents.
        if (DeviceUtils.isVersionEligible(appContext)) {
            Intent emptyIntent = new Intent();
            emptyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainPendingIntent = PendingIntent.getActivity(appContext, 100, emptyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            mainPendingIntent = PendingIntent.getActivities(appContext, 100, new Intent[]{notification_intent},
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        int sourceLayout;
        boolean isOldStyle;
        if (ReminderUtils.shouldUseSimpleLayout(appContext) || (Build.VERSION.SDK_INT < 28 && isNewStyle)) {
            isOldStyle = true;
            sourceLayout = R.layout.notification_remind_window_simple;
        } else {
            isOldStyle = false;
            sourceLayout = isNewStyle ? R.layout.notification_remind_window_new :
                    R.layout.notification_install_reminder;
        }

        RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), sourceLayout);
        // A null target removes any click handling from the root layout, so only the buttons wired
        // in fillNotificationViews respond.
        remoteViews.setOnClickPendingIntent(R.id.remind_notification_layout, null);

        fillNotificationViews(appContext, remoteViews, packageInfo, isOldStyle, isNewStyle);

        String channelId = "10219";
        // Channels exist only from API 26. Creating an id that already exists does not change its
        // sound or vibration settings, so the silencing below takes effect only when the channel
        // is first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "install_channel", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Remind Push Notification");
            if (DeviceUtils.isVersionEligible(appContext)) {
                channel.setSound(null, null);
                channel.enableVibration(false);
            }
            if (nm != null) {
                nm.createNotificationChannel(channel);
            }
        }
        // Below API 26 the channel id is ignored, and the builder's priority, sound and vibration
        // settings apply instead.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, channelId);
        builder.setSmallIcon(R.mipmap.app_icon)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCustomContentView(remoteViews)
                .setFullScreenIntent(mainPendingIntent, true);

        // Eligible devices also get the custom heads-up view and explicit silence, matching their
        // silent channel.
        if (DeviceUtils.isVersionEligible(appContext)) {
            builder.setCustomHeadsUpContentView(remoteViews);
            builder.setCustomContentView(remoteViews);

            builder.setSound(null)
                    .setVibrate(null);
        } else {
            builder.setCustomContentView(remoteViews);
        }

        Notification notification = builder.build();

        if (nm != null) {
            nm.notify(108, notification);
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("from", "install");
        StatsHelper.logEventWithMap(appContext, "popup_show", map);
    }

    /**
     * The wrapped context makes getString in this service use the app's saved language rather than
     * the system one.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtils.wrapContext(newBase));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    /**
     * Gate order on eligible devices: the global switch (default on), then "is_display_home"
     * (default off), then an idle screen with more than 10 minutes since the last push. Only after
     * that is the package read. If no push time is stored it reads as 0, so delay equals the
     * current epoch time and the first push passes the cooldown. Every path returns super's
     * result.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean notificationAllSwitch = AppPreferences.getBooleanPref(appContext,
                "notification_all_switch", true);
        boolean notificationSwitch = AppPreferences.getBooleanPref(appContext, "is_display_home", false);
        boolean isNewStyle = DeviceUtils.isVersionEligible(appContext);

        if (isNewStyle) {
            if (!notificationAllSwitch) {
                return super.onStartCommand(intent, flags, startId);
            }
            if (!notificationSwitch) {
                return super.onStartCommand(intent, flags, startId);
            }
        }
        //间隔检测
        if (isNewStyle) {
            long lastTime = AppPreferences.getLongPref(appContext,
                    "last_install_push_time", 0);
            long delay = System.currentTimeMillis() - lastTime;
            boolean screenLocked = DeviceUtils.isIdleScreen(appContext);

            // Example: a push 9 minutes ago gives a delay of 540000 ms, which is not above 600000,
            // so this start returns without showing anything. A screen that is not idle also
            // returns here, whatever the delay.
            if (screenLocked && delay > TimeUnit.MINUTES.toMillis(10)) {
                String msg2 = "距上次安装弹窗间隔时间为: " + (delay / 1000) + "s,大于10分钟展示弹窗";
            } else {
                if (screenLocked) {
                    String msg1 = "距上次安装应用弹窗间隔时间为: " + (delay / 1000) + "s,小于安装弹窗冷却时间10分钟不展示弹窗";
                }
                return super.onStartCommand(intent, flags, startId);
            }
        }
        // A null intent or a missing package skips showing, and the stored push time stays
        // unchanged.
        if (intent != null) {
            PackageInfo installPkgInfo = intent.getParcelableExtra("install_pkg_info");
            if (installPkgInfo == null) {
                return super.onStartCommand(intent, flags, startId);
            }
            try {
                // Above API 28, or on any eligible device, a notification is posted. Otherwise the
                // activity is started directly with reminder_type 9.
                if (Build.VERSION.SDK_INT > 28 || isNewStyle) {
                    showInstallNotification(installPkgInfo);
                } else {
                    Intent installIntent = new Intent(appContext, AppInstallActivity.class);
                    installIntent.putExtra("install_pkg_info", installPkgInfo);
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.putExtra("reminder_type", 9);
                    appContext.startActivity(installIntent);
                }
                // Reached only if showing did not throw. An exception skips both the timestamp and
                // the counter, so no cooldown starts.
                AppPreferences.setLongPref(appContext, "last_install_push_time", System.currentTimeMillis());
                DeviceUtils.incrementNotifyShowCount(appContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Returning null means the service cannot be bound and is used only through startService.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
