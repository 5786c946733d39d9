/*
 * Decides, for each successful bid, whether to request its creative or to preload it instead, by
 * comparing its ecpm against AdMob controllers under rules that loosen over three time windows.
 * The constructor opens the first window and posts two main-looper timers, at 3000 and 7000 ms,
 * that advance timeSpan and re-run evaluateBids. The public callbacks update shared state (loaded
 * AdMob, AdMob not yet failed, pending bid count, successful bids) and then re-run evaluateBids,
 * which takes the highest bid to tryRequestAdmob. Each BidCandidate is notified at most once, so
 * its first decision is final.
 */
package com.lanbelor.ads.ad.adapter.parallel.bidding

import android.os.Handler
import android.os.Looper
import com.lanbelor.ads.controller.AbstractAdController
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.bidding.AdLifecycle
import com.lanbelor.ads.bidding.BiddingController
import com.lanbelor.ads.utils.AdLog

/**
 *
 * admob + fb (bidding)
 *
 * 0-3s 所有竞价返回后，fb 高于已加载及未失败的 admob 才请求素材
 * 3-7s fb 高于已加载及未失败的 admob 即请求素材
 * 7s 后 fb 高于已加载的 admob 即请求素材
 */
internal class AdmobFbBidding(controllers: List<AdController>) {

    /**
     * Windows are counted from construction and only move forward, through the two posted
     * runnables.
     */
    enum class TimeSpan {
        TIME_SPAN_0_3,
        TIME_SPAN_3_7,
        TIME_SPAN_7_MAX
    }

    //当前时间段
    private var timeSpan = TimeSpan.TIME_SPAN_0_3

    /**
     * AdMob controllers minus those reported failed, so it holds both loaded and still-loading
     * ones.
     */
    private val admobControllers: MutableList<AdController> = mutableListOf()
    private val allControllers: List<AdController> = controllers
    private val loadedAdmob: MutableList<AdController> = mutableListOf()
    /**
     * Bids still expected. It starts at the isBiddingCandidate count and drops on each bid
     * failure, while successes leave it alone. Example: 3 candidates and 1 failure gives 2, so the
     * first window acts once biddings.size reaches 2.
     */
    private var pendingCount: Int = 0
    private val biddings: MutableList<BidCandidate> = mutableListOf()

    init {
        //50002 为 AdMob
        admobControllers.addAll(controllers.filter { it.platformId == 50002 })
        pendingCount = allControllers.filter { isBiddingCandidate(it) }.size
        logMessage("TimeSpan:$timeSpan ↓↓↓ \n\b")
        logMessage("AdMob ecpm如下：${admobControllers.map { getEcpm(it) }.joinToString(",")}")
        // Neither runnable is kept or cancelled, so both fire even after every decision is made.
        // evaluateBids then ends early because the top candidate is already notified.
        mainHandler.postDelayed(object : Runnable {
            override fun run() {
                timeSpan = TimeSpan.TIME_SPAN_3_7
                logMessage("TimeSpan:$timeSpan ↓↓↓ \n\b")
                evaluateBids()
            }
        }, 3000)
        mainHandler.postDelayed(object : Runnable {
            override fun run() {
                timeSpan = TimeSpan.TIME_SPAN_7_MAX
                logMessage("TimeSpan:$timeSpan ↓↓↓ \n\b")
                evaluateBids()
            }
        }, 7000)
    }

    /**
     * Only the highest-ecpm bid can be requested, and on ties maxByOrNull keeps the earliest
     * added.
     */
    private fun evaluateBids() {
        if (biddings.isEmpty()) return
        val candidate = biddings.maxByOrNull { it.ecpm }!!
        // Nothing is decided while the top creative is not ready, not even for the losers. The
        // next callback or timer retries.
        if (!candidate.isCreativeReady()) {
            //广告未准备好不评估
            return
        }
        (biddings - candidate).forEach {
            it.notifyNotRequest("because Max(fb_bidding) is bigger than current fb bidding.")
        }
        if (candidate.isNotified) {
            return
        }
        when (timeSpan) {
            TimeSpan.TIME_SPAN_0_3 -> {
                // In the first window the decision waits until every expected bid has either
                // succeeded or failed.
                if (pendingCount == biddings.size) {
                    tryRequestAdmob(candidate, inTime = false)
                }
            }
            TimeSpan.TIME_SPAN_3_7 -> {
                tryRequestAdmob(candidate, inTime = false)
            }
            TimeSpan.TIME_SPAN_7_MAX -> {
                tryRequestAdmob(candidate, inTime = true)
            }
        }
    }

    /**
     * Skips the candidate when any loaded AdMob matches or beats it. Empty lists default to -1.0,
     * so any non-negative bid passes. Example: bid 5.0, best loaded AdMob 3.0, best unfailed AdMob
     * 6.0. Before 7 s nothing is decided and the candidate stays open for a later retry; from 7 s
     * on it is requested.
     */
    private fun tryRequestAdmob(candidate: BidCandidate, inTime: Boolean) {
        val ecpm = candidate.ecpm
        val maxLoadedAdmob = loadedAdmob.maxOfOrNull { getEcpm(it) } ?: -1.0
        if (ecpm <= maxLoadedAdmob) {
            candidate.notifyNotRequest("because Max(loaded_admob) is bigger than fb bidding.")
            return
        }
        if (inTime) {
            candidate.notifyRequest("because timeout and ecpm is bigger than Max(loaded_admob) and the fb is current max(fb_bidding).")
        } else {
            val maxLoadingAdmob = admobControllers.maxOfOrNull { getEcpm(it) } ?: -1.0
            if (ecpm > maxLoadingAdmob) {
                candidate.notifyRequest("because ecpm is bigger than Max(loaded or loading Admob) and the fb is current max(fb_bidding).")
            }
        }
    }

    /**
     * Calls for other platforms are ignored. Removing the failed AdMob can lower the unfailed
     * maximum, so a waiting bid may now pass.
     */
    fun onAdmobLoadFailure(controller: AdController) {
        if (controller.platformId == 50002) {
            logMessage("AdMob notifyAdLoadFailure ${controller.adId},${getEcpm(controller)}")
            admobControllers.remove(controller)
            evaluateBids()
        }
    }

    /**
     * A newly loaded AdMob raises the bar that a bid must beat.
     */
    fun onAdmobLoadSuccess(controller: AdController) {
        if (controller.platformId == 50002) {
            logMessage("AdMob notifyAdLoadSuccess ${controller.adId},${getEcpm(controller)}")
            loadedAdmob.add(controller)
            evaluateBids()
        }
    }

    fun onBiddingFailure(controller: AdController, reason: String?) {
        logMessage("notifyBiddingFailure ${controller.adName},${controller.adId},$reason")
        pendingCount--
        evaluateBids()
    }

    fun onBiddingSuccess(controller: AdController) {
        logMessage("notifyBiddingSuccess ${controller.adName},${controller.adId},ecpm:${getEcpm(controller)}")
        biddings.add(BidCandidate(controller))
        evaluateBids()
    }

    /**
     * Wraps one successful bid. When the controller is not an AdLifecycle, creative is null, so
     * the bid counts as ready and notifying it only sets the flag.
     */
    private class BidCandidate(private val controller: AdController) {

        private val creative = controller as? AdLifecycle

        var isNotified = false
            private set

        fun isCreativeReady(): Boolean = creative?.isReady ?: true

        val ecpm: Double
            get() {
                return getEcpm(controller)
            }

        /**
         * Declining the request still preloads the creative.
         */
        fun notifyNotRequest(reason: String) {
            if (!isNotified) {
                isNotified = true
                creative?.let {
                    it.preload()
                    logMessage("${controller.adId} NotifyNotRequestAdCreative:$reason")
                }
            }
        }

        fun notifyRequest(reason: String) {
            if (!isNotified) {
                isNotified = true
                creative?.let {
                    it.show()
                    logMessage("${controller.adId} NotifyRequestAdCreative:$reason")
                }
            }
        }
    }

    companion object BiddingLog {

        private val mainHandler: Handler = Handler(Looper.getMainLooper())

        /**
         * Throws ClassCastException for a controller that is not an AbstractAdController.
         */
        private fun getEcpm(controller: AdController): Double {
            return (controller as AbstractAdController).ecpm
        }

        private fun logMessage(message: String) {
            AdLog.logFine(
                "FBBiddingWinRateOptimization=>$message"
            )
        }

        //50001 为 fb 竞价
        fun isBiddingCandidate(controller: AdController): Boolean {
            // Decides which controllers count toward pendingCount. Platform 50001 must be an
            // AdLifecycle and 50027 a BiddingController; other platforms never count.
            return (controller.platformId == 50001
                    && controller is AdLifecycle)
                    || (controller.platformId == 50027
                    && controller is BiddingController)
        }
    }
}
