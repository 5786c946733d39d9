/*
 * Persists the EEA status as an int in its own private preferences file, writing with apply().
 * When nothing is stored, 0 is returned, which EeaChecker treats as unresolved.
 */
package com.lanbelor.ads.utils.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the resolved eea status.
 */
class EeaPreferences {

    /**
     * Key for eea result.
     */
    private static final String KEY_IS_EEA_USER = "_is_eea_user";

    /**
     * Preferences name.
     */
    private static final String NAME_AD_PREFERENCE = "_ads_lib_eea_user_preference";

    static int getEeaStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(NAME_AD_PREFERENCE,
                Context.MODE_PRIVATE);
        return prefs.getInt(KEY_IS_EEA_USER, 0);
    }

    static void setEeaStatus(Context context, final int eeaStatus) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME_AD_PREFERENCE,
                Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_IS_EEA_USER, eeaStatus).apply();
    }

}
