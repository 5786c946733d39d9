package com.renrafen.lib.statistical.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renrafen.lib.statistical.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The user's consent to data collection, the privacy level of the user's country and the
 * privacy policy and terms of use dialogs.
 */
public class PrivacyManager {

    /** Level of countries without a consent law of their own. */
    public static final int LEVEL_DEFAULT = 1;
    /** Level of the EEA (and CH, GB): data collection needs an explicit agreement. */
    public static final int LEVEL_EEA = 2;

    private static final Set<String> EEA_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "CY", "HR", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT",
            "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "CH", "GB", "IS", "LI", "NO"));

    private static final String PREFS = "lib_privacy";
    private static final String KEY_AGREE = "agree_authorize_data_collection";
    private static final String KEY_REFUSED = "refused_authorize_data_collection";

    private static final PrivacyManager INSTANCE = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    public boolean isUserAgreeAuthorizeDataCollection(Context context) {
        return prefs(context).getBoolean(KEY_AGREE, false);
    }

    public boolean isUserRefusedAuthorizeDataCollection(Context context) {
        return prefs(context).getBoolean(KEY_REFUSED, false);
    }

    /**
     * Records the user's answer: agreed, or refused.
     */
    public void setUserAgreeAuthorizeDataCollection(Context context, boolean agree) {
        prefs(context).edit().putBoolean(KEY_AGREE, agree).putBoolean(KEY_REFUSED, !agree).apply();
    }

    /**
     * LEVEL_EEA for a SIM (or, without one, a locale) of an EEA country, else LEVEL_DEFAULT.
     */
    public int getPrivacyLevel(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony == null ? null : telephony.getSimCountryIso();
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return EEA_COUNTRIES.contains(country.toUpperCase(Locale.US)) ? LEVEL_EEA : LEVEL_DEFAULT;
    }

    public void showDescOfPrivacyDialog(Activity activity, IPrivacyDialogListener listener) {
        showDialog(activity, R.string._inner_privacy_policy, listener);
    }

    public void showDescOfTermsDialog(Activity activity, IPrivacyDialogListener listener) {
        showDialog(activity, R.string._inner_terms_of_use, listener);
    }

    private void showDialog(Activity activity, int textRes, IPrivacyDialogListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(textRes)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        if (listener != null) {
            listener.onWelcomeShown();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public interface IPrivacyDialogListener {
        /** A privacy text was shown. */
        void onWelcomeShown();
    }
}
