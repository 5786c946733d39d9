package com.lanbelor.ads.value.report;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.renrafen.lib.config.GlobalConfig;

/**
 * Shared preferences file for one-shot flags and CommonEventStore indexes. Flags here are only
 * ever set to true; an absent flag reads false.
 */
public class AdValuePrefs {

    private static final AdValuePrefs instance = new AdValuePrefs();

    private Context context;

    private AdValuePrefs() {
        context = GlobalConfig.getInstance().getGlobalContext();
    }

    public static AdValuePrefs getInstance() {
        return instance;
    }

    public SharedPreferences.Editor getEditor() {
        return context.getSharedPreferences("_lib_ad_sp_ad_value_v3", Context.MODE_PRIVATE).edit();
    }

    public SharedPreferences getPrefs() {
        return context.getSharedPreferences("_lib_ad_sp_ad_value_v3", Context.MODE_PRIVATE);
    }

    public boolean hasFlag(@NonNull String flag) {
        return getPrefs().getBoolean(flag, false);
    }

    public void setFlag(@NonNull String flag) {
        // apply writes in the background, but later reads through the same SharedPreferences
        // already see true.
        getEditor().putBoolean(flag, true).apply();
    }

}
