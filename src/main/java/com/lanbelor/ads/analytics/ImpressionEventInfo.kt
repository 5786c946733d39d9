/*
 * Holds one ad's identifiers and how long it was on screen, and turns them into the flat string
 * map that the impression-duration event sends or stores. create copies the fields from an AdInfo,
 * and toMap lays them out under fixed parameter keys in insertion order. toJson serializes that
 * map with Gson and returns null if serialization throws.
 */
package com.lanbelor.ads.analytics

import androidx.annotation.Keep
import com.google.gson.Gson
import com.lanbelor.ads.core2.AnalyticsOwner
import com.lanbelor.ads.ad.AdInfo
import java.util.LinkedHashMap

@Keep
class ImpressionEventInfo private constructor(
    val id: String?,
    private val adStep: String?,
    private val adLoadMethod: String?,
    private val adTypeId: String?,
    private val adPlatformId: String?,
    private val appId: String?,
    private val placementId: String?,
    private val sdkAppId: String?,
    private val sdkPlacementId: String?,
    private val impressionDuration: Long
) {

    fun toJson(): String? {
        return try {
            Gson().toJson(toMap())
        } catch (e: Exception) {
            null
        }
    }

    fun toMap(): Map<String, String?> {
        val map: MutableMap<String, String?> = LinkedHashMap()
        map["ad_unique_id"] = id
        map["ad_step"] = adStep
        map["ad_load_method"] = adLoadMethod
        map["ad_type"] = adTypeId
        map["ad_platform"] = adPlatformId
        map["ad_amber_app_id"] = appId
        map["ad_unit_id"] = placementId
        map["ad_sdk_app_id"] = sdkAppId
        map["ad_placement_id"] = sdkPlacementId
        // The time is stamped when toMap runs, so an event saved as JSON keeps the time it was
        // saved, not the time a later flush sends it.
        map["ad_event_time"] = System.currentTimeMillis().toString()
        map["duration"] = impressionDuration.toString()
        return map
    }

    companion object {

        fun create(adInfo: AdInfo, impressionDuration: Long): ImpressionEventInfo {
            // The id is null when adInfo is not an AnalyticsOwner or its analytics is null.
            val id = (adInfo as? AnalyticsOwner)?.analytics?.uniqueId
            // Arguments are positional: adTag becomes appId, adDescription becomes placementId,
            // placementId becomes sdkAppId and adId becomes sdkPlacementId. toMap emits these
            // under ad_amber_app_id, ad_unit_id, ad_sdk_app_id and ad_placement_id.
            return ImpressionEventInfo(id, adInfo.adStep.toString(), adInfo.adRequest.loadMethod.toString(),
                adInfo.adTypeId.toString(), adInfo.platformId.toString(), adInfo.adTag, adInfo.adDescription, adInfo.placementId, adInfo.adId, impressionDuration
            )
        }
    }

}
