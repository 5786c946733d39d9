/*
 * Wraps a Facebook NativeBannerAd as a tracked banner. Construction builds the SDK ad and a
 * load-config builder that carries the callback listener. loadAdWithBid adds an optional bid and
 * starts the load, and createView inflates and binds a view once through FacebookBannerViewBinder.
 * SDK callbacks feed primaryDelegate with the load result, secondaryDelegate with clicks and
 * viewabilityTracker with request, fill, impression and click events. onRelease destroys the SDK
 * ad, after which loads skip the SDK call and binding does nothing.
 */
package com.lanbelor.ads.facebook.banner

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.core.chain.AbstractAdChain
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.banner.base.TrackedBannerAd
import com.lanbelor.ads.facebook.bidding.BiddingAnalysis
import com.lanbelor.ads.facebook.placement.PlacementResolver
import com.lanbelor.ads.track.AdTrackListener
import com.lanbelor.ads.track.AdTrackerHolder
import com.lanbelor.ads.utils.AdLog
import com.lanbelor.ads.value.EcpmReporter
import com.lanbelor.ads.value.report.AdValueManager
import com.lanbelor.ads.view.AdViewWrapper

class FBNativeBannerAd constructor(
        private val appContext: Context, ownerController: AdController, unitId: String? = null) : TrackedBannerAd(appContext, ownerController), AdTrackerHolder {
    /**
     * Set by initAd and cleared by onRelease; null means there is no SDK ad to load or bind.
     */
    private var nativeBannerAd: NativeBannerAd? = null

    private val unitId: String?
    private lateinit var mAdLoadConfigBuilder: NativeAdBase.NativeAdLoadConfigBuilder
    private val viewHelper: FacebookBannerViewBinder

    override fun getTracker(): AdTrackListener {
        return viewabilityTracker;
    }

    init {
        this.unitId = unitId
        viewHelper = FacebookBannerViewBinder(secondaryDelegate)
        // initAd has to run after unitId is assigned above, because it passes unitId to
        // PlacementResolver when it builds the SDK ad.
        initAd()
    }

    override fun onRelease() {
        nativeBannerAd?.destroy()
        nativeBannerAd = null
        notifyListeners()
    }

    override fun createView(parent: ViewGroup?): View? {
        // The view is built and bound once and then cached; later calls return the same view and
        // ignore the new parent.
        if (wrappedView == null) {
            val context = AbstractAdChain.getControllers()
            var realView = viewHelper.createView(context, parent)
            // Wraps the inflated layout with this ad when the binder did not already return an
            // AdViewWrapper, so the cached view is always a wrapper.
            if (realView !is AdViewWrapper) {
                val newContext = AbstractAdChain.getControllers()
                realView = AdViewWrapper(newContext, null, 0, realView, this)
            }
            wrappedView = realView
            viewHelper.bindView(realView, this)
        }
        return wrappedView
    }

    fun getNativeBannerAd(): NativeBannerAd? {
        return nativeBannerAd
    }

    protected fun initAd() {
        AdLog.logFine("${BannerLog.getTag()} initAd placementId = $sdkPlacementId")
        // Destroys any earlier SDK ad first, so calling initAd again leaves only the new one
        // alive.
        nativeBannerAd?.destroy()
        nativeBannerAd = null

        val bannerAd = NativeBannerAd(AbstractAdChain.getControllers(),
                PlacementResolver.selectPlacementId(sdkPlacementId, unitId, sdkTestPlacementId))
        mAdLoadConfigBuilder = bannerAd.buildLoadAdConfig().withAdListener(object : NativeAdListener {
            override fun onAdClicked(ad: Ad) {
                secondaryDelegate.onAdClicked(this@FBNativeBannerAd)
                viewabilityTracker.trackClick(this@FBNativeBannerAd)
            }

            override fun onAdLoaded(ad: Ad) {
                // callbackSent lets only the first of onAdLoaded or onError reach primaryDelegate;
                // any later load result is dropped.
                if (!callbackSent) {
                    callbackSent = true
                    primaryDelegate.onAdLoadSuccess(this@FBNativeBannerAd)
                    viewabilityTracker.trackFill(this@FBNativeBannerAd)
                }
            }

            override fun onError(ad: Ad, adError: AdError) {
                if (!callbackSent) {
                    callbackSent = true
                    primaryDelegate.onAdLoadFailure(this@FBNativeBannerAd,
                            AdError2.create(this@FBNativeBannerAd,
                                    adError.errorCode, adError.errorMessage)
                    )
                }
            }

            // Every SDK impression callback reaches all four reporters; of these, only the
            // tracker's trackImpression is shown to ignore repeats.
            override fun onLoggingImpression(ad: Ad) {
                viewabilityTracker.trackImpression(this@FBNativeBannerAd)
                EcpmReporter.fillEcpm(this@FBNativeBannerAd)
                AdValueManager.getInstance().addAd(this@FBNativeBannerAd)
                BiddingAnalysis.reportOneShown(this@FBNativeBannerAd)
            }

            override fun onMediaDownloaded(ad: Ad) {
            }
        })
        nativeBannerAd = bannerAd
    }

    fun loadAd() {
        loadAdWithBid("")
    }

    fun loadAdWithBid(bid: String?) {
        AdLog.logFine("${BannerLog.getTag()} loadAd")

        // A null or empty bid sets the bid to null, so a plain loadAd clears any bid left on the
        // shared builder by an earlier loadBidAd.
        if (!TextUtils.isEmpty(bid)) {
            mAdLoadConfigBuilder.withBid(bid)
        } else {
            mAdLoadConfigBuilder.withBid(null)
        }

        // The request and bid-win reports go out before the SDK load and still fire after release,
        // when nativeBannerAd is null and no load happens.
        primaryDelegate.onAdRequest(this)
        BiddingAnalysis.reportBidWin(this)
        nativeBannerAd?.let {
            mAdLoadConfigBuilder.build().let { config ->
                it.loadAd(config)
            }
        }
        viewabilityTracker.trackRequest(this)
    }

    fun loadBidAd(bid: String) {
        loadAdWithBid(bid)
    }
}
