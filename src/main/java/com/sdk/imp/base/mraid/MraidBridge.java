package com.sdk.imp.base.mraid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sdk.imp.base.CustomBanner;
import com.sdk.utils.DeviceUtils;

import java.io.ByteArrayInputStream;

/**
 * The MRAID side of a banner: serves mraid.js to the creative and turns its commands
 * (mraid://open, expand, close) into listener calls.
 */
public class MraidBridge {

    /**
     * The script keeps its state and event listeners only in JavaScript: getState reports
     * 'expanded' after expand and 'default' after close. The 'ready' listeners run from a
     * zero-delay timeout, so listeners the creative adds while its scripts are still running are
     * called too.
     */
    static final String MRAID_JS = "(function(){var l={};var s='default';window.mraid={"
            + "getVersion:function(){return '2.0';},getState:function(){return s;},isViewable:function(){return true;},"
            + "getPlacementType:function(){return 'inline';},"
            + "addEventListener:function(e,f){(l[e]=l[e]||[]).push(f);},"
            + "removeEventListener:function(e,f){l[e]=(l[e]||[]).filter(function(x){return x!==f;});},"
            + "open:function(u){location.href='mraid://open?url='+encodeURIComponent(u);},"
            + "expand:function(){s='expanded';location.href='mraid://expand';},"
            + "close:function(){s='default';location.href='mraid://close';},useCustomClose:function(){}};"
            + "setTimeout(function(){(l.ready||[]).forEach(function(f){f();});},0);})();";

    @SuppressLint("ViewConstructor")
    public static class MraidWebView extends WebView {

        private final Context context;
        private final CustomBanner.CustomBannerListener listener;

        public MraidWebView(Context context, final CustomBanner.CustomBannerListener listener) {
            super(context);
            this.context = context;
            this.listener = listener;
            getSettings().setJavaScriptEnabled(true);
            setWebViewClient(new WebViewClient() {
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    // Matching on the end of the url catches mraid.js under any base or path.
                    if (url != null && url.endsWith("mraid.js")) {
                        return new WebResourceResponse("text/javascript", "UTF-8", new ByteArrayInputStream(MRAID_JS.getBytes()));
                    }
                    return super.shouldInterceptRequest(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Uri uri = Uri.parse(url);
                    // Any url without the mraid scheme returns false, so the WebView loads it
                    // itself.
                    if (!"mraid".equals(uri.getScheme())) {
                        return false;
                    }
                    if ("open".equals(uri.getHost())) {
                        // open sends its target url-encoded, and getQueryParameter decodes it.
                        handleClick(uri.getQueryParameter("url"));
                    } else if ("expand".equals(uri.getHost())) {
                        listener.onBannerExpanded();
                    } else if ("close".equals(uri.getHost())) {
                        listener.onBannerCollapsed();
                    }
                    // Every mraid url is consumed here, including hosts other than open, expand
                    // and close, which do nothing.
                    return true;
                }
            });
        }

        /**
         * The click: tells the listener and opens the url in the browser.
         */
        public void handleClick(String url) {
            listener.onBannerClicked();
            DeviceUtils.openUrlPreferChrome(context, url);
        }
    }
}
