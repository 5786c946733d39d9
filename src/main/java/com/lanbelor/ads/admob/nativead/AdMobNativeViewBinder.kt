/*
 * Binds app-supplied asset views onto one NativeAdView by setting the matching view properties, so
 * the SDK knows which child shows each asset. Once the views are set, setNativeAd attaches the ad
 * itself to the view.
 */
package com.lanbelor.ads.admob.nativead

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

internal class AdMobNativeViewBinder(private val adView: NativeAdView): AdViewBinder() {

    override fun getAdView(): ViewGroup {
        return adView
    }

    override fun setMediaView(mediaView: MediaView?) {
        adView.mediaView = mediaView
    }

    override fun setHeadlineView(view: View?) {
        adView.headlineView = view
    }

    override fun setIconView(view: View?) {
        adView.iconView = view
    }

    override fun setCallToActionView(view: View?) {
        adView.callToActionView = view
    }

    override fun setBodyView(view: View?) {
        adView.bodyView = view
    }

    override fun setNativeAd(nativeAd: NativeAdWrapper) {
        // Casts the wrapper's source to NativeAd, so it works only with wrappers such as
        // AdMobNativeAd and throws ClassCastException for any other source type.
        adView.setNativeAd(nativeAd.getSource() as NativeAd)
    }

}
