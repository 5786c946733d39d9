/*
 * Loads and shows a non-bidding interstitial. One AppLovin interstitial dialog is created with the
 * object, and init attaches display and click listeners that send shown, closed and clicked events
 * to secondaryDelegate. loadAd reports the request and asks the SDK for the next ad of
 * INTERSTITIAL size. The first callback, guarded by callbackSent, stores the ad or reports the
 * numeric error code, and showAd renders the stored ad in the dialog.
 */
package com.lanbelor.ads.applovin.interstitial

import android.app.Activity
import android.content.Context
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.lanbelor.ads.core.chain.AbstractAdChain
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.base2.ActivityAwareAd

internal class InterstitialAd2(context: Context,
                               ownerController: AdController) : ActivityAwareAd(context, ownerController) {
  /**
   * Created once with this object, before any load, and used for every show.
   */
  private val dialog = AppLovinInterstitialAd.create(
    AppLovinSdk.getInstance(AbstractAdChain.getControllers()),
    AbstractAdChain.getControllers())

  private var loadedAd: AppLovinAd? = null
  private val loadListener = object : AppLovinAdLoadListener {
    override fun adReceived(ad: AppLovinAd?) {
      if (callbackSent) {
        return
      }
      callbackSent = true

      loadedAd = ad
      primaryDelegate.onAdLoadSuccess(this@InterstitialAd2)
    }

    override fun failedToReceiveAd(i: Int) {
      if (callbackSent) {
        return
      }
      callbackSent = true
      // The numeric SDK code serves both as the code and, as text, as the message.
      primaryDelegate.onAdLoadFailure(this@InterstitialAd2, AdError2.create(this@InterstitialAd2, i, i.toString()))
    }

  }

  /**
   * Runs after the dialog initializer above, so setupListeners attaches to an existing dialog.
   */
  init {
    setupListeners()
  }

  override fun onRelease() {
    notifyListeners()
  }

  override fun isAvailable(): Boolean {
    // Needs both a received ad and the dialog reporting that it is ready to display.
    return loadedAd != null && dialog.isAdReadyToDisplay
  }

  override fun showAd(activity: Activity) {
    dialog.showAndRender(loadedAd)
  }

  protected fun setupListeners() {
    dialog.setAdDisplayListener(object : AppLovinAdDisplayListener {
      override fun adDisplayed(p0: AppLovinAd?) {
        secondaryDelegate.onAdShown(this@InterstitialAd2)
      }

      override fun adHidden(p0: AppLovinAd?) {
        secondaryDelegate.onAdClosed(this@InterstitialAd2)
      }
    })

    dialog.setAdClickListener(object : AppLovinAdClickListener {
      override fun adClicked(p0: AppLovinAd?) {
        secondaryDelegate.onAdClicked(this@InterstitialAd2)
      }
    })
  }

  fun loadAd() {
    primaryDelegate.onAdRequest(this@InterstitialAd2)

    AppLovinSdk.getInstance(AbstractAdChain.getControllers())
      .adService
      .loadNextAd(AppLovinAdSize.INTERSTITIAL, loadListener)
  }
}
