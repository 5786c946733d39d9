/*
 * Stores one record start index per value threshold, keyed by the threshold's decimal digits, in
 * AdValuePrefs preferences with 0 as the default. The digit-only suffix passed by the tracker
 * keeps these keys apart from UserValueEventStore's aeo_ keys.
 */
package com.lanbelor.ads.value.ecpmevent;

import android.content.SharedPreferences;

import com.lanbelor.ads.value.report.AdValuePrefs;

public class EcpmIndexStore {

    private static final EcpmIndexStore instance = new EcpmIndexStore();

    private EcpmIndexStore() {
    }

    public static EcpmIndexStore getInstance() {
        return instance;
    }

    private SharedPreferences.Editor editor() {
        return AdValuePrefs.getInstance().getEditor();
    }

    private SharedPreferences prefs() {
        return AdValuePrefs.getInstance().getPrefs();
    }

    public int getIndex(final String threshold) {
        return prefs().getInt("start_calculate_value_index_v3_" + threshold, 0);
    }

    public void setIndex(final String threshold, int start) {
        editor().putInt("start_calculate_value_index_v3_" + threshold, start).apply();
    }
}
