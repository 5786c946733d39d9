/*
 * Records bidding analytics for Facebook bidding controllers as tracked events. BidStorageHolder
 * keeps a per-ad-type baseline eCPM, a fit-user flag and a running life counter in private
 * SharedPreferences, and bidCounts caches each request's count in memory. Every public report goes
 * through isEligible and then sendBidEvent. sendBidEvent sends nothing until reportBidValue has
 * stored a baseline for the ad type, and later values are normalized against that baseline.
 */
package com.lanbelor.ads.facebook.bidding

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.renrafen.lib.config.GlobalConfig
import com.lanbelor.ads.AmberAdSdkImpl
import com.lanbelor.ads.core.chain.AbstractAdChain
import com.lanbelor.ads.controller.AbstractAdController
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.ad.AdInfo
import com.lanbelor.ads.request.BaseAdLoader
import com.lanbelor.ads.lifecycle.AdAnalyticsListener
import com.lanbelor.ads.utils.AdEventTracker
import com.lanbelor.ads.utils.AdLog
import com.lanbelor.ads.utils.NetworkTypeUtils

object BiddingAnalysis {
    // key:广告的unique id，范围是整个广告周期，value: life count
    private val bidCounts = mutableMapOf<String, Int>()

    class BidStorageHolder {

        companion object {

            const val KEY_FIRST_BID_INFO = "_first_bid_info_"

            const val KEY_RECORDED_BID_COUNT = "_recorded_bid_count"

            const val KEY_IS_FIT_USER = "_is_fit_user"

            fun isFitUser(): Boolean {
                return getPreferences().getBoolean(KEY_IS_FIT_USER, false)
            }

            fun setFitUser(fitUser: Boolean) {
                getEditor().putBoolean(KEY_IS_FIT_USER, fitUser).apply()
            }

            fun getFirstBidEcpm(adType: Int): Double? {
                return getPreferences().getString(KEY_FIRST_BID_INFO + adType, null)?.toDoubleOrNull()
            }

            fun isFirstBid(adType: Int) = getFirstBidEcpm(adType) == null

            fun saveFirstBid(ad: AdController) {
                AdLog.logConfig("BiddingAnalysis -> onBidValueGet: isFirstBid = $KEY_FIRST_BID_INFO${ad.getAdTypeId()},ecpm = ${ad.readEcpm()}")
                // Only a positive eCPM is stored, so the baseline later used as a divisor in
                // sendBidEvent is positive; after a zero bid the next bid still counts as first.
                if (ad.readEcpm() > 0) {
                    getEditor().putString(KEY_FIRST_BID_INFO + ad.getAdTypeId(), ad.readEcpm().toString()).apply()
                }
            }

            @Synchronized
            fun getLifeCount(uniqueId: String): Int {
                bidCounts[uniqueId]?.let { return it }

                val newCount = getPreferences().getInt(KEY_RECORDED_BID_COUNT, 0) + 1
                bidCounts[uniqueId] = newCount
                getEditor().putInt(KEY_RECORDED_BID_COUNT, newCount).apply()
                return newCount
            }

            private fun getEditor(): SharedPreferences.Editor =
                    getPreferences().edit()

            private fun getPreferences(): SharedPreferences =
                    GlobalConfig.getInstance().getGlobalContext()
                            .getSharedPreferences("_lib_ad_sp_bidding_analysis", Context.MODE_PRIVATE)
        }
    }

    /**
     * Precondition: the controller must be an AbstractAdController, otherwise the cast throws
     * ClassCastException.
     */
    private fun AdController.readEcpm() = (this as AbstractAdController).getEcpm()

    /**
     * While the stored flag is false, each call re-queries isNewUser and overwrites the flag; once
     * it is true it is not re-read. The flag is updated before the type check, but only a
     * FacebookBiddingAdapter can return true.
     */
    private fun AdController.isEligible(): Boolean {
        // 尚未记录为符合条件的用户时，由是否为新用户决定并保存
        if (!BidStorageHolder.isFitUser()) {
            val isNew = AmberAdSdkImpl.getInnerInstance().isNewUser
            BidStorageHolder.setFitUser(isNew)
            if (isNew.not()) {
                return false
            }
        }
        return this is FacebookBiddingAdapter
    }

    fun reportBidValue(ad: AdController) {
        if (ad.isEligible().not()) {
            return
        }
        // The first eligible bid per ad type becomes the baseline and sends no event.
        if (BidStorageHolder.isFirstBid(ad.getAdTypeId())) {
            BidStorageHolder.saveFirstBid(ad)
        } else {
            ad.sendBidEvent("lib_ad_fb_bid_value_normalization", "onBidValueGet")
        }
    }

    /**
     * 展示
     */
    fun reportOneShown(ad: AdInfo) {
        // The owning controller is looked up from the AdInfo; eligibility is checked inside
        // sendBidEvent.
        val owner = AbstractAdChain.getOwnerControllers(ad)
        owner.sendBidEvent("lib_fb_bid_imp", "onBidOneShown")
    }

    fun reportBidWin(ad: AdInfo) {
        val owner = AbstractAdChain.getOwnerControllers(ad)
        owner.sendBidEvent("lib_fb_bid_win", "onBidWin")
    }

    /**
     * 发起请求
     */
    fun reportBidRequest(ad: AdController) {
        if (ad.isEligible().not()) {
            return
        }
        AdLog.logConfig("BiddingAnalysis -> onRequestBid")
        ad.sendBidEvent("lib_fb_bid_req", "onRequestBid")
    }

    @SuppressLint("MissingPermission")
    private fun AdController.sendBidEvent(sendEvent: String, from: String) {
        if (isEligible().not()) {
            return
        }
        AdLog.logConfig("BiddingAnalysis -> $from: sendEvent = $sendEvent")
        val firstEcpm = BidStorageHolder.getFirstBidEcpm(getAdTypeId()) ?: return

        val parent = this as AbstractAdController
        val children = parent.getControllers().filter {
            it.getPlatformId() == 50001
        }
        // The receiver's index among those children is the suffix of unique_id; for example, the
        // third match gives "<requestId>-2".
        val adIds = children.map { it.getAdId() }
        val index = adIds.indexOf(adId).takeIf { it != -1 } ?: return
        val bundle = Bundle()
        val config = parent.getAdRequest()
        val ad = parent.getAdInfo() as BaseAdLoader
        val lifeCount = BidStorageHolder.getLifeCount(ad.getRequestId())
        // Request events carry no value; the others send the current eCPM divided by the baseline,
        // so 3.0 against 2.0 gives 1.5.
        if (sendEvent != "lib_fb_bid_req") {
            bundle.putDouble("value", readEcpm() / firstEcpm)
        }
        AdEventTracker.putEventParam(bundle, "placement_id", parent.getAdId())
        AdEventTracker.putEventParam(bundle, "unique_id", "${ad.getRequestId()}-$index")
        bundle.putInt("life_count", lifeCount)
        AdEventTracker.putEventParam(bundle, "unit_id", config.amberPlacementId)
        AdEventTracker.putEventParam(bundle, "conf_id", config.adName)
        AdEventTracker.putEventParam(bundle, "ad_type", config.adTypeId.toString())
        AdEventTracker.putEventParam(bundle, "app_id", parent.getAdRequest().amberAppId)
        AdEventTracker.putEventParam(bundle, "load_method", config.platformName)
        AdEventTracker.putEventParam(bundle, "net", NetworkTypeUtils.getNetworkName(GlobalConfig.getInstance().getGlobalContext()))
        AdEventTracker.putEventParam(bundle, "page", AdAnalyticsListener.getCurrentPageName())
        AdEventTracker.putEventParam(bundle, "scene", ad.getAdInfo().getName())
        AdEventTracker.putEventParam(bundle, "version", AdAnalyticsListener.getVersionKey())
        AdEventTracker.dispatchEvent(sendEvent, bundle, 4, false)
    }
}
