/*
 * Persists two eCPM values and boolean flags in the private preferences file
 * "_lib_ad_sp_ecpm_value", using the global context captured when the eager singleton is built.
 */
package com.lanbelor.ads.value;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrafen.lib.config.GlobalConfig;

class EcpmValueStore {

    private static final EcpmValueStore instance = new EcpmValueStore();

    private Context context;

    private EcpmValueStore() {
        context = GlobalConfig.getInstance().getGlobalContext();
    }

    public static EcpmValueStore getInstance() {
        return instance;
    }

    public double getValueAc25() {
        // Values are kept as strings and parsed back as doubles, so an unset key reads as 0.0.
        String value = getPrefs().getString("ad_value_micros_ac_25", "0");
        return Double.parseDouble(value);
    }

    public double getValueAc30() {
        String value = getPrefs().getString("ad_value_micros_ac_30", "0");
        return Double.parseDouble(value);
    }

    private SharedPreferences.Editor getEditor() {
        return context.getSharedPreferences("_lib_ad_sp_ecpm_value", Context.MODE_PRIVATE).edit();
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences("_lib_ad_sp_ecpm_value", Context.MODE_PRIVATE);
    }

    public boolean hasFlag(String flag) {
        return getPrefs().getBoolean(flag, false);
    }

    public void setValueAc25(double value) {
        // String.valueOf writes a form that Double.parseDouble reads back exactly; apply() writes
        // to disk in the background.
        getEditor().putString("ad_value_micros_ac_25", String.valueOf(value)).apply();
    }

    public void setValueAc30(double value) {
        getEditor().putString("ad_value_micros_ac_30", String.valueOf(value)).apply();
    }

    public void markFlag(String flag) {
        // Flags are only ever set to true here, and hasFlag reads an unset flag as false.
        getEditor().putBoolean(flag, true).apply();
    }

}
