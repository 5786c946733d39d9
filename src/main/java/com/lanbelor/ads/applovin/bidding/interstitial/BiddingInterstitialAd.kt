/*
 * Loads one AppLovin ad by its bid token and shows it in an interstitial dialog. loadAd reports
 * the request and asks the SDK ad service for the ad that matches adToken. The first callback,
 * guarded by callbackSent, either stores the ad and builds a dialog whose display and click events
 * go to secondaryDelegate, or reports the numeric error code. showAd then renders the stored ad in
 * that dialog.
 */
package com.lanbelor.ads.applovin.bidding.interstitial

import android.app.Activity
import android.content.Context
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.adview.AppLovinInterstitialAdDialog
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinSdk
import com.lanbelor.ads.core.chain.AbstractAdChain
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.base2.ActivityAwareAd

internal class BiddingInterstitialAd(context: Context,
                            ownerController: AdController,
                            private val adToken: String) : ActivityAwareAd(context, ownerController) {
  /**
   * Set only in adReceived; isAvailable depends on it alone.
   */
  private var loadedAd: AppLovinAd? = null
  /**
   * Built only after a successful load, so a null dialog means there is nothing to show yet.
   */
  private var interstitialDialog: AppLovinInterstitialAdDialog? = null

  private val loadListener = object : AppLovinAdLoadListener {
    override fun adReceived(ad: AppLovinAd?) {
      if (callbackSent) {
        return
      }
      callbackSent = true

      loadedAd = ad
      // The dialog uses the context passed to the constructor, and its listeners are attached
      // before success is reported, so no shown, closed or click event can be missed.
      interstitialDialog = AppLovinInterstitialAd.create(
          AppLovinSdk.getInstance(AbstractAdChain.getControllers()), context)
        .apply {
          setAdDisplayListener(object : AppLovinAdDisplayListener {
            override fun adDisplayed(p0: AppLovinAd?) {
              secondaryDelegate.onAdShown(this@BiddingInterstitialAd)
            }

            override fun adHidden(p0: AppLovinAd?) {
              secondaryDelegate.onAdClosed(this@BiddingInterstitialAd)
            }
          })

          setAdClickListener(object : AppLovinAdClickListener {
            override fun adClicked(p0: AppLovinAd?) {
              secondaryDelegate.onAdClicked(this@BiddingInterstitialAd)
            }
          })
        }

      primaryDelegate.onAdLoadSuccess(this@BiddingInterstitialAd)
    }

    override fun failedToReceiveAd(i: Int) {
      if (callbackSent) {
        return
      }
      callbackSent = true
      // The SDK error code is used both as the error code and, as text, as the message.
      primaryDelegate.onAdLoadFailure(this@BiddingInterstitialAd, AdError2.create(this@BiddingInterstitialAd, i, i.toString()))
    }

  }

  init {
    onInit()
  }

  override fun onRelease() {
    notifyListeners()
  }

  protected fun onInit() {

  }

  override fun showAd(activity: Activity) {
    // When no dialog exists, the show failure goes to secondaryDelegate instead of rendering.
    if (interstitialDialog != null) {
      interstitialDialog?.showAndRender(loadedAd)
    } else {
      secondaryDelegate.onAdFailed(this@BiddingInterstitialAd, AdError2.createWithoutCode(this@BiddingInterstitialAd, "Ad is null"))
    }
  }

  fun loadAd() {
    primaryDelegate.onAdRequest(this@BiddingInterstitialAd)
    AppLovinSdk.getInstance(AbstractAdChain.getControllers())
      .adService
      .loadNextAdForAdToken(adToken, loadListener)
  }

  override fun isAvailable(): Boolean {
    return loadedAd != null
  }
}
