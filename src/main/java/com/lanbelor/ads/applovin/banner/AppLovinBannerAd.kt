/*
 * Shows an AppLovin banner or MREC inside a FrameLayout and reports the load result only once. The
 * init block picks the ad size from sizeCode, and setupAdView sizes and attaches the view and
 * wires the load and click listeners. loadAd announces the request to primaryDelegate before it
 * asks for the next ad.
 */
package com.lanbelor.ads.applovin.banner

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdkUtils
import com.lanbelor.ads.banner.base.TrackedBannerAd
import com.lanbelor.ads.core.chain.AbstractAdChain
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.error.AdError2

class AppLovinBannerAd(context: Context, ownerController: AdController) : TrackedBannerAd(context, ownerController) {
    private val adView: AppLovinAdView
    private val container: FrameLayout = FrameLayout(AbstractAdChain.getControllers())

    init {
        val size: AppLovinAdSize
        // 1003 is the 300x250 (MREC) banner size
        if (sizeCode == 1003) {
            size = AppLovinAdSize.MREC
        } else {
            size = AppLovinAdSize.BANNER
        }
        adView = AppLovinAdView(size, AbstractAdChain.getControllers())

        setupAdView()
    }

    override fun onRelease() {
        adView.destroy()
        notifyListeners()
    }

    protected fun setupAdView() {
        // The container height matches the chosen size: the MREC height for code 1003 and 50 dp
        // otherwise, converted to pixels.
        val height: Int
        if (sizeCode == 1003) {
            height = AppLovinAdSize.MREC.height
        } else {
            height = 50
        }
        val containerLayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                AppLovinSdkUtils.dpToPx(AbstractAdChain.getControllers(), height))
        adView.setLayoutParams(containerLayoutParams)
        container.addView(adView)
        adView.setAdLoadListener(object : AppLovinAdLoadListener {
            override fun adReceived(ad: AppLovinAd) {
                // callbackSent makes the first load result final, so a later refresh of the view
                // cannot report success or failure again.
                if (callbackSent) {
                    return
                }
                callbackSent = true
                // The container, not the bare ad view, is handed over as the banner view.
                setAdView(container)
                primaryDelegate.onAdLoadSuccess(this@AppLovinBannerAd)
            }

            override fun failedToReceiveAd(errorCode: Int) {
                if (callbackSent) {
                    return
                }
                callbackSent = true
                // The numeric AppLovin error code also serves as the error message.
                primaryDelegate.onAdLoadFailure(this@AppLovinBannerAd, AdError2.create(this@AppLovinBannerAd, errorCode, errorCode.toString()))
            }
        })
        adView.setAdClickListener(object : AppLovinAdClickListener {
            override fun adClicked(ad: AppLovinAd) {
                secondaryDelegate.onAdClicked(this@AppLovinBannerAd)
            }
        })
    }

    fun loadAd() {
        // This is reported before loading starts, so the request event always comes before any
        // result callback.
        primaryDelegate.onAdRequest(this)
        val view = adView
        view.loadNextAd()
    }
}
