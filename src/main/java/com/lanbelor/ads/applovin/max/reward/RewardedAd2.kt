/*
 * Wraps a MAX rewarded ad. The constructor obtains the SDK ad through getInstance for
 * effectiveSdkPlacementId and attaches one listener, loadAd reports the request and then loads,
 * and onShow shows it. The first load result reaches primaryDelegate, and a success first pushes
 * the derived eCPM to this ad and its AppLovinController. During display, secondaryDelegate
 * receives shown, impression, click, failure and close events, and eventHandler tracks impressions
 * and clicks.
 */
package com.lanbelor.ads.applovin.max.reward

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.lanbelor.ads.applovin.AppLovinController
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.fullscreen.FullScreenAd
import com.lanbelor.ads.track.AdTrackListener
import com.lanbelor.ads.track.AdTrackerHolder

/**
 * Wraps a MAX rewarded ad. Load and load-failure results reach eventListener at most once through
 * hasShown. Display events go to adListener on every occurrence.
 */
class RewardedAd2 : FullScreenAd, AdTrackerHolder {
    private var rewardedAd: MaxRewardedAd

    /**
     * Property initializers run before this secondary constructor body, so listener is already
     * built when attachListener registers it.
     */
    constructor(activity: Activity, adController: AdController) : super(activity, adController) {
        rewardedAd = MaxRewardedAd.getInstance(effectiveSdkPlacementId, activity)
        attachListener()
    }

    override fun getTracker(): AdTrackListener {
        return eventHandler
    }

    override fun onRelease() {
        rewardedAd.destroy()
        notifyListeners()
    }

    override fun onShow(activity: Activity) {
        rewardedAd.showAd(effectiveSdkPlacementId)
    }

    private val listener: MaxRewardedAdListener = object : MaxRewardedAdListener {
        // Fires on each reward grant and is not guarded by hasShown.
        override fun onUserRewarded(maxAd: MaxAd?, reward: MaxReward?) {
            // This class reports the reward grant as the impression, not the start of playback.
            secondaryDelegate.onAdImpression(this@RewardedAd2)
        }

        override fun onAdLoaded(maxAd: MaxAd?) {
            if (hasShown) return
            // Revenue goes out before hasShown is set and before onAdLoadSuccess, so the delegate
            // finds the eCPM already stored.
            reportRevenue(maxAd)
            hasShown = true
            primaryDelegate.onAdLoadSuccess(this@RewardedAd2)
        }

        override fun onAdLoadFailed(s: String?, maxError: MaxError) {
            if (hasShown) return
            hasShown = true
            primaryDelegate.onAdLoadFailure(
                this@RewardedAd2,
                AdError2.create(this@RewardedAd2, maxError.code, maxError.message)
            )
        }

        override fun onRewardedVideoStarted(maxAd: MaxAd?) {
            // Both the shown event and the tracked impression come from video start, since
            // onAdDisplayed below does nothing.
            secondaryDelegate.onAdShown(this@RewardedAd2)
            eventHandler.trackImpression(this@RewardedAd2)
        }

        override fun onAdClicked(maxAd: MaxAd?) {
            secondaryDelegate.onAdClicked(this@RewardedAd2)
            eventHandler.trackClick(this@RewardedAd2)
        }

        override fun onAdDisplayFailed(maxAd: MaxAd?, maxError: MaxError) {
            secondaryDelegate.onAdFailed(
                this@RewardedAd2,
                AdError2.create(this@RewardedAd2, maxError.code, maxError.message)
            )
        }

        override fun onAdHidden(maxAd: MaxAd?) {
            secondaryDelegate.onAdClosed(this@RewardedAd2)
        }

        override fun onAdDisplayed(maxAd: MaxAd?) {}
        override fun onRewardedVideoCompleted(maxAd: MaxAd?) {}
    }

    protected fun attachListener() {
        rewardedAd.setListener(listener)
    }

    fun loadAd() {
        primaryDelegate.onAdRequest(this)
        rewardedAd.loadAd()
    }

    override fun isAvailable(): Boolean {
        return rewardedAd.isReady
    }

    private fun reportRevenue(ad: MaxAd?) {
        // Revenue is scaled to a per-thousand figure: 0.004 gives 4.0, and a null ad gives -1.0.
        val ecpm = if (ad != null) ad.revenue * 1000 else -1.0
        setEcpm(ecpm)
        // The controller must be an AppLovinController, or the cast throws.
        val appLovinController = controller as AppLovinController
        appLovinController.setEcpm(ecpm)
        appLovinController.trackAdEvent(this)
        for (callback in appLovinController.getListeners()) {
            callback?.onBidSuccess(appLovinController)
        }
    }
}
