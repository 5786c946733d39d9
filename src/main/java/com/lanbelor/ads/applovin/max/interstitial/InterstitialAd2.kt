/*
 * Wraps a MAX interstitial. The constructor builds the SDK ad for effectiveSdkPlacementId and
 * attaches one listener, loadAd reports the request and then loads, and showAd shows it. The
 * listener sends the first load result to primaryDelegate, guarded by callbackSent, and on success
 * first pushes the derived eCPM to this ad and its AppLovinController. Display, click, close and
 * display-failure events go to secondaryDelegate each time they occur, and impressions and clicks
 * are also tracked through helper, which getTracker exposes.
 */
package com.lanbelor.ads.applovin.max.interstitial

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.lanbelor.ads.applovin.AppLovinController
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.base2.ActivityAwareAd
import com.lanbelor.ads.track.AdTrackListener
import com.lanbelor.ads.track.AdTrackerHolder
import com.lanbelor.ads.utils.AdLog

class InterstitialAd2 : ActivityAwareAd, AdTrackerHolder {
    private val interstitialAd: MaxInterstitialAd

    /**
     * With no primary constructor, the listener property below is initialized before this body
     * runs, so attachListener registers a ready object.
     */
    constructor(activity: Activity, adController: AdController) : super(activity, adController) {
        interstitialAd = MaxInterstitialAd(effectiveSdkPlacementId, activity)
        attachListener()
    }

    override fun getTracker(): AdTrackListener {
        return helper
    }

    override fun onRelease() {
        interstitialAd.destroy()
        notifyListeners()
    }

    override fun showAd(activity: Activity) {
        interstitialAd.showAd(effectiveSdkPlacementId)
    }

    private val listener: MaxAdListener = object : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd?) {
            // Revenue is reported before callbackSent is set and before the delegate learns of the
            // load, so the eCPM is already stored when onAdLoadSuccess runs.
            if (callbackSent) return
            AdLog.logFine("AppLovinInterstitialAd -> MaxAd: revenue = ${ad?.revenue}")
            reportRevenue(ad)
            callbackSent = true
            primaryDelegate.onAdLoadSuccess(this@InterstitialAd2)
        }

        override fun onAdLoadFailed(s: String?, maxError: MaxError) {
            if (callbackSent) return
            callbackSent = true
            primaryDelegate.onAdLoadFailure(
                this@InterstitialAd2,
                AdError2.create(this@InterstitialAd2, maxError.code, maxError.message)
            )
        }

        override fun onAdDisplayed(maxAd: MaxAd?) {
            secondaryDelegate.onAdShown(this@InterstitialAd2)
            helper.trackImpression(this@InterstitialAd2)
        }

        // A show failure goes to onAdFailed and leaves callbackSent untouched.
        override fun onAdDisplayFailed(maxAd: MaxAd?, maxError: MaxError) {
            secondaryDelegate.onAdFailed(
                this@InterstitialAd2,
                AdError2.create(this@InterstitialAd2, maxError.code, maxError.message)
            )
        }

        override fun onAdClicked(maxAd: MaxAd?) {
            secondaryDelegate.onAdClicked(this@InterstitialAd2)
            helper.trackClick(this@InterstitialAd2)
        }

        override fun onAdHidden(maxAd: MaxAd?) {
            secondaryDelegate.onAdClosed(this@InterstitialAd2)
        }
    }

    protected fun attachListener() {
        interstitialAd.setListener(listener)
    }

    fun loadAd() {
        primaryDelegate.onAdRequest(this)
        interstitialAd.loadAd()
    }

    override fun isAvailable(): Boolean {
        return interstitialAd.isReady
    }

    private fun reportRevenue(ad: MaxAd?) {
        // eCPM is revenue per thousand: a revenue of 0.0025 gives 2.5, and a null ad gives -1.0.
        val ecpm = if (ad != null) ad.revenue * 1000 else -1.0
        setEcpm(ecpm)
        // Requires the controller to be an AppLovinController; otherwise the cast throws
        // ClassCastException.
        val appLovinController = controller as AppLovinController
        appLovinController.setEcpm(ecpm)
        appLovinController.trackAdEvent(this)
        for (callback in appLovinController.getListeners()) {
            callback?.onBidSuccess(appLovinController)
        }
    }

}
