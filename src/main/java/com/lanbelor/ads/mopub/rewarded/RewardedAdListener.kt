/*
 * Adds a placement id to the MoPub rewarded listener so that RewardedAdRegistry can route SDK
 * callbacks to the right ad.
 */
package com.lanbelor.ads.mopub.rewarded

import com.mopub.mobileads.MoPubRewardedAdListener

interface RewardedAdListener :
    MoPubRewardedAdListener {
    fun getPlacementId(): String
}
