/*
 * Opens a landing page url in a full-screen WebView with JavaScript on. Http(s) pages load inside
 * the WebView. Google Play links and urls of any other scheme go to the system as a view intent,
 * and the activity then closes.
 */
package com.sdk.imp.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sdk.utils.DeviceUtils;

/**
 * Shows an ad's landing page in the app; a Google Play url it reaches opens in the store.
 */
public class MarketAppWebActivity extends Activity {

    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, MarketAppWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // The new-task flag lets launch work from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (DeviceUtils.isGooglePlayUrl(url) || !url.startsWith("http")) {
                    DeviceUtils.startActivitySafely(MarketAppWebActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    finish();
                    return true;
                }
                return false;
            }
        });
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
