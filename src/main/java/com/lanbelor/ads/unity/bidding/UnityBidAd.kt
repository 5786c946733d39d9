/*
 * Runs a Unity bid for an interstitial placement and, when a bid comes back, loads the ad from the
 * bid's payload. loadAd checks the placement id, the Activity context and ad type 3, then asks
 * BidKit for a bid. onBidSuccess stores the bidder, auction id and bid, sets ecpm, tells every
 * registered BidCallback, and hands the payload to loadBidAd, which builds and loads a
 * BidInterstitialAd. reportBidStart, notifyWin and notifyLoss each send their notification to the
 * bidder at most once per instance, and do nothing until a bid has arrived.
 */
package com.lanbelor.ads.unity.bidding

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import com.lanbelor.ads.ad.AdInfo
import com.lanbelor.ads.bidding.BidCallback
import com.lanbelor.ads.bidding.BiddingController
import com.lanbelor.ads.controller.AdControllerBase
import com.lanbelor.ads.core.config.BaseAdConfig
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.names.AdPlatformNames
import com.lanbelor.ads.names.AdTypeNames
import com.lanbelor.ads.request.BaseAdLoader
import com.lanbelor.ads.track.AdTrackerHolder
import com.lanbelor.ads.unity.bidding.adapter.BidInterstitialAd
import com.lanbelor.ads.utils.AdLog
import app.unity.bid.UnityBidder
import app.ads.bidding.bid.Bid

/**
 * Unity竞价
 */
class UnityBidAd constructor(adManager: BaseAdLoader, adConfig: BaseAdConfig) :
    AdControllerBase(adManager, adConfig), BiddingController {
    private var auctionId: String? = null //竞价ID
    /**
     * Set together only in onBidSuccess; the notify methods return early while these are null.
     */
    private var bid: Bid? = null
    private var unityBidder: UnityBidder? = null
    @Volatile
    private var bidReported = false

    @Volatile
    private var winReported = false

    @Volatile
    private var lossReported = false
    /**
     * Filled by addListener and told in onBidSuccess; a callback added twice is told twice.
     */
    private var bidListeners = ArrayList<BidCallback>()
    /**
     * The ecpm and tracker bid params are set on the ad before loadAd starts it; any type other
     * than 3 ends as a load failure.
     */
    private fun loadBidAd(payload: String) {
        val adTypeId = config.adTypeId
        when (adTypeId) {
            3 -> {
                val bidInterstitialAd =
                    BidInterstitialAd(context, this, payload)
                bidInterstitialAd.ecpm = ecpm
                reportBidLoaded(bidInterstitialAd)
                bidInterstitialAd.loadAd()
            }
            else -> statusListener.onAdLoadFailure(
                this,
                AdError2.createWithoutCode(this, "Don't support AdTypeId:$adTypeId.")
            )
        }
    }

    /**
     * Only an AdInfo that is also an AdTrackerHolder gets the bid params, and a null tracker is
     * skipped.
     */
    private fun reportBidLoaded(adInfo: AdInfo) {
        if (adInfo is AdTrackerHolder) {
            adInfo.getTracker()?.addBidParams(config.adName, null, null)
        }
    }

    /**
     * Reports this bid to the bidder through notifyDisplayWinner, built from the same bid fields
     * as notifyWin and notifyLoss.
     */
    fun reportBidStart() {
        val biddingId = auctionId ?: return // 竞价ID 为空，
        val currentBid = bid ?: return  //bid 为空

        if (!bidReported) {
            bidReported = true
            val entry = BidEntry(currentBid, currentBid.getPrice(), currentBid.bidderName)
            unityBidder?.notifyDisplayWinner(null, entry, biddingId)
        }
    }


    /**
     * 请求、加载广告
     */
    @SuppressLint("MissingPermission")
    override fun loadAd() {
        // Checks run in order and the first to fail reports the failure and stops, so no bid is
        // requested.
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLog.logWarning(AdTypeNames.getAdTypeName(adTypeId) + " " + AdPlatformNames.getPlatformName(platformId) + " placementId is null.")
            statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "placementId is null"))
            return
        }

        if (context !is Activity) {
            AdLog.logWarning(getPlatformId().toString() + " Activity context is null")
            statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "Activity context is null"))
            return
        }

        if (!(listOf(3).contains(config.adTypeId))) {
            statusListener.onAdLoadFailure(
                this,
                AdError2.createWithoutCode(this, "Don't support AdTypeId:" + config.adTypeId + ".")
            )
            return
        }

        // On failure the error text goes to the status listener and no ad is built.
        BidKit.requestBid(this,object :BidKit.BidListener{
            override fun onBidFailed(errMsg: String) {
                statusListener.onAdLoadFailure(
                    this@UnityBidAd,
                    AdError2.createWithoutCode(this@UnityBidAd, errMsg)
                )
            }

            override fun onBidSuccess(bidder: UnityBidder, auctionId: String, bid: Bid) {
                unityBidder =bidder
                this@UnityBidAd.auctionId =auctionId
                this@UnityBidAd.bid = bid
                // For example, a bid price of 500 gives an ecpm of 5.
                ecpm = bid.price/100
                // Listeners hear of the bid before the ad load starts, so they are told even if
                // the later load fails.
                bidListeners.forEach {
                    it.onBidSuccess(this@UnityBidAd)
                }
                val payload = bid.payload
                loadBidAd(payload)
            }

        })

    }


    override fun getPrice(): Double {
        return -1.0
    }

    override fun reportBid(name: String?, price: Double, payload: String?, ecpm: Double) {
    }

    override fun notifyLoss() {
        val biddingId = auctionId ?: return // 竞价ID 为空，
        val currentBid = bid ?: return  //bid 为空

        if (!lossReported) {
            lossReported = true
            val entry = BidEntry(currentBid, currentBid.getPrice(), currentBid.bidderName)
            unityBidder?.notifyLoss(null, entry, biddingId)
        }
    }

    override fun notifyWin() {
        val biddingId = auctionId ?: return // 竞价ID 为空，
        val currentBid = bid ?: return  //bid 为空

        if (!winReported) {
            winReported = true
            val entry = BidEntry(currentBid, currentBid.getPrice(), currentBid.bidderName)
            unityBidder?.notifyBidderWinner(null, entry, biddingId)
        }
    }

    /**
     * A null callback is ignored.
     */
    override fun addListener(callback: BidCallback?) {
        callback?.let { bidListeners.add(it) }
    }




}
