/*
 * Shows one web page in a WebView with JavaScript on. Links are kept inside the view, and the page
 * title comes from a string resource. Callers start it through launch or launchWithOptions, which
 * put the URL, the title and the back-key behaviour into intent extras. onCreate reads those
 * extras back. The back key then either walks the WebView history or closes the screen.
 */
package com.pririvo.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pririvo.R;

/**
 * 网页 view
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private boolean finishOnBackPressed;

    /**
     * Same as launchWithOptions with finishOnBackPressed false, so the back key first goes back
     * through the pages visited in the WebView.
     */
    public static void launch(Context context, String url, int titleResId) {
        launchWithOptions(context, url, titleResId, false);
    }

    public static void launchWithOptions(Context context, String url, int titleResId, boolean finishOnBackPressed) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("title_resource_id", titleResId);
        intent.putExtra("finish_on_back_pressed", finishOnBackPressed);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page only while finishOnBackPressed is false and there is
        // history; otherwise the activity handles it normally and closes.
        if (!finishOnBackPressed && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_web);
        Intent intent = getIntent();
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks loading inside this WebView.
        webView.setWebViewClient(new WebViewClient());

        // With no "web_url" extra, nothing is loaded and the view stays blank.
        if (intent.hasExtra("web_url")) {
            String pageUrl = intent.getStringExtra("web_url");
            webView.loadUrl(pageUrl);
        }
        finishOnBackPressed = intent.getBooleanExtra("finish_on_back_pressed", false);
        int titleResId = intent.getIntExtra("title_resource_id", 0);
        // A title id of 0, the default when the extra is missing, leaves the activity's default
        // title unchanged.
        if (titleResId != 0) {
            setTitle(titleResId);
        }
        String ua = webView.getSettings().getUserAgentString();
        // The marker is appended to the device's default user agent, so pages can tell requests
        // from this screen apart while still seeing the normal browser string.
        webView.getSettings().setUserAgentString(ua + " JusCall");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed and the field cleared, so the view is not used again after the
        // activity ends.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
