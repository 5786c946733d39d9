/*
 * Yandex controller that checks the placement id and then starts a load for the configured ad
 * type. Type 2 creates a YandexBannerAd and type 3 a YandexInterstitialAd, each built fresh for
 * every loadAd call with this controller as its owner. Any other type, or a missing placement id,
 * is reported straight to statusListener as a load failure without a network request.
 */
package com.lanbelor.ads.yandex

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lanbelor.ads.core.config.BaseAdConfig
import com.lanbelor.ads.controller.AdControllerBase
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.request.BaseAdLoader
import com.lanbelor.ads.errors.AdException
import com.lanbelor.ads.names.AdPlatformNames
import com.lanbelor.ads.names.AdTypeNames
import com.lanbelor.ads.utils.AdLog
import com.lanbelor.ads.yandex.banner.YandexBannerAd
import com.lanbelor.ads.yandex.interstitial.YandexInterstitialAd

/**
 * Yandex 相关业务
 */
internal class YandexAd @Throws(AdException::class) constructor(adManager: BaseAdLoader, adConfig: BaseAdConfig)
    : AdControllerBase(adManager, adConfig) {

    /**
     * 加载广告
     */
    @SuppressLint("MissingPermission")
    @Override
    override fun loadAd() {
        // An empty or null placement id logs the type and platform names, reports failure and
        // returns before any ad object is created.
        if (TextUtils.isEmpty(this.sdkPlacementId)) {
            AdLog.logWarning(AdTypeNames.getAdTypeName(this.adTypeId) + " " + AdPlatformNames.getPlatformName(
                    this.platformId) + " placementId is null.")
            this.statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this,"placementId is null"));
            return;
        }

        when (this.config.adTypeId) {
            2 -> {
                YandexBannerAd(this.context, this).loadAd()
            }
            3 -> {
                YandexInterstitialAd(this.context, this).loadAd()
            }
            else -> {
                // Unsupported types still notify the listener, so callers always receive an
                // outcome.
                this.statusListener.onAdLoadFailure(this,
                        AdError2.createWithoutCode(this,"Don't support AdTypeId:" + this.config.adTypeId + "."))

            }
        }
    }
}
