/*
 * Keeps per-event progress for UserValueEventReporter in AdValuePrefs: a start index stored as an
 * int that defaults to 0, and a sent flag set through AdValuePrefs flags. Both keys append the
 * event name to a fixed prefix, so each configured event name gets its own entries, and entries
 * with the same name share them.
 */
package com.lanbelor.ads.value.userevent;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.lanbelor.ads.value.report.AdValuePrefs;

public class UserValueEventStore {

    private static final UserValueEventStore instance = new UserValueEventStore();

    private UserValueEventStore() {
    }

    public static UserValueEventStore getInstance() {
        return instance;
    }

    private SharedPreferences.Editor editor() {
        return AdValuePrefs.getInstance().getEditor();
    }

    private SharedPreferences prefs() {
        return AdValuePrefs.getInstance().getPrefs();
    }

    public int getIndex(final String eventName) {
        return prefs().getInt("start_calculate_value_index_v3_aeo_" + eventName, 0);
    }

    public boolean hasSent(@NonNull final String eventName) {
        return AdValuePrefs.getInstance().hasFlag("start_has_sent_v3_aeo_" + eventName);
    }

    public void markSent(@NonNull final String eventName) {
        AdValuePrefs.getInstance().setFlag("start_has_sent_v3_aeo_" + eventName);
    }

    public void setIndex(final String eventName, int start) {
        editor().putInt("start_calculate_value_index_v3_aeo_" + eventName, start).apply();
    }
}
