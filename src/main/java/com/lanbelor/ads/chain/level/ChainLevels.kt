/*
 * Decides which platform 50002 entries of an ad list are requested and which stay after a bid.
 * buildConfig hashes the 50002 placement ids into a level key and reads the stored level for it.
 * It then uses buildLevelIndexes to choose three positions among those entries; lists of three or
 * fewer keep them all. The resulting LevelConfig holds the original list, the chosen entries and
 * the request list. selectLevelChains cuts the remaining list further using a controller's
 * finalEcpm.
 */
package com.lanbelor.ads.chain.level

import com.renrafen.lib.tools.MD5Util
import com.lanbelor.ads.controller.AbstractAdController
import com.lanbelor.ads.controller.AdController
import com.lanbelor.ads.bidding2.BiddingTypeChecker
import com.lanbelor.ads.data.AdData

class ChainLevels {
    companion object {

        fun logLevel(amberPlacementId: String, log: String) {
            val message = "==>$amberPlacementId=>$log"
        }

        /**
         * Maps a position to a window start in 0..size-3: the ends clamp and the rest step back
         * one. For size 6, positions 0 to 5 give 0,0,1,2,3,3.
         */
        fun wrapIndex(size: Int, index: Int): Int {
            return when (index) {
                0 -> 0
                size - 1 -> size - 3
                else -> index - 1
            }
        }

        /**
         * Keeps entries with a bid-code platform plus the first selected 50002 entry, in original
         * order; with nothing selected, only bid codes remain.
         */
        fun filterNonBidding(conf: ChainLevels.LevelConfig): List<AdData> {
            return conf.originChains.filter {
                BiddingTypeChecker.checker.isBidCode(it.platform) || it == conf.selectedAdMobChains.firstOrNull()
            }
        }

        /**
         * 根据 controller 的 eCPM 决定剩余广告源中保留哪些 admob 公平竞价平台
         */
        fun selectLevelChains(conf: ChainLevels.LevelConfig,
                              controller: AdController?,
                              groupA: List<AdData>):
                List<AdData> {
            val selectedAdMobChains = conf.selectedAdMobChains
            // Throws NoSuchElementException when groupA has no platform 50002 entry.
            val firstAdMobBidding = groupA.first { it.platform == 50002 }
            val selectedAdMobBiddingChains = selectedAdMobChains + firstAdMobBidding
            val remainingChains = conf.originChains - groupA

            val originAdMobBiddingChilds = remainingChains.filter { t -> t.platform == 50002 }

            val finalChains = controller?.run {
                // At least one 50002 entry must remain after groupA, or this index throws.
                val top = originAdMobBiddingChilds[0]
                // A positive top eCPM at or below the controller's finalEcpm drops every remaining
                // 50002 entry.
                if (top.ecpm > 0
                        && top.ecpm <= (controller as AbstractAdController).finalEcpm) {
                    remainingChains - originAdMobBiddingChilds
                } else {
                    // Scanning from the end finds the last entry, in original order, with ecpm at
                    // least finalEcpm. Example: ecpm 5,4,3,2,1 and finalEcpm 2.5 give index 2 and
                    // full 5,4,3. Unless full holds every selected entry, only the last two, 4 and
                    // 3, are kept.
                    val reversed = originAdMobBiddingChilds.reversed()
                    val insertPoint = reversed.firstOrNull {
                        it.ecpm >= (controller as AbstractAdController).finalEcpm
                    }
                    val index = originAdMobBiddingChilds.indexOf(insertPoint)
                    // No entry reaches finalEcpm. Only the selected entries and the first groupA
                    // 50002 entry are kept, the same result as a null controller.
                    if (index < 0) {
                        remainingChains - (originAdMobBiddingChilds - selectedAdMobBiddingChains)
                    } else if (index == 0) {
                        remainingChains - originAdMobBiddingChilds
                    } else {
                        val full = originAdMobBiddingChilds.subList(0, index + 1)
                        val childs = if (full.containsAll(selectedAdMobBiddingChains)) {
                            selectedAdMobBiddingChains
                        } else {
                            val take = 2
                            val fullReversed = full.reversed()
                            fullReversed.subList(0, Math.min(fullReversed.size, take)).reversed()
                        }
                        remainingChains - (originAdMobBiddingChilds - childs)
                    }
                }
            } ?: remainingChains - (originAdMobBiddingChilds - selectedAdMobBiddingChains)
            return finalChains
        }

        /**
         * @param originChains 对应 adList
         */
        fun buildConfig(originChains: List<AdData>): ChainLevels.LevelConfig {
            // The placement ids are hashed as an ordered list, so reordering the same entries
            // changes the key.
            val originAdMobChains = originChains.filter { it.platform == 50002 }
            val levelKey = MD5Util.md5(
                    originAdMobChains.map { it.placementId }.toString()
            )

            val size = originAdMobChains.size
            // Three or fewer 50002 entries: all of them are requested, and level -1 marks the
            // default.
            if (size <= 3) {
                return ChainLevels.LevelConfig(originChains,
                        originAdMobChains,
                        originAdMobChains,
                        originChains,
                        levelKey,
                        -1)
            } else {
                val level: Int = CloudSmithPrefs.getLevel(levelKey)
                val twoTuple = buildLevelIndexes(size)
                val defaultLevelIndexes = twoTuple.first
                val allLevelIndexes = twoTuple.second

                // Level -1 uses the default indexes. Any other value picks that window, so it must
                // lie in 0..size-3.
                val levelIndexInfo =
                        if (level == -1)
                            defaultLevelIndexes
                        else
                            allLevelIndexes[level]
                // 从admob公平竞价平台中过滤出列表中对应可以展示的
                val filterBiddingChains = originAdMobChains.filterIndexed { index, _ ->
                    levelIndexInfo.contains(index)
                }
                // 所有请求的广告源（其中包含可以展示的admob公平竞价平台、bidding和非竞价平台）
                val requestChains = originChains - (originAdMobChains - filterBiddingChains)
                return ChainLevels.LevelConfig(originChains,
                        originAdMobChains,
                        filterBiddingChains,
                        requestChains,
                        levelKey,
                        level)
            }
        }

        /**
         * @param size admob公平竞价平台数量
         */
        fun buildLevelIndexes(size: Int): Pair<List<Int>, List<List<Int>>> {
            val selectedIndexes = mutableListOf<Int>()
            // 已选可以展示的 admob 公平竞价平台的最后一位
            selectedIndexes += (size - 1)
            // size*2 is an integer product, divided as a double, floored and shifted to an index.
            // Size 6 gives 3 here and 1 below, so the default is 1,3,5; size 4 gives 0,1,3. Size 2
            // gives -1,0,1, but buildConfig uses these defaults only above size 3.
            val index1 = Math.floor(size * 2 / 3.toDouble()).toInt() - 1
            selectedIndexes.add(0, index1)
            val index2 = Math.floor(size * 2 / 5.toDouble()).toInt() - 1
            selectedIndexes.add(0, index2)
            val allLevelIndexes = mutableListOf<List<Int>>()
            // Builds windows of three starting at every index up to size - 3, one per level that
            // wrapIndex can save. Size 6 gives 0,1,2 to 3,4,5. Sizes below 3 give none.
            for (index in 0 until size - 2) {
                allLevelIndexes += mutableListOf(index,
                        index + 1,
                        index + 2)
            }
            return Pair(selectedIndexes,
                    allLevelIndexes)
        }
    }

    data class LevelConfig(
            val originChains: List<AdData>,
            val originAdMobChains: List<AdData>,
            val selectedAdMobChains: List<AdData>,
            val requestChains: List<AdData>,
            val levelKey: String,
            val level: Int
    ) {

        /**
         * Rebuilds the indexes from the size of originAdMobChains. Level -1 prints the default
         * indexes; any other level prints that window.
         */
        override fun toString(): String {
            return buildString {
                val twoTuple = ChainLevels.buildLevelIndexes(originAdMobChains.size)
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
                append("selectedAdMobChains: $selectedAdMobChains")
            }
        }
    }

}
