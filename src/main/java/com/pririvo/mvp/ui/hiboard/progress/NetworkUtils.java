package com.pririvo.mvp.ui.hiboard.progress;

import android.content.Context;

/**
 * The app's name for the ad SDK's connectivity check.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return com.sdk.utils.NetworkUtils.isNetworkConnected(context);
    }
}
