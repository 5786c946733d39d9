/*
 * Returns the default WebView user agent for the given context.
 */
package com.sdk.imp.webview;

import android.content.Context;
import android.webkit.WebSettings;

public class UserAgentHelper {

    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }
}
