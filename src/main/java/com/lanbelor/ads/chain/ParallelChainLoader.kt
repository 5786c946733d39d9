/*
 * Builds a level config from the ad list, starts a waterfall tracker on it and creates one
 * controller per request chain, all sharing one controller list. load then wraps these controllers
 * in a ParallelAdapter strategy and points each controller's status and interaction callbacks at
 * it. Load events pass through getSource, which reports each one to the tracker before the
 * strategy. Because those events, destroy and clear all use the strategy, load must be called
 * first.
 */
package com.lanbelor.ads.chain

import com.lanbelor.ads.ad.adapter.parallel.wrapper.ParallelAdapter
import com.lanbelor.ads.chain.level.ChainLevels
import com.lanbelor.ads.chain.level.WaterfallTracker
import com.lanbelor.ads.controller.AbstractAdController
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.ad.AdInfo
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.listener.AdEventListener
import com.lanbelor.ads.listener.AdListener2
import com.lanbelor.ads.loader.BaseAdLoader as AdLoadStrategy
import com.lanbelor.ads.loader.AdLoader2
import com.lanbelor.ads.ratio.AdRatio
import com.lanbelor.ads.request.BaseAdLoader
import com.lanbelor.ads.bidding2.BiddingSupport
import com.lanbelor.ads.data.AdData
import com.lanbelor.ads.data.ControllerData

/**
 * 广告链并行加载器
 */
open class ParallelChainLoader(private val adManager: BaseAdLoader,
                   private val loadListener: AdEventListener<AdInfo>,
                   private val interactionListener: AdListener2<AdInfo>,
                   private val controllerData: ControllerData) : AdLoader2<AdInfo> {

    /** 加载策略 */
    private lateinit var strategy: AdLoadStrategy<AdInfo>

    /** 所有的广告站信息配置 */
    private val adList: List<AdData>
    /** 档次结构 */
    private val grouping: ChainLevels.LevelConfig
    /** WaterFall 并行广告源 */
    private val requestChains: List<AdData>

    /** 瀑布流追踪器 */
    private val waterfallTracker: WaterfallTracker

    /** 广告控制器集 */
    private val controllers = ArrayList<AdController>()

    /**
     * Each call builds a new listener. Every event goes to the tracker first, then to the
     * strategy's own source.
     */
    override fun getSource(): AdEventListener<AdInfo> = object : AdEventListener<AdInfo> {
        override fun onAdRequest(ad: AdInfo) {
            waterfallTracker.onAdRequest(ad)
            strategy.getSource().onAdRequest(ad)
        }

        override fun onAdLoadSuccess(ad: AdInfo) {
            waterfallTracker.onAdLoadSuccess(ad)
            strategy.getSource().onAdLoadSuccess(ad)
        }

        override fun onAdLoadFailure(ad: AdInfo, adError: AdError2<AdInfo>) {
            waterfallTracker.onAdLoadFailure(ad, adError)
            strategy.getSource().onAdLoadFailure(ad, adError)
        }
    }

    /**
     * strategy is lateinit, so getSource events, destroy or clear before this call throw
     * UninitializedPropertyAccessException.
     */
    override fun load() {
        // 创建 WaterFall 适配器
        strategy = ParallelAdapter(adManager, loadListener, getInteractionListener(), controllerData, controllers)
        controllers.forEach {
            // 添加加载监听
            it.setStatusListener(BaseAdLoader.wrapLoadListener(getSource()))
            // 添加交互监听
            it.setAdListener(strategy.listener)
        }
    }

    override fun destroy() {
        strategy.destroy()
    }

    override fun clear() {
        strategy.clear()
    }

    /**
     * This is open so a subclass can supply a different interaction listener; load passes its
     * result to the strategy.
     */
    open fun getInteractionListener(): AdListener2<AdInfo> = interactionListener

    init {
        adList = controllerData.adList
        grouping = ChainLevels.buildConfig(adList)
        waterfallTracker = WaterfallTracker(adManager.unitId, grouping)
        // WaterFall 并行广告源
        requestChains = grouping.requestChains
        ChainLevels.logLevel(adManager.unitId, "\n$grouping")
        // 添加 WaterFall 源组至追踪器进行追踪
        waterfallTracker.setSelectedChains(grouping.selectedAdMobChains)
        waterfallTracker.start()

        // 创建 WaterFall 并行广告源控制器
        controllerData.adList = requestChains
        // Only bidding controllers are counted, so the first gets ratio index 0, the second 1, and
        // so on.
        var ratioIndex = 0
        requestChains.forEach {
            val control = try {
                // The index is controllers.size, the number created so far, so a failed chain
                // leaves no gap: with chains A, B and C where B fails, A gets 0 and C gets 1.
                adManager.createController(adManager, controllers.size, controllerData, it)
            } catch (e: Exception) {
                null
            } as? AbstractAdController
            if (control != null) {
                controllers.add(control)
                // Every controller gets the same list object, so earlier ones also see controllers
                // added after them.
                control.also { it.setControllers(controllers) }
                // Bidding needs to multiply
                if (it.platform == 50002 && controllerData.loadMethod.let { BiddingSupport.getInstance().isBiddingLoadMethod(it) }) {
                    control.setEcpmMultiplier(AdRatio.getRatio(adManager.adInfo2, ratioIndex++))
                }
            }
        }
    }
}
