/*
 * True when Build reports the device maker as vivo, compared ignoring case.
 */
package com.pririvo.app.utils;

import android.content.Context;
import android.os.Build;

public class ShareHelper {

    public static boolean isVivo(Context context) {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
