/*
 * Defines the view-binding contract for native ads. Its factory chooses a concrete binder by the
 * type of the wrapper's source ad. Callers set the asset views through the abstract setters and
 * then attach the ad with setNativeAd.
 */
package com.lanbelor.ads.admob.nativead

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

abstract class AdViewBinder {

    abstract fun getAdView(): ViewGroup

    abstract fun setMediaView(mediaView: MediaView?)

    abstract fun setHeadlineView(view: View?)

    abstract fun setIconView(view: View?)

    abstract fun setCallToActionView(view: View?)

    abstract fun setBodyView(view: View?)

    abstract fun setNativeAd(nativeAd: NativeAdWrapper)

    companion object AdViewBinderFactory {

        // Returns null for a null wrapper or a non-NativeAd source; for example, an AdMobNativeAd
        // yields a NativeAd source and a NativeAdView, which produce an AdMobNativeViewBinder.
        @JvmStatic
        fun createBinder(nativeAd: NativeAdWrapper?, context: Context): AdViewBinder? {
            if (nativeAd == null) {
                return null
            }

            val source = nativeAd.getSource()
            // The view is created before the source type is checked, so createView runs and caches
            // its view even when null is returned.
            val adView = nativeAd.createView(context)

            // For a NativeAd source, the view from createView is cast to NativeAdView, which
            // AdMobNativeAd satisfies by always returning that type.
            if (source is NativeAd) {
                return AdMobNativeViewBinder(adView as NativeAdView)
            }

            return null
        }

    }

}
