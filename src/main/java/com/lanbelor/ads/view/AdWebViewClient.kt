package com.lanbelor.ads.view

import android.webkit.WebViewClient

/**
 * 广告回调基类
 */
open class AdWebViewClient : WebViewClient()
