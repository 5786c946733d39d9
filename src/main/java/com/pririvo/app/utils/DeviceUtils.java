/*
 * Collects static device, app-state and analytics helpers for the app's Android code.
 * getUsedMemoryRatio saves the latest total and available memory in static fields, and
 * getMemoryDisplayStrings formats those cached figures, so the first must run before the second
 * gives real values. Notification gating combines install-version checks, stored timestamps and
 * counters from AppPreferences, and screen-idle probes: shouldShowFeatureNotify relies on
 * isVersionEligible, which reads the version code that checkAppVersionUpdate records. Other
 * helpers refresh home-screen widgets, assign random experiment groups and report them through
 * StatsHelper and FirebaseEvent, and read install times, battery level and CPU temperature.
 */
package com.pririvo.app.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.renrafen.lib.appusage.AppUseInfo;
import com.renrafen.lib.statistical.firebase.FirebaseEvent;
import com.renrafen.lib.tools.AppUtil;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.cleaner.util.PermissionChecker;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.model.BatteryUseWidget;
import com.pririvo.mvp.model.BoostUseWidget;
import com.pririvo.mvp.model.PhoneStatusWidget;
import com.pririvo.mvp.model.StorageUseWidget;
import com.pririvo.mvp.model.TemperatureUseWidget;
import com.pririvo.mvp.model.scan.PackageItem;
import com.pririvo.mvp.ui.hiboard.apps.data.AppCategory;
import com.pririvo.mvp.ui.hiboard.apps.data.AppCategoryManager;
import com.pririvo.mvp.ui.hiboard.apps.data.CategoryApp;
import com.pririvo.mvp.ui.hiboard.apps.data.CategoryAppLoader;
import com.pririvo.mvp.ui.hiboard.cleanlist.SizeFormatter;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * @description: <p>设备相关工具类</p>
 */
@SuppressWarnings({"deprecation", "unused"})
public class DeviceUtils {

    // Shared output array for getViewLocationOnScreen. Every caller receives this same instance,
    // and the next call overwrites it.
    private static final int[] locationBuffer = new int[2];
    // Total memory in bytes from the latest getUsedMemoryRatio call. It is 0 until that method has
    // run.
    private static long totalMemory = 0;
    // Available memory in bytes from the latest getUsedMemoryRatio call. It stays cached so
    // getMemoryDisplayStrings can format it later without another system query.
    private static long availMemory = 0;

    /**
     * get used memory's ratio in a device
     *
     * @param activity The activity Context
     * @return the used ratio, 0 when the total memory is unknown
     */
    public static float getUsedMemoryRatio(Context activity) {
        // Each call refreshes the static totals, so later reads through getMemoryDisplayStrings
        // match this ratio. Example: total 4 GB and available 1 GB give 1 - 1/4 = 0.75.
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo1 = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo1);
        totalMemory = memoryInfo1.totalMem;
        availMemory = memoryInfo1.availMem;
        if (totalMemory != 0) {
            return 1.0f - availMemory * 1.0f / totalMemory;
        }
        return 0;
    }

    /**
     * get used memory's percent in a device
     *
     * @param activity The activity Context
     * @return the used percent, 0 on failure
     */
    public static int getUsedMemoryPercent(Context activity) {
        // Starts at 0 so any exception in the ratio query or in parsing is reported as 0 percent.
        int memoryUsedPercent = 0;
        try {
            float val = getUsedMemoryRatio(activity) * 100;
            // Pattern "0" rounds to a whole number before parsing. Example: a ratio of 0.7549
            // becomes 75.49, which formats as "75" and parses to 75.
            String str = new DecimalFormat("0").format(val);
            memoryUsedPercent = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memoryUsedPercent;
    }

    public static long getTotalMemory(Context context) {
        // Queries the system directly and does not touch the cached static fields.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }

    // 使用 getUsedMemoryRatio 最近一次读取的内存数据
    public static String[] getMemoryDisplayStrings(Context activity) {
        // Layout is {used value, used unit, "/" + total value, total unit}. Each value and unit
        // pair comes from a separate SizeFormatter call on the same byte count.
        String[] strings = new String[4];
        // Used memory is clamped to 0 when the cached available figure exceeds the total, for
        // example when both are still at their initial 0.
        String memoryUsedText = SizeFormatter.formatSize(totalMemory >= availMemory ? (totalMemory - availMemory) : 0).value;
        String memoryUsedValue = SizeFormatter.formatSize(totalMemory >= availMemory ? (totalMemory - availMemory) : 0).unit;
        String memoryTotalText = "/" + SizeFormatter.formatSize(totalMemory).value;
        String memoryTotalValue = SizeFormatter.formatSize(totalMemory).unit;
        strings[0] = memoryUsedText;
        strings[1] = memoryUsedValue;
        strings[2] = memoryTotalText;
        strings[3] = memoryTotalValue;
        return strings;
    }

    /**
     * get device'width
     *
     * @param context A Context
     * @return The Device's width, unit is px
     */
    @TargetApi(17)
    public static int getScreenWidth(Activity context) {
        // On API 17 and later the activity's own display size is used. Any failure, and older
        // versions, fall back to the system resources' pixel width.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                Display display = context.getWindowManager().getDefaultDisplay();
                android.graphics.Point outPoint = new android.graphics.Point();
                display.getSize(outPoint);
                return outPoint.x;
            } catch (Exception e) {
                return Resources.getSystem().getDisplayMetrics().widthPixels;
            }
        } else {
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }
    }

    public static boolean isUsSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM country code is upper-cased with Locale.US so the check ignores case. An empty
        // or null code gives false.
        String simCountryIso = telephonyManager.getSimCountryIso();
        return !TextUtils.isEmpty(simCountryIso) && simCountryIso.toUpperCase(Locale.US).contains("US");
    }

    public static boolean isActivityAlive(Activity activity) {
        // Counts an activity as alive only when it is non-null and not finishing. From API 17 it
        // must also not be destroyed, because isDestroyed exists only from that level.
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 17) {
            return !activity.isDestroyed();
        }
        return true;
    }

    public static boolean shouldShowFeatureNotify(Context context) {
        // Applies these gates in order, and the first failing one returns false: at least 2 hours
        // since the stored active-day time, at least 1 hour since "last_notify", fewer than 5
        // notifications today, and an idle screen.
        if (context == null) {
            return false;
        }

        boolean isVersionEligible = isVersionEligible(context);
        // Installs that fail isVersionEligible skip every throttle below and are always allowed.
        if (!isVersionEligible) {
            return true;
        }

        long notifyIntervalTime = TimeUnit.HOURS.toMillis(2);

        //1.活跃日开始算起时间（2小时内不弹）
        long installDayTime = TimeUnit.SECONDS.toMillis(AppPreferences.getActiveDayTime(context));
        long currentTime = System.currentTimeMillis();
        if (currentTime - installDayTime < notifyIntervalTime) {
            return false;
        }

        //2.上次弹通知时间(1小时内不弹)
        long lastNotify = AppPreferences.getLongPref(context, "last_notify", 0);
        if (System.currentTimeMillis() - lastNotify < TimeUnit.HOURS.toMillis(1)) {
            return false;
        }

        //3.一天的通知次数
        int notificationCount = AppPreferences.getOneDayNotificationCount(context);
        // Five or more shows today blocks further shows. The strings built in both branches are
        // not used for any output.
        if (notificationCount >= 5) {
            String s = "今天5大功能通知弹窗次数为" + notificationCount + "已超过最大数，不再展示弹窗";
            return false;
        } else {
            String s = "今天5大功能通知弹窗次数为" + notificationCount + "小于最大数，进行下一个条件判断";
        }
        return DeviceUtils.isIdleScreen(context);
    }


    /**
     * check if last app version and current version is diff,and need update version when
     * user updated this app from last version
     *
     * @param context The Context of app
     */
    public static void checkAppVersionUpdate(Context context) {
        // A null context makes this a no-op. A NameNotFoundException for the app's own package is
        // only printed.
        if (context == null) {
            return;
        }

        PackageInfo pinfo = null;
        try {
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            long installTime = pinfo.firstInstallTime;
            long updateTimestamp = pinfo.lastUpdateTime;
            // Equal first-install and last-update times mean this is a fresh install rather than
            // an upgrade.
            boolean isUpdate = (installTime != updateTimestamp);
            long versionCode;
            // getLongVersionCode is used above API 28, and the int versionCode field is used
            // otherwise.
            if (Build.VERSION.SDK_INT > 28) {
                versionCode = pinfo.getLongVersionCode();
            } else {
                versionCode = pinfo.versionCode;
            }
            //存储首次安装的版本code
            long installVersionCode = AppPreferences.getLongPref(context, "installed_version_code", 0);
            //真实安装的版本号
            long realVersionCode = AppPreferences.getLongPref(context, "real_installed_version_code", 0);
            // The true first-installed version is recorded only on a fresh install. After an
            // upgrade it stays 0, and isVersionEligible then falls back to install time.
            if (realVersionCode <= 0 && !isUpdate) {
                AppPreferences.setLongPref(context, "real_installed_version_code", versionCode);
            }
            // Written only once. Example: an upgraded install at version code 170 with no stored
            // value records 169.
            if (installVersionCode <= 0) {
                long firstVersionCode = versionCode;
                if (isUpdate) {
                    //升级安装时，认为首次安装的是上一个版本
                    firstVersionCode = versionCode - 1;
                }
                Log.e("NotifyCompliance", "isUpdate" + isUpdate + "----installVersionCode" + firstVersionCode);
                AppPreferences.setLongPref(context, "installed_version_code", firstVersionCode);
            }

            long lastVersion = AppPreferences.getLongPref(
                    context, "last_app_version", 0);
            // Runs once per version change. The new code is stored before the "app_updates" event,
            // so later launches of the same version log nothing.
            if (lastVersion != versionCode) {
                AppPreferences.setLongPref(
                        context, "last_app_version", versionCode);

                if (isUpdate) {
                    // Example: versionCode 170 with no stored last version sends previous_version
                    // "169". first_version is added only when a real installed code was recorded.
                    HashMap<String, String> hashMap = new HashMap<>();
                    //没有记录上次版本时，把当前版本-1写到版本号参数中
                    hashMap.put("previous_version", String.valueOf(
                        lastVersion > 0 ? lastVersion : (versionCode - 1)));

                    long actualVersionCode = AppPreferences.getLongPref(context, "real_installed_version_code", 0);
                    if (actualVersionCode > 0) {
                        hashMap.put("first_version", String.valueOf(actualVersionCode));
                    }
                    StatsHelper.logEventWithMap(context, "app_updates", hashMap);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * highlight the special text
     *
     * @param textView      The TextView needs to set content
     * @param src           The content of TextView
     * @param match         The content's match String
     * @param highlineColor The content's color of match
     */
    public static void highlightText(TextView textView, String src, String match,
                                     String highlineColor) {
        String text = src;
        // When match is empty, start is 0 and end is 0, so the method returns early. When match is
        // missing, start is -1. In both cases the TextView is left unchanged and setText is never
        // called.
        int start = text.indexOf(match);
        int end = start + match.length();
        if (end == 0 || start == -1) {
            return;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Color.parseColor throws on a malformed color string. The span covers [start, end) of the
        // first occurrence only.
        style.setSpan(new ForegroundColorSpan(Color.parseColor(highlineColor)), start, end,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(style);
    }

    public static void highlightBoldText(TextView textView, String src, String match,
                                     String highlineColor) {
        String text = src;
        // Same early-return rule as highlightText: an empty or absent match leaves the TextView
        // untouched.
        int start = text.indexOf(match);
        int end = start + match.length();
        if (end == 0 || start == -1) {
            return;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Applies a medium sans-serif typeface span and a color span to the same range of the
        // first occurrence.
        style.setSpan(new TypefaceSpan("sans-serif-medium"), start, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor(highlineColor)), start, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(style);
    }

    /**
     * create Shortcut for application
     *
     * @param context      The Context
     * @param title        The name of appShortcut
     * @param icon         The icon of appShortcut
     * @param appShortcuts Create the shortcut of app target
     */
    public static void createShortcut(Context context,
                                      String title,
                                      int icon,
                                      Intent appShortcuts) {
        // Before Android O a launcher broadcast installs the shortcut. From O on, a pin request
        // goes through ShortcutManager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // 不允许重复创建
            shortcut.putExtra("duplicate", false);
            // 应用的名字
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
            // 快捷方式的图标
            Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(
                    context, icon);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
            // 快捷方式的动作
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, appShortcuts);
            // 发送广播
            context.sendBroadcast(shortcut);
        } else {
            // The title doubles as the shortcut id, so two calls with the same title build
            // shortcuts with the same id. A missing ShortcutManager makes the call a silent no-op.
            ShortcutManager mShortcutManager = (ShortcutManager)
                    context.getSystemService(Context.SHORTCUT_SERVICE);
            if (mShortcutManager == null) {
                return;
            }

            ShortcutInfo pinShortcutInfo =
                    new ShortcutInfo.Builder(context, title).setShortLabel(title).
                            setIcon(Icon.createWithResource(context, icon)).
                            setIntent(appShortcuts).
                            setLongLabel(title).
                            build();

            // A null callback means the caller gets no notice of whether the user accepted the pin
            // request.
            mShortcutManager.requestPinShortcut(pinShortcutInfo, null);
        }
    }

    public static void updatePhoneStatusWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Refreshes every placed instance of the phone status widget one id at a time. No
        // instances means nothing is updated.
        int[] appIds = appWidgetManager.getAppWidgetIds(new ComponentName(
            context, PhoneStatusWidget.class));
        if (appIds.length > 0) {
            for (int id: appIds) {
                PhoneStatusWidget.updatePhoneStatusWidget(context, appWidgetManager, id);
            }
        }
    }

    public static void updateBatteryWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Same per-instance refresh loop, for the battery widget provider.
        int[] appIds = appWidgetManager.getAppWidgetIds(new ComponentName(
                context, BatteryUseWidget.class));
        if (appIds.length > 0) {
            for (int id: appIds) {
                BatteryUseWidget.updateBatteryWidget(context, appWidgetManager, id);
            }
        }
    }

    public static void updateBoostWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Same per-instance refresh loop, using the RAM update entry point of the boost widget.
        int[] appIds = appWidgetManager.getAppWidgetIds(new ComponentName(
                context, BoostUseWidget.class));
        if (appIds.length > 0) {
            for (int id: appIds) {
                BoostUseWidget.updateRamWidget(context, appWidgetManager, id);
            }
        }
    }

    public static void updateStorageWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Same per-instance refresh loop, for the storage widget provider.
        int[] appIds = appWidgetManager.getAppWidgetIds(new ComponentName(
                context, StorageUseWidget.class));
        if (appIds.length > 0) {
            for (int id: appIds) {
                StorageUseWidget.updateStorageWidget(context, appWidgetManager, id);
            }
        }
    }

    public static void updateTemperatureWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Same per-instance refresh loop, for the temperature widget provider.
        int[] appIds = appWidgetManager.getAppWidgetIds(new ComponentName(
                context, TemperatureUseWidget.class));
        if (appIds.length > 0) {
            for (int id: appIds) {
                TemperatureUseWidget.updateTemperatureWidget(
                        context, appWidgetManager, id);
            }
        }
    }

    public static boolean hasAnyWidget(Context context, AppWidgetManager appWidgetManager) {
        // Returns true as soon as any one of the five widget providers has at least one placed
        // instance.
        ComponentName phoneStatusWidget = new ComponentName(
                context, PhoneStatusWidget.class);
        ComponentName storageUseWidget = new ComponentName(
                context, StorageUseWidget.class);
        ComponentName batteryUseWidget = new ComponentName(
                context, BatteryUseWidget.class);
        ComponentName temperatureUseWidget = new ComponentName(
                context, TemperatureUseWidget.class);
        ComponentName boostUseWidget = new ComponentName(
                context, BoostUseWidget.class);

        int[] appIds1 = appWidgetManager.getAppWidgetIds(phoneStatusWidget);
        int[] appIds2 = appWidgetManager.getAppWidgetIds(storageUseWidget);
        int[] appIds3 = appWidgetManager.getAppWidgetIds(batteryUseWidget);
        int[] appIds4 = appWidgetManager.getAppWidgetIds(temperatureUseWidget);
        int[] appIds5 = appWidgetManager.getAppWidgetIds(boostUseWidget);
        return appIds1.length != 0 || appIds2.length != 0
                || appIds3.length != 0 || appIds4.length != 0 || appIds5.length != 0;
    }

    @SuppressWarnings("SameParameterValue")
    public static int dpToPx(int dp) {
        // Uses the system display density, not a per-context one, and the cast truncates. Example:
        // 3 dp at density 2.625 gives 7.875, which becomes 7.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getDisplayWidth(Context context) {
        // Returns -1 when the context or the default display is null. Otherwise it returns the
        // default display's width in pixels.
        if (context == null) {
            return -1;
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        if (display == null) {
            return -1;
        }

        return display.getWidth();
    }

    public static int[] getViewLocationOnScreen(View view) {
        // With a null view the shared buffer is returned unchanged, holding whatever the previous
        // call wrote, or {0, 0} initially.
        if (view != null) {
            view.getLocationOnScreen(locationBuffer);
        }
        return locationBuffer;
    }

    public static boolean isIdleScreen(Context context) {
        // The screen counts as idle only when it is on, the keyguard is not locked and the soft
        // keyboard is not showing. The inputMethodVisible variable holds true when the keyboard is
        // hidden. The log strings are built but not used.
        boolean screenOn = isScreenOn(context);
        boolean isUnlock = !isKeyguardLocked(context);
        boolean inputMethodVisible = !isInputMethodVisible(context);
        String s = "当前亮屏" + screenOn;
        String s1 = "未锁屏" + isUnlock;
        String s2 = "未显示输入法" + inputMethodVisible;
        return screenOn && isUnlock && inputMethodVisible;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Uses the deprecated PowerManager.isScreenOn, which reports whether the device is
        // interactive.
        return powerManager.isScreenOn();
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.isKeyguardLocked();
    }

    public static boolean isInputMethodVisible(Context context) {
        boolean isOpen = false;
        try {
            // Calls getInputMethodWindowVisibleHeight on InputMethodManager through reflection. A
            // visible height above 100 px counts as open. Any reflection or invocation failure
            // leaves the result false.
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            Method method = imm.getClass().getMethod("getInputMethodWindowVisibleHeight");
            method.setAccessible(true);
            int visibleHeight = (Integer) method.invoke(imm);
            isOpen = visibleHeight > 100 ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpen;
    }

    public static void recordExperimentGroups(Context context) {
        String groupLabel;
        // The A/B/C group event is sent at most once. It is logged only when storing the sent flag
        // succeeds, so the event and the flag stay in step.
        if (!AppPreferences.hasSentFcmGroupEvent(context)) {
            int groupI = new Random().nextInt(3);
            groupLabel = null;
            if (groupI == 0) {
                groupLabel = "A";
            } else if (groupI == 1) {
                groupLabel = "B";
            } else {
                groupLabel = "C";
            }
            boolean eventSent = AppPreferences.setFcmGroupEventSent(context, true);
            if (eventSent) {
                StatsHelper.logEvent(context, "FCM_test_ABC_Test_" + groupLabel);
            }
        }
        // Topic subscriptions also run once. The method subscribes to one of two "exp_1_" topics
        // and one of four "exp_2_" topics, then sets the flag so later calls skip the whole block.
        if (!AppPreferences.isSendFcmTopic(context)) {
            int groupI = new Random().nextInt(2);
            groupLabel = null;
            if (groupI == 0) {
                groupLabel = "A";
            } else if (groupI == 1) {
                groupLabel = "B";
            }

            if (!TextUtils.isEmpty(groupLabel)) {
                FcmTopicManager.subscribeGroupTopic("exp_1_" + groupLabel);
            }

            groupI = new Random().nextInt(4);
            groupLabel = null;
            if (groupI == 0) {
                groupLabel = "A";
            } else if (groupI == 1) {
                groupLabel = "B";
            } else if (groupI == 2) {
                groupLabel = "C";
            } else if (groupI == 3) {
                groupLabel = "D";
            }

            if (!TextUtils.isEmpty(groupLabel)) {
                FcmTopicManager.subscribeGroupTopic("exp_2_" + groupLabel);
            }

            AppPreferences.setSendFcmTopic(context, true);
        }

    }

    public static void updateNotifyProperty(Context context) {
        // Builds a five-character 0/1 string in the order: all notifications, boost, clean,
        // analysis, uninstall. Example: everything on except clean gives "11011". The all and
        // uninstall switches default to on when unset.
        int isOpenAll = AppPreferences.getBooleanPref(context, "notification_all_switch", true) ? 1 : 0;
        int isOpenBoost = AppPreferences.getBoostSwitch(context)? 1 : 0;
        int isOpenClean = AppPreferences.isCleanSwitchOn(context) ? 1 : 0;
        int isOpenAutorun = AppPreferences.isAnalysisSwitchOn(context) ? 1 : 0;
        int isOpenUninstall = AppPreferences.getBooleanPref(context, "uninstall_switch", true) ? 1 : 0;

        StringBuffer resultSb = new StringBuffer();
        resultSb.append(isOpenAll).append(isOpenBoost).append(isOpenClean).
                append(isOpenAutorun).append(isOpenUninstall);
        String result = resultSb.toString();
        Log.e("NotifyCompliance","updateNotifyProperty: " + result);
        FirebaseEvent.getInstance().sendEvent("notification_setting", result);
    }

    public static boolean isNewDaySince(long dateTime) {
        long currentTimeMillis = System.currentTimeMillis();
        // A time that is now or in the future never counts as a new day.
        if (currentTimeMillis <= dateTime) {
            return false;
        }

        // Builds the last second of today in local time. The current year, month and day are kept,
        // and the time is set to 23:59:59.
        Calendar endDay = Calendar.getInstance();
        endDay.set(Calendar.YEAR, endDay.get(Calendar.YEAR));
        endDay.set(Calendar.MONTH, endDay.get(Calendar.MONTH));
        endDay.set(Calendar.DAY_OF_MONTH, endDay.get(Calendar.DAY_OF_MONTH));
        endDay.set(Calendar.HOUR_OF_DAY, 23);
        endDay.set(Calendar.MINUTE, 59);
        endDay.set(Calendar.SECOND, 59);
        final long ONE_DAY = 24 * 60 * 60 * 1000;
        long timeInterval = endDay.getTimeInMillis() - dateTime;
        // The result is true when dateTime lies more than 24 hours before the end of today, that
        // is, before today's start. Example: 10:00 yesterday is about 38 hours back, giving true.
        // 00:30 today is about 23.5 hours back, giving false.
        if (timeInterval > ONE_DAY) {
            return true;
        }
        return false;
    }

    public static void recordNewOrOldUser(Context context) {
        // 老/新用户A/B测试
        int groupType = AppPreferences.getFirstOpenGroup(context);
        // A negative stored group means no group has been assigned yet. The random index 0–2 is
        // saved before logging, so the event fires on first open only.
        if (groupType < 0) {
            HashMap<String,String> map = new HashMap<>();
            int groupI = new Random().nextInt(3);
            String groupLabel = null;
            AppPreferences.setFirstOpenGroup(context, groupI);
            if (groupI == 0) {
                groupLabel = "A";
            } else if (groupI == 1) {
                groupLabel = "B";
            } else if (groupI == 2) {
                groupLabel = "C";
            } else if (groupI == 3) {
                groupLabel = "D";
            }
            // Users count as "old_users" when the package has been updated since its first
            // install, which makes getLastUpdateTime return a positive value.
            String who = DeviceUtils.getLastUpdateTime(context) > 0 ? "old_users" : "new_users";
            map.put("group", groupLabel);
            map.put("who", who);
            StatsHelper.logEventWithMap(context, "new_and_old_users_first_open", map);
        }
    }

    public static void reportUserGroup(Context context) {
        String userGroup = null;
        // Maps the stored first-open group to A, B or C and sends it only when one of the three
        // checks matches. The notification settings string is sent only for installs that pass
        // isVersionEligible.
        if (AppPreferences.isFirstOpenGroup0(context)) {
            userGroup = "A";
        } else if (AppPreferences.isFirstOpenGroup1(context)) {
            userGroup = "B";
        } else if (AppPreferences.isFirstOpenGroup2(context)) {
            userGroup = "C";
        }

        String s = "user_group: " + "=" + userGroup;
        if (!TextUtils.isEmpty(userGroup)) {
            //新老用户分组
            FirebaseEvent.getInstance().sendEvent("User_Group", userGroup);
        }
        if (DeviceUtils.isVersionEligible(context)) {
            updateNotifyProperty(context);
        }
    }

    public static void initAppState(Context context) {
        // The state is refreshed before it is read, so isGranted sees the current permission. The
        // granted mark is written only once, on the first pass.
        PermissionChecker.refreshState(context);
        boolean pass = PermissionChecker.isGranted(context);
        if (pass && !AppPreferences.isAccessGranted(context)) {
            AppPreferences.markAccessGranted(context);
        }
    }

    public static boolean isDebuggable(Context context) {
        // Reads FLAG_DEBUGGABLE from the app's own ApplicationInfo and returns false when that
        // info is null.
        if (context.getApplicationInfo() != null) {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } else {
            return false;
        }
    }

    public static String capitalize(String s) {
        // Null or empty input gives "". Otherwise only the first character is upper-cased, using
        // the default locale. Example: "wifi" becomes "Wifi".
        if (TextUtils.isEmpty(s)) {
            return "";
        }

        if (s.length() == 1) {
            return s.toUpperCase();
        }

        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    public static void incrementNotifyShowCount(Context context) {
        // Read-then-write counter in preferences. The two calls are not atomic, so concurrent
        // callers can overlap.
        long count = AppPreferences.getLongPref(context, "notify_show_count", 0L);
        AppPreferences.setLongPref(context, "notify_show_count", count + 1);
    }
    public static boolean isKnownSource(String importSrc) {
        if (TextUtils.isEmpty(importSrc)) {
            return false;
        }

        // Exact, case-sensitive match against a fixed set of entry-source tags for notifications,
        // pop-ups, deep links, shortcuts and widgets 1–5. Any other string, including one that
        // differs only in case, gives false.
        return importSrc.equals("from_notification_booster") ||
                importSrc.equals("from_notification_clean") ||
                importSrc.equals("from_notification_cpu") ||
                importSrc.equals("from_notification_saver") ||
                importSrc.equals("from_notification_security") ||
                importSrc.equals("pop_from_boost") ||
                importSrc.equals("pop_from_charge") ||
                importSrc.equals("pop_from_clean") ||
                importSrc.equals("pop_from_cpu") ||
                importSrc.equals("pop_from_saver") ||
                importSrc.equals("pop_from_security") ||
                importSrc.equals("pop_from_uninstall") ||
                importSrc.equals("from_out_app") ||
                importSrc.equals("deeplink") ||
                importSrc.equals("shortcut") ||
                importSrc.equals("widget1") ||
                importSrc.equals("widget2") ||
                importSrc.equals("widget3") ||
                importSrc.equals("widget4") ||
                importSrc.equals("widget5");
    }

    public static void sendFeedbackEmail(
        Context context, float coolingTemp, boolean hasFocus) {
        try {
            String appName = AppUtil.getAppName(context);
            String subjectString = appName + "  Feedback";
            // The "mailto:" data limits resolution to email clients. NEW_TASK lets the activity
            // start from a non-activity context.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("text/html").setData(Uri.parse("mailto:"))//只有邮件客户端才能接收到
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.feedback_email)});//收件人
            // Debug info is joined with "<br/>" line breaks. It goes into the body as raw text
            // when ShareHelper.isVivo is true, and as parsed HTML otherwise.
            String infoString = DebugInfoBuilder.buildDebugInfo(context, coolingTemp, hasFocus,
                "<br/>");
            boolean isVivo = ShareHelper.isVivo(context);
            if (isVivo) {
                intent.putExtra(Intent.EXTRA_TEXT, infoString);//邮件正文
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(infoString));//邮件正文
            }
            PackageManager pm = context.getPackageManager();
            // The activity starts only if some app resolves the intent. Any exception, including
            // one from building the info, is swallowed without feedback.
            if (intent.resolveActivity(pm) != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 屏幕截图
     */
    public static Bitmap captureViewBitmap(View v) {
        //如果视图为空，返回null
        if (v == null) {
            // A null view gives null and is never measured.
            return null;
        }
        //测量视图
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
            .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //布局
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        //设置缓存
        v.buildDrawingCache();
        //获取缓存位图
        Bitmap b = v.getDrawingCache();
        // The bitmap is the view's own drawing cache, so later changes to the view's cache affect
        // it.
        return b;
    }


    // True for a path on a removable volume (SD card); a path on no storage volume gives false.
    public static boolean isOnSdCard(String path) {
        try {
            return Environment.isExternalStorageRemovable(new File(path));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    // Matches .png, .jpg and .jpeg at the end of the path, ignoring case. An empty or null path
    // gives false.
    public static boolean isImageFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        return path.toLowerCase().endsWith(".png") || path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".jpeg");
    }

    public static List<PackageItem> getAppEntries(Context context) {
        // Walks every category's apps in order and keeps the first entry per package. The app's
        // own package is excluded.
        List<AppCategory> cateList = AppCategoryManager.getInstance(context).getCategories();
        String packageName = context.getPackageName();
        List<String> blacklist = new ArrayList<>();
        List<PackageItem> appInfoList = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (AppCategory category: cateList) {
            List<CategoryApp> cateApps = CategoryAppLoader.getInstance(context).loadApps(null, category);
            if (cateApps == null || cateApps.isEmpty()) {
                continue;
            }

            for (CategoryApp app: cateApps) {
                if (app == null) {
                    continue;
                }

                ComponentName componentName = app.getComponentName();
                if (componentName == null) {
                    continue;
                }

                String pkgName = componentName.getPackageName();
                // The blacklist list records packages already added, so a package listed in
                // several categories appears once, under the category met first.
                if (TextUtils.equals(pkgName, packageName) || blacklist.contains(pkgName)) {
                    continue;
                }

                PackageItem item = new PackageItem();
                // The title is set only when a label can be loaded. The icon is loaded at density
                // 480 for every entry regardless.
                if (pm != null && app.getAppInfo() != null) {
                    String appName = app.getAppInfo().loadLabel(pm).toString();
                    item.setTitle(appName);
                }
                item.setIcon(app.loadIcon(480));
                item.setPackageName(pkgName);
                appInfoList.add(item);
                blacklist.add(pkgName);
            }
        }

        return appInfoList;
    }

    public static long getFirstInstallTime(Context context) {
        long installTime;
        PackageManager pm = context.getPackageManager();
        try {
            // Returns the package's first-install time in epoch milliseconds, or -1 if the package
            // lookup fails.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            installTime = pi.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installTime = -1L;
        }
        return installTime;
    }

    public static long getFirstInstallDayStart(Context context) {
        long installTime;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            installTime = pi.firstInstallTime;
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(installTime);
            // Resets the install time to 00:00:00 of the same local calendar day. Example: an
            // install at 15:20 returns midnight at the start of that day. A failed lookup returns
            // -1.
            mCalendar.set(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            return mCalendar.getTimeInMillis();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installTime = -1L;
        }
        return installTime;
    }

    public static long getLastUpdateTime(Context context) {
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // An app never updated since install returns 0. So does a failed lookup, which makes
            // the two cases look the same to callers.
            boolean isUpdated = pi.lastUpdateTime != pi.firstInstallTime;

            return isUpdated ? pi.lastUpdateTime : 0;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static int getBatteryLevel(Context context) {
        // Reads the remaining charge as a percentage. A missing BatteryManager leaves the result
        // at 0, which shouldHideBattery treats as unreadable.
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int batteryLevel = 0;
        if (batteryManager != null) {
            batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        return batteryLevel;
    }

    // The phone status widget drops its battery row when no battery level can be read.
    public static boolean shouldHideBattery(Context context) {
        return getBatteryLevel(context) <= 0;
    }

    /**
     * 获取cpu温度
     */
    public static float getCpuTemperature() {
        Process process = null;
        float temperatrue = 0;
        try {

            // Reads thermal zone 0 through a shell "cat" and waits for it to exit before reading
            // its single output line.
            process = Runtime.getRuntime().exec("cat sys/class/thermal/thermal_zone0/temp");
            process.waitFor();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = bufferedReader.readLine();
            if(line != null) {
                // The raw value is in thousandths of a degree. It is divided by 1000 and then
                // rounded half-up to one decimal. Example: "45678" gives 45.678, then 45.7.
                temperatrue = Float.parseFloat(line)
                        / 1000;
            BigDecimal bigDecimal = new BigDecimal(temperatrue);
            temperatrue = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            }
            // Any failure, or an empty output, returns 0. The process is destroyed in finally
            // whether or not reading succeeded.
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (process != null){
                process.destroy();
            }
        }
        return temperatrue;

    }

    //温度是否正常,即优化
    public static boolean isComfortableTemperature(float temperature) {
        // Both bounds are inclusive: 25.0 and 70.0 count as comfortable, while 24.9 and 70.1 do
        // not.
        return temperature >= 25.0f && temperature <= 70.0f;
    }

    //摄氏度转华氏度
    public static float celsiusToFahrenheit(float celsiusValues){
        // Standard conversion. Example: 30 °C gives 30 × 1.8 + 32 = 86 °F.
        return celsiusValues * (9.0f / 5) + 32;
    }

    public static String getEditionName(Context context) {
        return "free";
    }

    public static String formatDateKey(long millis) {
        // Produces an eight-digit year-month-day key in the default time zone. Instants in the
        // same local day share a key.
        return new SimpleDateFormat("yyyyMMdd").format(millis);
    }

    //安装是否在指定的版本之后
    public static boolean isVersionEligible(Context context) {
        // A null context counts as eligible. When a real first-install version was recorded, only
        // that version code is compared with the threshold 159.
        if (context == null) {
            return true;
        }

        long realInstalledCode = AppPreferences.getLongPref(context, "real_installed_version_code", 0);
        if (realInstalledCode > 0) {
            String v = "能够获取到首次安装版本号:" + realInstalledCode;
            return realInstalledCode >= 159;
        }

        //获取不到首次安装版本号时，用首次安装时间来判断
        long installTime = AppUseInfo.getInstance().getInstallTime();
        if (installTime <= 0) {
            installTime = getFirstInstallTime(context);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd hh:mm:ss", Locale.ENGLISH);
        String s = "首次安装时间为:" + format.format(installTime);
        if (installTime < 0) {
            return false;
        }
        long lastInstallTime = 1645200000;
        // installTime is in milliseconds and the threshold is in seconds, so it is divided by 1000
        // first. Only times strictly after the threshold pass.
        if (installTime/1000 > lastInstallTime) {
            return true;
        }
        return false;
    }

    //安装是否在指定的版本之后
    public static boolean isInstalledAfterRelease(Context context) {
        if (context == null) {
            return true;
        }

        // Same two-step check as isVersionEligible, with the version threshold 167 and its own
        // time threshold. The install time comes only from the package manager, not from
        // AppUseInfo.
        long realInstalledCode = AppPreferences.getLongPref(context, "real_installed_version_code", 0);
        if (realInstalledCode > 0) {
            return realInstalledCode >= 167;
        }

        long installTime = getFirstInstallTime(context);
        if (installTime < 0) {
            return false;
        }
        long lastInstallTime = 1651075200;
        if (installTime/1000 > lastInstallTime) {
            return true;
        }
        return false;
    }

    public static boolean isNotEmpty(List list) {
        // True only for a non-null list with at least one element.
        return list != null && list.size() > 0;
    }

}
