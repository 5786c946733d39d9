/*
 * Wraps one MoPub rewarded placement as a FullScreenAd and turns the SDK's placement-keyed
 * callbacks into this SDK's delegate calls. Load success and failure go to primaryDelegate. Click,
 * close, start (as shown) and completion (as impression) go to secondaryDelegate. The listener
 * must be in RewardedAdRegistry before loadAd runs, because the registry forwards events only to
 * listeners it holds; init makes sure of this.
 */
package com.lanbelor.ads.mopub.rewarded

import android.app.Activity
import android.content.Context
import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedAds
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.fullscreen.FullScreenAd

/**
 * Constructing it registers its listener. Loading, showing and availability all go through the SDK
 * by effectiveSdkPlacementId.
 */
class MoPubRewardedAd(context: Context, ownerController: AdController) :
    FullScreenAd(context, ownerController) {
    private val listener = object: RewardedAdListener {
        // RewardedAdRegistry compares this value with the SDK's adUnitId, so this value decides
        // which callbacks reach this ad.
        override fun getPlacementId(): String = effectiveSdkPlacementId

        override fun onRewardedAdClicked(adUnitId: String) =
            secondaryDelegate.onAdClicked(this@MoPubRewardedAd)

        override fun onRewardedAdClosed(adUnitId: String) =
            secondaryDelegate.onAdClosed(this@MoPubRewardedAd)

        override fun onRewardedAdCompleted(adUnitIds: Set<String>, reward: MoPubReward) {
            // Completion, not start, is what counts as the impression.
            secondaryDelegate.onAdImpression(this@MoPubRewardedAd)
        }

        override fun onRewardedAdLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) =
            primaryDelegate.onAdLoadFailure(
                this@MoPubRewardedAd,
                AdError2.createWithoutCode(this@MoPubRewardedAd, errorCode.name)
            )

        override fun onRewardedAdLoadSuccess(adUnitId: String) =
            primaryDelegate.onAdLoadSuccess(this@MoPubRewardedAd)

        override fun onRewardedAdShowError(adUnitId: String, errorCode: MoPubErrorCode) {

        }

        override fun onRewardedAdStarted(adUnitId: String) =
            secondaryDelegate.onAdShown(this@MoPubRewardedAd)
    }

    init {
        registerListener()
    }

    override fun onRelease() {
        // The registry already drops listeners on close or load failure, so this removal may find
        // nothing, which MutableList.remove allows.
        RewardedAdRegistry.getListeners().remove(listener)
        notifyListeners()
    }

    override fun onShow(activity: Activity) {
        MoPubRewardedAds.showRewardedAd(effectiveSdkPlacementId)
    }

    protected fun registerListener() {
        RewardedAdRegistry.getListeners().add(listener)
    }

    fun loadAd() {
        primaryDelegate.onAdRequest(this)
        MoPubRewardedAds.loadRewardedAd(effectiveSdkPlacementId)
    }

    /**
     * Asks the SDK each time instead of keeping load state here.
     */
    override fun isAvailable(): Boolean =
        MoPubRewardedAds.hasRewardedAd(effectiveSdkPlacementId)
}
