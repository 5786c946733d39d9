package com.lanbelor.ads.utils.consent;

import android.content.Context;

import com.renrafen.lib.statistical.privacy.PrivacyManager;

public class ConsentUtils {

    /**
     * Whether the user allows data collection.
     *
     * @param context Context
     * @return TRUE if data collection is allowed.
     */
    public static boolean isDataCollectionAllowed(Context context) {
        // EEA users need an explicit agreement. Everyone else is allowed unless they have refused.
        if (isEeaUser(context)) {
            //eea user, use agree key to judge
            return PrivacyManager.getInstance().isUserAgreeAuthorizeDataCollection(context);
        } else {
            //non-eea user, use refuse key to judge
            return !PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(context);
        }
    }

    public static boolean isEeaUser(Context context) {
        return EeaChecker.resolveEeaStatus(context);
    }

}
