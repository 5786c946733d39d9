/*
 * A controller that checks a Unity ad request and starts it. loadAd checks in turn that type 3 has
 * an Activity context, that an app id exists and that a placement id exists. The first failure is
 * reported through statusListener and the method returns. Only type 3 then starts an interstitial,
 * and every other type is reported as unsupported.
 */
package com.lanbelor.ads.unity

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import com.lanbelor.ads.core.config.BaseAdConfig
import com.lanbelor.ads.controller.AdControllerBase
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.request.BaseAdLoader
import com.lanbelor.ads.errors.AdException
import com.lanbelor.ads.names.AdPlatformNames
import com.lanbelor.ads.names.AdTypeNames
import com.lanbelor.ads.unity.interstitial.InterstitialAd2
import com.lanbelor.ads.utils.AdLog

/**
 * Creates the Unity ad for the configured ad type.
 */
internal class UnityAdLoader @Throws(AdException::class) constructor(adManager: BaseAdLoader, adConfig: BaseAdConfig) : AdControllerBase(adManager, adConfig) {

    @SuppressLint("MissingPermission")
    override fun loadAd() {
        if (config.adTypeId == 3) {
            // Full-screen ads need an Activity context
            if (context !is Activity) {
                statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "activity is null"))
                return
            }
        }
        // The app id is checked before the placement id, so when both are empty only "appId is
        // null" is reported.
        if (TextUtils.isEmpty(sdkAppId)) {
            AdLog.logWarning("${AdTypeNames.getAdTypeName(adTypeId)} ${AdPlatformNames.getPlatformName(platformId)} appId is null.")
            statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "appId is null"))
            return
        }
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLog.logWarning("${AdTypeNames.getAdTypeName(adTypeId)} ${AdPlatformNames.getPlatformName(platformId)} placementId is null.")
            statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "placementId is null"))
            return
        }
        // This runs only after all the checks pass, so an unsupported type is reported only when
        // both ids are present.
        when (config.adTypeId) {
            3 -> InterstitialAd2(context, this).loadAd()
            else -> statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "Don't support AdTypeId:${config.adTypeId}."))
        }
    }
}
