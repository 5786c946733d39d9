/*
 * Loads controllers one after another, starting from the first, and gives a started load 15
 * seconds before treating it as failed. Callbacks first pass through a TimeoutListener, which
 * passes on at most one success or one failure. They then reach the shared failoverListener, which
 * loads controller.next after a failure. Once the chain has no next controller, it reports
 * All_Failures to adSource. Each getSource call builds a fresh TimeoutListener with its own timer
 * and flags, while failoverListener keeps one state for the whole loader.
 */
package com.lanbelor.ads.fill.parallel

import com.lanbelor.ads.ad.AdInfo
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.core.chain.AbstractAdChain
import com.lanbelor.ads.core2.AnalyticsOwner
import com.lanbelor.ads.data.ControllerData
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.listener.AdEventListener
import com.lanbelor.ads.listener.AdListener2
import com.lanbelor.ads.loader.BaseAdLoader
import com.lanbelor.ads.request.BaseAdLoader as RequestBaseAdLoader

/**
 * 指定加载超时的Loader。
 */
class TimedLoader(
    adManager: RequestBaseAdLoader,
    loadListener: AdEventListener<AdInfo>,
    interactionListener: AdListener2<AdInfo>,
    controllerData: ControllerData,
    private val controllers: List<AdController>
) : BaseAdLoader<AdInfo>(
    adManager, loadListener, interactionListener, controllerData, controllers
) {
    private val failoverListener = FailoverListener()

    override fun destroy() {
        // Only the first controller starts here, and later ones start through FailoverListener.
        // Index 0 throws if controllers is empty.
        val c = this.controllers[0]
        c.loadAd()
    }

    override fun getSource(): AdEventListener<AdInfo> {
        return TimeoutListener(failoverListener)
    }

    /**
     * 失败时切换到下一个广告源，全部失败后回调失败。
     */
    private inner class FailoverListener : AdEventListener<AdInfo> {
        /**
         * Once set, by a load success or by the final failure, further failures are dropped.
         */
        private var failed = false
        override fun onAdRequest(ad: AdInfo) {
            this@TimedLoader.adSource.onAdRequest(ad)
        }

        override fun onAdLoadSuccess(ad: AdInfo) {
            if (!failed) {
                failed = true
                this@TimedLoader.adSource.onAdLoadSuccess(ad)
            }
        }

        override fun onAdLoadFailure(ad: AdInfo, adError: AdError2<AdInfo>) {
            if (!failed) {
                val controller = AbstractAdChain.getOwnerControllers(ad)
                handleFailure(controller)
            }
        }

        /**
         * For a chain A -> B -> C, a failure of A loads B. When C fails with no next, one
         * All_Failures error built on C goes to adSource.
         */
        private fun handleFailure(controller: AdController) {
            if (controller.hasNext()) {
                controller.next.loadAd()
            } else {
                failed = true
                this@TimedLoader.adSource.onAdLoadFailure(
                    controller,
                    AdError2.createWithoutCode(controller, "All_Failures")
                )
            }
        }

    }

    /**
     * 超时统计控制器。
     * 15秒后自动切换到下一个广告源。
     */
    private inner class TimeoutListener(private val loadListenerImpl: FailoverListener) :
        AdEventListener<AdInfo> {
        private var timeoutTask: Runnable? = null
        private var shown = false
        private var failed = false

        override fun onAdRequest(ad: AdInfo) {
            // Only the first request starts the timer and is forwarded. Repeated requests to the
            // same listener are dropped.
            if (timeoutTask == null) {
                val timeoutTask: Runnable = TimeoutTask(ad)
                mainHandler.postDelayed(
                    timeoutTask,
                    15000L
                )
                this.timeoutTask = timeoutTask
                loadListenerImpl.onAdRequest(ad)
            }
        }

        override fun onAdLoadSuccess(ad: AdInfo) {
            if (!shown) {
                shown = true
                // Cancels the timeout so it cannot report a failure after a load success.
                timeoutTask?.let { mainHandler.removeCallbacks(it) }
                loadListenerImpl.onAdLoadSuccess(ad)
            }
        }

        override fun onAdLoadFailure(ad: AdInfo, adError: AdError2<AdInfo>) {
            // A failure is passed on once, and only if no success came first. Cancelling the timer
            // keeps TimeoutTask from reporting a second failure.
            if (!shown && !failed) {
                failed = true
                timeoutTask?.let { mainHandler.removeCallbacks(it) }
                loadListenerImpl.onAdLoadFailure(ad, adError)
            }
        }

        private inner class TimeoutTask(private val ad: AdInfo) : Runnable {
            override fun run() {
                if (!shown && !failed) {
                    // 既未加载成功也未失败，按超时处理。
                    if (ad is AnalyticsOwner) {
                        (ad as AnalyticsOwner).analytics?.onTimeout(
                            "error_timeout"
                        )
                    }
                    // The timeout is reported with code -1 and handled like a real failure, so
                    // FailoverListener may go on to load the next controller.
                    val error = AdError2.create(
                        ad, -1, "error_timeout"
                    ) as AdError2<AdInfo>
                    // Going through onAdLoadFailure sets failed and removes the timer. Any later
                    // real failure is then ignored.
                    onAdLoadFailure(ad, error)
                }
            }
        }
    }
}
