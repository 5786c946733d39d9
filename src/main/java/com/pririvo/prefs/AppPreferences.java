/*
 * Static helpers that persist the app's flags, counters and timestamps in two private
 * SharedPreferences files. Almost every key lives in the main file, and a few one-time flags live
 * in the second file. Each getter supplies its own default when a key is absent, so a fresh
 * install reads as that set of defaults. Each increment method reads the stored count and writes
 * back count plus one, and several of them also report fixed milestone counts to StatsHelper. The
 * daily notification count is kept per calendar day by comparing the stored last-notify time with
 * today. Stored times are in seconds for the methods that stamp the clock themselves and in
 * milliseconds for the notify and check-push stamps.
 */
package com.pririvo.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.pririvo.analytics.StatsHelper;
import com.pririvo.analytics.TimingConfig;
import com.pririvo.app.utils.DeviceUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holds no state of its own. All data lives in the two preference files, so every call reads or
 * writes through the Context passed in, and any two calls see the same stored values.
 */
public class AppPreferences {
    /**
     * Name of the main preference file used by almost every key here. A key written to this file
     * cannot be read through the other file, so a getter and its setter must name the same file.
     */
    private static final String APP_MAIN_PREF = "oneboost";
    /**
     * Name of the second preference file. It is reached directly by the boost first-notification
     * switch and otherwise only through getSpPrefs.
     */
    private static final String APP_PREF = "oneboost_sp";

    // 通用方法：字符串存储
    public static void setStringPref(Context context, String key, String value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read right after this call already sees the new value.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getStringPref(Context context, String key) {
        // Returns the empty default rather than null when the key is absent. If the key holds a
        // value of another type, SharedPreferences throws ClassCastException.
        return context.getApplicationContext().getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getString(key, "");
    }

    // 通用方法：整型存储
    public static void setIntPref(Context context, String key, int value) {
        // putInt replaces whatever was stored under the key, even a value of another type, so
        // later typed reads of that key must use getInt.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getIntPref(Context context, String key, int defaultValue) {
        // The caller picks the default, so the same key can read differently from two call sites
        // until it is first written.
        return context.getApplicationContext().getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static int getCountForKey(Context context, String key) {
        // A missing counter reads as 0, which makes the first incrementKeyCount store 1.
        return getIntPref(context, key, 0);
    }

    public static void incrementKeyCount(Context context, String key) {
        // Reads the count first and then writes the new value in a separate step. For example, a
        // stored 4 becomes 5, and an absent key becomes 1.
        int count = getCountForKey(context, key);
        // Plain int arithmetic: at Integer.MAX_VALUE the stored value wraps to Integer.MIN_VALUE.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putInt(key, count + 1).apply();
    }

    // 通用方法：布尔值存储
    public static void setBooleanPref(Context context, String key, boolean value) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return context.getApplicationContext().getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    // 通用方法：长整型
    public static void setLongPref(Context context, String key, long value) {
        // Generic long setter behind the timestamp helpers below. It stores whatever unit the
        // caller passes, so seconds and milliseconds are kept apart only by which helper writes
        // which key.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static long getLongPref(Context context, String key, long defaultValue) {
        // Unlike the other generic getters, it calls getSharedPreferences on the given context
        // directly. It still reads the same named file.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static long getLastNotifyTime(Context context) {
        // A default of 0 is the epoch, so isSameDay is false for it and the daily notification
        // count starts over.
        return getLongPref(context, "last_notify", 0);
    }

    public static void setLastNotifyTime(Context context) {
        // Stores milliseconds, which is what isSameDay feeds to new Date(long).
        setLongPref(context, "last_notify", System.currentTimeMillis());
    }

    /**
     * Formats both instants as yyyy-MM-dd in the default time zone and compares the strings, so it
     * compares calendar days, not 24-hour spans. For example, 23:59 and 00:01 of the next day are
     * different days.
     */
    public static boolean isSameDay(long lastNotificationTime) {
        Date lastDate = new Date(lastNotificationTime);
        // The formatter is built on each call because SimpleDateFormat keeps mutable state.
        // Locale.ENGLISH keeps the formatted digits the same whatever the device locale is, so
        // equal dates give equal strings.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String lastDateStr = sdf.format(lastDate);
        String currentDateStr = sdf.format(new Date());
        return lastDateStr.equals(currentDateStr);
    }

    public static void incrementNotificationCountToday(Context context) {
        // Only setLastNotifyTime writes last_notify in this class, and this method does not call
        // it. The count grows past 1 only while the stored notify time falls on today; otherwise
        // each call stores 1 again. Example: with last_notify today and a stored count of 2, this
        // stores 3.
        if (isSameDay(getLastNotifyTime(context))) {
            // Inside the same-day branch, getOneDayNotificationCount returns the stored value
            // unchanged, so this adds one to today's count.
            setIntPref(context, "one_day_show_notification_count", getOneDayNotificationCount(context) + 1);
        } else {
            setIntPref(context, "one_day_show_notification_count", 1);
        }
    }

    public static int getOneDayNotificationCount(Context context) {
        // Reading is not free of side effects: on a new day the stored count is reset to 0 before
        // 0 is returned.
        if (isSameDay(getLastNotifyTime(context))) {
            return getIntPref(context, "one_day_show_notification_count", 0);
        } else {
            setIntPref(context, "one_day_show_notification_count", 0);
        }
        // Reached only on the reset path; the same-day path has already returned the stored count.
        return 0;
    }

    public static boolean canShowWhitelistGuide(Context context) {
        // Defaults to true, so the guide counts as allowed until disableWhitelistGuide stores
        // false. Nothing in this class sets it back to true.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("can_show_whitelist_guide", true);
    }

    public static void disableWhitelistGuide(Context context) {
        setBooleanPref(context, "can_show_whitelist_guide", false);
    }

    public static void markNewFeaturePopupShown(Context context) {
        // Stores true under the show flag, and the matching getter defaults to false, so it reads
        // true only after this call.
        setBooleanPref(context, "show_new_feature_popup", true);
    }

    public static boolean getShowNewFeaturePopup(Context context) {
        // Default false, so a fresh install reports that the popup has not been marked.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("show_new_feature_popup", false);
    }

    public static void markNewFeatureDialogShown(Context context) {
        setBooleanPref(context, "show_new_feature_dialog", true);
    }

    public static boolean getShowNewFeatureDialog(Context context) {
        // Same pattern as the popup flag, under its own key.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("show_new_feature_dialog", false);
    }

    public static boolean isFirstOpenGroup0(Context context) {
        // With nothing stored the group reads -1, so all three group checks return false until
        // setFirstOpenGroup runs.
        return getFirstOpenGroup(context) == 0;
    }

    public static boolean isFirstOpenGroup1(Context context) {
        return getFirstOpenGroup(context) == 1;
    }

    public static boolean isFirstOpenGroup2(Context context) {
        return getFirstOpenGroup(context) == 2;
    }

    public static int getFirstOpenGroup(Context context) {
        // -1 marks an unassigned group. The key carries its numeric suffix as written, and
        // changing it would orphan stored assignments.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getInt("first_open_group_152", -1);
    }

    public static void setFirstOpenGroup(Context context, int group) {
        // Accepts any int, so a value outside 0 to 2 makes all three isFirstOpenGroup checks
        // false, just like the unset state.
        setIntPref(context, "first_open_group_152", group);
    }

    public static void setNewFunctionTip(Context context, String name, boolean value) {
        // The key is the prefix plus the caller's name; for example, name "clean" gives
        // has_new_function_tip_clean. The same name must be passed to hasNewFunctionTip.
        context.getApplicationContext().getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("has_new_function_tip_" + name, value).apply();
    }

    public static boolean hasNewFunctionTip(Context context, String functionName) {
        // Defaults to true, so a tip counts as pending for any name that was never set, including
        // misspelled names.
        return getBooleanPref(context, "has_new_function_tip_" + functionName, true);
    }

    public static void setNewFunction(Context context, String name, boolean value) {
        // Uses a different prefix from the tip keys, so the tip and feature flags for one name are
        // stored separately.
        context.getApplicationContext().getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("has_new_function_" + name, value).apply();
    }

    public static boolean hasNewFunction(Context context, String functionName) {
        // Defaults to false, which is the opposite of hasNewFunctionTip for an unset name.
        return getBooleanPref(context, "has_new_function_" + functionName, false);
    }

    public static boolean isBoostFirstNotificationOn(Context context) {
        // Read from the second file, not the main one, with a default of true.
        return context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE).getBoolean("boost_firstNotification_switch", true);
    }

    public static void setBoostFirstNotificationSwitch(Context context, boolean isOn) {
        // Writes to the same second file that the getter above reads.
        context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE).edit().putBoolean("boost_firstNotification_switch", isOn).apply();
    }

    public static void markExitDaycode(Context context, long time) {
        // Each distinct day code adds its own key, so one boolean key builds up per marked day.
        // Two times that DeviceUtils.formatDateKey maps to the same code share one flag.
        String dayCode = DeviceUtils.formatDateKey(time);
        setBooleanPref(context, "exit_daycode_" + dayCode, true);
    }

    public static boolean isExitDaycodeSet(Context context, long time) {
        // Must build the key with the same formatDateKey call as markExitDaycode, or the read will
        // never match a stored key.
        String dayCode = DeviceUtils.formatDateKey(time);
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("exit_daycode_" + dayCode, false);
    }

    public static long getDayAppSendUsed(Context context) {
        // Stores whatever unit setDayAppSendUsed was given, with 0 when unset.
        return getLongPref(context, "day_app_send_used", 0L);
    }

    public static void setDayAppSendUsed(Context context, long time) {
        setLongPref(context, "day_app_send_used", time);
    }

    public static boolean hasFirstShowPermission(Context context) {
        // Stored in the second file through getSpPrefs. It defaults to false, and
        // markFirstShowPermission sets it once to true.
        return getSpPrefs(context).getBoolean("has_first_show_permission", false);
    }

    public static void markFirstShowPermission(Context context) {
        getSpPrefs(context).edit().putBoolean("has_first_show_permission", true).apply();
    }

    public static boolean hasSendCpuTemp(Context context) {
        // A one-time flag in the second file. Only markCpuTempSent sets it in this class.
        return getSpPrefs(context).getBoolean("has_send_cpu_temp", false);
    }

    public static void markCpuTempSent(Context context) {
        getSpPrefs(context).edit().putBoolean("has_send_cpu_temp", true).apply();
    }

    public static void setSend2ActiveDay(Context context, boolean send2) {
        // The 2, 8 and 31 active-day flags are separate booleans that each default to false.
        // Setting one does not touch the others.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("send2activeday", send2).apply();
    }

    public static boolean isSend2ActiveDay(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("send2activeday", false);
    }

    public static void setSend8ActiveDay(Context context, boolean send8) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("send8activeday", send8).apply();
    }

    public static boolean isSend8ActiveDay(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("send8activeday", false);
    }

    public static boolean isSend31ActiveDay(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("send31activeday", false);
    }

    public static void setSend31ActiveDay(Context context, boolean send31) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("send31activeday", send31).apply();
    }

    public static void setCleanCdTime1(Context context) {
        // Integer division truncates to whole seconds; for example, 5999 ms stores 5. The getters
        // compare against this seconds value.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putLong("clean_cd_time_1", System.currentTimeMillis() / 1000).apply();
    }

    public static void setCleanCdTime2(Context context) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putLong("clean_cd_time_2", System.currentTimeMillis() / 1000).apply();
    }

    public static Long getCleanCdTime2(Context context) {
        // getLong returns a primitive, so the boxed Long returned here is never null.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getLong("clean_cd_time_2", 0L);
    }

    public static void incrementCleanCount(Context context) {
        // The count is read, incremented and written before any event is logged, so the stored
        // value is already up to date when the milestone check runs.
        int clean_count = getCleanCounts(context) + 1;

        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putInt("clean_counts", clean_count).apply();

        // Matches exact values only: events fire at 5, 10, 15, 20, 30, 40 and 50. Counts in
        // between and every count above 50 log nothing. For example, a stored 4 becomes 5 and logs
        // clean_times_5 once.
        if (clean_count == 5) {
            StatsHelper.logDiscardedEvent(context,"clean_times_5");
        } else if (clean_count == 10) {
            StatsHelper.logDiscardedEvent(context,"clean_times_10");
        } else if (clean_count == 15) {
            StatsHelper.logDiscardedEvent(context,"clean_times_15");
        } else if (clean_count == 20) {
            StatsHelper.logDiscardedEvent(context,"clean_times_20");
        } else if (clean_count == 30) {
            StatsHelper.logDiscardedEvent(context,"clean_times_30");
        } else if (clean_count == 40) {
            StatsHelper.logDiscardedEvent(context,"clean_times_40");
        } else if (clean_count == 50) {
            StatsHelper.logDiscardedEvent(context,"clean_times_50");
        }
    }

    public static void markAccessGranted(Context context) {
        // A one-way flag in this class: it defaults to false and is only ever set to true.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("is_access_granted", true).apply();
    }

    public static boolean isAccessGranted(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("is_access_granted", false);
    }

    public static boolean hasShownPermissionGuide(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("has_show_permission_guide", false);
    }

    public static void markPermissionGuideShown(Context context) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("has_show_permission_guide", true).apply();
    }

    public static boolean hasShownEvaluationDialog(Context context) {
        // Default false. This class has no method that sets it.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("has_show_evaluation_dialog", false);
    }

    public static boolean isCleanSwitchOn(Context context) {
        // Defaults to true, so the feature counts as switched on until setCleanSwitch(false).
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("clean_switch", true);
    }

    public static void setCleanSwitch(Context context, boolean on) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("clean_switch", on).apply();
    }

    public static void setCleanTime(Context context) {
        // Whole seconds since the epoch; getCleanTime returns 0 until this has run once.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putLong("clean_time", System.currentTimeMillis() / 1000).apply();
    }

    public static Long getCleanTime(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getLong("clean_time", 0L);
    }

    public static void setCleanTimesOneDay(Context context, int times) {
        // The caller decides the daily count. Unlike the notification count, there is no day check
        // here, so resetting it is left to callers.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putInt("clean_times_oneday", times).apply();
    }

    public static int getCleanTimesOneDay(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getInt("clean_times_oneday", 0);
    }

    public static boolean isActiveFirst(Context context) {
        // Defaults to true and flips once to false through markActiveFirstDone. No method here
        // sets it back.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("active_first", true);
    }

    public static void markActiveFirstDone(Context context) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("active_first", false).apply();
    }

    /**
     * Seconds, like the time setters around it.
     */
    public static void setActiveDayTime(Context context) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putLong("active_day_time", System.currentTimeMillis() / 1000).apply();
    }

    public static long getActiveDayTime(Context context) {
        // Returns seconds as written by setActiveDayTime, or 0 if it has never run.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getLong("active_day_time", 0L);
    }

    public static void setActiveDayCode(Context context, int day) {
        // The day code is stored as passed; nothing here derives or checks it.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putInt("active_day_code", day).apply();
    }

    public static long getCleanSize(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getLong("clean_size", 0L);
    }

    public static void addCleanSize(Context context, long size) {
        // Adds to the running total: a stored 1000 plus size 500 stores 1500. A negative size
        // lowers the total, and long arithmetic wraps on overflow.
        long preSize = getCleanSize(context);
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putLong("clean_size", preSize + size).apply();
    }

    public static void setBoostCdTime(Context context) {
        // Whole seconds, like the other cooldown stamps. getBoostCdTime returns 0 when unset.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putLong("boost_cd_time", System.currentTimeMillis() / 1000).apply();
    }

    public static Long getBoostCdTime(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getLong("boost_cd_time", 0L);
    }

    public static void setBoostCd2Time(Context context) {
        // A second, independent boost cooldown stamp under its own key, also in seconds.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putLong("boost_cd_2_time", System.currentTimeMillis() / 1000).apply();
    }

    public static Long getBoostCd2Time(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getLong("boost_cd_2_time", 0L);
    }

    public static boolean getBoostSwitch(Context context) {
        // Default true, so boost is on until setBoostSwitch(false) is stored.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("boost_switch", true);
    }

    public static void setBoostSwitch(Context context, boolean boostSwitch) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("boost_switch", boostSwitch).apply();
    }

    public static void setBoostTime(Context context) {
        // Seconds. The separate last_boost_time key below takes a caller-supplied time instead.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putLong("boost_time", System.currentTimeMillis() / 1000).apply();
    }

    public static Long getBoostTime(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getLong("boost_time", 0L);
    }

    public static void setBoostTimesOneDay(Context context, int times) {
        // Stored as given; there is no daily reset here.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putInt("boost_times_oneday", times).apply();
    }

    public static int getBoostTimesOneDay(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getInt("boost_times_oneday", 0);
    }

    public static boolean getKeyUseNotifyTool(Context context) {
        // Default true. This class has no setter for the key.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("key_use_notify_tool", true);
    }

    public static boolean getNotificationToggle(Context context) {
        // Default true until setNotificationToggle stores a value.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("notification_toggle", true);
    }

    public static void setNotificationToggle(Context context, boolean show) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("notification_toggle", show).apply();
    }

    public static boolean isInstall3d(Context context) {
        // Each install-age flag defaults to true and is stored on its own key, so they can be
        // cleared in any order.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("install_3d", true);
    }

    public static boolean isInstall7d(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("install_7d", true);
    }

    public static boolean isInstall20m(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("install_20m", true);
    }

    public static boolean isInstall24h(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("install_24h", true);
    }

    public static void setInstall3d(Context context, boolean is3d) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("install_3d", is3d).apply();
    }

    public static void setInstall7d(Context context, boolean is7d) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("install_7d", is7d).apply();
    }

    public static void setInstall20m(Context context, boolean is20m) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("install_20m", is20m).apply();
    }

    public static void setInstall24h(Context context, boolean is24h) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("install_24h", is24h).apply();
    }

    public static void setSecuritySwitch(Context context, boolean securitySwitch) {
        // setSecuritySwitch and getSecuritySwitch share one key, and an unset switch reads true.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("security_switch", securitySwitch).apply();
    }

    public static boolean getSecuritySwitch(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("security_switch", true);
    }

    public static void setSecurityTime(Context context) {
        // Whole seconds, like the other time stamps set from the clock here.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putLong("security_time", System.currentTimeMillis() / 1000).apply();
    }

    public static Long getSecurityTime(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getLong("security_time", 0L);
    }

    public static void setSecurityCdTime(Context context) {
        // Cooldown stamp in seconds, read back by getSecurityCdTime with 0 when unset.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putLong("security_cd_time", System.currentTimeMillis() / 1000).apply();
    }

    public static Long getSecurityCdTime(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getLong("security_cd_time", 0L);
    }

    public static int getSecurityCounts(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getInt("security_counts", 0);
    }

    public static void incrementSecurityCount(Context context) {
        // Same read, increment, write, then milestone pattern as incrementCleanCount, with events
        // at 5, 10, 15, 20, 30, 40 and 50 under the antivirus_ prefix.
        int security_count = getSecurityCounts(context) + 1;

        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putInt("security_counts", security_count).apply();

        if (security_count == 5) {
            StatsHelper.logDiscardedEvent(context,"antivirus_times_5");
        } else if (security_count == 10) {
            StatsHelper.logDiscardedEvent(context,"antivirus_times_10");
        } else if (security_count == 15) {
            StatsHelper.logDiscardedEvent(context,"antivirus_times_15");
        } else if (security_count == 20) {
            StatsHelper.logDiscardedEvent(context,"antivirus_times_20");
        } else if (security_count == 30) {
            StatsHelper.logDiscardedEvent(context,"antivirus_times_30");
        } else if (security_count == 40) {
            StatsHelper.logDiscardedEvent(context,"antivirus_times_40");
        } else if (security_count == 50) {
            StatsHelper.logDiscardedEvent(context,"antivirus_times_50");
        }
    }

    public static void setBatterySwitch(Context context, boolean batterySwitch) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("battery_switch", batterySwitch).apply();
    }

    public static boolean isBatterySwitchOn(Context context) {
        // Default true.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("battery_switch", true);
    }

    public static void setBatteryTime(Context context) {
        // Seconds; getBatteryTime returns 0 until set.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putLong("battery_time", System.currentTimeMillis() / 1000).apply();
    }

    public static Long getBatteryTime(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getLong("battery_time", 0L);
    }

    public static void setBatteryCdTime(Context context) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putLong("battery_cd_time", System.currentTimeMillis() / 1000).apply();
    }

    public static Long getBatteryCdTime(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getLong("battery_cd_time", 0L);
    }

    public static int getBatteryCounts(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getInt("battery_counts", 0);
    }

    public static void incrementBatteryCount(Context context) {
        // Same milestone pattern under the battery_ prefix. A count that jumps past a milestone
        // through another write never logs that event.
        int battery_count = getBatteryCounts(context) + 1;

        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putInt("battery_counts", battery_count).apply();

        if (battery_count == 5) {
            StatsHelper.logDiscardedEvent(context,"battery_times_5");
        } else if (battery_count == 10) {
            StatsHelper.logDiscardedEvent(context,"battery_times_10");
        } else if (battery_count == 15) {
            StatsHelper.logDiscardedEvent(context,"battery_times_15");
        } else if (battery_count == 20) {
            StatsHelper.logDiscardedEvent(context,"battery_times_20");
        } else if (battery_count == 30) {
            StatsHelper.logDiscardedEvent(context,"battery_times_30");
        } else if (battery_count == 40) {
            StatsHelper.logDiscardedEvent(context,"battery_times_40");
        } else if (battery_count == 50) {
            StatsHelper.logDiscardedEvent(context,"battery_times_50");
        }
    }

    public static void setCpuSwitch(Context context, boolean cpuSwitch) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("cpu_switch", cpuSwitch).apply();
    }

    public static boolean getCpuSwitch(Context context) {
        // Default true.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("cpu_switch", true);
    }

    public static void setAnalysisSwitch(Context context, boolean analysisSwitch) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("analysis_switch", analysisSwitch).apply();
    }

    public static boolean isAnalysisSwitchOn(Context context) {
        // Default true.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("analysis_switch", true);
    }

    public static void setCpuCdTime(Context context) {
        // Seconds, like the other cooldown stamps.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putLong("cpu_cd_time", System.currentTimeMillis() / 1000).apply();
    }

    public static Long getCpuCdTime(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getLong("cpu_cd_time", 0L);
    }

    public static int getCpuCounts(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getInt("cpu_counts", 0);
    }

    public static void incrementCpuCount(Context context) {
        // Same milestone pattern under the cpu_ prefix: the count is written first, then at most
        // one event is logged.
        int cpu_count = getCpuCounts(context) + 1;

        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putInt("cpu_counts", cpu_count).apply();

        if (cpu_count == 5) {
            StatsHelper.logDiscardedEvent(context,"cpu_times_5");
        } else if (cpu_count == 10) {
            StatsHelper.logDiscardedEvent(context,"cpu_times_10");
        } else if (cpu_count == 15) {
            StatsHelper.logDiscardedEvent(context,"cpu_times_15");
        } else if (cpu_count == 20) {
            StatsHelper.logDiscardedEvent(context,"cpu_times_20");
        } else if (cpu_count == 30) {
            StatsHelper.logDiscardedEvent(context,"cpu_times_30");
        } else if (cpu_count == 40) {
            StatsHelper.logDiscardedEvent(context,"cpu_times_40");
        } else if (cpu_count == 50) {
            StatsHelper.logDiscardedEvent(context,"cpu_times_50");
        }
    }

    public static Long getCpuTime(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getLong("cpu_time", 0L);
    }

    public static void setCpuTime(Context context) {
        // Seconds. getCpuTime returns 0 until this has run.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putLong("cpu_time", System.currentTimeMillis() / 1000).apply();
    }

    public static void setChargingImproverGuideSwitch(Context context, boolean chargingImproverGuideSwitch) {
        // Writes charging_improver_guide_switch, a key separate from charging_improver_switch,
        // which the two methods below read and write.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("charging_improver_guide_switch", chargingImproverGuideSwitch).apply();
    }

    public static boolean isChargingImproverSwitch(Context context) {
        // Default true.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("charging_improver_switch", true);
    }

    public static void setChargingImproverSwitch(Context context, boolean chargingImproverSwitch) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("charging_improver_switch", chargingImproverSwitch).apply();
    }

    public static boolean hasUseBigFile(Context context) {
        // One-way flag: it defaults to false and markBigFileUsed only sets true.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("has_use_big_file", false);
    }

    public static void markBigFileUsed(Context context) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("has_use_big_file", true).apply();
    }

    public static boolean hasUseSimiPhoto(Context context) {
        // One-way flag: it defaults to false and markSimiPhotoUsed only sets true.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("has_use_simi_photo", false);
    }

    public static void markSimiPhotoUsed(Context context) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("has_use_simi_photo", true).apply();
    }

    /**
     * When nothing is stored, the default is Celsius unless DeviceUtils.isUsSimCard returns
     * true. The SIM check runs on every call, but once setTempUnitC has stored a value, that value
     * wins.
     */
    public static boolean isTempUnitC(Context context) {
        boolean isUS = DeviceUtils.isUsSimCard(context);
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("temp_unit_c", !isUS);
    }

    public static void setTempUnitC(Context context, boolean tempUnitC) {
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("temp_unit_c", tempUnitC).apply();
    }

    public static String formatTemperature(Context context, float temp) {
        String tmpFormat;
        // The pattern keeps exactly one decimal and drops a leading zero, so 42.27 formats as 42.3
        // and 0.5 as .5.
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        // Goes through isTempUnitC, so the SIM check runs on every format call.
        if (isTempUnitC(context)) {
            try {
                tmpFormat = decimalFormat.format(temp) + "℃";
            } catch (Exception e) {
                // Fallback is the raw float with the Celsius sign; for example, 42.27f gives
                // 42.27℃.
                tmpFormat = temp + "℃";
            }
        } else {
            try {
                // Converts with DeviceUtils.celsiusToFahrenheit before formatting, so the input
                // temp is taken to be Celsius.
                tmpFormat = decimalFormat.format(DeviceUtils.celsiusToFahrenheit(temp)) + "℉";
            } catch (Exception e2) {
                e2.printStackTrace();
                // On failure it falls back to the unconverted Celsius value with the Celsius sign,
                // so the number and the sign still agree even though Fahrenheit was chosen.
                tmpFormat = temp + "℃";
            }
        }
        return tmpFormat;
    }

    public static int getBoostCounts(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getInt("boost_counts", 0);
    }

    public static void incrementBoostCount(Context context) {
        // Same milestone pattern under the boost_ prefix.
        int boost_count = getBoostCounts(context) + 1;

        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putInt("boost_counts", boost_count).apply();

        if (boost_count == 5) {
            StatsHelper.logDiscardedEvent(context,"boost_times_5");
        } else if (boost_count == 10) {
            StatsHelper.logDiscardedEvent(context,"boost_times_10");
        } else if (boost_count == 15) {
            StatsHelper.logDiscardedEvent(context,"boost_times_15");
        } else if (boost_count == 20) {
            StatsHelper.logDiscardedEvent(context,"boost_times_20");
        } else if (boost_count == 30) {
            StatsHelper.logDiscardedEvent(context,"boost_times_30");
        } else if (boost_count == 40) {
            StatsHelper.logDiscardedEvent(context,"boost_times_40");
        } else if (boost_count == 50) {
            StatsHelper.logDiscardedEvent(context,"boost_times_50");
        }
    }

    public static void setLastBoostTime(Context context, long time) {
        // Caller-supplied time on its own key, separate from the boost_time value that
        // setBoostTime stamps in seconds.
        setLongPref(context, "last_boost_time", time);
    }

    public static long getLastBoostTime(Context context) {
        return getLongPref(context, "last_boost_time", 0);
    }

    public static void setLastCleanTime(Context context, long time) {
        // Caller-supplied time, stored as given.
        setLongPref(context, "last_clean_time", time);
    }

    public static long getLastCleanTime(Context context) {
        return getLongPref(context, "last_clean_time", 0);
    }

    public static void setLastMemoryOver80Time(Context context, long time) {
        // Caller-supplied time, read back with a default of 0.
        setLongPref(context, "last_memory_over_80_time", time);
    }

    public static long getLastMemoryOver80Time(Context context) {
        return getLongPref(context, "last_memory_over_80_time", 0);
    }

    public static int getCleanCounts(Context context) {
        // The count that incrementCleanCount reads before adding one.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getInt("clean_counts", 0);
    }

    public static void setMemoryOver80TimesOneDay(Context context, int time) {
        // Despite the parameter name, this stores a count, not a time.
        setIntPref(context, "memory_over_80_times_oneday", time);
    }

    public static int getMemoryOver80TimesOneDay(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getInt("memory_over_80_times_oneday", 0);
    }

    public static void setShowCleanIconTips(Context context, boolean show) {
        setBooleanPref(context, "is_show_clean_icon_tips", show);
    }

    public static void setUninstallCdTime(Context context, long time) {
        // Stored exactly as passed, so the unit is the caller's.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putLong("uninstall_cd_time", time).apply();
    }

    public static void setGuideRatingLastShowTime(Context context, long time) {
        // The key stays in upper case as written; a reader must use the same spelling.
        setLongPref(context, "KEY_GUIDE_RATING_LAST_SHOW_TIME", time);
    }

    public static void setShouldShowGuideRating(Context context, boolean show) {
        setBooleanPref(context, "KEY_SHOULD_SHOW_GUIDE_RATING", show);
    }

    public static void setLastCheckPushTime(Context context) {
        // Milliseconds, unlike the seconds-based stamps above.
        setLongPref(context, "last_check_push_time", System.currentTimeMillis());
    }

    public static long getLastCheckPushTime(Context context) {
        // Default 0 when push checking has never been recorded.
        return getLongPref(context, "last_check_push_time", 0);
    }

    /**
     * Milliseconds; a push is held back for TimingConfig.mediumInterval seconds after the last one.
     */
    public static void setLastPushTime(Context context, long time) {
        setLongPref(context, "last_push_time", time);
    }

    public static boolean isWithinPushInterval(Context context, long now) {
        // With nothing stored, now minus 0 is the whole epoch offset, so this is false for any
        // current clock. With a last push at 1,000,000 ms and an interval of 60 seconds, now =
        // 1,030,000 gives true and now = 1,060,000 gives false.
        return now - getLongPref(context, "last_push_time", 0) < TimingConfig.mediumInterval * 1000;
    }

    // Results of the last runs, shown on the result page; no screen stores them yet, so they read 0.
    public static long getLastSaverBatteryRemainTime(Context context) {
        return getLongPref(context, "last_saver_battery_remain_time", 0);
    }

    public static long getLastBoostReleaseMemory(Context context) {
        return getLongPref(context, "last_boost_release_memory", 0);
    }

    public static long getXCheckVirusResult(Context context) {
        return getLongPref(context, "x_check_virus_result", 0);
    }

    public static long getLastCleanerJunkSizeEach(Context context) {
        return getLongPref(context, "last_cleaner_junk_size_each", 0);
    }

    public static long getLastCpuTemperatureScan(Context context) {
        return getLongPref(context, "last_cpu_temperature_scan", 0);
    }

    public static boolean shouldSkipFinishEvent(Context context) {
        // Default false.
        return getBooleanPref(context, "skip_finish_event", false);
    }

    // Seconds; no screen records a protection check yet, so it reads 0 until one does.
    public static long getLastProtectionCheckTime(Context context) {
        return getLongPref(context, "last_protection_check_time", 0);
    }

    public static void setExitDialogShowCount(Context context, int count) {
        // Stores the count as given; callers do any incrementing.
        setIntPref(context, "exit_dialog_show_count", count);
    }

    public static int getExitDialogShowCount(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getInt("exit_dialog_show_count", 0);
    }

    public static boolean setFcmGroupEventSent(Context context, boolean sent) {
        // Uses commit() rather than apply(): it writes to disk on the calling thread and returns
        // whether the write succeeded, so callers can act on a failed save.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putBoolean("has_send_fcm_group_event", sent).commit();
    }

    public static boolean hasSentFcmGroupEvent(Context context) {
        // Reads the flag written by setFcmGroupEventSent, with a default of false.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("has_send_fcm_group_event", false);
    }

    public static void setSendFcmTopic(Context context, boolean isSend) {
        setBooleanPref(context, "send_fcm_topic", isSend);
    }

    public static boolean isSendFcmTopic(Context context) {
        // Default false until setSendFcmTopic(true).
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("send_fcm_topic", false);
    }

    private static SharedPreferences getSpPrefs(Context context) {
        // The single route to the second file for the permission, cpu-temperature and buyer flags.
        // Keys written here cannot be seen through the main-file getters.
        return context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
    }

    public static void markBuyerResultShown(Context context) {
        // A one-time flag in the second file, read by hasBuyerResult with a default of false.
        getSpPrefs(context).edit().putBoolean("buyer_result_1time", true).apply();
    }

    public static boolean hasBuyerResult(Context context) {
        return getSpPrefs(context).getBoolean("buyer_result_1time", false);
    }

    public static void markBuyerTodoClicked(Context context) {
        // A one-time flag in the second file, read by hasBuyerTodoClicked with a default of false.
        getSpPrefs(context).edit().putBoolean("buyer_todo_1click", true).apply();
    }

    public static boolean hasBuyerTodoClicked(Context context) {
        return getSpPrefs(context).getBoolean("buyer_todo_1click", false);
    }

    public static void setMemoryLow4gEventSent(Context context, Boolean isSent) {
        // The boxed argument is unboxed for setBooleanPref, so passing null throws
        // NullPointerException.
        setBooleanPref(context, "is_send_memory_low_4g_event", isSent);
    }

    public static Boolean getMemoryLow4gEventSent(Context context) {
        // getBoolean returns a primitive, so the boxed result is never null.
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("is_send_memory_low_4g_event", false);
    }

    public static void setStorageLowEventSent(Context context, Boolean isSent) {
        // Same unboxing rule as above: a null argument throws.
        setBooleanPref(context, "is_send_storage_low_event", isSent);
    }

    public static Boolean getStorageLowEventSent(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getBoolean("is_send_storage_low_event", false);
    }

    public static int getExitCounts(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getInt("exit_counts", 0);
    }

    public static void incrementExitCount(Context context) {
        // Same read-then-write step as the other counters, but no milestone events are logged.
        int exit_count = getExitCounts(context) + 1;
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putInt("exit_counts", exit_count).apply();
    }

    public static int getFinishCounts(Context context) {
        return context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).getInt("finish_counts", 0);
    }

    public static void incrementFinishCount(Context context) {
        int finish_count = getFinishCounts(context) + 1;
        // Plain counter with no milestone events; an absent key makes the first call store 1.
        context.getSharedPreferences(APP_MAIN_PREF, Context.MODE_PRIVATE).edit().putInt("finish_counts", finish_count).apply();
    }
}
