/*
 * Decides once, at construction, whether win-rate optimization applies to a group of ad
 * controllers, and then forwards controller lifecycle events to an AdmobFbBidding optimizer only
 * when it does. Optimization is enabled when at least one controller is an AdLifecycle that
 * reports isReady. In that case a single optimizer is built over the full controller list. Every
 * forwarding method checks the fixed enabled flag first, so a disabled delegate ignores all
 * events. Failure and win events additionally require the controller to pass
 * AdmobFbBidding.isBiddingCandidate.
 */
package com.lanbelor.ads.ad.adapter.parallel.bidding

import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.bidding.AdLifecycle
import com.lanbelor.ads.utils.AdLog

class FBBiddingWinRateOptimizationDelegate @JvmOverloads constructor(
    private val controllers: List<AdController>
) {

    /**
     * Fixed for the delegate's lifetime; if it is false, optimizer stays null and every on* method
     * does nothing.
     */
    private val enabled: Boolean
    private val optimizer: AdmobFbBidding?

    init {
        // Controllers that are not AdLifecycle cannot enable optimization. For example, with two
        // controllers where only the second is an AdLifecycle and it is ready, enabled becomes
        // true.
        val readyControllers = controllers.filterIsInstance<AdLifecycle>()
        enabled = readyControllers.any { it.isReady }
        optimizer = if (enabled) {
            AdmobFbBidding(controllers)
        } else {
            null
        }

        if (enabled) {
            // Requires a non-empty controller list, because the first controller's adDescription
            // is read for the log line in both branches.
            log("${controllers[0].adDescription} WinRate 优化")
        } else {
            log("${controllers[0].adDescription} WinRate 不优化")
        }
    }

    fun onControllerStart(controller: AdController) {
        if (enabled) {
            optimizer?.onAdmobLoadFailure(controller)
        }
    }

    fun onControllerStop(controller: AdController) {
        if (enabled) {
            optimizer?.onAdmobLoadSuccess(controller)
        }
    }

    fun onControllerFailed(controller: AdController, errorCode: String?) {
        // Bidding results are forwarded only for controllers AdmobFbBidding.isBiddingCandidate accepts;
        // start and stop skip this check.
        if (enabled && AdmobFbBidding.isBiddingCandidate(controller)) {
            optimizer?.onBiddingFailure(controller, errorCode)
        }
    }

    /**
     * A win is forwarded only for enabled delegates and candidate controllers, matching the
     * failure path, so the optimizer sees success and failure for the same set of controllers.
     */
    fun onControllerWon(controller: AdController) {
        if (enabled && AdmobFbBidding.isBiddingCandidate(controller)) {
            optimizer?.onBiddingSuccess(controller)
        }
    }

    companion object {
        fun log(message: String) {
            AdLog.logFine("FBBiddingWinRateOptimizationDelegate=>$message")
        }
    }

}
