/*
 * Defines an SDK-neutral view of a native ad: its text and icon assets, a view factory and
 * cleanup. Its factory wraps recognised SDK ad objects into this form.
 */
package com.lanbelor.ads.admob.nativead

import android.content.Context
import android.view.View
import com.google.android.gms.ads.nativead.NativeAd

abstract class NativeAdWrapper {

    abstract fun getSource(): Any?

    abstract fun createView(context: Context): View?

    abstract fun destroy()

    abstract fun getHeadline(): String?

    abstract fun getIcon(): NativeAd.Image?

    abstract fun getCallToAction(): String?

    abstract fun getBody(): String?

    companion object NativeAdFactory {

        // Only a Google NativeAd is recognised and wrapped in AdMobNativeAd; any other object
        // yields null.
        fun create(source: Any): NativeAdWrapper? {
            if (source is NativeAd) {
                return AdMobNativeAd(source)
            }

            return null
        }

    }

}
