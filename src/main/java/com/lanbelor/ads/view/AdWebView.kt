/*
 * A WebView for ad content that is configured once in its constructor. It turns on JavaScript, DOM
 * storage, window opening, autoplay without a gesture and mixed content, and turns off zoom, wide
 * viewport and file or content access. It also accepts third-party cookies, hides both scrollbars
 * and draws a transparent background. Each setter that exists only on newer Android releases is
 * guarded by the SDK level that introduced it.
 */
package com.lanbelor.ads.view

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * 用于广告展示的网页控件
 */
class AdWebView : WebView {

    /**
     * JvmOverloads generates the (context), (context, attrs) and (context, attrs, defStyle)
     * constructors, so layout inflation can create the view.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        configureSettings()
    }

    /**
     * 配置 web 设置
     */
    private fun configureSettings() {
        val settings = settings

        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.builtInZoomControls = false
        settings.lightTouchEnabled = false
        settings.loadsImagesAutomatically = true
        settings.setSupportZoom(false)
        settings.useWideViewPort = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.mediaPlaybackRequiresUserGesture = false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load HTTP resources such as images or scripts.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }


        // Together with the flags below, this stops page scripts from reading local files or
        // content providers.
        settings.allowFileAccess = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.allowContentAccess = false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val cookieManager = CookieManager.getInstance()
            // getInstance is a platform type here, so the safe call skips cookie setup if it
            // returns null.
            cookieManager?.run {
                cookieManager.setAcceptThirdPartyCookies(this@AdWebView, true)
            }
        }

        setHorizontalScrollbarOverlay(false)
        isHorizontalScrollBarEnabled = false
        setVerticalScrollbarOverlay(false)
        isVerticalScrollBarEnabled = false

        // Transparent, so whatever sits behind the web view shows through any area the page leaves
        // uncovered.
        setBackgroundColor(Color.TRANSPARENT)
        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

    }
}
