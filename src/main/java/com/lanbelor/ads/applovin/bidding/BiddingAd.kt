/*
 * Gets an AppLovin bid through BidRequester and then loads the winning markup as an interstitial.
 * loadAd checks the placement id, the Activity context and the ad type before it asks for a bid.
 * On bid success it stores the bidder, auction id and bid for notifyWin, sets ecpm, tells the
 * registered BidCallback listeners and passes the payload to startBiddingAd, which creates and
 * loads a BiddingInterstitialAd. Every failure on this path is sent to
 * statusListener.onAdLoadFailure.
 */
package com.lanbelor.ads.applovin.bidding

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import com.lanbelor.ads.applovin.bidding.interstitial.BiddingInterstitialAd
import com.lanbelor.ads.bidding.BidCallback
import com.lanbelor.ads.bidding.BiddingController
import com.lanbelor.ads.core.config.BaseAdConfig
import com.lanbelor.ads.controller.AdControllerBase
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.request.BaseAdLoader
import com.lanbelor.ads.errors.AdException
import com.lanbelor.ads.names.AdPlatformNames
import com.lanbelor.ads.names.AdTypeNames
import com.lanbelor.ads.utils.AdLog
import com.lanbelor.ads.unity.bidding.BidEntry as BidWinNotification
import app.ads.bidding.bid.Bid
import app.ads.bidding.bidder.Bidder

class BiddingAd @Throws(AdException::class) constructor(adManager: BaseAdLoader, adConfig: BaseAdConfig) :
  AdControllerBase(adManager, adConfig), BiddingController {
  /**
   * Filled by addListener with non-null callbacks only; each one is told, in the order added, when
   * a bid succeeds.
   */
  private val listeners = mutableListOf<BidCallback>()

  /**
   * These three stay null until onBidSuccess sets them; while any of them is null, notifyWin sends
   * nothing.
   */
  private var bidder: Bidder? = null
  private var auctionId: String? = null
  private var bid: Bid? = null

  /**
   * Returns -1.0 whatever the bid was; the bid price is held in ecpm.
   */
  override fun getPrice(): Double {
    return -1.0
  }

  override fun addListener(listener: BidCallback?) {
    if (listener != null) {
      listeners += listener
    }
  }

  private fun startBiddingAd(bidToken: String) {
    // Only ad type 3 is handled by the bidding flow
    if (adTypeId != 3) {
      statusListener.onAdLoadFailure(
        this,
        AdError2.createWithoutCode(this, "Don't support AdTypeId:$adTypeId.")
      )
    } else {
      val interstitialAd = BiddingInterstitialAd(context, this, bidToken)
      // Copies the bid-derived ecpm before loading, so the interstitial carries the price of the
      // bid it renders.
      interstitialAd.ecpm = this.ecpm
      interstitialAd.loadAd()
    }
  }

  @SuppressLint("MissingPermission")
  override fun loadAd() {
    // isEmpty is true for both null and an empty string.
    if (TextUtils.isEmpty(sdkPlacementId)) {
      val warning = StringBuilder()
        .append(AdPlatformNames.getPlatformName(platformId))
        .append(" ")
        .append(AdTypeNames.getAdTypeName(adTypeId))
        .append(" placementId is null.")
        .toString()
      AdLog.logWarning(warning)

      statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "placementId is null"))
      return
    }

    // This check also fails when context is null, so no bid is requested without an Activity.
    if (context !is Activity) {
      AdLog.logWarning("${getAdName()} Activity context is null")
      statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "Activity context is null"))
      return
    }

    // Only ad type 3 passes; the check runs before the request, so unsupported types never reach
    // the bidder.
    if (adTypeId !in listOf(3)) {
      statusListener.onAdLoadFailure(
        this,
        AdError2.createWithoutCode(this, "Don't support AdTypeId:$adTypeId.")
      )
      return
    }

    BidRequester.request(this, object : BidRequester.Callback {
      override fun onBidFailure(errMsg: String) {
        statusListener.onAdLoadFailure(this@BiddingAd, AdError2.createWithoutCode(this@BiddingAd, errMsg))
      }

      override fun onBidSuccess(
        appLovinBidder: Bidder,
        auctionID: String,
        bid: Bid
      ) {
        this@BiddingAd.bidder = appLovinBidder
        this@BiddingAd.auctionId = auctionID
        this@BiddingAd.bid = bid
        // The bid price is divided by 100 before it is stored as ecpm.
        this@BiddingAd.ecpm = bid.price / 100

        // Listeners are told before the interstitial load starts, so they see the bid's ecpm while
        // the ad is still loading.
        for (listener in listeners) {
          listener.onBidSuccess(this@BiddingAd)
        }

        val adMarkup: String = bid.payload
        startBiddingAd(adMarkup)
      }

    })
  }

  override fun notifyWin() {
    // Local copies of the mutable properties allow the null checks to smart-cast and to stay valid
    // for the whole call.
    val auctionId = auctionId
    val bid = bid
    val bidder = bidder
    if (auctionId != null && bid != null && bidder != null) {
      bidder.notifyBidderWinner(null,
        BidWinNotification(bid, bid.price, bid.bidderName),
        auctionId)
    }
  }

  override fun notifyLoss() {
  }

  override fun reportBid(
    winner: String?,
    bid: Double,
    rawMessage: String?,
    rawCost: Double
  ) {
  }
}
