/*
 * Shows HTML banner markup in an HtmlBannerWebView and passes that view to the listener.
 */
package com.sdk.imp.base;

import android.content.Context;

import com.sdk.utils.ThreadUtils;

import java.util.Map;

/**
 * A banner of plain HTML markup.
 */
public class HtmlBanner extends CustomBanner {

    @Override
    public void loadBanner(final Context context, final CustomBannerListener listener, final Map<String, String> params) {
        // A WebView must be created and used on the main thread, so the whole load is posted
        // there.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                HtmlBannerWebView webView = new HtmlBannerWebView(context, listener);
                webView.loadDataWithBaseURL(null, params.get("Html-Response-Body"), "text/html", "UTF-8", null);
                // The view is passed on as soon as loading starts, not when the page has finished.
                listener.onBannerLoaded(webView);
            }
        });
    }
}
