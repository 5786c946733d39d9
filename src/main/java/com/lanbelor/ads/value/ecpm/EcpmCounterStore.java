/*
 * Persists the impression counters and the two record start indexes that EcpmValueReporter uses,
 * as int entries in the preferences held by AdValuePrefs. Every getter returns 0 when its key is
 * absent. Every setter writes one key with apply(), which updates the in-memory preferences at
 * once and writes to disk in the background.
 */
package com.lanbelor.ads.value.ecpm;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.lanbelor.ads.value.report.AdValuePrefs;

public class EcpmCounterStore {

    private static final EcpmCounterStore instance = new EcpmCounterStore();

    private EcpmCounterStore() {
    }

    public static EcpmCounterStore getInstance() {
        return instance;
    }

    private SharedPreferences.Editor editor() {
        return AdValuePrefs.getInstance().getEditor();
    }

    private SharedPreferences prefs() {
        return AdValuePrefs.getInstance().getPrefs();
    }

    public int getInterstitialCount() {
        return prefs().getInt("imp_count_interstitial_v2", 0);
    }

    public int getNotInterstitialCount() {
        return prefs().getInt("imp_count_not_interstitial_v2", 0);
    }

    /**
     * Record position where the impression-triggered value sum starts; EcpmValueReporter moves it
     * to the record count each time the weighted impression threshold is met.
     */
    public int getImpStartIndex() {
        return prefs().getInt("start_calculate_imp_index_v2", 0);
    }

    public int getValueStartIndex() {
        return prefs().getInt("start_calculate_value_index_v2", 0);
    }

    public boolean hasFlag(@NonNull final String flag) {
        return AdValuePrefs.getInstance().hasFlag(flag);
    }

    public void setInterstitialCount(int count) {
        editor().putInt("imp_count_interstitial_v2", count).apply();
    }

    public void setNotInterstitialCount(int count) {
        editor().putInt("imp_count_not_interstitial_v2", count).apply();
    }

    public void setImpStartIndex(int count) {
        editor().putInt("start_calculate_imp_index_v2", count).apply();
    }

    public void setValueStartIndex(int count) {
        editor().putInt("start_calculate_value_index_v2", count).apply();
    }
}
