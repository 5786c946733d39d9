/*
 * Shows MRAID banner markup in an MraidWebView placed in a full-size FrameLayout, built on the
 * main thread, and passes the frame to the listener right after loading begins.
 */
package com.sdk.imp.base.mraid;

import android.content.Context;
import android.widget.FrameLayout;

import com.sdk.imp.base.CustomBanner;
import com.sdk.utils.ThreadUtils;

import java.util.Map;

/**
 * A banner of MRAID markup: the MRAID WebView in a frame.
 */
public class MraidBanner extends CustomBanner {

    @Override
    public void loadBanner(final Context context, final CustomBannerListener listener, final Map<String, String> params) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                MraidBridge.MraidWebView webView = new MraidBridge.MraidWebView(context, listener);
                FrameLayout frame = new FrameLayout(context);
                frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                // The fixed https base url lets a relative "mraid.js" reference resolve to a url
                // ending in mraid.js, which MraidWebView intercepts and answers with its own
                // script.
                webView.loadDataWithBaseURL("https://localhost/", params.get("Html-Response-Body"), "text/html", "UTF-8", null);
                listener.onBannerLoaded(frame);
            }
        });
    }
}
