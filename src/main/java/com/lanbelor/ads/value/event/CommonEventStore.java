/*
 * Stores each rule's progress for CommonEventManager in the shared AdValuePrefs file, keyed by
 * full event name under fixed prefixes.
 */
package com.lanbelor.ads.value.event;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.lanbelor.ads.value.report.AdValuePrefs;

public class CommonEventStore {

    private static final CommonEventStore instance = new CommonEventStore();

    private CommonEventStore() {
    }

    public static CommonEventStore getInstance() {
        return instance;
    }

    private SharedPreferences.Editor getEditor() {
        return AdValuePrefs.getInstance().getEditor();
    }

    private SharedPreferences getPrefs() {
        return AdValuePrefs.getInstance().getPrefs();
    }

    public int getStartIndex(@NonNull String eventName) {
        // A rule that has never saved an index starts at record 0.
        return getPrefs()
                .getInt("start_calculate_value_index_common_" + eventName, 0);
    }

    public boolean hasSent(@NonNull String eventName) {
        return AdValuePrefs.getInstance().hasFlag("start_has_sent_common_" + eventName);
    }

    public void clearSent(@NonNull String eventName) {
        // Sets the sent flag to true, after which hasSent returns true for the same name; nothing
        // here resets it.
        AdValuePrefs.getInstance().setFlag("start_has_sent_common_" + eventName);
    }

    public void setStartIndex(@NonNull String eventName, int index) {
        // apply() commits in the background, but a later getStartIndex in the same process already
        // sees the new value.
        getEditor().putInt("start_calculate_value_index_common_" + eventName, index).apply();
    }

}
