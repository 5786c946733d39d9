package com.lanbelor.ads.avazusdk.common;

import android.content.Context;

import java.util.UUID;

/**
 * Helpers of the Avazu SDK.
 */
public class AdUtils {

    /** A new unique identifier, for one ad's broadcasts. */
    public static String createIdentifier() {
        return UUID.randomUUID().toString();
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
