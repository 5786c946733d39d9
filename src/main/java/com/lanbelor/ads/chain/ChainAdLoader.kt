/*
 * Builds one ad controller per request chain, wires them into a parallel adapter, and reports
 * their load events and the first platform 50001 bid result to the AdGroupSplitter. The
 * constructor narrows controllerData.adList to the level's request chains. It then creates the
 * controllers in that order and gives each the same shared list. load() creates the
 * ParallelAdapter and attaches listeners to every controller. load() must run before destroy(),
 * clear() or any controller event, since each of them reads the lateinit mStrategy.
 */
package com.lanbelor.ads.chain

import com.lanbelor.ads.ad.adapter.parallel.wrapper.ParallelAdapter
import com.lanbelor.ads.controller.AbstractAdController
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.error.AdError2
import com.lanbelor.ads.chain.level.ChainLevels
import com.lanbelor.ads.listener.AdEventListener
import com.lanbelor.ads.listener.AdListener2
import com.lanbelor.ads.loader.BaseAdLoader as AdLoadStrategy
import com.lanbelor.ads.loader.AdLoader2
import com.lanbelor.ads.ad.AdInfo
import com.lanbelor.ads.request.BaseAdLoader
import com.lanbelor.ads.bidding.BidCallback
import com.lanbelor.ads.bidding.BiddingController
import com.lanbelor.ads.data.AdData
import com.lanbelor.ads.data.ControllerData

open class ChainAdLoader(
        private val mainStrategy: AdGroupSplitter,
        private val adManager: BaseAdLoader,
        private val loadListener: AdEventListener<AdInfo>,
        private val interactionListener: AdListener2<AdInfo>,
        private val controllerData: ControllerData,
        private val mainConf: ChainLevels.LevelConfig,
        private val groupName: String
) : AdLoader2<AdInfo> {

    private val adList: List<AdData> = controllerData.adList
    /**
     * Computed from controllerData.adList alone; the mainConf passed in is used only for the log
     * text below, so the two configs can differ.
     */
    private val levelConfig: ChainLevels.LevelConfig = ChainLevels.buildConfig(adList)
    private val requestChains: List<AdData> = levelConfig.requestChains
    private val controllers: MutableList<AdController> = mutableListOf()
    private lateinit var mStrategy: AdLoadStrategy<AdInfo>
    /**
     * Lets only the first bid success or failure among all registered controllers reach
     * mainStrategy; later callbacks are ignored.
     */
    @Volatile
    private var finished: Boolean = false

    init {
        val log = buildString {
            val level: Int = mainConf.level
            val twoTuple = ChainLevels.buildLevelIndexes(mainConf.originAdMobChains.size)
            append("defaultLevelIndexes \u2192\u2192\u2192\u2193\u2193\u2193\n" +
                    twoTuple.first.joinToString(","))
                    .append("\n")
            append("allLevelIndexes \u2192\u2192\u2192\u2193\u2193\u2193\n" +
                    twoTuple.second.joinToString("\n", transform = { it.joinToString(",") }))
                    .append("\n")
            val info = if (level == -1)
                twoTuple.first.joinToString(",")
            else twoTuple.second[level].joinToString(",")
            append("Current level: $level,info: $info")
                    .append("\n")
            append("requestChains: $requestChains").append("\n")
            append("selectedAdMobChains: ${levelConfig.selectedAdMobChains}")
        }
        ChainLevels.logLevel(adManager.unitId, "$groupName\n$log")

        // Overwrites the shared ControllerData, so every createController call below and the
        // adapter built in load() receive the narrowed list in adList.
        controllerData.adList = requestChains
        for (adData in requestChains) {
            var controller: AdController?

            try {
                // controllers.size is the slot the new controller will take. An exception leaves
                // it null, so that chain is skipped and later controllers shift down one slot.
                controller = adManager.createController(adManager, controllers.size, controllerData, adData)
            } catch (e: Exception) {
                controller = null
            }

            if (controller is AbstractAdController) {
                val mController = controller as AbstractAdController
                controllers.add(mController)
                // Every controller gets the same mutable list, so earlier controllers also see
                // those added after them.
                mController.setControllers(controllers)
                if (mController is BiddingController) {
                    //判断公平竞价才去注册监听
                    if (mController.platformId == 50001) {
                        mController.addListener(object : BidCallback {
                            override fun onBidSuccess(controller: AdController) {
                                if (!finished) {
                                    finished = true
                                    dispatchReady(controller)
                                }
                            }

                            override fun onBidFailure(controller: AdController, error: String?) {
                                if (!finished) {
                                    finished = true
                                    dispatchFailure(controller)
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    override fun destroy() {
        mStrategy.destroy()
    }

    override fun clear() {
        mStrategy.clear()
    }

    override fun load() {
        // The adapter must exist before the loop, because mStrategy.listener is read there and
        // every source listener forwards to mStrategy.
        mStrategy = ParallelAdapter(adManager,
                loadListener,
                getInteractionListener(),
                controllerData,
                controllers)

        for (controller in controllers) {
            // A fresh getSource() wrapper per controller; all of them report to the same
            // mainStrategy and adapter.
            val listener1 = BaseAdLoader.wrapLoadListener(getSource())
            controller.statusListener = listener1
            controller.adListener = mStrategy.listener
        }
    }

    override fun getSource(): AdEventListener<AdInfo> {
        // Each event is reported to mainStrategy before it is forwarded to the adapter's source: a
        // request as a request, a fill as a load.
        return object : AdEventListener<AdInfo> {
            override fun onAdRequest(ad: AdInfo) {
                dispatchRequest(ad)
                mStrategy.getSource().onAdRequest(ad)
            }

            override fun onAdLoadSuccess(ad: AdInfo) {
                dispatchLoad(ad)
                mStrategy.getSource().onAdLoadSuccess(ad)
            }

            /**
             * A failure is reported to mainStrategy as an ad error before the adapter's source
             * sees it.
             */
            override fun onAdLoadFailure(ad: AdInfo, adError: AdError2<AdInfo>) {
                notifyError(ad, adError)
                mStrategy.getSource().onAdLoadFailure(ad, adError)
            }
        }
    }

    /**
     * Read once by load() when the adapter is built; a subclass can override it to supply another
     * interaction listener.
     */
    open fun getInteractionListener(): AdListener2<AdInfo> {
        return interactionListener
    }

    /**
     * 广告加载最终失败
     */
    private fun notifyError(ad: AdInfo, adError: AdError2<AdInfo>) {
        mainStrategy.reportAdError(ad, adError)
    }

    private fun dispatchRequest(ad: AdInfo) {
        mainStrategy.reportAdRequest(ad)
    }

    private fun dispatchLoad(ad: AdInfo) {
        mainStrategy.reportAdLoaded(ad)
    }

    /**
     * The controller argument is ignored: a failed bid always results in createGroupB(null).
     */
    private fun dispatchFailure(controller: AdController) {
        mainStrategy.createGroupB(null)
    }

    private fun dispatchReady(controller: AdController) {
        mainStrategy.createGroupB(controller)
    }
}
