package com.sdk.imp.base;

import android.content.Context;

import com.sdk.api.AdSdk;

/**
 * Makes sure the SDK holds a context before a page that reads its settings opens.
 */
public class SdkInitChecker {

    public static void check(Context context) {
        if (AdSdk.getContext() == null && context != null) {
            AdSdk.init(context.getApplicationContext());
        }
    }
}
