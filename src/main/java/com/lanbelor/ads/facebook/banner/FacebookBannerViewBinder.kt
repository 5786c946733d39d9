/*
 * Inflates a fixed banner layout and fills it from the NativeBannerAd held by an FBNativeBannerAd.
 * Binding sets the text fields and swaps in a fresh MediaView. It then registers the views for
 * interaction and, for one specific FrameLayout, inserts an AdOptionsView inside a NativeAdLayout.
 * createView must run before bindView, which is the order FBNativeBannerAd uses. Impression
 * tracking is attached to the root view last, using the listener passed to the constructor.
 */
package com.lanbelor.ads.facebook.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.lanbelor.ads.AdConstants
import com.lanbelor.ads.ad.AdInfo
import com.lanbelor.ads.listener.AdListener2
import com.lanbelor.ads.analytics.impression.AdImpressionTracker
import com.lanbelor.ads.facebook.R
import com.lanbelor.ads.view2.AdViewHolder
import com.lanbelor.ads.view2.AdViewStyle
import com.lanbelor.ads.view2.ViewReplacer

class FacebookBannerViewBinder constructor(private val interactionListener: AdListener2<AdInfo>) {
    /**
     * Built once per binder; AdViewHolder finds the title, body, icon, media, CTA and ad-choices
     * views through these ids.
     */
    private val viewBinder = AdViewStyle.Builder(R.layout._default_flow_banner_ad_layout_50).apply {
        setTitleId(R.id.mFlowBannerTitleTv)
        setBodyId(R.id.mFlowBannerDescTv)
        setIconId(R.id.mFlowBannerMainIv)
        setMediaId(R.id.mFlowBannerIconIv)
        setCtaId(R.id.mFlowBannerCtaTv)
        setAdChoicesId(R.id._ad_options_view)
    }.build()

    fun createView(context: Context, parent: ViewGroup?): View {
        parent?.removeAllViews()
        // Inflating with attachToRoot false means the returned view is not added to the parent,
        // which this call has just emptied; the caller must attach it.
        return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false)
    }

    fun bindView(adView: View, fbNativeBannerAd: FBNativeBannerAd) {
        val holder = AdViewHolder.create(adView, viewBinder)
        bindAdView(holder, fbNativeBannerAd, adView)
    }

    private fun bindAdView(viewHolder: AdViewHolder, ad: FBNativeBannerAd, adView: View) {
        val rootView = viewHolder.rootView
        val rootContext = rootView.context
        // A released ad has no NativeBannerAd, so the view stays unbound.
        val nativeBannerAd = ad.getNativeBannerAd() ?: return

        // Unregister last ad
        nativeBannerAd.unregisterView()
        // The new MediaView is always passed to registerViewForInteraction, even when the layout
        // has no media slot for it to replace.
        val newMediaView = MediaView(rootContext)
        viewHolder.mediaView?.let {
            ViewReplacer.replaceView(it, newMediaView)
            viewHolder.mediaView = newMediaView
        }
        viewHolder.titleView?.text = nativeBannerAd.getAdvertiserName()
        viewHolder.bodyView?.text = nativeBannerAd.getAdBodyText()
        viewHolder.ctaView?.apply {
            // Falls back to the "Learn More" label when the SDK gives no call-to-action text.
            text = nativeBannerAd.getAdCallToAction() ?: "Learn More"
        }

        // Only the CTA view is listed as clickable.
        nativeBannerAd.registerViewForInteraction(viewHolder.rootView,
                newMediaView,
                listOf(viewHolder.ctaView))
        // Only for a FrameLayout whose id equals AdConstants.requestCode: its first child moves
        // into a NativeAdLayout that takes its place. The ad-choices slot is then replaced by an
        // AdOptionsView tied to that layout. Other views get no AdOptionsView.
        if (adView is FrameLayout && adView.id == AdConstants.requestCode) {
            val childAt = adView.getChildAt(0)
            adView.removeView(childAt)
            val adChoicesView = NativeAdLayout(rootContext)
            adChoicesView.addView(childAt)
            adView.addView(adChoicesView)
            val optionView = AdOptionsView(rootContext, nativeBannerAd, adChoicesView)
            ViewReplacer.replaceView(viewHolder.adChoicesView, optionView)
        }
        AdImpressionTracker(ad, interactionListener).trackImpressions(viewHolder.rootView)
    }
}
