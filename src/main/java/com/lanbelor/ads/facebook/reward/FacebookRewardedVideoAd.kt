/*
 * Wraps an SDK rewarded video ad for one controller, choosing its placement id from the override,
 * the SDK id and the test id through PlacementResolver. One load config builder is made at
 * construction and gets the event listener in init. Each loadAdWithBid call adds an optional bid,
 * reports the request, builds the config and starts the load. SDK callbacks become primary
 * delegate calls for load results and secondary delegate calls for clicks, impressions, completion
 * and closing, most of them mirrored to eventHandler.
 */
package com.lanbelor.ads.facebook.reward

import android.app.Activity
import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener
import com.lanbelor.ads.core.chain.AbstractAdChain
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
     * let is called without a null check, so a null override is passed to selectPlacementId
     * unchanged.
     */
    private val rewardedVideoAd = RewardedVideoAd(AbstractAdChain.getControllers(), placementOverride.let {
        PlacementResolver.selectPlacementId(sdkPlacementId, it, sdkTestPlacementId)
    })
    /**
     * The builder is built once and reused for every load, and nothing here clears a bid set by an
     * earlier call.
     */
    private val loadConfigBuilder = rewardedVideoAd.buildLoadAdConfig()
    override fun getTracker(): AdTrackListener = eventHandler

    override fun onRelease() {
        rewardedVideoAd.destroy()
        // The SDK ad is destroyed before the listeners are notified.
        notifyListeners()
    }

    override fun onShow(activity: Activity) {
        rewardedVideoAd.show()
    }

    fun loadAdWithBid(bid: String?) {
        if (!bid.isNullOrEmpty()) {
            loadConfigBuilder.withBid(bid)
        }
        // The request is reported to the delegate before the SDK load is started.
        primaryDelegate.onAdRequest(this)
        BiddingAnalysis.reportBidWin(this)
        // build() includes the listener set in init, because that listener was added to this same
        // builder.
        rewardedVideoAd.loadAd(loadConfigBuilder.build())
        eventHandler.trackRequest(this)
    }

    override fun isAvailable(): Boolean {
        // Both conditions must hold: the ad must be loaded and not marked invalidated by the SDK;
        // either one failing gives false.
        return rewardedVideoAd.isAdLoaded && !rewardedVideoAd.isAdInvalidated
    }

    /**
     * This runs after rewardedVideoAd and loadConfigBuilder are initialized, because their
     * declarations come first in the class body.
     */
    init {
        AdLog.logFine("FBRewardVideoAd initAd placementId = $sdkPlacementId")
        loadConfigBuilder.withAdListener(object : RewardedVideoAdListener {
            override fun onAdClicked(ad: Ad?) {
                secondaryDelegate.onAdClicked(this@FacebookRewardedVideoAd)
                eventHandler.trackClick(this@FacebookRewardedVideoAd)
            }

            override fun onAdLoaded(ad: Ad?) {
                // 加载结果只回调一次
                if (!hasShown) {
                    hasShown = true
                    primaryDelegate.onAdLoadSuccess(this@FacebookRewardedVideoAd)
                    eventHandler.trackFill(this@FacebookRewardedVideoAd)
                }
            }

            override fun onError(ad: Ad?, error: AdError) {
                // This shares the hasShown flag with onAdLoaded. Whichever callback comes
                // first is reported, and the other is dropped.
                if (!hasShown) {
                    hasShown = true
                    primaryDelegate.onAdLoadFailure(this@FacebookRewardedVideoAd, AdError2.create(this@FacebookRewardedVideoAd, error.errorCode, error.errorMessage))
                }
            }

            // One impression callback drives four reports: shown to the secondary delegate,
            // impression tracking, eCPM fill and bid analysis.
            override fun onLoggingImpression(ad: Ad?) {
                secondaryDelegate.onAdShown(this@FacebookRewardedVideoAd)
                eventHandler.trackImpression(this@FacebookRewardedVideoAd)
                EcpmReporter.fillEcpm(this@FacebookRewardedVideoAd)
                BiddingAnalysis.reportOneShown(this@FacebookRewardedVideoAd)
            }

            override fun onRewardedVideoClosed() {
                secondaryDelegate.onAdClosed(this@FacebookRewardedVideoAd)
            }

            // Video completion is passed on as onAdImpression, separate from onLoggingImpression
            // above, which calls onAdShown.
            override fun onRewardedVideoCompleted() {
                secondaryDelegate.onAdImpression(this@FacebookRewardedVideoAd)
            }
        })
    }

    /**
     * Both helpers go through loadAdWithBid. loadAd passes an empty string, so no bid is added to
     * the builder.
     */
    fun loadAdWithBidChecked(bid: String) = loadAdWithBid(bid)
    fun loadAd() = loadAdWithBid("")
}
