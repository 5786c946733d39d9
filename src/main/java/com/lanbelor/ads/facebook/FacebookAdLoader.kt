/*
 * Starts loading a Facebook ad object chosen by the configured ad type, after checking that a
 * placement id exists. Every failure path reports once through statusListener.onAdLoadFailure and
 * creates no ad. Type 1 maps to a native ad, 3 to an interstitial and 4 to a rewarded video. Type
 * 2 maps to a native banner only for variant 1001. Each created ad receives this controller and
 * reports its own load result from then on.
 */
package com.lanbelor.ads.facebook

import android.text.TextUtils
import com.lanbelor.ads.core.config.VariantAdConfig
import com.lanbelor.ads.core.config.BaseAdConfig
import com.lanbelor.ads.controller.AdControllerBase
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.request.BaseAdLoader
import com.lanbelor.ads.errors.AdException
import com.lanbelor.ads.facebook.banner.FBNativeBannerAd
import com.lanbelor.ads.facebook.interstitial.FacebookInterstitialAd
import com.lanbelor.ads.facebook.nativead.FacebookNativeAd
import com.lanbelor.ads.facebook.reward.FacebookRewardedVideoAd
import com.lanbelor.ads.names.AdPlatformNames
import com.lanbelor.ads.names.AdTypeNames
import com.lanbelor.ads.utils.AdLog

class FacebookAdLoader @Throws(AdException::class) constructor(adManager: BaseAdLoader,
                                   adConfig: BaseAdConfig) : AdControllerBase(adManager, adConfig) {
    override fun loadAd() {
        val placementId = sdkPlacementId
        // A null or empty placement id stops the load before any ad object is built, with a
        // warning log and a load failure.
        if (TextUtils.isEmpty(placementId)) {
            val message = String.format("%s %s placementId is null.",
                    AdTypeNames.getAdTypeName(adTypeId), AdPlatformNames.getPlatformName(platformId))
            AdLog.logWarning(message)
            statusListener.onAdLoadFailure(this,
                    AdError2.createWithoutCode(this, "placementId is null"))
            return
        }
        val adTypeId = config.adTypeId
        when (adTypeId) {
            1 -> {
                FacebookNativeAd(context, this).loadAd()
            }
            2 -> {
                // The `as` cast requires the config to be a VariantAdConfig whenever adTypeId is
                // 2; any other config class throws ClassCastException here.
                val variant = (config as VariantAdConfig).variant
                if (variant == 1001) {
                    FBNativeBannerAd(context, this).loadAd()
                } else {
                    statusListener.onAdLoadFailure(this,
                            AdError2.createWithoutCode(this, "Don't support AdTypeId:${config.adTypeId}."))
                }
            }
            3 -> {
                FacebookInterstitialAd(context, this).loadAd()
            }
            4 -> {
                FacebookRewardedVideoAd(context, this).loadAd()
            }
            else -> {
                statusListener.onAdLoadFailure(this,
                        AdError2.createWithoutCode(this, "Don't support AdTypeId:${config.adTypeId}."))
            }
        }
    }
}
