/*
 * Keeps an ongoing tools notification (id 9528, channel notification_tools) current, with shortcut
 * tiles plus CPU temperature, battery and memory readouts. Other code drives it through static
 * helpers that start the service with a COMMAND string extra. onStartCommand routes show to a
 * light rebuild without readouts, update and unknown commands to a full rebuild, and deliver to
 * starting a wrapped service intent. On Android 8+ with the tools flag on, onCreate restarts the
 * service through startForegroundService with KEY_FOREGROUND, and the next post then goes through
 * startForeground. Each rebuild creates a fresh RemoteViews from the layout, so any view not set
 * keeps its layout default.
 */
package com.pririvo.mvp.ui.notification;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.liuzh.lib.notification.NotificationBuilder;
import com.liuzh.lib.notification.NotificationChannelBuilder;
import com.pririvo.App;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.analytics.TimingConfig;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.app.utils.DisplayUtils;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.language.LocaleUtils;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;
import com.pririvo.mvp.ui.view.CircleProgressbar;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;

public class NotificationUiService extends Service {

    private static final String COMMAND = "COMMAND";
    private static final String UPDATE_ICON = "update_icon";
    private static final String UPDATE_ICON_SHOW = "update_icon_show";
    private static final String COMMAND_SHOW = "show";
    private static final String COMMAND_UPDATE = "update";
    /**
     * Marks a start that carries another service intent, see deliverIntent.
     */
    private static final String COMMAND_DELIVER = "deliver";
    private static final String EXTRA_TARGET_INTENT = "extra_target_intent";
    /**
     * Boolean extra marking the self-start made by startForegroundSafely.
     */
    private static final String KEY_FOREGROUND = "key_foreground";
    /**
     * Refers to the service itself; calls through it use the base context, which is attached
     * before onCreate.
     */
    Context appContext = this;
    /**
     * Reloaded from the preference on each full rebuild; the preference is what limits the
     * temperature event to one send.
     */
    private boolean tempRecorded;
    /** Set by the foreground self-start until its notification is posted through startForeground. */
    private boolean foregroundPending;

    /**
     * Taken from the last update command and reused by later full rebuilds until another update
     * changes it.
     */
    private boolean showHints;
    /**
     * Builds one PendingIntent per tile, each opening NotifySplashActivity with a type, a COMMAND
     * number and source extras. Request codes 5, 11, 14, 12, 2 and 10 differ because PendingIntent
     * identity ignores extras, so with FLAG_UPDATE_CURRENT, tiles sharing a code would overwrite
     * each other's extras. useSingleActivityIntent picks getActivity or a one-element
     * getActivities.
     */
    private void addClickActions(RemoteViews views) {
        final Intent intent = new Intent(appContext, NotifySplashActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("FROM", "phone_boost");
        intent.putExtra(COMMAND, 5);
        int boostCount = AppPreferences.getBoostCounts(appContext);
        if (boostCount == 0) {
            intent.putExtra("needscan", true);
        } else if (System.currentTimeMillis() / 1000 - AppPreferences.getBoostTime(appContext) > 600) {
            intent.putExtra("needscan", true);
        } else {
            intent.putExtra("needscan", true);
        }
        intent.putExtra("come_from", "from_notification_booster");
        if (App.useSingleActivityIntent) {
            final PendingIntent pit = PendingIntent.getActivity(appContext, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.ll_action_boost, pit);
        } else {
            final PendingIntent pit = PendingIntent.getActivities(appContext, 5, new Intent[]{intent}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.ll_action_boost, pit);
        }

        Intent intentCpu = new Intent(appContext, NotifySplashActivity.class);
        intentCpu.putExtra("type", 1);
        intentCpu.putExtra(COMMAND, 11);
        int cpuCount = AppPreferences.getCpuCounts(appContext);
        if (cpuCount == 0) {
            intentCpu.putExtra("needscan", true);
        } else if (System.currentTimeMillis() / 1000 - AppPreferences.getCpuTime(appContext) > 600) {
            intentCpu.putExtra("needscan", true);
        } else {
            intentCpu.putExtra("needscan", true);
        }
        intentCpu.putExtra("come_from", "from_notification_cpu");
        intentCpu.putExtra("FROM", "cpu_cooler");
        if (App.useSingleActivityIntent) {
            final PendingIntent pit = PendingIntent.getActivity(appContext, 11, intentCpu, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.ll_action_cpu, pit);
        } else {
            final PendingIntent pit = PendingIntent.getActivities(appContext, 11, new Intent[]{intentCpu}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.ll_action_cpu, pit);
        }

        Intent intentSecurity = new Intent(appContext, NotifySplashActivity.class);
        intentSecurity.putExtra("type", 3);
        intentSecurity.putExtra(COMMAND, 14);
        int securityCount = AppPreferences.getSecurityCounts(appContext);
        if (securityCount == 0) {
            intentSecurity.putExtra("needscan", true);
        } else if (System.currentTimeMillis() / 1000 - AppPreferences.getSecurityCdTime(appContext) > 600) {
            intentSecurity.putExtra("needscan", true);
        } else {
            intentSecurity.putExtra("needscan", true);
        }
        intentSecurity.putExtra("come_from", "from_notification_security");
        // The timestamp is taken when the notification is built, not when the tile is tapped.
        intentSecurity.putExtra("come_start_time", System.currentTimeMillis());

        if (App.useSingleActivityIntent) {
            final PendingIntent pit = PendingIntent.getActivity(appContext, 14, intentSecurity, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.ll_action_security, pit);
        } else {
            final PendingIntent pit = PendingIntent.getActivities(appContext, 14, new Intent[]{intentSecurity}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.ll_action_security, pit);
        }

        Intent intentClean = new Intent(appContext, NotifySplashActivity.class);
        intentClean.putExtra("type", 2);
        intentClean.putExtra(COMMAND, 12);
        int cleanCount = AppPreferences.getCleanCounts(appContext);
        if (cleanCount == 0) {
            intentClean.putExtra("needscan", true);
        } else if (System.currentTimeMillis() / 1000 - AppPreferences.getCleanTime(appContext) > 600) {
            intentClean.putExtra("needscan", true);
        } else {
            intentClean.putExtra("needscan", true);
        }
        intentClean.putExtra("come_from", "from_notification_clean");
        if (App.useSingleActivityIntent) {
            final PendingIntent pit = PendingIntent.getActivity(appContext, 12, intentClean, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.ll_action_clean, pit);
        } else {
            final PendingIntent pit = PendingIntent.getActivities(appContext, 12, new Intent[]{intentClean}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.ll_action_clean, pit);
        }
        Intent intentFlashLight = new Intent(appContext, NotifySplashActivity.class);
        intentFlashLight.putExtra("type", 8);
        intentFlashLight.putExtra(COMMAND, 2);
        // The flashlight tile always uses getActivity with NEW_TASK, whatever
        // useSingleActivityIntent says.
        intentFlashLight.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentFlashLight.putExtra("come_from", "noticebar");
        final PendingIntent pitFlash = PendingIntent.getActivity(appContext, 2, intentFlashLight, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.ll_action_flashlight, pitFlash);

        Intent intentBattery = new Intent(appContext, NotifySplashActivity.class);
        intentBattery.putExtra("type", 1);
        intentBattery.putExtra("FROM", "battery_saver");
        int batCount = AppPreferences.getBatteryCounts(appContext);
        if (batCount == 0) {
            intentBattery.putExtra("needscan", true);
        } else if (System.currentTimeMillis() / 1000 - AppPreferences.getBatteryTime(appContext) > 600) {
            intentBattery.putExtra("needscan", true);
        } else {
            intentBattery.putExtra("needscan", true);
        }
        intentBattery.putExtra("come_from", "from_notification_saver");
        if (App.useSingleActivityIntent) {
            final PendingIntent pit = PendingIntent.getActivity(appContext, 10, intentBattery, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.ll_action_battery, pit);
        } else {
            final PendingIntent pit = PendingIntent.getActivities(appContext, 10, new Intent[]{intentBattery}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.ll_action_battery, pit);
        }

    }

    /**
     * With show false, only the layout and click actions are set; with true, the readouts are
     * filled as well.
     */
    private RemoteViews buildRemoteViews(final boolean show) {
        final RemoteViews rv = new RemoteViews(getPackageName(), R.layout.layout_notification_tools);

        addClickActions(rv);
        if (show) {
            fillRemoteViews(rv);
        }
        return rv;
    }

    @Override
    protected void attachBaseContext(final Context newBase) {
        // Resources from this service then follow the app's chosen locale, which the tile labels
        // in fillRemoteViews rely on.
        super.attachBaseContext(LocaleUtils.wrapContext(newBase));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Posts the light notification first; when the foreground self-start succeeds, a second
        // light post follows.
        refreshNotification();

        final boolean foreground = startForegroundSafely(appContext);
        if (foreground) {
            refreshNotification();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // By default super returns START_STICKY, so the system may restart the service with a null
        // intent, which is handled next as a full rebuild.
        final int ret = super.onStartCommand(intent, flags, startId);
        // Runs on every start, but the helper sends its event at most once per day.
        reportServiceAlive(appContext);

        if (intent == null) {
            refreshFullNotification();
            return ret;
        }

        final boolean isForegroundFlag = intent.getBooleanExtra(KEY_FOREGROUND, false);
        // The self-start from startForegroundSafely: the flag makes the next postNotification call
        // startForeground, which must follow startForegroundService or the system raises an error.
        if (isForegroundFlag) {
            foregroundPending = true;
            refreshFullNotification();
            return ret;

        } else {
            // A plain start without a COMMAND does nothing beyond the alive report.
            if (intent.getStringExtra(COMMAND) == null) {
                return ret;
            }
        }

        final String command = intent.getStringExtra(COMMAND);

        switch (command) {
            case COMMAND_SHOW: {
                refreshNotification();
                break;
            }
            case COMMAND_UPDATE: {
                final String iconType = intent.getStringExtra(UPDATE_ICON);
                // A missing extra resets showHints to false.
                showHints = intent.getBooleanExtra(UPDATE_ICON_SHOW, false);
                refreshFullNotification();
                break;
            }
            case COMMAND_DELIVER: {
                // The target wrapped by deliverIntent is started as a plain service once this one
                // is running.
                final Intent target = intent.getParcelableExtra(EXTRA_TARGET_INTENT);
                if (target != null) {
                    startServiceSafely(appContext, target);
                }

                break;
            }
            default: {
                refreshFullNotification();
                break;
            }
        }


        return ret;
    }

    /**
     * Order matters where a later call overrides an earlier one, as for batter_hint.
     */
    private void fillRemoteViews(RemoteViews rv) {
        setFlashlightIcon(rv);

        final float temp = DeviceUtils.getCpuTemperature();

        // A reading of 40 or more, in the helper's units, shows the temperature in the warning
        // colour.
        if (temp >= 40) {
            rv.setTextColor(R.id.tv_cpu_temp, getResources().getColor(R.color.notify_warn_color));
        } else {
            rv.setTextColor(R.id.tv_cpu_temp, getResources().getColor(R.color.notify_normal_color));
        }

        final boolean valid = DeviceUtils.isComfortableTemperature(temp);

        tempRecorded = AppPreferences.hasSendCpuTemp(appContext);

        // The preference flag limits the cooler_temperature_get event to one send; temp is
        // attached only when the reading is valid.
        if (!tempRecorded) {
            tempRecorded = true;

            AppPreferences.markCpuTempSent(appContext);

            final HashMap<String, String> values = new HashMap<>();
            values.put("valid", String.valueOf(valid));
            if (valid) {
                values.put("temp", String.valueOf(temp));
            }
            StatsHelper.logEventWithMap(appContext, "cooler_temperature_get", values);
        }

        // A valid reading shows the text; otherwise the CPU icon takes its place.
        rv.setViewVisibility(R.id.tv_cpu_temp, valid ? View.VISIBLE : View.GONE);
        rv.setViewVisibility(R.id.iv_cpu, valid ? View.GONE : View.VISIBLE);
        Resources r = getResources();

        rv.setTextViewText(R.id.tv_notify_boost, r.getString(R.string.boost));
        rv.setTextViewText(R.id.tv_notify_cpu_cooler, r.getString(R.string.cpu));
        rv.setTextViewText(R.id.tv_notify_clean, r.getString(R.string.notifiction_clean));
        rv.setTextViewText(R.id.tv_notify_battery, r.getString(R.string.battery));
        rv.setTextViewText(R.id.tv_notify_flashlight, r.getString(R.string.flashlight));
        rv.setTextViewText(R.id.tv_notify_securityy, r.getString(R.string.security));

        // When the version check is true, the battery and CPU tiles hide and the security tile
        // shows; otherwise the reverse.
        if (DeviceUtils.isVersionEligible(appContext)) {
            rv.setViewVisibility(R.id.ll_action_battery, View.GONE);
            rv.setViewVisibility(R.id.ll_action_cpu, View.GONE);
            rv.setViewVisibility(R.id.ll_action_security, View.VISIBLE);

        } else {
            rv.setViewVisibility(R.id.ll_action_battery, View.VISIBLE);
            rv.setViewVisibility(R.id.ll_action_cpu, View.VISIBLE);
            rv.setViewVisibility(R.id.ll_action_security, View.GONE);
        }

        String tempUnit = AppPreferences.formatTemperature(this,temp);
        rv.setTextViewText(R.id.tv_cpu_temp, tempUnit);
        // Sets both hints from showHints; batter_hint is then decided again by the battery rule
        // below.
        if(showHints) {
            rv.setViewVisibility(R.id.clean_hint, View.VISIBLE);
            rv.setViewVisibility(R.id.batter_hint, View.VISIBLE);
        }else {
            rv.setViewVisibility(R.id.clean_hint, View.INVISIBLE);
            rv.setViewVisibility(R.id.batter_hint, View.INVISIBLE);
        }

        long scan_time = AppPreferences.getBatteryTime(this);
        long current_time = System.currentTimeMillis() / 1000;
        boolean isCalled = true;
        // A scan is due when none is stored or the last one is older than
        // TimingConfig.mediumInterval seconds.
        if (scan_time == 0) {
            isCalled = true;
        } else if (current_time - scan_time > TimingConfig.mediumInterval) {
            isCalled = true;
        } else {
            isCalled = false;
        }

        // The alert shows only if a scan is due and the battery is below 30. For example, level 25
        // with no stored scan shows the alert, while level 25 scanned a moment ago does not.
        if (!isCalled || DeviceUtils.getBatteryLevel(this) >= 30) {
            rv.setImageViewResource(R.id.iv_battery, R.drawable.ic_battery_no_alert);
            rv.setViewVisibility(R.id.batter_hint, View.INVISIBLE);
        } else {
            rv.setImageViewResource(R.id.iv_battery, R.drawable.ic_battery_alert);
            rv.setViewVisibility(R.id.batter_hint, View.VISIBLE);
        }

        // The progress ring is drawn in an offscreen view and turned into a bitmap, since
        // RemoteViews supports only a fixed set of view classes.
        View v = LayoutInflater.from(this).inflate(R.layout.notify_progressbar, null, false);

        CircleProgressbar circleProgressbar = null;
        try {
            circleProgressbar = (CircleProgressbar) v.findViewById(R.id.notify_progress_bar);
        }catch(Exception e) {
            e.printStackTrace();
        }

        TextView progress_tv = (TextView) v.findViewById(R.id.notify_progress_tv);

        int memory = DeviceUtils.getUsedMemoryPercent(this);
        if (circleProgressbar != null) {
            circleProgressbar.setMaxNum(100.0f);
        }

        String usePer = "";
        try {
            // Pattern 0 prints the whole percent, e.g. 63 gives "63".
            usePer = new DecimalFormat("0").format(memory);
        } catch (Exception e) {
            usePer = String.valueOf(memory);
        }
        // RTL locales put the sign first, giving "%63" instead of "63%".
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            progress_tv.setText("%" + usePer);
        } else {
            progress_tv.setText(usePer + "%");
        }

        if (circleProgressbar != null) {
            circleProgressbar.setTextView(progress_tv);
            circleProgressbar.setProgress(memory, 0);
        }

        // 70 or above switches the ring and the text to warning colours.
        if (memory >= 70) {
            if (circleProgressbar != null) {
                circleProgressbar.setProgressColor(getResources().getColor(R.color.notify_warn_color));
                circleProgressbar.setBgColor(getResources().getColor(R.color.notify_bg_warn_color));
            }
            progress_tv.setTextColor(getResources().getColor(R.color.notify_warn_color));
        } else {
            if (circleProgressbar != null) {
                circleProgressbar.setProgressColor(getResources().getColor(R.color.notify_normal_color));
                circleProgressbar.setBgColor(getResources().getColor(R.color.notify_bg_normal_color));
            }
            progress_tv.setTextColor(getResources().getColor(R.color.notify_normal_color));
        }
        // Below 10 percent no bitmap is set, so iv_boost keeps the layout's image.
        if (memory >= 10) {
            Bitmap bitmap = DeviceUtils.captureViewBitmap(v);
            if (bitmap != null) {
                rv.setImageViewBitmap(R.id.iv_boost, bitmap);
            }
        }
    }

    private void setFlashlightIcon(final RemoteViews rv) {
        // The same drawable is set on every rebuild.
        rv.setImageViewResource(R.id.iv_flashlight, R.drawable.ic_noti_flashight);
    }

    /**
     * NewApi is suppressed because startForegroundService needs API 26, which isForegroundAllowed
     * checks. Returns true only when that call did not throw; when foreground is not allowed, it
     * sends the update command through a plain start and returns false.
     */
    @SuppressLint("NewApi")
    private static boolean startForegroundSafely(final Context context) {

        if (isForegroundAllowed(context)) {
            final Intent intent = new Intent(context, NotificationUiService.class);
            intent.putExtra(KEY_FOREGROUND, true);

            try {
                context.startForegroundService(intent);
                return true;

            } catch (final Throwable tb) {
            }
        } else {
            NotificationUiService.requestCommand(context, COMMAND_UPDATE);
        }
        return false;
    }

    /**
     * Requires Android 8.0 or later and the static tools flag.
     */
    public static boolean isForegroundAllowed(final Context context) {
        final boolean isAllowed = DisplayUtils.getSdkVersion(context) >= Build.VERSION_CODES.O && DisplayUtils.isNotificationToolsEnabled;
        return isAllowed;
    }

    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    /**
     * Skips unless foreground is allowed or the notify-tool preference is on. Creates the channel
     * before posting, as Android 8+ shows a notification only on an existing channel.
     */
    private void refreshNotification() {
        if (!isForegroundAllowed(appContext) && !AppPreferences.getKeyUseNotifyTool(appContext)) {
            return;
        }
        showToolsNotification();
        postNotification(buildRemoteViews(false));
    }

    /**
     * iconType travels as an extra; showAnim becomes showHints when the command is update.
     */
    public static void startWithUpdateIcon(final Context context, final String command, final String iconType, final boolean showAnim) {
        final Intent intent = new Intent(context, NotificationUiService.class);
        intent.putExtra(COMMAND, command);
        intent.putExtra(UPDATE_ICON, iconType);
        intent.putExtra(UPDATE_ICON_SHOW, showAnim);
        startServiceSafely(context, intent);
    }

    public static void requestCommand(final Context context, final String command) {
        final Intent intent = new Intent(context, NotificationUiService.class);
        intent.putExtra(COMMAND, command);
        startServiceSafely(context, intent);
    }

    /**
     * When this service may run in the foreground and is not yet running, the target is wrapped in
     * a deliver command, so this service starts in the foreground first; otherwise the target is
     * started directly.
     */
    public static void deliverIntent(final Context context, final Intent target) {
        if (target == null) {
            return;
        }


        if (isForegroundAllowed(context) && !DisplayUtils.isServiceRunning(context, NotificationUiService.class.getName())) {
            final Intent intent = new Intent(context, NotificationUiService.class);
            intent.putExtra(COMMAND, COMMAND_DELIVER);
            intent.putExtra(EXTRA_TARGET_INTENT, target);
            try {
                ContextCompat.startForegroundService(context, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else {
            startServiceSafely(context, target);
        }
    }

    /**
     * startService can throw IllegalStateException when background starts are barred on Android
     * 8+; the failure is logged and dropped.
     */
    private static void startServiceSafely(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (Exception e) {
            Log.e("error:" , e.getMessage());
            e.printStackTrace();
        }
    }

    private void showToolsNotification() {
        // Creating a channel with an existing id does not add a second one, so repeat calls on
        // each light refresh leave a single channel.
        final NotificationChannelBuilder notification_tools = new NotificationChannelBuilder();

        notification_tools.setId("notification_tools");
        notification_tools.setShowBadge(false);
        notification_tools.setVibrationEnabled(false);
        notification_tools.setName("Notification Tools");
        notification_tools.setSound(null, null);
        notification_tools.setImportance(NotificationChannelBuilder.IMPORTANCE_DEFAULT);
        notification_tools.setDescription("Notification Tools");
        notification_tools.create(appContext);
    }

    /**
     * Sends service_alive at most once per day, as decided by the helper's day check. passedDays
     * truncates, e.g. 3.5 days since the install day start gives 3.
     */
    private void reportServiceAlive(final Context context) {
        final long lastDayTick = AppPreferences.getDayAppSendUsed(context);
        if (DeviceUtils.isNewDaySince(lastDayTick)) {
            AppPreferences.setDayAppSendUsed(context, System.currentTimeMillis());
            final HashMap<String, String> values = new HashMap<>(4);

            final long dayToFirstOpen = DeviceUtils.getFirstInstallDayStart(context);
            final int passedDays = (int) ((System.currentTimeMillis() - dayToFirstOpen) / 86400000L);
            values.put("day_to_firstopen", String.valueOf(passedDays));
            StatsHelper.sendAbilityEvent(context, "service_alive", values);
        }
    }

    private void postNotification(final RemoteViews rv) {
        // Ongoing, with priority 2 (the maximum on older Android) and the tools channel. Both
        // paths use id 9528, so each post replaces the same notification.
        NotificationBuilder notificationProxy = new NotificationBuilder(appContext);

        notificationProxy.setSmallIcon(R.drawable.ic_launcher);
        notificationProxy.setOngoing(true);
        notificationProxy.setChannelId("notification_tools");
        notificationProxy.setPriority(2);
        notificationProxy.setContent(rv);

        if (foregroundPending) {
            // A start through startForegroundService must reach startForeground, which posts it.
            foregroundPending = false;
            startForeground(9528, notificationProxy.build());
        } else {
            notificationProxy.post(9528);
        }
    }

    /**
     * Same guard as refreshNotification but with the readouts filled; it does not create the
     * channel again.
     */
    private void refreshFullNotification() {
        if (!isForegroundAllowed(appContext) && !AppPreferences.getKeyUseNotifyTool(appContext)) {
            return;
        }
        postNotification(buildRemoteViews(true));
    }
}
