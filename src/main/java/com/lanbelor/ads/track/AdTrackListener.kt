/*
 * Collects analytics events for one ad. The constructor builds a shared Bundle of ad identifiers
 * and a unique id hashed from the time, a random UUID and the device id. Every event sends that
 * same Bundle through EcpmEventTracker. trackRequest and trackFill only store their first
 * timestamps, which trackImpression then turns into durations, so they should run first. Clicks
 * and impressions also add the network name and AdCountStore counters. After addBidParams, both
 * also send bid-specific events.
 */
package com.lanbelor.ads.track

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.renrafen.lib.tools.MD5Util
import com.lanbelor.ads.ad.AdInfo
import com.lanbelor.ads.controller.AbstractAdController
import com.lanbelor.ads.core.chain.AbstractAdChain
import com.lanbelor.ads.bidding2.BiddingTypeChecker
import com.lanbelor.ads.version.AdSdkVersion
import com.lanbelor.ads.utils.AdDeviceInfo
import com.lanbelor.ads.utils.EcpmEventTracker
import com.lanbelor.ads.utils.NetworkTypeUtils
import java.util.UUID

class AdTrackListener constructor(private val context: Context, private val ad: AdInfo) {
    @Volatile
    private var requestRecorded = false

    @Volatile
    private var fillRecorded = false

    @Volatile
    private var impressionRecorded = false

    /**
     * Stays 0 until the matching track call, so a skipped step shows up as a raw epoch value in
     * the duration fields.
     */
    private var requestTime = 0L

    private var fillTime = 0L

    private var impressionTime = 0L

    /**
     * Set only by addBidParams and never reset, so once set every later click and impression also
     * sends its bid event.
     */
    private var bidding = false

    private val uniqueId: String

    /**
     * Reused and mutated by every event, so each event carries all keys added so far; click
     * counters stay in it until an impression overwrites life_count and day_count.
     */
    private val params: Bundle

    init {
        uniqueId = MD5Util.md5("${System.currentTimeMillis()}_${UUID.randomUUID()}_${AdDeviceInfo.getDeviceId(context)}")
        params = Bundle().apply {
            putString("unique_id", uniqueId)
            putString("app_id", ad.getAdTag())
            putString("placement_id", ad.getAdDescription())
            putString("unit_id", ad.getAdId())
            putString("ad_type", ad.getAdTypeId().toString())
            putString("platform_id", ad.getPlatformId().toString())
            putString("load_method", ad.getAdRequest().loadMethod.toString())
            putInt("step", ad.getAdStep())
            AdSdkVersion.getInstance().getMaxVersionString().apply {
                putString("sdk_version_code", this)
            }
        }
    }

    private fun sendEvent(eventName: String) {
        EcpmEventTracker.sendStatEvent(eventName, params)
        // Every event is also logged at error level together with its full parameter set.
        Log.e("AdTrackListenerImpl", "${eventName}==>$params")
    }

    fun trackClick(ad: AdInfo) {
        // Clicks are not deduplicated; each call bumps the persistent daily and lifetime click
        // counters.
        params.putString("net", NetworkTypeUtils.getNetworkName(context))
        params.putLong("life_count", AdCountStore.store.getLifeClickCount(context))
        params.putLong("day_count", AdCountStore.store.getDailyClickCount(context))
        sendEvent("bi_ad_click")
        if (bidding) {
            sendEvent("bi_ad_bid_click")
        }
    }

    /**
     * 1. 曝光
     */
    fun trackImpression(ad: AdInfo) {
        if (!impressionRecorded) { //曝光回调可能多次，只记录一次
            impressionRecorded = true
            impressionTime = System.currentTimeMillis()

            params.putString("net", NetworkTypeUtils.getNetworkName(context))
            params.putLong("life_count", AdCountStore.store.getLifeImpressionCount(context))
            params.putLong("day_count", AdCountStore.store.getDailyImpressionCount(context))
            // Example: request at 1000, fill at 1250 and impression at 1900 give req_fill_time 250
            // and fill_imp_time 650.
            params.putLong("req_fill_time", fillTime - requestTime)
            params.putLong("fill_imp_time", impressionTime - fillTime)
            sendEvent("bi_ad_impression")
            if (bidding) {
                sendEvent("bi_ad_bid_imp")
            }
        }
    }

    /**
     * 1. 填充
     */
    fun trackFill(ad: AdInfo) {
        if (!fillRecorded) {  //填充回调可能多次，只记录一次
            fillRecorded = true
            fillTime = System.currentTimeMillis()
        }
    }

    /**
     * 1. 请求
     */
    fun trackRequest(ad: AdInfo) {
        if (!requestRecorded) {  //请求只记录一次
            requestRecorded = true
            requestTime = System.currentTimeMillis()
        }
    }

    fun addBidParams(reqChainId: String?, valueHigher: String?, valueLower: String?) {
        bidding = true
        // Platform ids accepted by isBiddable (50025, 50027, 50035, 50036) get bid_value; every
        // other id gets the chain and neighbour values instead.
        val isAdmobBidSdk = BiddingTypeChecker.checker.isBiddable(ad.getPlatformId())
        if (isAdmobBidSdk) {
            AbstractAdChain.getOwnerControllers(ad).let {
                (it as AbstractAdController).let { controller ->
                    params.putDouble("bid_value", controller.getEcpm() / 1000)
                }
            }
        } else {
            params.putString("req_chain_id", reqChainId ?: "")
            // A null or empty neighbour value becomes "highest" or "lowest", and a null chain id
            // becomes an empty string.
            params.putString("value_higher", if (TextUtils.isEmpty(valueHigher)) "highest" else valueHigher)
            params.putString("value_lower", if (TextUtils.isEmpty(valueLower)) "lowest" else valueLower)
        }
    }
}
