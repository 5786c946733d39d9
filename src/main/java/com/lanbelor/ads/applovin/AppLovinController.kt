/*
 * Loads AppLovin ads for one config and takes part in bidding only in name, since its bidding
 * methods give no price and only log win or loss. loadAd first checks the placement id and, when
 * the platform starts on an Activity, the context. It then picks a MAX-based or a legacy ad class
 * by ad type and passes itself to that class as owner. Each failure is reported through
 * statusListener and ends the load.
 */
package com.lanbelor.ads.applovin

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import com.lanbelor.ads.applovin.banner.AppLovinBannerAd
import com.lanbelor.ads.applovin.incentivized.IncentivizedAd
import com.lanbelor.ads.applovin.interstitial.InterstitialAd2
import com.lanbelor.ads.applovin.banner2.MaxBannerAd
import com.lanbelor.ads.applovin.max.interstitial.InterstitialAd2 as MaxInterstitialAd
import com.lanbelor.ads.applovin.max.reward.RewardedAd2
import com.lanbelor.ads.bidding.BidCallback
import com.lanbelor.ads.bidding.BiddingController
import com.lanbelor.ads.ad.AdInfo
import com.lanbelor.ads.core.config.BaseAdConfig
import com.lanbelor.ads.controller.AdControllerBase
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.request.BaseAdLoader
import com.lanbelor.ads.errors.AdException
import com.lanbelor.ads.names.AdPlatformNames
import com.lanbelor.ads.names.AdTypeNames
import com.lanbelor.ads.track.AdTrackerHolder
import com.lanbelor.ads.utils.AdLog

class AppLovinController @Throws(AdException::class) constructor(adManager: BaseAdLoader, adConfig: BaseAdConfig) : AdControllerBase(adManager, adConfig), BiddingController {
    private val listeners = arrayListOf<BidCallback>()

    /**
     * A fixed -1.0 means this controller never offers a bid price of its own.
     */
    override fun getPrice(): Double {
        return -1.0
    }

    /**
     * Null callbacks are ignored, so the list never holds null.
     */
    override fun addListener(callback: BidCallback?) {
        callback?.let { listeners.add(it) }
    }

    /**
     * Returns a copy, so callers cannot change the registered list.
     */
    fun getListeners(): List<BidCallback> {
        return arrayListOf(*listeners.toTypedArray())
    }

    override fun notifyWin() {
        AdLog.logConfig("ApplovinControler -> notifyWin")
    }

    override fun notifyLoss() {
        AdLog.logConfig("ApplovinControler -> notifyLoss")
    }

    override fun reportBid(winningPlacementId: String?, highestCpm: Double, lowerPlacementId: String?, losingCpm: Double) {
        AdLog.logConfig("ApplovinControler -> notifyWinLossPlacement")
    }

    /**
     * Ads that are not AdTrackerHolder instances, or that have no tracker, are skipped silently.
     */
    fun trackAdEvent(ad: AdInfo) {
        (ad as? AdTrackerHolder)?.getTracker()?.addBidParams(config.adName, null, null)
    }

    @SuppressLint("MissingPermission")
    override fun loadAd() {
        // An empty or null placement fails the load at once, before any ad object is created.
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLog.logWarning(AdTypeNames.getAdTypeName(adTypeId) + " " + AdPlatformNames.getPlatformName(platformId) + " placementId is null.")
            statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "placementId is null"))
            return
        }

        val initOnActivity = AppLovinAdPlatformCreator.getPlatform().isInitOnActivity
        // The MAX ad classes below cast context to Activity, so activity initialization
        // needs an Activity context; this check fails the load instead.
        if (initOnActivity && context !is Activity) {
            AdLog.logWarning("$platformId Activity context is null")
            statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "Activity context is null"))
            return
        }
        val typeId = config.adTypeId
        // Each type id maps to one pair of classes, banner for 2, interstitial for 3 and rewarded
        // for 4; the MAX class is used in Activity mode and the legacy one otherwise.
        when (typeId) {
            2 -> if (initOnActivity) {
                MaxBannerAd(context as Activity, this).loadAd()
            } else {
                AppLovinBannerAd(context, this).loadAd()
            }
            3 -> if (initOnActivity) {
                MaxInterstitialAd(context as Activity, this).loadAd()
            } else {
                InterstitialAd2(context, this).loadAd()
            }
            4 -> if (initOnActivity) {
                RewardedAd2(context as Activity, this).loadAd()
            } else {
                IncentivizedAd(context, this).loadAd()
            }
            else -> statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "Don't support AdTypeId:" + config.adTypeId + "."))
        }
    }
}
