/*
 * Adapts the TT express banner to the MoPub BaseAd contract for one 300x250 size. load checks the
 * extras and size, stores the ids, then asks TTAdSdk for one express banner with this object as
 * listener. onNativeExpressAdLoad renders the first ad, and its interaction listener reports
 * success only once rendering yields a view, which getAdView then returns. Failures at any stage
 * reach mLoadListener, and the kept ad is destroyed in onInvalidate.
 */
package com.mopub.mediation.tt_international

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.annotation.Keep

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.mopub.common.LifecycleListener
import com.mopub.mobileads.AdData
import com.mopub.mobileads.AdLifecycleListener
import com.mopub.mobileads.BaseAd
import com.mopub.mobileads.MoPubErrorCode
import com.lanbelor.ads.AmberAdSdk
import com.lanbelor.ads.utils.AdDeviceInfo

@Keep
class CustomEventBanner : BaseAd(), TTAdNative.NativeExpressAdListener {
  private var mAppId: String? = null
  private var mPlacementId: String? = null
  /**
   * Kept once rendering starts so that onInvalidate can destroy it.
   */
  private var mTTNativeExpressAd: TTNativeExpressAd? = null
  /**
   * Set only on render success, so getAdView returns null until the ad has rendered.
   */
  private var mBannerView: View? = null

  /**
   * Shows and clicks are reported by hand from the express interaction listener, so the base
   * class must not track them itself.
   */
  init {
    setAutomaticImpressionAndClickTracking(false)
  }

  override fun checkAndInitializeSdk(launcherActivity: Activity, adData: AdData): Boolean {
    return false
  }

  override fun getAdNetworkId(): String {
    // Kotlin string concatenation turns a null id into "null", so before load this reads "null
    // null".
    return mAppId + " " + mPlacementId
  }

  override fun getAdView(): View? {
    return mBannerView
  }

  override fun getLifecycleListener(): LifecycleListener? {
    return null
  }

  override fun load(context: Context, adData: AdData) {
    // A missing or empty app_id or placement_id fails before the size check and before any field
    // is set.
    if (!isExtrasValid(adData.extras)) {
      if (mLoadListener != null) {
        mLoadListener!!.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR)
      }
      return
    }

    val width = adData.adWidth!!
    val height = adData.adHeight!!
    // Only the 300x250 banner size is supported
    if (!(width == 300 && height == 250)) {
      if (mLoadListener != null) {
        mLoadListener!!.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR)
      }
      return
    }

    mAppId = getAppId(adData.extras)
    mPlacementId = getPlacementId(adData.extras)
    // Looks up the creator stored under key 50021 and, when one is present, passes it the app id;
    // a missing entry is skipped.
    val platformCreator = AmberAdSdk.getInstance().getAdPlatformCreators()[50021]
    if (platformCreator != null) {
      platformCreator.loadAd(context, 50021, mAppId, null)
    }

    // Requests exactly one ad at the checked 300x250 size; the bid string comes from the extras
    // entry adm and may be null.
    val adSlot =
      AdSlot.Builder().setCodeId(mPlacementId!!).setExpressViewAcceptedSize(width.toFloat(), height.toFloat())
        .setAdCount(1).setSupportDeepLink(true)
        .setUserID(AdDeviceInfo.getDeviceId(context.applicationContext))
        .withBid(adData.extras["adm"] as String?).build()

    val adNativeLoader = TTAdSdk.getAdManager().createAdNative(context)
    adNativeLoader.loadBannerExpressAd(adSlot, this)
  }

  /**
   * Maps the SDK code, for example 20001 becomes NETWORK_NO_FILL.
   */
  override fun onError(code: Int, message: String?) {
    if (mLoadListener != null) {
      mLoadListener!!.onAdLoadFailed(mapErrorCode(code))
    }
  }

  override fun onInvalidate() {
    if (mTTNativeExpressAd != null) {
      mTTNativeExpressAd!!.destroy()
    }
  }

  override fun onNativeExpressAdLoad(list: MutableList<TTNativeExpressAd>?) {
    // Only the first ad is used; a null or empty list fails with -1, which mapErrorCode turns into
    // UNSPECIFIED.
    val ads = list?.toMutableList()
    if (ads != null && !ads.isEmpty()) {
      val ad = ads[0]
      ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
        override fun onAdClicked(view: View, type: Int) {
          if (mInteractionListener != null) {
            mInteractionListener!!.onAdClicked()
          }
        }

        override fun onAdShow(view: View, type: Int) {
          if (mInteractionListener != null) {
            mInteractionListener!!.onAdShown()
          }
        }

        override fun onRenderFail(view: View, message: String?, code: Int) {
          if (mLoadListener != null) {
            mLoadListener!!.onAdLoadFailed(mapErrorCode(code))
          }
        }

        override fun onRenderSuccess(view: View, width: Float, height: Float) {
          // The view is stored before onAdLoaded so the listener can fetch it through getAdView
          // right away.
          mBannerView = view
          if (mLoadListener != null) {
            mLoadListener!!.onAdLoaded()
          }
        }

      })
      // The load finishes in onRenderSuccess or onRenderFail above, not here.
      ad.render()
      mTTNativeExpressAd = ad
    } else {
      if (mLoadListener != null) {
        mLoadListener!!.onAdLoadFailed(mapErrorCode(-1))
      }
    }
  }
}
