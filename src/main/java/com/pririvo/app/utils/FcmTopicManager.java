/*
 * Keeps this device subscribed to Firebase Cloud Messaging topics that describe it: SIM country,
 * UTC offset, model, SDK level, language, rating, notification tap rate, install and latest-result
 * dates, and the most and least used features, launch entries and hours. Usage counters live in
 * AppPreferences, and the report methods sort them into UsageRecord lists and hand the winning
 * names to the subscribe methods. Most subscriptions go through updateTopicSubscription. It stores
 * the current topic under a per-category key, so a changed value unsubscribes the old topic before
 * subscribing the new one and each category keeps one topic.
 */
package com.pririvo.app.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.pririvo.prefs.AppPreferences;
import com.pririvo.language.LocaleUtils;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Fcm topic订阅管理
 */
public class FcmTopicManager {

    /**
     * These are the preference keys under which the last topic of each category is stored. If a
     * key is renamed, the stored topic is no longer found and so would not be unsubscribed.
     */
    private static final String FCM_GEO_COUNTRY = "fcm_geo_country"; // country
    /**
     * Unlike the other keys, this one holds an int hour offset, written by
     * subscribeGeoTimezoneTopic.
     */
    private static final String FCM_GEO_TIMEZONE = "fcm_geo_timezone"; // timezone
    private static final String FCM_GEO_MODEL_NAME = "fcm_geo_model_name"; // model
    private static final String FCM_GEO_TARGET_VERSION = "fcm_geo_target_version"; // targetVersion Build.VERSION
    private static final String FCM_LATEST_RESULT_TIME = "fcm_latest_result_time"; // 最后一次结果时间
    private static final String FCM_LANGUAGE = "fcm_language"; // language
    private static final String FCM_NOTICE_TAP = "fcm_notice_tap"; // 通知点击率
    private static final String FCM_RATE = "fcm_RATE"; //  评分
    private static final String FCM_LEAST_FUNCTION = "fcm_least_function";
    private static final String FCM_LEAST_OPEN = "fcm_least_open";
    private static final String FCM_LEAST_PEROID = "fcm_least_peroid";
    private static final String FCM_MOST_FUNCTION = "fcm_most_function";
    private static final String FCM_MOST_OPEN = "fcm_most_open";
    private static final String FCM_MOST_PEROID = "fcm_most_peroid";

    /**
     * Picks the most and least used of six features from their preference counters. It then
     * subscribes result_most_<name> and result_least_<name>, each stored under its own key.
     */
    public static void reportFunctionUsage(Context context) {

        //最常使用
        int securityTimes =
            AppPreferences.getIntPref(context, "function_times_security", 0);
        int cpuTimes = AppPreferences.getIntPref(context, "function_times_cpu", 0);
        int boostTimes = AppPreferences.getIntPref(context, "function_times_boost", 0);
        int cleanTimes = AppPreferences.getIntPref(context, "function_times_clean", 0);
        int batteryTimes = AppPreferences.getIntPref(context, "function_times_battery", 0);
        int installTimes = AppPreferences.getIntPref(context, "function_times_install", 0);
        String message = "securityTimes=" + securityTimes
            + "\n" + "cpuTimes=" + cpuTimes
            + "\n" + "cleanTimes=" + cleanTimes
            + "\n" + "batteryTimes=" + batteryTimes
            + "\n" + "installTimes=" + installTimes
            + "\n" + "boostTimes=" + boostTimes;
        // Names become topic suffixes and the security counter appears as antivirus. Priority only
        // breaks count ties, from clean at 5 down to install at 0.
        List<UsageRecord> usgList = new ArrayList<>();
        usgList.add(new UsageRecord("clean", cleanTimes, 5));
        usgList.add(new UsageRecord("boost", boostTimes, 4));
        usgList.add(new UsageRecord("cpu", cpuTimes, 3));
        usgList.add(new UsageRecord("battery", batteryTimes, 2));
        usgList.add(new UsageRecord("antivirus", securityTimes, 1));
        usgList.add(new UsageRecord("install", installTimes, 0));

        // Sorts by descending count, with ties going to the higher priority. With clean and cpu
        // both at 3 and the rest lower, clean comes first because 5 beats 3.
        Collections.sort(usgList, (o1, o2) -> {

            if (o1.getCount() != o2.getCount()) {
                return (int) (o2.getCount() - o1.getCount());
            } else {
                return o2.getPriority() - o1.getPriority();
            }
        });
        String index0 = usgList.get(0).getName();
        String name = "result_most_" + index0;
        subscribeMostFunctionTopic(context, name);

        // Sorts by ascending count, but ties still favour the higher priority. On a fresh install
        // with every counter at 0, both the most and the least topic therefore name clean.
        Collections.sort(usgList, (o1, o2) -> {

            if (o1.getCount() != o2.getCount()) {
                return (int) (o1.getCount() - o2.getCount());
            } else {
                return o2.getPriority() - o1.getPriority();
            }
        });
        String name1 = "result_least_" + usgList.get(0).getName();
        subscribeLeastFunctionTopic(context, name1);
    }

    /**
     * Builds geo_country_ plus the SIM's ISO country code, or geo_country_unknown when the SIM
     * reports none.
     */
    public static String getGeoCountryTopic(Context context) {
        // country
        TelephonyManager telephonyManager =
            (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountryIso = telephonyManager.getSimCountryIso();
        if (TextUtils.isEmpty(simCountryIso)) {
            simCountryIso = "unknown";
        }
        return "geo_country_" + simCountryIso;
    }

    /**
     * Refreshes the country topic first, then the UTC offset topic. The offset is tracked in an
     * int preference rather than through updateTopicSubscription.
     */
    public static void subscribeGeoTimezoneTopic(Context context) {

        String geoCountry = getGeoCountryTopic(context);
        updateTopicSubscription(context, geoCountry, FCM_GEO_COUNTRY);

        // timezone
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // ZONE_OFFSET is the raw offset in milliseconds without daylight saving, and integer
        // division keeps whole hours. UTC+5:30 (19,800,000 ms) yields 5, and UTC-3:30 yields -3.
        int offsetHour = cal.get(Calendar.ZONE_OFFSET) / 60 / 60 / 1000;
        // Integer.MIN_VALUE marks that no timezone topic has been stored yet, so UTC+0 is handled
        // like any other offset.
        int localTimezone = AppPreferences.getIntPref(context, FCM_GEO_TIMEZONE, Integer.MIN_VALUE);

        // Only a changed offset reaches FCM. The stored offset's topic is dropped when one exists,
        // then the new topic is subscribed and its hour saved.
        if (localTimezone != offsetHour) {
            // timezoneChanged;
            if (localTimezone != Integer.MIN_VALUE) {
                String name = "unSub Topic:" + "geo_timezone_UTC_" + localTimezone;
                FirebaseMessaging.getInstance().unsubscribeFromTopic("geo_timezone_UTC_" + localTimezone);
            }
            FirebaseMessaging.getInstance().subscribeToTopic("geo_timezone_UTC_" + offsetHour);
            AppPreferences.setIntPref(context, FCM_GEO_TIMEZONE, offsetHour);
            String subTimeZone = "subTimeZone: " + "geo_timezone_UTC_" + offsetHour;
        }
    }

    public static void subscribeDeviceModelTopic(Context context) {
        // model
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            model = "unknown";
        }
        model = "model_name_" + model;
        // Spaces are stripped because the model goes straight into a topic name; a model of AB 12
        // gives model_name_AB12.
        model = model.replaceAll(" ", "");
        try {
            updateTopicSubscription(context, model, FCM_GEO_MODEL_NAME);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // target version
        int targetVersion = Build.VERSION.SDK_INT;
        // This is the device's SDK_INT, not the app's target SDK. Level 33 gives
        // target_version_33, and only 0 gives target_version_unknown.
        Object version = targetVersion;
        if (targetVersion == 0) {
            version = "unknown";
        }
        String str = "target_version_" + version;
        updateTopicSubscription(context, str, FCM_GEO_TARGET_VERSION);
    }

    /**
     * Subscribes first_open_date_<yyyyMMdd> for the install time, formatted in UTC with an English
     * locale so the date string does not depend on the device's settings. Nothing is stored, so no
     * earlier date topic is ever unsubscribed here.
     */
    public static void subscribeFirstOpenDateTopic(long firstInstallTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateStr = format.format(new Date(firstInstallTime));
        try {
            FirebaseMessaging.getInstance().subscribeToTopic("first_open_date_" + dateStr);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        String subFirstOpenDateTopic =
            "subFirstOpenDateTopic: " + "first_open_date_" + dateStr;
    }

    /**
     * Subscribes the given string as a topic name as it is. There is no stored state and no
     * unsubscribe of an earlier group.
     */
    public static void subscribeGroupTopic(String str) {
        String sub = "subGroupTopic: " + str;
        FirebaseMessaging.getInstance().subscribeToTopic(str);
    }

    public static void subscribeLanguageTopic(Context context) {
        // Uses the language code of the system locale from LocaleUtils, so English yields
        // device_language_en.
        Locale locale = LocaleUtils.getSystemLocale(context);
        String language = locale.getLanguage();
        String topic = "device_language_" + language;
        updateTopicSubscription(context, topic, FCM_LANGUAGE);
    }

    /**
     * Formats the latest-result time as a UTC day, so a result on a new day replaces the previous
     * day's result_date_latest_ topic.
     */
    public static void subscribeLatestResultTopic(Context context, long lastTimeStamp) {

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateStr = format.format(new Date(lastTimeStamp));
        String topic = "result_date_latest_" + dateStr;
        updateTopicSubscription(context, topic, FCM_LATEST_RESULT_TIME);
    }

    /**
     * Expects the full topic name, such as result_least_install, unlike the open and period
     * variants, which add their own prefix.
     */
    public static void subscribeLeastFunctionTopic(Context context, String name1) {

        updateTopicSubscription(context, name1, FCM_LEAST_FUNCTION);
    }

    private static void subscribeLeastOpenTopic(Context context, String leastOpenEntry) {

        String topic = "open_from_least_" + leastOpenEntry;
        updateTopicSubscription(context, topic, FCM_LEAST_OPEN);
    }

    /**
     * Receives an hour name from reportPeriodUsage, so pm_3 becomes period_least_pm_3.
     */
    public static void subscribeLeastPeriodTopic(Context context, String leastUserPeroid) {

        String leastTopic = "period_least_" + leastUserPeroid;
        updateTopicSubscription(context, leastTopic, FCM_LEAST_PEROID);
    }

    public static void subscribeMostFunctionTopic(Context context, String topic) {

        updateTopicSubscription(context, topic, FCM_MOST_FUNCTION);
    }

    private static void subscribeMostOpenTopic(Context context, String mostOpenEntry) {

        String topic = "open_from_most_" + mostOpenEntry;
        updateTopicSubscription(context, topic, FCM_MOST_OPEN);
    }

    /**
     * Repeats the replace-the-stored-topic logic of updateTopicSubscription inline, without its
     * IllegalArgumentException catch.
     */
    public static void subscribeMostPeriodTopic(Context context, String mostUserPeroid) {
        String mostTopic = "period_most_" + mostUserPeroid;
        String lastMostPeriodTopic = AppPreferences.getStringPref(context, FCM_MOST_PEROID);
        if (!TextUtils.equals(lastMostPeriodTopic, mostTopic)) {
            if (!TextUtils.isEmpty(lastMostPeriodTopic)) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(lastMostPeriodTopic);
                String s = "unSub上一个最常使用时间段: " + lastMostPeriodTopic;
            }
            FirebaseMessaging.getInstance().subscribeToTopic(mostTopic);
            String subMostPeroid = "subMostPeroid  " + mostTopic;
            AppPreferences.setStringPref(context, FCM_MOST_PEROID, mostTopic);
        }
    }

    /**
     * Counts one more notification tap, then buckets the tap percentage of shown notifications
     * into 1, 3, 5 or 100 for the notice_tap_not_enough_ topic.
     */
    public static void subscribeNoticeTapTopic(Context context) {

        long clickCount = AppPreferences.getLongPref(context, "notify_click_count", 0);
        clickCount++;
        AppPreferences.setLongPref(context, "notify_click_count", clickCount);
        long showCount = AppPreferences.getLongPref(context, "notify_show_count", 0);
        // A show count of 0 is treated as 1 so the division below cannot divide by zero.
        if (showCount == 0) {
            showCount = 1;
        }
        // This is integer percent. 2 taps over 50 shows gives 4, which lands in bucket 5; 1 tap
        // with no recorded shows gives 100, which lands in bucket 100.
        long clickRate = (clickCount * 100) / showCount;
        if (clickRate <= 1) {
            clickRate = 1;
        } else if (clickRate <= 3) {
            clickRate = 3;
        } else if (clickRate <= 5) {
            clickRate = 5;
        } else {
            clickRate = 100;
        }
        String topic = "notice_tap_not_enough_" + clickRate;
        String str = "showCount=: " + showCount + " clickCount="
            + clickCount + " clickRate=" + clickRate;
        updateTopicSubscription(context, topic, FCM_NOTICE_TAP);
    }

    /**
     * Applies the same most/least selection as reportFunctionUsage to the launch-entry counters
     * that recordOpenFrom increments, and subscribes the open_from_most_ and open_from_least_
     * topics.
     */
    public static void reportAppOpenStats(Context context) {

        //最常启动入口
        UsageRecord usgPopFrom = new UsageRecord("popup",
            AppPreferences.getLongPref(context, "open_app_popup", 0), 6);
        UsageRecord usgNoticeBar = new UsageRecord("noticebar",
            AppPreferences.getLongPref(context, "open_app_noticebar", 0), 5);
        UsageRecord usgIcon = new UsageRecord("icon",
            AppPreferences.getLongPref(context, "open_app_icon", 0), 4);
        UsageRecord usgWidget = new UsageRecord("widget",
            AppPreferences.getLongPref(context, "open_app_widget", 0), 3);
        // The topic suffix comes from the name given here, not from the preference key.
        UsageRecord usgShortcut = new UsageRecord("shoutcut",
            AppPreferences.getLongPref(context, "open_app_shortcut", 0), 2);
        UsageRecord usgOthers = new UsageRecord("others",
            AppPreferences.getLongPref(context, "open_app_others", 0), 1);

        List<UsageRecord> openList = new ArrayList<>();
        openList.add(usgPopFrom);
        openList.add(usgNoticeBar);
        openList.add(usgIcon);
        openList.add(usgWidget);
        openList.add(usgShortcut);
        openList.add(usgOthers);

        Collections.sort(openList, (o1, o2) -> {

            if (o1.getCount() != o2.getCount()) {
                return (int) (o2.getCount() - o1.getCount());
            } else {
                return o2.getPriority() - o1.getPriority();
            }
        });
        String index0 = openList.get(0).getName();
        String s = "最常打开入口为" + index0 + "次数为" + openList.get(0).getCount();
        subscribeMostOpenTopic(context, index0);

        // Ties in this ascending sort still favour the higher priority, so when every counter is 0
        // both topics use popup.
        Collections.sort(openList, (o1, o2) -> {

            if (o1.getCount() != o2.getCount()) {
                return (int) (o1.getCount() - o2.getCount());
            } else {
                return o2.getPriority() - o1.getPriority();
            }
        });
        String least = openList.get(0).getName();
        String str = "最不常打开入口为" + least + "次数为" + openList.get(0).getCount();
        subscribeLeastOpenTopic(context, least);
    }

    public static void subscribeRateTopic(Context context, int rate) {
        String topic = "rate_" + rate;
        updateTopicSubscription(context, topic, FCM_RATE);
    }

    /**
     * 更新topic订阅
     */
    public static void updateTopicSubscription(Context context, String newTopic,
        String topicKey) {
        // Reads the topic last stored for this key. Only if it differs from newTopic is the old
        // topic unsubscribed (when non-empty), newTopic subscribed, and newTopic stored, so
        // repeating the same topic makes no FCM call. If FCM throws IllegalArgumentException, the
        // store is skipped and the next call tries again.
        String lastTopic = AppPreferences.getStringPref(context, topicKey);
        try {
            if (!TextUtils.equals(lastTopic, newTopic)) {
                if (!TextUtils.isEmpty(lastTopic)) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(lastTopic);
                    String s = "unSub Topic:" + lastTopic;
                }
                FirebaseMessaging.getInstance().subscribeToTopic(newTopic);
                String s = "sub " + topicKey + ":" + newTopic;
                AppPreferences.setStringPref(context, topicKey, newTopic);
            } else {
                String s = topicKey + "  topic和上次一样，不更新";
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void unsubscribeWidgetTopic(Context context) {

        // The topic name also serves as the preference key. Unless the stored value equals that
        // name, the topic is unsubscribed and the stored value set to empty.
        String userNotAddWidget = "user_not_add_widget";
        String lastRemoveWidgetTopic =
            AppPreferences.getStringPref(context, userNotAddWidget);

        if (!TextUtils.equals(userNotAddWidget, lastRemoveWidgetTopic)) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(userNotAddWidget);
            AppPreferences.setStringPref(context, userNotAddWidget, "");
        }
    }

    /**
     * Maps a launch source onto one of five named counters, with others as the fallback, and
     * increments it. It then reruns reportAppOpenStats so the most and least open topics follow
     * every launch; a null type is ignored entirely.
     */
    public static void recordOpenFrom(Context context, String type) {
        if (type == null) {
            return;
        }
        switch (type) {
            //快捷方式打开
            case "shortcut":
                AppPreferences.setLongPref(context, "open_app_shortcut",
                    AppPreferences.getLongPref(context, "open_app_shortcut", 0)
                        + 1);
                break;
            //widget1-7打开
            case "widget1":
            case "widget2":
            case "widget3":
            case "widget4":
            case "widget5":
            case "widget6":
            case "widget7":
                AppPreferences.setLongPref(context, "open_app_widget",
                    AppPreferences.getLongPref(context, "open_app_widget", 0) + 1);
                break;
            //通知栏打开
            case "from_notification_booster":
            case "from_notification_clean":
            case "from_notification_cpu":
            case "from_notification_saver":
            case "from_notification_security":
            case "noticebar":
                // Every notification source and plain noticebar share one counter.
                AppPreferences.setLongPref(context, "open_app_noticebar",
                    AppPreferences.getLongPref(context, "open_app_noticebar", 0)
                        + 1);
                break;
            //弹窗入口打开
            case "pop_from_boost":
            case "pop_from_clean":
            case "pop_from_cpu":
            case "pop_from_saver":
            case "pop_from_security":
            case "pop_from_uninstall":
            case "pop_from_install":
            case "pop_from_charge":
                AppPreferences.setLongPref(context, "open_app_popup",
                    AppPreferences.getLongPref(context, "open_app_popup", 0) + 1);
                break;
            //默认入口
            default:
                AppPreferences.setLongPref(context, "open_app_others",
                    AppPreferences.getLongPref(context, "open_app_others", 0) + 1);
                break;
        }
        reportAppOpenStats(context);
    }

    /**
     * Counts one use in the current local hour, then rebuilds all 24 hourly counters to subscribe
     * the busiest and quietest hours.
     */
    public static void reportPeriodUsage(Context context) {

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        long count = AppPreferences.getLongPref(context, "function_peroid_count_" + hour, 0);
        AppPreferences.setLongPref(context, "function_peroid_count_" + hour, count + 1);

        List<UsageRecord> usgList = new ArrayList<>();
        // Hours are named am_0 to am_11 and pm_0 to pm_11, so 13:00 is pm_1. Priority 24 - i makes
        // the earlier hour win ties.
        for (int i = 0; i < 24; i++) {
            String u;
            if (i < 12) {
                u = "am_" + i;
            } else {
                u = "pm_" + (i - 12);
            }
            long pCount = AppPreferences.getLongPref(context, "function_peroid_count_" + i, 0);
            String s = "各个时间段详情Hour=: " + u + " counts=" + pCount;
            usgList.add(new UsageRecord(u, pCount, 24 - i));
        }

        Collections.sort(usgList, (o1, o2) -> {
            if (o1.getCount() != o2.getCount()) {
                return (int) (o2.getCount() - o1.getCount());
            } else {
                return o2.getPriority() - o1.getPriority();
            }
        });
        String mostUserPeroid = usgList.get(0).getName();
        String s = "最常用时间段为 " + mostUserPeroid;
        subscribeMostPeriodTopic(context, mostUserPeroid);

        // If only one hour has ever been used, the most topic names that hour. The least topic
        // names am_0, or am_1 when the used hour is 0.
        Collections.sort(usgList, (o1, o2) -> {
            if (o1.getCount() != o2.getCount()) {
                return (int) (o1.getCount() - o2.getCount());
            } else {
                return o2.getPriority() - o1.getPriority();
            }
        });
        String leastUserPeroid = usgList.get(0).getName();
        String str = "最不常用时间段为 " + leastUserPeroid;
        subscribeLeastPeriodTopic(context, leastUserPeroid);
    }

}
