/*
 * Registers the Unity platform with the SDK, creates controllers for requests and starts the Unity
 * SDK. createLoader picks a bidding or a plain controller from the config's platform id. startSdk
 * loads the bidding config, marks a shared BidTokenFetcher ready and runs it before initializing
 * Unity. The fetcher lives in the companion object, so every instance, and the synchronized
 * setContextData and resetController, act on the same fetcher.
 */
package com.lanbelor.ads.unity

import android.content.Context
import com.lanbelor.ads.AdInitializer
import com.lanbelor.ads.AmberAdSdk
import com.lanbelor.ads.core.config.BaseAdConfig
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.request.BaseAdLoader
import com.lanbelor.ads.bidding2.BiddingTypeChecker
import com.lanbelor.ads.errors.AdException
import com.lanbelor.ads.init.InitError
import com.lanbelor.ads.init.SdkCallback
import com.lanbelor.ads.task.TaskCallback
import com.lanbelor.ads.unity.bidding.BidTokenFetcher
import com.lanbelor.ads.unity.bidding.UnityBidAd
import com.lanbelor.ads.utils.SdkUtils
import app.ads.bidding.config.SdkConfig

internal class UnityAdPlatformCreator : AdInitializer() {

    /**
     * 50033 is also the key the instance getter looks up, so the two values must match.
     */
    override fun getPlatformId(): Int = 50033

    override fun getPlatformName(): String = "unity"

    override fun getSdkTypeId(): Int = 50036

    override fun getAdTypeId(): Int {
        return SdkUtils.getMetaInt("LIB_AD_UNITY_VERSION_CODE")
    }

    companion object {
        private val controller = BidTokenFetcher()

        @JvmStatic
        val instance: UnityAdPlatformCreator
            get() = AmberAdSdk.getInstance().getAdPlatformCreators()
                    .get(50033) as UnityAdPlatformCreator
    }

    override fun createLoader(adManager: BaseAdLoader, config: BaseAdConfig): AdController? {
        val isBid = BiddingTypeChecker.checker.isBidCode(config.platformId)
        // An AdException from either constructor is caught and the method falls through to return
        // null.
        try {
            return if (isBid) {
                UnityBidAd(adManager, config)
            } else {
                UnityAdLoader(adManager, config)
            }
        } catch (e: AdException) {
            // Do nothing.
        }

        return null
    }

    override fun startSdk(context: Context, appId: String?) {
        SdkConfig.init(context, SdkConfig.getRawConfig())

        // Ready is set to true before execute; both onFailed and onStateChanged set it back to
        // false.
        controller.setReady(true)
        controller.execute(null)
        UnityInitializer.getInstance().initialize(context, appId, object : SdkCallback {
            override fun onSuccess() {

            }

            override fun onFailed(code: Int, initError: InitError) {
                controller.setReady(false)
                onInitFailed(initError)
            }

            // Init success is signalled from here, not from onSuccess, which does nothing.
            override fun onStateChanged(state: Int) {
                controller.setReady(false)
                onInitSuccess()
            }
        })
    }

    @Synchronized
    fun setContextData(callback: TaskCallback<String>?) {
        controller.execute(callback)
    }

    @Synchronized
    fun resetController() {
        controller.reset()
    }
}
