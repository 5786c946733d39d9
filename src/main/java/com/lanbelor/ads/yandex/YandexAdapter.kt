/*
 * Registers Yandex as an ad platform with id 50031 and name "yandex". startSdk initialises the
 * MobileAds SDK and calls onInitSuccess only from the completion callback, so success is signalled
 * after the SDK is ready. createLoader wraps a config in a YandexAd controller. When test ads are
 * enabled, it first rebuilds the config with a demo placement id chosen by ad type. A controller
 * whose constructor throws AdException yields null rather than an exception.
 */
package com.lanbelor.ads.yandex

import android.content.Context
import com.lanbelor.ads.AdInitializer
import com.lanbelor.ads.AmberAdSdk
import com.lanbelor.ads.core.config.BannerAdConfig
import com.lanbelor.ads.core.config.BaseAdConfig
import com.lanbelor.ads.core.config.NativeAdConfig
import com.lanbelor.ads.core.config.RewardedAdConfig
import com.lanbelor.ads.core.config.VariantAdConfig
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.request.BaseAdLoader
import com.lanbelor.ads.errors.AdException
import com.lanbelor.ads.utils.SdkUtils
import com.yandex.mobile.ads.common.InitializationListener
import com.yandex.mobile.ads.common.MobileAds

/**
 * Yandex 广告初始化器类
 */
class YandexAdapter : AdInitializer() {
    override fun getAdTypeId(): Int {
        // Reads the integer stored under this key through SdkUtils.getMetaInt.
        return SdkUtils.getMetaInt("LIB_AD_YANDEX_VERSION_CODE");
    }

    /**
     * appId is not passed to MobileAds.initialize; only the context is used.
     */
    override fun startSdk(context: Context, appId: String?) {
        //开启 SDK 初始化
        MobileAds.initialize(context, object : InitializationListener {
            override fun onInitializationCompleted() {
                onInitSuccess();
            }
        })
    }

    override fun getPlatformName(): String {
        //获取广告平台名
        return "yandex";
    }

    override fun getPlatformId(): Int {
        return 50031;
    }

    override fun createLoader(adManager: BaseAdLoader, config: BaseAdConfig): AdController? {

        var config = config

        val sdk = AmberAdSdk.getInstance()
        //判断是否是Debug,使用TestId
        if (sdk.isTestAd()) {
            // Each supported type rebuilds the config with a test placement id. Type 2 picks the
            // 300x250 demo id when the variant is 1003 and the 320x50 one otherwise. Types not
            // listed keep their config unchanged.
            when (config.adTypeId) {
                2 -> {
                    config = VariantAdConfig.toBuilder(config)
                            .setSdkTestPlacementId(if ((config as VariantAdConfig).variant == 1003) "R-M-DEMO-300x250" else "R-M-DEMO-320x50")
                            .build()
                }
                3 -> {
                    config = NativeAdConfig.toBuilder(config)
                            .setSdkTestPlacementId("R-M-DEMO-320x480")
                            .build()
                }
                1 -> {
                    config = BannerAdConfig.toBuilder(config)
                            .setSdkTestPlacementId("R-M-DEMO-native-i")
                            .build()
                }
                4 -> {
                    config = RewardedAdConfig.toBuilder(config)
                            .setSdkTestPlacementId("R-M-DEMO-rewarded-client-side-rtb")
                            .build()
                }
            }
        }

        //业务创建
        return try {
            YandexAd(adManager, config);
        } catch (e: AdException) {
            null;
        }
    }
}
