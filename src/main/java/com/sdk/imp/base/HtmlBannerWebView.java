package com.sdk.imp.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sdk.utils.DeviceUtils;

/**
 * The WebView of an HTML banner. A navigation after the user touched it is the click: a
 * "usdk://deeplink" url goes to the listener as a deep link, any other url opens in the browser.
 */
@SuppressLint("ViewConstructor")
public class HtmlBannerWebView extends WebView {

    private boolean touched;
    private float downX, downY;

    @SuppressLint("ClickableViewAccessibility")
    public HtmlBannerWebView(final Context context, final CustomBanner.CustomBannerListener listener) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!touched) {
                    return false;
                }
                touched = false;
                Uri uri = Uri.parse(url);
                if (DeepLinkType.US_DEEP_LINK.matches(uri)) {
                    listener.onBannerDeepLink(uri);
                } else {
                    listener.onBannerClicked();
                    DeviceUtils.openUrlPreferChrome(context, url);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only a tap arms the click; a scroll or drag must not turn a later navigation into one.
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            touched = Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop;
        }
        return super.onTouchEvent(event);
    }
}
