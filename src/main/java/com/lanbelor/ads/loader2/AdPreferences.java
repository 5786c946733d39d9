/*
 * Reads and writes the ad library's persisted state in one private SharedPreferences file named
 * AmberAd_Preference. That state is cached ad data and limit-strategy JSON, the newest click and
 * impression timestamps, statistics flags, first-open time, a sample-user flag and a firebase id.
 * Getters return fixed defaults when a key is absent. Every write goes through apply(), so memory
 * is updated at once and disk in the background. Methods with no Context argument use the global
 * context from GlobalConfig.
 */
package com.lanbelor.ads.loader2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.renrafen.lib.config.GlobalConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.lanbelor.ads.constants.Constants;

import java.util.LinkedList;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdPreferences {

    /**
     * Preferences key: ad data json.
     */
    private static final String PREFERENCE_KEY_AD_DATA_JSON = "ad_data_json";
    /**
     * Preferences key: ad data config.
     */
    private static final String PREFERENCE_KEY_AD_DATA_CONFIG = "ad_data_config";

    /**
     * Preferences key: ad limit strategy json.
     */
    private static final String PREFERENCE_KEY_LIMIT_STRATEGY_JSON = "preference_ad_limit_strategy_data_json";

    /**
     * Preferences key: Ad recent 50 click timestamp list.
     */
    private static final String PREFERENCE_KEY_PRE_AD_CLICK_TIME_LIST = "preference_ad_click_timestamp_list";

    /**
     * Preferences key: Ad recent 50 impression timestamp list.
     */
    private static final String PREFERENCE_KEY_PRE_AD_IMPRESSION_TIME_LIST = "preference_ad_impression_timestamp_list";

    /**
     * Preferences key: statistical flag.
     */
    private static final String PREFERENCE_KEY_STATISTICAL_INITIALIZED = "lib_ad_fot_statistical";

    /**
     * Preferences key: whether the config statistical still needs to be sent.
     */
    private static final String PREFERENCE_KEY_STATISTICAL_NEED_SEND = "ad_config_statistical_need_send";

    /**
     * Preference key: ad data update time.
     */
    private static final String PREFERENCE_KEY_AD_DATA_UPDATE_TIME = "update_ad_data_time";
    /**
     * Preferences key: first open time.
     */
    private static final String PREFERENCES_KEY_FIRST_OPEN_TIME = "lib_ad_first_open_time";

    /**
     * Preferences key: sample user flag.
     */
    private static final String PREFERENCES_KEY_SAMPLE_USER_FLAG = "ad_log_sample_user_flag";

    /**
     * Preferences keys: The firebase id.
     */
    private static final String PREFERENCES_KEY_FIREBASE_ID = "lib_firebase_id";

    /**
     * Returns an empty string, not null, when no ad data has been stored.
     */
    public static String getAdDataJson(Context context) {
        return prefs(context).getString(PREFERENCE_KEY_AD_DATA_JSON, "");
    }

    /**
     * Empty string when unset; setLimitStrategyJson also stores null as an empty string.
     */
    public static String getLimitStrategyJson(Context context) {
        return prefs(context).getString(PREFERENCE_KEY_LIMIT_STRATEGY_JSON, "");
    }

    /**
     * Timestamps are saved as a JSON array of strings, so the raw LinkedList holds strings that
     * are parsed back to longs. For example, ["15","20"] yields [15, 20].
     */
    public static LinkedList<Long> getAdClickTimes(Context context) {
        String json = prefs(context).getString(PREFERENCE_KEY_PRE_AD_CLICK_TIME_LIST, "[]");
        try {
            LinkedList<String> temp = new Gson().fromJson(json, LinkedList.class);
            // A null or empty array falls through to a fresh empty list.
            if (temp != null && temp.size() > 0) {
                LinkedList<Long> timestamps = new LinkedList<>();
                for (String item : temp) {
                    timestamps.add(Long.parseLong(item));
                }
                return timestamps;
            }
        } catch (Exception e) {
            e.printStackTrace();
            editor(context).putString(PREFERENCE_KEY_PRE_AD_CLICK_TIME_LIST, "[]").apply();
        }
        return new LinkedList<>();
    }

    @NonNull
    public static LinkedList<Long> addAdClickTime(Context context) {
        // Appends the current time at the tail and drops the head once the list passes 50 entries,
        // so the 50 newest stay in insertion order. A full list of 50 grows to 51 and then loses
        // its oldest entry.
        final LinkedList<Long> timestampList = getAdClickTimes(context);
        timestampList.offer(System.currentTimeMillis());
        if (timestampList.size() > 50) {
            timestampList.poll();
        }

        GsonBuilder builder = new GsonBuilder();
        // Longs are written as JSON strings because the reader expects strings. As plain numbers,
        // Gson would read them back as doubles, the string loop in getAdClickTimes would fail, and
        // the list would be reset.
        builder.setLongSerializationPolicy(LongSerializationPolicy.STRING);
        Gson gson = builder.create();

        editor(context).putString(PREFERENCE_KEY_PRE_AD_CLICK_TIME_LIST, gson.toJson(timestampList)).apply();
        return timestampList;
    }

    /**
     * Same parsing and reset-on-failure as getAdClickTimes, applied to the impression list.
     */
    public static LinkedList<Long> getAdImpressionTimes(Context context) {
        String json = prefs(context).getString(PREFERENCE_KEY_PRE_AD_IMPRESSION_TIME_LIST, "[]");
        try {
            LinkedList<String> temp = new Gson().fromJson(json, LinkedList.class);
            if (temp != null && temp.size() > 0) {
                LinkedList<Long> timestamps = new LinkedList<>();
                for (String item : temp) {
                    timestamps.add(Long.parseLong(item));
                }
                return timestamps;
            }
        } catch (Exception e) {
            e.printStackTrace();
            editor(context).putString(PREFERENCE_KEY_PRE_AD_IMPRESSION_TIME_LIST, "[]").apply();
        }
        return new LinkedList<>();
    }

    /**
     * Same 50-entry cap and string encoding as addAdClickTime, applied to impressions.
     */
    public static LinkedList<Long> addAdImpressionTime(Context context) {
        LinkedList<Long> timestampList = getAdImpressionTimes(context);
        timestampList.offer(System.currentTimeMillis());
        if (timestampList.size() > 50) {
            timestampList.poll();
        }

        GsonBuilder builder = new GsonBuilder();
        builder.setLongSerializationPolicy(LongSerializationPolicy.STRING);
        Gson gson = builder.create();

        editor(context).putString(PREFERENCE_KEY_PRE_AD_IMPRESSION_TIME_LIST, gson.toJson(timestampList)).apply();
        return timestampList;
    }

    public static int getSampleUserFlag(Context context) {
        // -1 means no flag has been stored yet.
        return prefs(context).getInt(PREFERENCES_KEY_SAMPLE_USER_FLAG, -1);
    }

    /**
     * Reads through the global context; false until setStatisticalFot has run.
     */
    public static boolean isStatisticalFot() {
        SharedPreferences prefs = prefs(GlobalConfig.getInstance().getGlobalContext());
        return prefs.getBoolean(PREFERENCE_KEY_STATISTICAL_INITIALIZED, false);
    }

    public static long getAdDataUpdateTime(Context context) {
        return prefs(context).getLong(PREFERENCE_KEY_AD_DATA_UPDATE_TIME, Constants.zero);
    }

    /**
     * 0 means no first-open time is recorded, which recordFirstOpenTime relies on.
     */
    public static long getFirstOpenTime() {
        return prefs(GlobalConfig.getInstance().getGlobalContext()).getLong(PREFERENCES_KEY_FIRST_OPEN_TIME, 0l);
    }

    public static boolean isStatisticalNeedSend(Context context) {
        // Defaults to true, so statistics count as pending until disableStatisticalSend stores
        // false.
        return prefs(context).getBoolean(PREFERENCE_KEY_STATISTICAL_NEED_SEND, true);
    }

    public static void setAdDataJson(Context context, String adDataJson) {
        editor(context).putString(PREFERENCE_KEY_AD_DATA_JSON, adDataJson).apply();
    }

    public static void setAdDataConfig(Context context, String adDataConfig) {
        editor(context).putString(PREFERENCE_KEY_AD_DATA_CONFIG, adDataConfig).apply();
    }

    public static void setLimitStrategyJson(Context context, String strategyJson) {
        // Null is stored as an empty string, matching the getter's default.
        if (strategyJson == null) {
            strategyJson = "";
        }
        editor(context).putString(PREFERENCE_KEY_LIMIT_STRATEGY_JSON, strategyJson).apply();
    }

    public static void setSampleUserFlag(Context context, final int flag) {
        editor(context).putInt(PREFERENCES_KEY_SAMPLE_USER_FLAG, flag).apply();
    }

    public static void setStatisticalFot() {
        SharedPreferences.Editor editor = editor(GlobalConfig.getInstance().getGlobalContext());
        editor.putBoolean(PREFERENCE_KEY_STATISTICAL_INITIALIZED, true).apply();
    }

    public static void setAdDataUpdateTime(Context context, long updateTime) {
        editor(context).putLong(PREFERENCE_KEY_AD_DATA_UPDATE_TIME, updateTime).apply();
    }

    public static void recordFirstOpenTime() {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        // Only the first call stores a time; later calls find a non-zero value and leave it.
        if (getFirstOpenTime() == 0L) {
            editor(context).putLong(PREFERENCES_KEY_FIRST_OPEN_TIME, System.currentTimeMillis()).apply();
        }
    }

    public static void disableStatisticalSend(final Context context) {
        SharedPreferences.Editor editor = editor(context);
        editor.putBoolean(PREFERENCE_KEY_STATISTICAL_NEED_SEND, false).apply();
    }

    public static void setFirebaseId(final Context context, final String firebaseId) {
        SharedPreferences.Editor editor = editor(context);
        editor.putString(PREFERENCES_KEY_FIREBASE_ID, firebaseId).apply();
    }

    /**
     * Empty string when no id has been stored.
     */
    public static String getFirebaseId(final Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs.getString(PREFERENCES_KEY_FIREBASE_ID, "");
    }

    /**
     * All keys share this file, and editor() opens the same name, so values written there are read
     * back here.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("AmberAd_Preference", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor editor(Context context) {
        return context.getSharedPreferences("AmberAd_Preference", Context.MODE_PRIVATE).edit();
    }

}
