/*
 * Loads and shows an AdMob app-open ad for one controller while respecting the user's
 * data-collection consent. The constructor builds both SDK callbacks first. After that, loadAd
 * chooses a personalized or non-personalized request, records the choice in the gate, and starts
 * the SDK load. The first load result stores the ad and reports success or failure to
 * primaryDelegate, while show-time events such as impression, failure, dismissal and click go to
 * secondaryDelegate. Showing and availability both go through the PersonalizedAdGate, so an ad is
 * shown only when the gate allows it.
 */
package com.lanbelor.ads.admob.appopen

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.lanbelor.ads.admob.utils.AdMobClickMonitor
import com.lanbelor.ads.admob.utils.PersonalizedAdGate
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.base2.ActivityAwareAd
import com.lanbelor.ads.utils.AdLog
import com.lanbelor.ads.utils.consent.ConsentUtils

class AdMobAppOpenAd(context: Context, ownerController: AdController) : ActivityAwareAd(context, ownerController) {

    /**
     * Holds the personalized flag set in loadAd and decides in showAd and isAvailable whether the
     * loaded ad may be used.
     */
    private val gate = PersonalizedAdGate<AppOpenAd>(this)
    private var appOpenAd: AppOpenAd? = null

    /**
     * Both callbacks are lateinit and are assigned in initCallbacks, which init runs, so they
     * exist before loadAd can pass loadCallback to the SDK.
     */
    private lateinit var fullScreenCallback: FullScreenContentCallback
    private lateinit var loadCallback: AppOpenAd.AppOpenAdLoadCallback

    init {
        initCallbacks()
    }

    override fun onRelease() {
        notifyListeners()
    }

    override fun showAd(activity: Activity) {
        // The first block runs when the gate allows showing, and the trailing block runs
        // otherwise; a null appOpenAd in the allowed branch shows nothing and reports nothing.
        gate.runIfAllowed(Runnable {
            if (appOpenAd != null) {
                appOpenAd?.show(activity)
            }
        }) {
            // A denial by the gate is reported as a show failure with code -1 rather than being
            // silently dropped.
            secondaryDelegate.onAdFailed(this, AdError2.create(this, -1, "No Match Privacy Policy"))
        }
    }

    override fun isAvailable(): Boolean {
        // Availability depends on the gate's judgement of the stored ad, so it is checked against
        // the same consent rule that showAd applies.
        return gate.canShow(appOpenAd)
    }

    protected fun initCallbacks() {
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                // callbackSent lets only the first load result through; any later success or
                // failure callback is ignored.
                if (!callbackSent) {
                    callbackSent = true
                    // Attaching the full-screen callback before storing the ad ensures that
                    // show-time events from this ad reach secondaryDelegate. fullScreenCallback is
                    // already assigned here because init sets both callbacks before any load can
                    // complete.
                    ad.fullScreenContentCallback = fullScreenCallback
                    appOpenAd = ad
                    primaryDelegate.onAdLoadSuccess(this@AdMobAppOpenAd)
                    helper.trackFill(this@AdMobAppOpenAd)
                }
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                if (!callbackSent) {
                    callbackSent = true
                    primaryDelegate.onAdLoadFailure(this@AdMobAppOpenAd, AdError2.create(this@AdMobAppOpenAd, error.code, error.message))
                }
            }
        }

        fullScreenCallback = object : FullScreenContentCallback() {

            private var clickMonitor: AdMobClickMonitor? = null

            // The click monitor is created only on the first showing; later showings of the same
            // callback object reuse it.
            override fun onAdShowedFullScreenContent() {
                if (clickMonitor == null) {
                    clickMonitor = AdMobClickMonitor(Runnable { notifyClicked() })
                }
            }

            // Shown status and impression tracking are reported on the SDK's impression event, not
            // on the full-screen showing event.
            override fun onAdImpression() {
                secondaryDelegate.onAdShown(this@AdMobAppOpenAd)
                helper.trackImpression(this@AdMobAppOpenAd)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                secondaryDelegate.onAdFailed(this@AdMobAppOpenAd, AdError2.create(this@AdMobAppOpenAd, adError.code, adError.message))
            }

            override fun onAdDismissedFullScreenContent() {
                secondaryDelegate.onAdClosed(this@AdMobAppOpenAd)
                clickMonitor?.release()
            }

            fun notifyClicked() {
                secondaryDelegate.onAdClicked(this@AdMobAppOpenAd)
            }

        }
    }

    fun loadAd() {
        AdLog.logFine("AdMobOpenAdloadAd")

        // The consent result drives both the request type and the gate, so loading and showing
        // follow the same personalization decision.
        val canUsePersonalised = ConsentUtils.isDataCollectionAllowed(getControllers())
        gate.setPersonalized(canUsePersonalised)

        // Without consent, the AdMob adapter extra "npa" set to "1" requests non-personalized ads;
        // with consent, a plain request is built.
        val request = if (!canUsePersonalised) {
            AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply {
                putString("npa", "1")
            }).build()
        } else {
            AdRequest.Builder().build()
        }

        // The request is reported to the delegate before the SDK load begins, so a load callback
        // cannot arrive ahead of it.
        primaryDelegate.onAdRequest(this)

        // The ad is requested in portrait orientation, and the outcome arrives on loadCallback,
        // where only the first result is used.
        AppOpenAd.load(getControllers(),
        getEffectiveSdkPlacementId(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback)

        helper.trackRequest(this)
    }

}
