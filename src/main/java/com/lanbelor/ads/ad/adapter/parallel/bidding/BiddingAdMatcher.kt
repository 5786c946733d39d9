/*
 * Keeps bidding and non-bidding ad controllers in one ranked list, so the parallel loader can tell
 * when the top-ranked ad has loaded and each winning bidder learns whether it won or lost.
 * Construction sorts only the non-bidding controllers and registers a BidCallback on each bidding
 * one, unwrapping AdWrapperLoader. It also collects the positive-ecpm non-bidding set used for
 * rank reports. A bid success inserts the bidder into sortedControllers and runs the callback
 * stored by runOnMain. notifyStop removes a controller and notifyWon may move bestLoaded, and both
 * then call notifyWinLoss. Bid outcomes and load events are also forwarded to tracker.
 */
package com.lanbelor.ads.ad.adapter.parallel.bidding

import com.lanbelor.ads.ad.adapter.core.SortAlgorithmCore
import com.lanbelor.ads.ad.adapter.parallel.BaseParallelAdapter
import com.lanbelor.ads.controller.AbstractAdController
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.ad.AdInfo
import com.lanbelor.ads.bidding2.BiddingTypeChecker
import com.lanbelor.ads.bidding.BidCallback
import com.lanbelor.ads.bidding.BiddingController
import com.lanbelor.ads.utils.AdLog
import com.lanbelor.ads.wrapper.ad.AdWrapperLoader

/**
 * Open, so subclasses can redefine eligibility and initial sorting. Both overrides run from
 * property initializers, before any subclass fields are initialized.
 */
open class BiddingAdMatcher(
    private val loadStrategy: BaseParallelAdapter<AdInfo>,
    private val controllers: List<AdController>
) : BiddingListener {

    //阻塞队列
    private val sortedControllers: MutableList<AdController> = sortControllers(controllers)
    //待竞价队列
    private val pendingBidding = controllers
        .filter { controller: AdController -> isBiddingEligible(controller.platformId) }
        .toMutableSet()
    //已竞价队列（竞价成功才会进入）
    private val biddingSucceeded = mutableListOf<AdController>()
    //竞价成功回调
    private var readyCallback: Runnable? = null
    //已加载中排序最靠前的广告
    private var bestLoaded: AdController? = null
    //竞价胜者
    private var biddingWinner: AdController? = null
    //最近加载成功的是否排序最靠前
    private var headIsBest: Boolean = true

    //非竞价list，用于计算竞败最高ecpm
    private val notBiddingList: MutableSet<AdController>

    //优化竞败率
    private val tracker: FBBiddingWinRateOptimizationDelegate = FBBiddingWinRateOptimizationDelegate(controllers)

    init {
        // Each pending controller must be a BiddingController, or an AdWrapperLoader whose
        // loadedAd is one; otherwise the cast throws during construction.
        pendingBidding.toList().forEach { controller ->
            val internalController = (if (controller is AdWrapperLoader) {
                controller.loadedAd
            } else {
                controller
            }) as BiddingController
            internalController.addListener(object : BidCallback {
                override fun onBidSuccess(controller: AdController) {
                    notifyRanking(controller)
                    // The callback receives the inner controller, so it is matched back to the
                    // queued item, which may be the wrapper. The break right after removal ends
                    // the iteration over the set just modified.
                    for (item in pendingBidding) {
                        val listenedController =
                            if (item is AdWrapperLoader) item.loadedAd else item
                        if (controller == listenedController) {
                            logDetail("Bidding success=>", item)
                            biddingSucceeded.add(item)
                            pendingBidding.remove(item)
                            // Items here are all bidding-eligible, so insertion succeeds and the
                            // stored callback runs if runOnMain has set one.
                            if (insertSorted(item)) {
                                readyCallback?.run()
                            }
                            break
                        }
                    }

                    tracker.onControllerWon(controller)
                }

                override fun onBidFailure(controller: AdController, reason: String?) {
                    tracker.onControllerFailed(controller, reason)
                }
            })
        }

        //仅保留有ecpm的非竞价广告
        notBiddingList = controllers
            .filter {
                // Keeps only non-bidding controllers with positive finalEcpm; ecpmOf turns zero or
                // less into -1.0, which fails the check.
                var accept = false
                if (!isBiddingEligible(it.platformId)) {
                    val ecpm = ecpmOf(it)
                    val leastFloor = 0
                    if (ecpm > leastFloor) {
                        accept = true
                    }
                }
                accept
            }
            .toMutableSet()
    }

    /**
     * Non-bidding controllers are not inserted and return false. Bidders go where
     * SortAlgorithmCore.findBiddingPosition places them.
     */
    private fun insertSorted(controller: AdController): Boolean {
        val new = isBiddingEligible(controller.platformId)
        if (new) {
            val position =
                SortAlgorithmCore.findBiddingPosition(sortedControllers, controller)
            sortedControllers.add(position, controller)
        }
        return new
    }

    private fun logDetail(prefix: String, controller: AdController?) {
        if (controller != null) {
            AdLog.logInfo(
                "BiddingAdMatcher==>$prefix index:${sortedControllers.indexOf(controller)}," +
                        "step:${controller.getAdStep()},platform:${controller.adName},ecpm:${(controller as AbstractAdController).finalEcpm}"
            )
        }
    }

    /**
     * A non-null winner overrides index comparison in notifyWinLoss outside load mode 2; null
     * clears it.
     */
    override fun notifyStart(controller: AdController?) {
        biddingWinner = controller
        notifyWinLoss()
    }

    /**
     * Stores the runnable rather than running it; it runs after each later bid success.
     */
    override fun runOnMain(runnable: Runnable) {
        readyCallback = runnable
    }

    override fun notifyStop(controller: AdController) {
        logDetail("notifyAdLoadFailure=>", controller)
        sortedControllers.remove(controller)
        if (pendingBidding.remove(controller)) {
            logDetail("Bidding failure=>", controller)
        }
        notifyWinLoss()

        tracker.onControllerStart(controller)
    }

    /**
     * Lower index means higher rank. Example: bestLoaded at 2 and a load at 0 makes headIsBest
     * true and moves bestLoaded. A later load at 3 sets headIsBest false and leaves bestLoaded. If
     * bestLoaded was removed, its index is -1 and the next load becomes best.
     */
    override fun notifyWon(controller: AdController) {
        logDetail("notifyAdLoadSuccess=>", controller)
        val best = if (bestLoaded != null) sortedControllers.indexOf(bestLoaded!!) else -1
        val current = sortedControllers.indexOf(controller)
        headIsBest = best == -1 || current < best
        if (headIsBest) {
            bestLoaded = controller
        }
        notifyWinLoss()

        tracker.onControllerStop(controller)
    }

    /**
     * Nothing is sent before some bid succeeds and some controller has loaded.
     */
    private fun notifyWinLoss() {
        if (biddingSucceeded.isEmpty()) return

        if (loadStrategy.getLoadMode() != 2) {
            val loaded = bestLoaded ?: return
            // Iterates a copy because bid callbacks can add to biddingSucceeded.
            for (controller in biddingSucceeded.toList()) {
                val listener = if (controller is AdWrapperLoader) {
                    controller.loadedAd
                } else {
                    controller
                }

                if (listener !is BiddingController) continue

                val winner = biddingWinner
                if (winner != null) {
                    if (winner == controller) {
                        listener.notifyWin()
                    } else {
                        listener.notifyLoss()
                    }
                    continue
                }
                // Without a winner, only bidders ranked below the best loaded ad get a loss, and
                // the rest wait. Example: best loaded at 1 and bidder at 3 gives a loss, while a
                // bidder at 0 gets nothing yet.
                val index = sortedControllers.indexOf(loaded)
                val current = sortedControllers.indexOf(controller)
                if (index < current) {
                    listener.notifyLoss()
                }
            }
        } else if (pendingBidding.isEmpty()) {
            //加载模式 2 下所有竞价结束后才通知
            val loaded = bestLoaded ?: return
            for (controller in biddingSucceeded.toList()) {
                val listener = if (controller is AdWrapperLoader) {
                    controller.loadedAd
                } else {
                    controller
                }
                if (listener !is BiddingController) continue

                // In mode 2 a bidder wins only if it is both the best loaded and at index 0.
                if (loaded == controller && sortedControllers[0] == controller) {
                    listener.notifyWin()
                } else {
                    val index = sortedControllers.indexOf(loaded)
                    val current = sortedControllers.indexOf(controller)
                    if (index < current) {
                        listener.notifyLoss()
                    }
                }
            }
        }
    }

    override fun isEnabled(): Boolean {
        // The size test comes first and || and && short-circuit, so sortedControllers[0] is read
        // only on a non-empty list with no bid pending.
        return !(pendingBidding.size > 0 || sortedControllers.size == 0) && bestLoaded == sortedControllers[0]
    }

    /**
     * Reports whether the most recent load moved bestLoaded.
     */
    override fun isReady(): Boolean = headIsBest

    companion object EcpmCalculator {
        /**
         * Zero and negative finalEcpm both become -1.0 and rank equally. Throws for a controller
         * that is not an AbstractAdController.
         */
        fun ecpmOf(controller: AdController): Double {
            val ecpm = (controller as AbstractAdController).finalEcpm
            return if (ecpm <= 0) -1.0 else ecpm
        }
    }

    //计算竞价广告在非竞价广告中按ecpm排序的前后位置并上报
    private fun notifyRanking(controller: AdController) {
        //50001 为 fb 竞价
        if (controller.platformId != 50001) return

        // The bidder stays in notBiddingList, so later reports also rank against earlier 50001
        // bidders.
        notBiddingList.add(controller)

        // Sorts by descending ecpm, so "behind" is the next higher entry and "front" the next
        // lower. Example: [8.0, 5.0 bidder, 2.0] reports 8.0 as behind and 2.0 as front.
        val listSorted = notBiddingList.toList()
            .sortedWith { p0, p1 ->
                compareValues(
                    ecpmOf(p1),
                    ecpmOf(p0)
                )
            }

        val sequence = listSorted.indexOf(controller)
        val behindPair: Pair<String?, Double>? = when {
            (sequence - 1) >= 0 -> {
                val behind = listSorted[sequence - 1]
                behind.adId to ecpmOf(behind)
            }
            else -> null
        }
        val frontPair: Pair<String?, Double>? = when {
            (sequence + 1) < listSorted.size -> {
                val front = listSorted[sequence + 1]
                front.adId to ecpmOf(front)
            }
            else -> null
        }
        // A missing neighbour is reported as a null id and -1.0.
        if (controller is BiddingController) {
            controller.reportBid(
                behindPair?.first,
                behindPair?.second ?: -1.0,
                frontPair?.first,
                frontPair?.second ?: -1.0
            )
        }
    }

    open fun isBiddingEligible(platformId: Int): Boolean {
        return BiddingTypeChecker.checker.isBidCode(platformId)
    }

    /**
     * Bidding controllers are left out here and join later through insertSorted on bid success.
     * This filter calls BiddingTypeChecker directly, so overriding isBiddingEligible does not
     * change it.
     */
    open fun sortControllers(controllers: List<AdController>): MutableList<AdController> {
        val filteredControllers: MutableList<AdController> = ArrayList<AdController>()
        for (controller in controllers) {
            if (!BiddingTypeChecker.checker.isBidCode(controller.platformId)) {
                filteredControllers.add(controller)
            }
        }
        return SortAlgorithmCore.sortControllers(filteredControllers).toMutableList()
    }
}
