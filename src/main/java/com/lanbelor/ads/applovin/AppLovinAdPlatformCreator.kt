/*
 * Registers AppLovin as an ad platform by building controllers for ad configs and by starting the
 * SDK either at once or on the first created Activity. In test mode with Activity initialization,
 * createLoader swaps in test placement ids before it chooses BiddingAd or AppLovinController. Both
 * start paths, startSdk here and InitOnActivityCallbacks, finish through onSdkReady, which reports
 * success through onInitSuccess. The init callback lives in a companion-level AppLovinInitializer,
 * so every instance shares it.
 */
package com.lanbelor.ads.applovin

import android.app.Application
import android.content.Context
import com.applovin.sdk.AppLovinSdk
import com.lanbelor.ads.AdInitializer
import com.lanbelor.ads.AmberAdSdk
import com.lanbelor.ads.applovin.bidding.AppLovinInitializer
import com.lanbelor.ads.applovin.bidding.BiddingAd
import com.lanbelor.ads.core.config.BaseAdConfig
import com.lanbelor.ads.core.config.NativeAdConfig
import com.lanbelor.ads.core.config.RewardedAdConfig
import com.lanbelor.ads.core.config.VariantAdConfig
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.request.BaseAdLoader
import com.lanbelor.ads.errors.AdException
import com.lanbelor.ads.task.TaskCallback
import com.lanbelor.ads.utils.SdkUtils
import ext.ads.debug.tools.DebugUtils

class AppLovinAdPlatformCreator
/**
 * Creates the AppLovin platform.
 *
 * @param initOnActivity Whether the SDK is initialized with the "max" mediation provider
 * on the first created `Activity` instead of right away with the given context.
 */
(private val initOnActivity: Boolean = false) : AdInitializer() {

    protected override fun createLoader(adManager: BaseAdLoader, config: BaseAdConfig): AdController? {
        var adConfig = config
        // Test placements apply only when test ads are on and the SDK starts on an Activity, and
        // type ids other than 2, 3 and 4 keep their config unchanged. For example, a type 2 config
        // with variant 1003 gets the MREC test id, and any other variant gets the banner one.
        if (AmberAdSdk.getInstance().isTestAd() && initOnActivity) {
            val typeId = config.adTypeId
            when (typeId) {
                2 -> {
                    val builder1 = VariantAdConfig.toBuilder(config)
                    builder1.setSdkTestPlacementId(
                            if ((config as VariantAdConfig).variant == 1003)
                                "YOUR_APPLOVIN_MREC_TEST_ID"
                            else
                                "YOUR_APPLOVIN_BANNER_TEST_ID")
                    adConfig = builder1.build()
                }
                3 -> {
                    val builder2 = NativeAdConfig.toBuilder(config)
                    builder2.setSdkTestPlacementId("YOUR_APPLOVIN_TYPE3_TEST_ID")
                    adConfig = builder2.build()
                }
                4 -> {
                    val builder3 = RewardedAdConfig.toBuilder(config)
                    builder3.setSdkTestPlacementId("YOUR_APPLOVIN_REWARDED_TEST_ID")
                    adConfig = builder3.build()
                }
            }
        }
        try {
            // The platform check reads the original config, while the controller receives the
            // possibly rebuilt adConfig; 50035 is the same value getSdkTypeId returns.
            if (config.platformId == 50035) {
                return BiddingAd(adManager, adConfig)
            }
            return AppLovinController(adManager, adConfig)
        } catch (e: AdException) {
            return null
        }

    }

    override fun getAdTypeId(): Int {
        return SdkUtils.getMetaInt("LIB_AD_APPLOVIN_VERSION_CODE")
    }

    protected override fun startSdk(context: Context, sdkKey: String?) {
        val settings = AppLovinSdk.getInstance(context).settings
        settings.setVerboseLogging(AmberAdSdk.getInstance().isTestAd())
        // Activity mode only sets the mediation provider here and leaves initializeSdk to the
        // first Activity creation; if the application context is not an Application, no callback
        // is registered.
        if (initOnActivity) {
            AppLovinSdk.getInstance(context).setMediationProvider("max")
            val application = context.applicationContext
            if (application is Application) {
                application.registerActivityLifecycleCallbacks(InitOnActivityCallbacks(application, this))
            }
        } else {
            AppLovinSdk.initializeSdk(context) { onSdkReady(this@AppLovinAdPlatformCreator) }
        }
        DebugUtils.init(context)
        initializer.setCallback(null)
    }

    @Synchronized
    fun setInitCallback(callback: TaskCallback<String>?) {
        initializer.setCallback(callback)
    }

    override fun getPlatformName(): String {
        return "applovin"
    }

    override fun getPlatformId(): Int {
        return 50027
    }

    override fun getSdkTypeId(): Int = 50035

    val isInitOnActivity: Boolean
        get() = initOnActivity

    companion object {
        private val initializer = AppLovinInitializer()

        @JvmStatic
        fun getPlatform(): AppLovinAdPlatformCreator {
            // Looks the creator up by the same id that getPlatformId returns; the cast throws if
            // no AppLovinAdPlatformCreator is registered under that id.
            return AmberAdSdk.getInstance().getAdPlatformCreators()[50027] as AppLovinAdPlatformCreator
        }

        @JvmStatic
        fun onSdkReady(creator: AppLovinAdPlatformCreator) {
            creator.onInitSuccess()
        }
    }

}
