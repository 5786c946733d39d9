/*
 * Wraps a MAX banner or MREC view so it can take part in the ad chain. The format is picked from
 * sizeCode when adView is built, and setupBannerView sizes the view, puts it in a FrameLayout and
 * attaches the SDK listener. loadAd reports the request to primaryDelegate and starts the SDK
 * load. Only the first load callback is reported, because callbackSent guards it; on success the
 * container is handed over through setAdView and the eCPM goes to the owning AppLovinController.
 * Display and click callbacks feed viewabilityTracker and secondaryDelegate.
 */
package com.lanbelor.ads.applovin.banner2

import android.app.Activity
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.lanbelor.ads.applovin.AppLovinController
import com.lanbelor.ads.banner.base.TrackedBannerAd
import com.lanbelor.ads.core.chain.AbstractAdChain
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.track.AdTrackListener
import com.lanbelor.ads.track.AdTrackerHolder

internal class MaxBannerAd(activity: Activity,
                            ownerController: AdController) : TrackedBannerAd(activity, ownerController), AdTrackerHolder {
  /**
   * The container, not adView itself, is what setAdView receives on load, so callers get the view
   * with the layout params set below.
   */
  private val container: FrameLayout = FrameLayout(AbstractAdChain.getControllers())
  // Size code 1003 selects the MREC format
  private val adView = MaxAdView(getEffectiveSdkPlacementId(),
      if (sizeCode == 1003) MaxAdFormat.MREC else MaxAdFormat.BANNER, activity)

  /**
   * Init runs after the property initializers, so adView and container already exist when
   * setupBannerView uses them.
   */
  init {
    setupBannerView()
  }

  override fun getTracker(): AdTrackListener {
    return viewabilityTracker
  }

  override fun onRelease() {
    adView.destroy()
    notifyListeners()
  }

  private fun reportRevenue(ad: MaxAd?) {
    // Revenue per impression times 1000 gives revenue per thousand, for example 0.002 gives 2.0; a
    // null ad gives -1.0.
    val ecpm = ad?.run { revenue * 1000 } ?: -1.0
    this.ecpm = ecpm
    // The owning controller must be an AppLovinController, otherwise this cast throws
    // ClassCastException.
    val alController = controller as AppLovinController
    alController.ecpm = ecpm
    alController.trackAdEvent(this)

    // Null entries in the controller's listener list are skipped by the safe call.
    for (listener in alController.getListeners()) {
      listener?.onBidSuccess(alController)
    }
  }

  fun loadAd() {
    primaryDelegate.onAdRequest(this@MaxBannerAd)
    adView.loadAd()
  }

  protected fun setupBannerView() {
    // Size code 1003 gets a fixed 300x250 dp box; any other code gets full width at 50 dp high.
    val params = if (sizeCode == 1003) {
      FrameLayout.LayoutParams(AppLovinSdkUtils.dpToPx(AbstractAdChain.getControllers(), 300),
          AppLovinSdkUtils.dpToPx(AbstractAdChain.getControllers(), 250))
    } else {
      FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
          AppLovinSdkUtils.dpToPx(AbstractAdChain.getControllers(), 50))
    }
    adView.layoutParams = params
    container.addView(adView)

    adView.setListener(object : MaxAdViewAdListener {
      override fun onAdLoaded(ad: MaxAd?) {
        // Only the first load result is reported, so later onAdLoaded or onAdLoadFailed calls
        // cannot report revenue or success a second time.
        if (callbackSent) {
          return
        }
        callbackSent = true

        setAdView(container)
        reportRevenue(ad)
        primaryDelegate.onAdLoadSuccess(this@MaxBannerAd)
      }

      override fun onAdLoadFailed(
        adUnitIdentifier: String?,
        error: MaxError
      ) {
        if (callbackSent) {
          return
        }
        callbackSent = true
        primaryDelegate.onAdLoadFailure(this@MaxBannerAd, AdError2.create(this@MaxBannerAd, error.code, error.message))
      }

      override fun onAdDisplayFailed(
        p0: MaxAd?,
        p1: MaxError?
      ) {
      }

      override fun onAdDisplayed(ad: MaxAd?) {
        viewabilityTracker.trackImpression(this@MaxBannerAd)
      }

      override fun onAdClicked(ad: MaxAd?) {
        secondaryDelegate.onAdClicked(this@MaxBannerAd)
        viewabilityTracker.trackClick(this@MaxBannerAd)
      }

      override fun onAdExpanded(p0: MaxAd?) {
      }

      override fun onAdCollapsed(p0: MaxAd?) {
      }

      override fun onAdHidden(p0: MaxAd?) {
      }
    })
  }
}
