/*
 * A banner ad that requests one express ad from the SDK, renders it and reports the outcome to the
 * owning controller's delegates. Construction fixes the accepted size, and loadAd builds the slot
 * and sends the request with this object as the listener. The load callbacks share callbackSent,
 * so only the first of onError or onNativeExpressAdLoad reports. Load success is reported only
 * from onRenderSuccess, after the rendered view has been set.
 */
package com.lanbelor.ads.tt_international.express

import android.content.Context
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lanbelor.ads.core.chain.AbstractAdChain
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.listener2.AdDestroyable
import com.lanbelor.ads.banner.base.TrackedBannerAd
import com.lanbelor.ads.utils.AdDeviceInfo

class TtNativeExpressAdapter(context: Context, ownerController: AdController) :
        TrackedBannerAd(context, ownerController), TTAdNative.NativeExpressAdListener, AdDestroyable {
    /**
     * Created once per instance from the SDK's ad manager, using the constructor context.
     */
    private val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(context)

    private var expressWidth: Float = 0f
    private var expressHeight: Float = 0f
    private var expressAd: TTNativeExpressAd? = null

    override fun onRelease() {
        expressAd?.destroy()
        notifyListeners()
    }

    /**
     * This block runs after the property initializers above it, so initSize replaces the zero
     * defaults before loadAd can read them.
     */
    init {
        initSize()
    }

    // Size 1003 is 300x250, everything else 320x50
    protected fun initSize() {
        if ( sizeCode != 1003 ) {
            expressWidth = 320f
            expressHeight = 50f
        } else {
            expressWidth = 300f
            expressHeight = 250f
        }
    }

    fun loadAd() {
        // Asks for exactly one ad at the size chosen in initSize; the user id comes from the
        // device id helper, which is given the chain's controllers.
        val adSlot: AdSlot = AdSlot.Builder()
                .setCodeId(effectiveSdkPlacementId)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setAdCount(1)
                .setSupportDeepLink(true)
                .setUserID(AdDeviceInfo.getDeviceId(AbstractAdChain.getControllers()))
                .build()

        // onAdRequest is sent before the request starts, so it always comes before any result
        // callback.
        primaryDelegate.onAdRequest(this)
        adNative.loadBannerExpressAd(adSlot, this)
    }

    override fun onError(code: Int, message: String?) {
        if (!callbackSent) {
            callbackSent = true
            primaryDelegate.onAdLoadFailure(this, AdError2.create(this, code, message))
        }
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        if (!callbackSent) {
            callbackSent = true
            // Works on a copy of the list, so the null-or-empty check and the read of index 0 use
            // the same snapshot.
            val value = ads?.toMutableList()
            if ( value.isNullOrEmpty() ) {
                primaryDelegate.onAdLoadFailure(this, AdError2.create(this, -1, "Ads is null"))
            } else {
                val ad: TTNativeExpressAd = value[0]
                ad.setExpressInteractionListener(object: TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onAdShow(view: View, type: Int) {}

                    override fun onAdClicked(view: View, type: Int) {
                        secondaryDelegate.onAdClicked(this@TtNativeExpressAdapter)
                    }

                    override fun onRenderSuccess(view: View, width: Float, height: Float) {
                        setAdView(view)
                        primaryDelegate.onAdLoadSuccess(this@TtNativeExpressAdapter)
                    }

                    // Render callbacks do not check callbackSent; they report whenever the SDK
                    // calls them.
                    override fun onRenderFail(view: View, msg: String?, code: Int) {
                        primaryDelegate.onAdLoadFailure(this@TtNativeExpressAdapter, AdError2.create(this@TtNativeExpressAdapter, -1, "$code $msg"))
                    }
                })
                ad.render()
                // Kept so that onRelease can destroy the ad later.
                expressAd = ad
            }
        }
    }
}
