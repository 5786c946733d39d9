/*
 * Persists AdMob revenue state in one private SharedPreferences file: two running totals in micros
 * under fixed keys, and boolean flags keyed by the event name itself, which read as true once
 * marked. Every accessor reopens the preferences by name, and writes use apply().
 */
package com.lanbelor.ads.admob.revenue;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrafen.lib.config.GlobalConfig;

/**
 * AdMob 单人收益记录类
 */
class AdValuePrefs {
    private static final String NAME = "_lib_ad_sp_admob";
    private static final String KEY_AD_VALUE_MICROS_25 = "ad_value_micros_ac_25";
    private static final String KEY_AD_VALUE_MICROS_30 = "ad_value_micros_ac_30";

    private static final AdValuePrefs instance = new AdValuePrefs();
    /**
     * Captured when the class initializes, so the global context must already be set before
     * getInstance() is first called.
     */
    private Context context = GlobalConfig.getInstance().getGlobalContext();

    private AdValuePrefs() {
    }

    public static AdValuePrefs getInstance() {
        return instance;
    }

    private SharedPreferences.Editor editor() {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public long getAdValueMicros25() {
        return prefs().getLong(KEY_AD_VALUE_MICROS_25, 0);
    }

    public long getAdValueMicros30() {
        return prefs().getLong(KEY_AD_VALUE_MICROS_30, 0);
    }

    /**
     * An event name that was never marked reads as false.
     */
    public boolean isRewardClaimed(String eventName) {
        return prefs().getBoolean(eventName, false);
    }

    public void setAdValueMicros25(long micros) {
        editor().putLong(KEY_AD_VALUE_MICROS_25, micros).apply();
    }

    public void setAdValueMicros30(long micros) {
        editor().putLong(KEY_AD_VALUE_MICROS_30, micros).apply();
    }

    public void markRewardClaimed(String eventName) {
        editor().putBoolean(eventName, true).apply();
    }
}
