/*
 * Keeps two values for each identifier in one private SharedPreferences file: an int level and a
 * last-fill unit id string, each under a fixed key prefix followed by the identifier. The getters
 * return -1 or an empty string when nothing was saved. The savers use apply, so a read right after
 * a save sees the new value while the disk write happens in the background.
 */
package com.lanbelor.ads.chain.level;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.renrafen.lib.config.GlobalConfig;

public class CloudSmithPrefs {

    public static int getLevel(@NonNull String identifier) {
        return getPrefs().getInt("cs_level_" + identifier, -1);
    }

    public static void saveLevel(@NonNull String identifier, int level) {
        getEditor().putInt("cs_level_" + identifier, level).apply();
    }

    public static String getLastFillUnitId(@NonNull String identifier) {
        return getPrefs().getString("cs_last_fill_unit_id_" + identifier, "");
    }

    public static void saveLastFillUnitId(@NonNull String identifier, @NonNull String unitId) {
        getEditor().putString("cs_last_fill_unit_id_" + identifier, unitId).apply();
    }

    /**
     * The preferences are fetched through GlobalConfig's global context on every call, so
     * GlobalConfig must be set up before any method here runs.
     */
    private static SharedPreferences.Editor getEditor() {
        return GlobalConfig.getInstance().getGlobalContext().getSharedPreferences("lib_ad_cloud_smith_v2",
                Context.MODE_PRIVATE).edit();
    }

    private static SharedPreferences getPrefs() {
        return GlobalConfig.getInstance().getGlobalContext().getSharedPreferences("lib_ad_cloud_smith_v2",
                Context.MODE_PRIVATE);
    }
}
