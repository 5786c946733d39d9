/*
 * Starts several ad controllers at once and, as loads fail, moves on to the next untried one,
 * stopping once requestRunner reports an ad ready. triedIndexes is shared by every load path and
 * holds adStep values, which are used as positions in controllers, so no path starts a controller
 * whose adStep is already recorded. destroy starts the first batch, and clear starts the
 * ParallelAdLoader. getSource hands out parallelListener, which forwards each callback to that
 * loader's listener before deciding whether a failure should start another controller.
 */
package com.lanbelor.ads.fill.parallel

import com.lanbelor.ads.ad.AdInfo
import com.lanbelor.ads.ad.adapter.parallel.ParallelAdLoader
import com.lanbelor.ads.bidding2.BiddingTypeChecker
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.core.chain.AbstractAdChain
import com.lanbelor.ads.data.ControllerData
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.listener.AdEventListener
import com.lanbelor.ads.listener.AdListener2
import com.lanbelor.ads.loader.BaseAdLoader
import com.lanbelor.ads.request.BaseAdLoader as RequestBaseAdLoader

/**
 * 可以并行加载的Loader。多个Load的回调先后顺序可能不一样。
 */
class ParallelLoadController(
    private val adManager: RequestBaseAdLoader,
    loadListener: AdEventListener<AdInfo>,
    interactionListener: AdListener2<AdInfo>,
    private val controllerData: ControllerData,
    private val controllers: List<AdController>
) : BaseAdLoader<AdInfo>(
    adManager,
    loadListener,
    interactionListener,
    controllerData,
    controllers
) {

    private val triedIndexes: MutableSet<Int> = LinkedHashSet()
    private val requestRunner = createRequestRunner()
    private val pendingAds = mutableListOf<AdController>()
    private val parallelListener = ParallelListener()

    /**
     * Runs during property initialization and sets controllerData.loadMethod before the
     * ParallelAdLoader is built from it. adType 3 gives 4, adType 1, 2 or 5 gives 3, and any other
     * gives 2.
     */
    private fun createRequestRunner(): ParallelAdLoader {
        // 根据广告类型设置ControllerData的加载方式
        this.controllerData.loadMethod = if (this.adManager.adType == 3) {
            4
        } else {
            if (listOf(1, 2, 5).contains(adManager.adType)) 3 else 2
        }
        return ParallelAdLoader(
            adManager, adSource, listener, this.controllerData, controllers
        ).apply {
            initCallback()
        }
    }

    /**
     * Walks forward from index + 1 and returns the first untried position below loaderCount, or -1
     * at the end; it never looks backward. For example, with loaderCount 5, index 1 and tried {0,
     * 1, 2}, it returns 3.
     */
    private fun findNextIndex(
        index: Int
    ): Int {
        var diff = 1
        while (true) {
            val indexX = index + diff
            if (loaderCount > indexX && indexX >= 0) {
                if (!triedIndexes.contains(indexX)) {
                    return indexX
                }
                diff++
                continue
            }
            break
        }
        return -1
    }

    private fun isRequestFinished(): Boolean {
        return requestRunner.isAdReady
    }

    private fun loadAt(index: Int) {
        // Marked before loading, so a failure reported from within loadAd does not pick this index
        // again.
        triedIndexes.add(index)
        controllers[index]?.let {
            it.loadAd()
            // A 50003 controller does not hold up the chain. The next controller starts at once,
            // so a run of 50003 controllers loads together with the first controller after them.
            if (it.platformId == 50003) {
                loadNextFrom(index)
            }
        }
    }

    private fun loadNextFrom(index: Int) {
        if (isRequestFinished()) {
            return
        }
        val nextIndex = findNextIndex(
            index = index
        )
        if (nextIndex != -1) {
            loadAt(nextIndex)
        }
    }

    private fun onFailedController(
        controller: AdController
    ) {
        // These failures are ignored because loadAt already started the next controller when this
        // one was loaded.
        if (controller.platformId == 50003) {
            return
        }
        // adStep is taken as the controller's position in controllers.
        loadNextFrom(controller.adStep)
    }

    /**
     * Starts the first batch in three passes, and each pass records what it loads in triedIndexes.
     */
    override fun destroy() {
        // 从头依次加载，直到加载了第一个平台不是50003的广告源
        for (controller in this.controllers) {
            if (triedIndexes.contains(controller.adStep)) {
                continue
            }
            triedIndexes.add(controller.adStep)
            controller.loadAd()
            if (controller.platformId != 50003) {
                break
            }
        }
        // 再从末尾选一个广告源并行加载
        for (controller in controllers.reversed()) {
            val adStep = controller.adStep
            if (triedIndexes.contains(adStep)) {
                continue
            }
            // For adTypeId 3, a 50010 controller is loaded and the scan continues, so several may
            // start. For 1, 2 or 5, a 50010 controller is skipped without loading. Otherwise, the
            // last untried controller is loaded. The loop stops at the first controller it neither
            // skips nor continues past.
            when (controller.adTypeId) {
                3 -> {
                    triedIndexes.add(adStep)
                    controller.loadAd()
                    if (controller.platformId == 50010) {
                        continue
                    }
                }

                in listOf(1, 2, 5) -> {
                    if (controller.platformId == 50010) {
                        continue
                    }
                    triedIndexes.add(adStep)
                    controller.loadAd()
                }

                else -> {
                    triedIndexes.add(adStep)
                    controller.loadAd()
                }
            }
            break
        }

        // Every remaining controller whose platform isSpecialCode also starts now and is kept in
        // pendingAds, so its failure does not trigger a further load.
        controllers.forEach {
            if (!triedIndexes.contains(it.adStep)) {
                if (BiddingTypeChecker.Checker.instance.isSpecialCode(it.platformId)) {
                    triedIndexes.add(it.adStep)
                    it.loadAd()
                    pendingAds.add(it)
                }
            }
        }
    }

    override fun clear() {
        // Starts the ParallelAdLoader built in createRequestRunner, whose isAdReady ends the
        // failover chain.
        this.requestRunner.startLoad()
    }

    override fun getSource(): AdEventListener<AdInfo> {
        return parallelListener
    }

    private inner class ParallelListener : AdEventListener<AdInfo> {
        override fun onAdRequest(
            ad: AdInfo
        ) {
            requestRunner.listener.onAdRequest(ad)
        }

        override fun onAdLoadSuccess(
            ad: AdInfo
        ) {
            this@ParallelLoadController.requestRunner.listener
                .onAdLoadSuccess(ad)
        }

        override fun onAdLoadFailure(
            ad: AdInfo,
            adError: AdError2<AdInfo>
        ) {
            this@ParallelLoadController.requestRunner.listener
                .onAdLoadFailure(ad, adError)

            // The owning controller is looked up from the ad, and its platform and adStep decide
            // the next load.
            val controller = AbstractAdChain.getOwnerControllers(ad)
            if (BiddingTypeChecker.Checker.instance.isSpecialCode(controller.platformId)
                && pendingAds.contains(
                    AbstractAdChain.getOwnerControllers(ad)
                )
            ) {
                // 已并行加载的Bidding广告源失败时，不再加载下一个广告源。
                return
            }
            this@ParallelLoadController.onFailedController(
                controller = controller
            )
        }
    }

}
