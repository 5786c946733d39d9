/*
 * Central settings for the SDK. Most getters and setters read or write MultiProcessPreferences for
 * the SDK context. host, path, useHttps, the user agent and the per-position sampling ratios live
 * only in static fields of the current process. parseConfig fills the rp value and the ratio map
 * from a config object, and isSampled reads that map. The user agent is resolved lazily:
 * getUserAgent returns the system http.agent until a background task has loaded a value into the
 * static field.
 */
package com.sdk.imp.internal.loader;

import android.text.TextUtils;
import android.util.Log;

import com.sdk.api.AdSdk;
import com.sdk.imp.webview.UserAgentHelper;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * sdk配置类
 */
public class SdkPrefs {

    /**
     * Null until loadUserAgent runs. Once it holds a non-empty value, getUserAgent returns it
     * directly.
     */
    private static String userAgent;
    /**
     * Keys are posids as decimal strings and values are percentages. Stays null until a config
     * with a non-empty control array is parsed.
     */
    private static Map<String, Long> ratios;
    /**
     * BaseRequest copies host and path when each request is created, so a change affects only
     * requests built afterwards.
     */
    public static String host;
    public static String path;
    /**
     * Picks which fallback scheme buildUri uses when the stored scheme is unrecognised.
     */
    public static boolean useHttps;

    public static void setAdvertisingId(String advertisingId) {
        putString("advertising_id", advertisingId);
    }

    public static void setUsPrivacy(String usPrivacy) {
        putString("us_privacy", usPrivacy);
    }

    public static void setGdprDialogShowed(boolean gdprDialogShowed) {
        putBoolean("key_gdpr_dialog_showed", gdprDialogShowed);
    }

    public static void setEuUser(boolean isEuUser) {
        putBoolean("key_is_eu_user", isEuUser);
    }

    public static void setPersonalizationEnabled(boolean personalizationEnabled) {
        putBoolean("key_personalization_enabled", personalizationEnabled);
    }

    /**
     * An empty posid or a value under 1800 seconds is ignored. The write is skipped when the value
     * equals the stored one, or 3600 if none is stored: a first call with 3600 stores nothing,
     * while 7200 is stored.
     */
    public static void setPosidExpireTime(String posid, long expiredTimeSec) {
        if (!TextUtils.isEmpty(posid) && expiredTimeSec >= 1800L) {
            String key = posid + "_posid_expire_def_time";
            long def = getLong(key, 3600L);
            if (def != expiredTimeSec) {
                putLong(key, expiredTimeSec);
            }
        }
    }

    // Percentage-based sampling using the ratio configured for the posid
    public static boolean isSampled(String posid) {
        // With no ratio map, or no entry for the posid, the posid is never sampled.
        if (ratios == null || ratios.size() == 0) {
            return false;
        }
        Long ratio = ratios.get(posid);
        if (ratio == null) {
            return false;
        }
        Random random = new Random();
        // nextInt(100) draws 0 to 99. With a ratio of 30, draws 0 through 30 return true.
        int randomInt = random.nextInt(100);
        return randomInt <= ratio;
    }

    public static String getAdvertisingId() {
        return getString("advertising_id", "");
    }

    public static boolean getBoolean(String key, boolean def) {
        return MultiProcessPreferences.getInstance(AdSdk.getContext()).getBoolean(key, def);
    }

    public static String getUsPrivacy(){
        // "1---" is returned when no value has been stored.
        return getString("us_privacy", "1---");
    }

    public static String getUserAgent() {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        } else {
            // The load runs off the calling thread. Calls made before it finishes each schedule
            // another load and get the system agent back.
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    loadUserAgent();
                }
            });
            return System.getProperties().getProperty("http.agent");
        }
    }

    public static int getImpressionDelay(int def) {
        return getInt("impression_delayed_second", def);
    }

    public static int getImpressionHeight(int def) {
        return getInt("impression_height", def);
    }

    public static int getInt(String key, int def) {
        return MultiProcessPreferences.getInstance(AdSdk.getContext()).getInt(key, def);
    }

    public static String getRp() {
        return getString("key_rp", "");
    }

    public static long getLong(String key, long def) {
        return MultiProcessPreferences.getInstance(AdSdk.getContext()).getLong(key, def);
    }

    public static String getHost() {
        return host;
    }

    public static String getPath() {
        return path;
    }

    public static String getScheme() {
        return getString("scheme", "");
    }

    public static int getAdShownCount(int ctype, long posId) {
        // The key joins both ids, e.g. ctype 2 and posId 1001 give "2_ad_shown_1001"; the count is
        // 0 when nothing is stored.
        return getInt(ctype + "_ad_shown_" + posId, 0);
    }

    /**
     * Reads the current count and stores one more under the same key.
     */
    public static void incrementAdShown(int ctype, long posId) {
        int count = getAdShownCount(ctype, posId);
        putInt(ctype + "_ad_shown_" + posId, count + 1);

    }

    public static void loadUserAgent() {
        // A non-null field, even an empty one, skips the load. Otherwise it tries the stored
        // value, then UserAgentHelper (whose result is persisted), and finally the system
        // http.agent.
        if (userAgent == null) {
            try {
                userAgent = getString("uer_agent", "");
                if (TextUtils.isEmpty(userAgent)) {
                    userAgent = UserAgentHelper.getUserAgent(AdSdk.getContext());
                    putString("uer_agent", userAgent);
                }
            } catch (Exception e) {
                Log.e("stacktrace_tag", "stackerror:", e);
            }

            if (TextUtils.isEmpty(userAgent)) {
                userAgent = System.getProperties().getProperty("http.agent");
            }
        }
    }

    public static String getString(String key, String def) {
        return MultiProcessPreferences.getInstance(AdSdk.getContext()).getString(key, def);
    }

    public static boolean isEuUser(boolean def){
        return getBoolean("key_is_eu_user", def);
    }

    public static boolean isGdprDialogShowed(boolean def){
        return getBoolean("key_gdpr_dialog_showed", def);
    }

    public static boolean isPersonalizationEnabled(boolean def){
        return getBoolean("key_personalization_enabled", def);
    }

    public static void putBoolean(String key, boolean value) {
        MultiProcessPreferences.getInstance(AdSdk.getContext()).putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        MultiProcessPreferences.getInstance(AdSdk.getContext()).putInt(key, value);
    }

    public static void putLong(String key, long value) {
        MultiProcessPreferences.getInstance(AdSdk.getContext()).putLong(key, value);
    }

    /**
     * rp is saved only when non-empty. Control entries are merged into any existing ratio map,
     * each overwriting the same posid. Example: {"posid":1001,"ratio":30} maps "1001" to 30, and
     * an entry without posid is stored under "0".
     */
    public static void parseConfig(JSONObject config) {
        String rp = config.optString("rp");
        if (!TextUtils.isEmpty(rp)) {
            putString("key_rp", rp);
        }
        JSONArray array = config.optJSONArray("control");
        if (array != null && array.length() != 0) {
            if (ratios == null) {
                ratios = new HashMap<>();
            }

            for(int i = 0; i < array.length(); ++i) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    int posid = object.optInt("posid");
                    long ratio = (long)object.optInt("ratio");
                    ratios.put(String.valueOf(posid), ratio);
                }
            }
        }
    }

    public static void putString(String key, String value) {
        MultiProcessPreferences.getInstance(AdSdk.getContext()).putString(key, value);
    }

    /**
     * Uses the same key scheme as getAdShownCount, so the next increment starts again from 1.
     */
    public static void resetAdShown(int ctype, long posId) {
        putInt(ctype + "_ad_shown_" + posId, 0);
    }
}
