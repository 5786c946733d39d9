/*
 * Handles a load request for the MoPub platform: loadAd runs guard checks in a fixed order and
 * then hands off to a type-specific ad object. The guards require an Activity context for type 4,
 * a non-empty SDK placement id and network connectivity. Each failed guard reports once to
 * statusListener and returns. Type ids 1 to 4 map to the native, banner, interstitial and rewarded
 * classes, and any other id is reported as unsupported. After dispatch, the outcome comes from the
 * created ad object, not from this method.
 */
package com.lanbelor.ads.mopub

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import com.lanbelor.ads.core.config.BaseAdConfig
import com.lanbelor.ads.controller.AbstractAdController
import com.lanbelor.ads.controller.AdControllerBase
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.request.BaseAdLoader
import com.lanbelor.ads.errors.AdException
import com.lanbelor.ads.mopub.banner.MoPubBannerAd
import com.lanbelor.ads.mopub.interstitial.MoPubInterstitialAd
import com.lanbelor.ads.mopub.nativead.MopubNativeAd
import com.lanbelor.ads.mopub.rewarded.MoPubRewardedAd
import com.lanbelor.ads.names.AdPlatformNames
import com.lanbelor.ads.names.AdTypeNames
import com.lanbelor.ads.utils.AdLog
import com.lanbelor.ads.utils.NetworkTypeUtils

class MoPubAd
@Throws(AdException::class)
constructor(adManager: BaseAdLoader, adConfig: BaseAdConfig) :
    AdControllerBase(adManager, adConfig) {

    @SuppressLint("MissingPermission")
    override fun loadAd() {
        // 广告类型是激励视频广告，但是请求广告时上下文不是 Activity，请检查 AdManager 创建传入的 Context 类型
        if (config.adTypeId == 4 && context !is Activity) {
            AdLog.logWarning("$platformId Activity context is null")
            statusListener.onAdLoadFailure(
                this,
                AdError2.createWithoutCode(this, "Activity context is null")
            )
            return
        }
        // This check runs after the context check, so a type-4 request without an Activity fails
        // on context even if the placement id is also empty.
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLog.logWarning(
                "${AdTypeNames.getAdTypeName(adTypeId)} ${
                    AdPlatformNames.getPlatformName(
                        platformId
                    )
                } placementId is null."
            )
            statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "placementId is null"))
            return
        }
        // Uses the global context, so this check does not depend on context.
        if (!NetworkTypeUtils.isNetworkConnected(
                AbstractAdController.getGlobalContext()
            )
        ) {
            AdLog.logWarning("the network is unavailable")
            statusListener.onAdLoadFailure(
                this, AdError2.createWithoutCode(
                    this,
                    "the network is unavailable"
                )
            )
            return
        }
        // Reached only after all three guards pass, and exactly one branch runs per call.
        when (config.adTypeId) {
            1 -> {
                MopubNativeAd(context, this).loadAd()
            }

            2 -> {
                MoPubBannerAd(context, this).loadAd()
            }

            3 -> {
                MoPubInterstitialAd(context, this).loadAd()
            }

            4 -> {
                // Type 4 makes this platform-level load call before creating MoPubRewardedAd. That
                // class's constructor registers its listener, and its loadAd then calls
                // MoPubRewardedAds.loadRewardedAd.
                MoPubAdPlatform.getMoPubAd().loadAd(context, platformId, adId, null)
                MoPubRewardedAd(context, this).loadAd()
            }

            else -> {
                // Unknown type ids fail through the same listener as the guards instead of
                // throwing.
                statusListener.onAdLoadFailure(
                    this,
                    AdError2.createWithoutCode(
                        this,
                        "Don't support AdTypeId:${config.adTypeId}."
                    )
                )
            }
        }
    }
}
