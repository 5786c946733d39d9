/*
 * A controller that checks a request and hands it to the matching ad class. loadAd first checks
 * that type 3 has an Activity context, then that a placement id is present; each failure is
 * reported to statusListener and stops the load. It then starts a full-screen video ad for type 3
 * and a native express banner for type 2 with variant 1003, and it reports every other case as
 * unsupported.
 */
package com.lanbelor.ads.tt_international

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import com.lanbelor.ads.core.config.VariantAdConfig
import com.lanbelor.ads.core.config.BaseAdConfig
import com.lanbelor.ads.controller.AdControllerBase
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.request.BaseAdLoader
import com.lanbelor.ads.errors.AdException
import com.lanbelor.ads.names.AdPlatformNames
import com.lanbelor.ads.names.AdTypeNames
import com.lanbelor.ads.tt_international.express.TtNativeExpressAdapter
import com.lanbelor.ads.tt_international.fullscreen.TtFullScreenVideoAd
import com.lanbelor.ads.utils.AdLog

/**
 * Creates the ad for the configured ad type.
 */
internal class TtAdLoader @Throws(AdException::class) constructor(adManager: BaseAdLoader, adConfig: BaseAdConfig) : AdControllerBase(adManager, adConfig) {

    @SuppressLint("MissingPermission")
    override fun loadAd() {
        // This check runs before the placement check, so a type 3 request without an Activity
        // reports "activity is null" even when the placement id is also empty.
        if (config.adTypeId == 3) {
            // Full-screen ads need an Activity context
            if (context !is Activity) {
                statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "activity is null"))
                return
            }
        }
        // TextUtils.isEmpty treats both a null id and an empty id as missing.
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLog.logWarning("${AdTypeNames.getAdTypeName(adTypeId)} ${AdPlatformNames.getPlatformName(platformId)} placementId is null.")
            statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "placementId is null"))
            return
        }
        when (config.adTypeId) {
            3 -> {
                TtFullScreenVideoAd(context, this).loadAd()
            }
            // Type 2 expects a VariantAdConfig; any other config class fails the cast with
            // ClassCastException.
            2 -> {
                // Only the 1003 banner size is supported
                if ((config as VariantAdConfig).variant != 1003) {
                    // The message names the type id, not the rejected variant, so a type 2 request
                    // with another variant reads as an unsupported type.
                    statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "Don't support AdTypeId:${config.adTypeId}."))
                } else {
                    TtNativeExpressAdapter(context, this).loadAd()
                }
            }
            else -> {
                statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "Don't support AdTypeId:${config.adTypeId}."))
            }
        }
    }
}
