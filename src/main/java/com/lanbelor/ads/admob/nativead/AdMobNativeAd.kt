/*
 * Adapts a Google NativeAd to the NativeAdWrapper interface. The getters pass the ad's headline,
 * icon, call-to-action and body straight through, and getSource exposes the raw ad so binders can
 * identify and cast it.
 */
package com.lanbelor.ads.admob.nativead

import android.content.Context
import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

internal class AdMobNativeAd(private val nativeAd: NativeAd): NativeAdWrapper() {

    private var adView: NativeAdView? = null

    override fun getSource(): Any {
        return nativeAd
    }

    override fun createView(context: Context): View {
        // Creates the NativeAdView on the first call and returns the same instance on later calls,
        // even when a different context is passed.
        val adView = this.adView ?: NativeAdView(context)
        this.adView = adView
        return adView
    }

    override fun destroy() {
        // Destroys the underlying SDK ad; the cached view is left as it is.
        nativeAd.destroy()
    }

    override fun getHeadline(): String? {
        return nativeAd.headline
    }

    override fun getIcon(): NativeAd.Image? {
        return nativeAd.icon
    }

    override fun getCallToAction(): String? {
        return nativeAd.callToAction
    }

    override fun getBody(): String? {
        return nativeAd.body
    }

}
