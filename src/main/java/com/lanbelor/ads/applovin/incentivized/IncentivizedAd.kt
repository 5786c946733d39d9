/*
 * Adapts an AppLovin incentivized interstitial to FullScreenAd. loadAd reports the request to
 * primaryDelegate and preloads, and the first load result goes to primaryDelegate. onShow passes
 * the playback, display and click listeners to the SDK, so shown, impression, click and close
 * events reach secondaryDelegate. Both load callbacks share hasShown to pick the one result that
 * is reported.
 */
package com.lanbelor.ads.applovin.incentivized

import android.app.Activity
import android.content.Context
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.lanbelor.ads.core.chain.AbstractAdChain
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.fullscreen.FullScreenAd

/**
 * Legacy AppLovin incentivized wrapper. Load results reach eventListener at most once through
 * hasShown.
 */
class IncentivizedAd(context: Context, adController: AdController) : FullScreenAd(context, adController) {
    /**
     * Created once per wrapper from AbstractAdChain.getControllers(); every preload, readiness
     * check and show goes through this same object.
     */
    private var incentivizedAd: AppLovinIncentivizedInterstitial =
        AppLovinIncentivizedInterstitial.create(AbstractAdChain.getControllers())

    /**
     * Initializers run in declaration order, so the listener fields below are still unassigned
     * while initialize runs.
     */
    init {
        initialize()
    }

    override fun onRelease() {
        // Only listeners are notified; incentivizedAd is left as is.
        notifyListeners()
    }

    protected open fun initialize() {}

    override fun onShow(activity: Activity) {
        incentivizedAd.show(AbstractAdChain.getControllers(), null, playbackListener, displayListener, clickListener)
    }

    fun loadAd() {
        // The request is reported before preload, so the delegate sees it ahead of any load
        // callback.
        primaryDelegate.onAdRequest(this)
        incentivizedAd.preload(loadListener)
    }

    override fun isAvailable(): Boolean {
        // Availability is decided by the SDK object alone, not by hasShown.
        return incentivizedAd.isAdReadyToDisplay()
    }

    private val displayListener: AppLovinAdDisplayListener = object : AppLovinAdDisplayListener {
        override fun adDisplayed(ad: AppLovinAd?) {}
        override fun adHidden(ad: AppLovinAd?) {
            secondaryDelegate.onAdClosed(this@IncentivizedAd)
        }
    }
    private val loadListener: AppLovinAdLoadListener = object : AppLovinAdLoadListener {
        override fun adReceived(ad: AppLovinAd?) {
            // Whichever load callback arrives first sets hasShown; e.g. adReceived followed by
            // failedToReceiveAd yields only onAdLoadSuccess.
            if (hasShown) return
            hasShown = true
            primaryDelegate.onAdLoadSuccess(this@IncentivizedAd)
        }

        override fun failedToReceiveAd(i: Int) {
            if (hasShown) return
            hasShown = true
            // The SDK's integer code serves as both the error code and its text, so code 5 gives
            // message "5".
            primaryDelegate.onAdLoadFailure(this@IncentivizedAd, AdError2.create(this@IncentivizedAd, i, "$i"))
        }
    }
    private val playbackListener: AppLovinAdVideoPlaybackListener = object : AppLovinAdVideoPlaybackListener {
        override fun videoPlaybackBegan(ad: AppLovinAd?) {
            secondaryDelegate.onAdShown(this@IncentivizedAd)
        }

        override fun videoPlaybackEnded(ad: AppLovinAd?, percentViewed: Double, fullyWatched: Boolean) {
            // Only a video watched to the end earns the reward, reported before the ad is hidden.
            if (fullyWatched) {
                secondaryDelegate.onAdImpression(this@IncentivizedAd)
            }
        }
    }
    private val clickListener: AppLovinAdClickListener = object : AppLovinAdClickListener {
        override fun adClicked(ad: AppLovinAd?) {
            secondaryDelegate.onAdClicked(this@IncentivizedAd)
        }
    }
}
