/*
 * Shows a flow ad as a web page inside an AdWebView that is created at construction. loadAd points
 * that view at the ad's URL and reports success at once. Any navigation the page attempts is
 * opened outside the view as a click. onRelease destroys the view, and after that loadAd can only
 * report failure.
 */
package com.lanbelor.ads.banner.flow

import android.content.Context
import android.content.MutableContextWrapper
import android.webkit.WebView
import com.lanbelor.ads.base.AbstractAd
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.data.FlowAdData
import com.lanbelor.ads.utils.AdUtils
import com.lanbelor.ads.view.AdWebView
import com.lanbelor.ads.view.AdWebViewClient

class WebFlowAd(
    context: Context,
    ownerController: AdController,
    flowAdData: FlowAdData,
) : FlowBaseAd(context, ownerController, flowAdData) {
    private val context: Context = context
    /**
     * This is null after onRelease, and loadAd uses that null to choose the failure path.
     */
    private var webView: AdWebView? = null

    init {
        createWebView()
    }

    override fun onRelease() {
        webView?.let {
            it.destroy()
            webView = null
        }
        notifyListeners()
    }

    protected fun createWebView() {
        val adWebView = AdWebView(MutableContextWrapper(AbstractAd.getControllers()))
        // Returning true stops the WebView from navigating itself. Instead the URL goes to
        // AdUtils.openClickUrl with the campaign referrer and counts as one click.
        adWebView.webViewClient = object : AdWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                AdUtils.openClickUrl(AbstractAd.getControllers(), url, flowAdData.referrerCampaign)
                secondaryDelegate.onAdClicked(this@WebFlowAd)
                return true
            }
        }
        webView = adWebView
    }

    override fun loadAd() {
        primaryDelegate.onAdRequest(this)
        webView?.let {
            it.loadUrl(flowAdData.getWebAdUrl())
            this.setAdView(it)
            // Success is reported right after loadUrl starts, not when the page finishes loading.
            primaryDelegate.onAdLoadSuccess(this)
        } ?: primaryDelegate.onAdLoadFailure(
            this, AdError2.createWithoutCode(
                this,
                "AdWebView is null."
            )
        )
    }
}
