/*
 * Decides whether the user counts as EEA, using a cached status or, when none is stored, the
 * default locale's country.
 */
package com.lanbelor.ads.utils.consent;

import android.content.Context;

import java.util.Locale;

class EeaChecker {

    /**
     * Default value of eea resolve result.
     */
    private static final int DEFAULT_EEA_STATUS = 0;

    /**
     * Eea user status.
     */
    private static final int EEA_STATUS_YES = 1;

    /**
     * Non-eea user status.
     */
    private static final int EEA_STATUS_NO = 2;

    /**
     * The eea country list.
     */
    private static final String EEA_COUNTRY_LIST = "AT,BE,BG,CY,HR,CZ,DK,EE,FI,FR,DE,GR,HU,IE,IT,LV,LT,LU,MT,NL,PL,PT,RO,SK,SI,ES,SE,CH,GB,IS,LI,NO";

    /**
     * A stored 0 means unresolved. The locale country is then checked against the list and stored
     * as 1 or 2, so later calls return the cached answer even if the locale changes. For example,
     * "FR" stores 1 and returns true, and "US" stores 2 and returns false.
     */
    static boolean resolveEeaStatus(Context context) {
        int eeaStatus = EeaPreferences.getEeaStatus(context);
        if (eeaStatus == DEFAULT_EEA_STATUS) {
            String localCountry = Locale.getDefault().getCountry();
            // A locale with no country counts as non-EEA.
            if (!localCountry.isEmpty() && EEA_COUNTRY_LIST.contains(localCountry)) {
                EeaPreferences.setEeaStatus(context, EEA_STATUS_YES);
                return true;
            } else {
                EeaPreferences.setEeaStatus(context, EEA_STATUS_NO);
                return false;
            }
        }
        return eeaStatus == EEA_STATUS_YES;
    }

}
