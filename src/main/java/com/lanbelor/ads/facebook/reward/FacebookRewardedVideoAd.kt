package com.lanbelor.ads.facebook.reward

import android.app.Activity
import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener
import com.lanbelor.ads.ad.base.AbstractAd
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.facebook.bidding.BiddingAnalysis
import com.lanbelor.ads.facebook.placement.PlacementResolver
import com.lanbelor.ads.fullscreen.FullScreenAd
import com.lanbelor.ads.track.AdTrackListener
import com.lanbelor.ads.track.AdTrackerHolder
import com.lanbelor.ads.utils.AdLog
import com.lanbelor.ads.value.EcpmReporter

/**
 * Facebook激励视频广告
 */
class FacebookRewardedVideoAd(context: Context, ownerController: AdController, placementOverride: String? = null) : FullScreenAd(context, ownerController), AdTrackerHolder {
    /**
     * The placement id is resolved once, here, from placementId, the optional override and appId.
     * The ad is built on the app context rather than the passed context.
     */
    private val rewardedVideoAd = RewardedVideoAd(AbstractAd.getAppContext(), placementOverride.let {
        PlacementResolver.selectPlacementId(placementId, it, appId)
    })
    /**
     * This one builder lives as long as the ad. The listener from init and any bid from
     * loadAdWithBid are both set on it.
     */
    private val loadConfigBuilder = rewardedVideoAd.buildLoadAdConfig()
    override fun getTracker(): AdTrackListener = eventHandler

    override fun onRelease() {
        rewardedVideoAd.destroy()
        notifyListeners()
    }

    override fun onShow(activity: Activity) {
        AdCallHook.onShow()
    }

    fun loadAdWithBid(bid: String?) {
        // A null or empty bid leaves the builder without a bid. loadAd() takes this path by
        // passing "".
        if (!bid.isNullOrEmpty()) {
            loadConfigBuilder.withBid(bid)
        }
        loadListener.onAdImpressionEvent(this)
        BiddingAnalysis.instance.reportBidWin(this)
        loadConfigBuilder.build()
        AdCallHook.onLoad()
        eventHandler.trackRequest(this)
    }

    override fun isAvailable(): Boolean {
        // Being loaded is not enough. An ad invalidated after loading counts as unavailable.
        return rewardedVideoAd.isAdLoaded && !rewardedVideoAd.isAdInvalidated
    }

    init {
        AdLog.logFine("FBRewardVideoAd initAd placementId = $placementId")
        loadConfigBuilder.withAdListener(object : RewardedVideoAdListener {
            override fun onAdClicked(ad: Ad?) {
                interactionListener.onAdClicked(this@FacebookRewardedVideoAd)
                eventHandler.trackClick(this@FacebookRewardedVideoAd)
            }

            override fun onAdLoaded(ad: Ad?) {
                // 加载结果只回调一次
                if (!loadCallbackDone) {
                    loadCallbackDone = true
                    loadListener.onAdDismissed(this@FacebookRewardedVideoAd)
                    eventHandler.trackFill(this@FacebookRewardedVideoAd)
                }
            }

            override fun onError(ad: Ad?, error: AdError) {
                // This shares the loadCallbackDone flag with onAdLoaded. Whichever callback comes
                // first is reported, and the other is dropped.
                if (!loadCallbackDone) {
                    loadCallbackDone = true
                    loadListener.onAdEventFailed(this@FacebookRewardedVideoAd, AdError2.create(this@FacebookRewardedVideoAd, error.errorCode, error.errorMessage))
                }
            }

            // Tracking, the eCPM fill and the bidding shown report run on every impression-logging
            // callback.
            override fun onLoggingImpression(ad: Ad?) {
                interactionListener.onAdShown(this@FacebookRewardedVideoAd)
                eventHandler.trackImpression(this@FacebookRewardedVideoAd)
                EcpmReporter.fillEcpm(this@FacebookRewardedVideoAd)
                BiddingAnalysis.instance.reportOneShown(this@FacebookRewardedVideoAd)
            }

            override fun onRewardedVideoClosed() {
                interactionListener.onAdLoaded(this@FacebookRewardedVideoAd)
            }

            override fun onRewardedVideoCompleted() {
                interactionListener.onAdImpression(this@FacebookRewardedVideoAd)
            }
        })
    }

    fun loadAdWithBidChecked(bid: String) = loadAdWithBid(bid)
    override fun loadAd() = loadAdWithBid("")
}
