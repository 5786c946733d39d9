/*
 * Splits an ad list into a first group of non-bidding chains, loaded by one ChainAdLoader, and an
 * optional second group built later by createGroupB. Both loaders report through listeners from
 * getSource. These listeners share bestAd, loadedCount and targetCount on this object, and they
 * pass at most one result to loadListener, when loadedCount reaches targetCount. clear calls made
 * before the second group exists are held in pendingLoad and applied once it is built, and the
 * waterfall tracker starts only inside createGroupB.
 */
package com.lanbelor.ads.chain

import com.lanbelor.ads.ad.adapter.parallel.bidding.BiddingAdMatcher
import com.lanbelor.ads.base.AbstractAd
import com.lanbelor.ads.chain.level.ChainLevels
import com.lanbelor.ads.chain.level.WaterfallTracker
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.ad.AdInfo
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.listener.AdEventListener
import com.lanbelor.ads.listener.AdListener2
import com.lanbelor.ads.loader.AdLoader2
import com.lanbelor.ads.request.BaseAdLoader
import com.lanbelor.ads.data.AdData
import com.lanbelor.ads.data.ControllerData

/**
 * 任务拆分器
 */
class AdGroupSplitter(private val adManager: BaseAdLoader,
                      private val loadListener: AdEventListener<AdInfo>,
                      private val interactionListener: AdListener2<AdInfo>,
                      private val controllerData: ControllerData) : AdLoader2<AdInfo> {

    /** 档次结构 */
    private val grouping: ChainLevels.LevelConfig

    /** 瀑布流追踪器 */
    private val waterfallTracker: WaterfallTracker

    /** 批次A任务 */
    private val groupAList: List<AdData>
    private val groupAController: ChainAdLoader?

    /** 批次B任务, 为 null 时尚未创建 */
    private var groupBController: ChainAdLoader? = null

    /** 用于暂存 clear 调用, 创建批次B后再应用 */
    private var pendingLoad = false

    /**
     * Each call returns a new listener object, but all of them update the same fields of this
     * splitter, so results from both groups are counted together.
     */
    override fun getSource(): AdEventListener<AdInfo> = object : AdEventListener<AdInfo> {
        override fun onAdRequest(ad: AdInfo) {
            loadListener.onAdRequest(ad)
        }

        override fun onAdLoadSuccess(ad: AdInfo) {
            loadedCount++
            val best = bestAd
            if (best != null) {
                val bestAbstractAd = best as AbstractAd
                val bestEcpm = BiddingAdMatcher.ecpmOf(bestAbstractAd.controller)
                val adAbstractAd = ad as AbstractAd
                val adEcpm = BiddingAdMatcher.ecpmOf(adAbstractAd.controller)
                // Example: if the best ad has 1.2 and the new ad has 1.5, the else branch runs and
                // the new ad wins. If either value is 0.0, or both are 1.2, the ad whose placement
                // id comes earlier in originChains wins instead.
                if (bestEcpm <= 0.0 || adEcpm <= 0.0 || bestEcpm == adEcpm) {
                    // eCPM 无法比较时, 按配置中的顺序择优
                    val placementIds = grouping.originChains.map { it.placementId }
                    if (placementIds.indexOf(adAbstractAd.adId) < placementIds.indexOf(bestAbstractAd.adId)) bestAd = ad
                } else if (adEcpm > bestEcpm) {
                    bestAd = ad
                }
            } else {
                bestAd = ad
            }
            // The == test means only the result that makes the count equal targetCount is
            // reported. With targetCount 2, the first result is held and the second reports the
            // better of the two; any later result is ignored.
            if (loadedCount == targetCount) loadListener.onAdLoadSuccess(bestAd!!)
        }

        override fun onAdLoadFailure(ad: AdInfo, adError: AdError2<AdInfo>) {
            loadedCount++
            if (loadedCount == targetCount) {
                val best = bestAd
                // A failure is reported only when no earlier result succeeded, and it carries this
                // last ad and its error.
                if (best != null) loadListener.onAdLoadSuccess(best) else loadListener.onAdLoadFailure(ad, adError)
            }
        }
    }

    override fun destroy() {
        groupAController?.destroy()
    }

    override fun clear() {
        groupAController?.clear()
        // If group B hasn't been created yet, the call is remembered, and createGroupB clears the
        // new loader right after building it.
        groupBController?.clear() ?: kotlin.run { pendingLoad = true }
    }

    override fun load() {
        groupAController?.load()
    }

    fun reportAdError(ad: AdInfo, adError: AdError2<AdInfo>) {
        waterfallTracker.onAdLoadFailure(ad, adError)
    }

    fun reportAdLoaded(ad: AdInfo) {
        waterfallTracker.onAdLoadSuccess(ad)
    }

    fun reportAdRequest(ad: AdInfo) {
        waterfallTracker.onAdRequest(ad)
    }

    private var bestAd: AdInfo? = null
    private var loadedCount = 0
    /**
     * This is 1 until createGroupB is given a bid winner, then 2, so the splitter waits for a
     * second result before reporting.
     */
    private var targetCount: Int

    /**
     * 创建BatchB任务
     * @param nextBidWin 预设竞价赢家
     */
    fun createGroupB(nextBidWin: AdController?) {
        // The selected chains become the receiver of this block, so this@with below refers to that
        // list.
        with(ChainLevels.selectLevelChains(grouping, nextBidWin, groupAList)) {
            if (isNotEmpty()) {
                // For load
                ChainAdLoader(this@AdGroupSplitter, adManager, getSource(), getInteractionListener(), controllerData.clone().apply { adList = this@with }, grouping, "GroupB").also {
                    // The loader is started, then destroy and any pending clear are applied. Only
                    // then is it stored, so later clear calls reach it directly.
                    it.load()
                    it.destroy()
                    if (pendingLoad) it.clear()
                    groupBController = it
                }
                // Target count with wining
                if (nextBidWin != null) targetCount = 2
                // For reports
                waterfallTracker.setSelectedChains(this@with.filter { it.platform == 50002 })
            }
            // This runs even when the selection is empty. init never starts the tracker, so
            // tracking begins only here.
            waterfallTracker.start()
        }
    }

    /**
     * bestAd and loadedCount are declared above this block, so they are initialized before
     * getSource is used for group A.
     */
    init {
        grouping = ChainLevels.buildConfig(controllerData.adList)
        waterfallTracker = WaterfallTracker(adManager.unitId, grouping)
        groupAList = ChainLevels.filterNonBidding(grouping)
        targetCount = 1
        // 创建 Group A 控制器
        groupAController = ChainAdLoader(this@AdGroupSplitter, adManager, getSource(), getInteractionListener(), controllerData.clone().apply { adList = groupAList }, grouping, "GroupA")
        // For reports
        waterfallTracker.setSelectedChains(ArrayList<AdData>().apply {
            groupAList.forEach {
                if (it.platform == 50002) add(it)
            }
        })
    }

    fun getInteractionListener(): AdListener2<AdInfo> = interactionListener
}
