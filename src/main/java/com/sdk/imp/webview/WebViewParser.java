package com.sdk.imp.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sdk.utils.DeviceUtils;

/**
 * Runs an HTML page (a click redirect page) in a hidden WebView until it navigates to a Google
 * Play url (code 0), or reports the last url reached when the page stops (code 2) or after 10 s
 * (code 3). Call on the main thread; the callback runs there once.
 */
public class WebViewParser {

    private static final long TIMEOUT_MS = 10000;

    public interface ParseCallback {
        void onParsed(ParseResult result);
    }

    private final WebView webView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ParseCallback callback;
    private String lastUrl;
    private boolean done;

    public WebViewParser(Context context) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                lastUrl = url;
                if (DeviceUtils.isGooglePlayUrl(url)) {
                    finish(new ParseResult(0, url));
                    return true;
                }
                return !url.startsWith("http");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (url != null && url.startsWith("http")) {
                    finish(new ParseResult(2, url));
                }
            }
        });
    }

    public void setParseCallback(ParseCallback callback) {
        this.callback = callback;
    }

    public void parse(String html, String baseUrl, String mimeType, String encoding) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish(new ParseResult(3, lastUrl));
            }
        }, TIMEOUT_MS);
        webView.loadDataWithBaseURL(baseUrl, html, mimeType.isEmpty() ? "text/html" : mimeType,
                encoding.isEmpty() ? "UTF-8" : encoding, null);
    }

    private void finish(ParseResult result) {
        if (done) {
            return;
        }
        done = true;
        handler.removeCallbacksAndMessages(null);
        webView.stopLoading();
        webView.destroy();
        if (callback != null) {
            callback.onParsed(result);
        }
    }
}
