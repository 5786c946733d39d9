/*
 * Decides, from which selected waterfall units fill or fail, whether to move the saved ad level
 * for levelKey. setSelectedChains must run before start, because tryNextFill reads
 * mLowestSelectedAdMobUnit once nothing is pending. Load callbacks that arrive before start only
 * update pendingPlacementIds and filledPlacementId. Each success or failure re-runs tryNextFill,
 * which hands at most one outcome to handleFillResult. The level in CloudSmithPrefs changes only
 * when two recorded results in a row for the same levelKey agree.
 */
package com.lanbelor.ads.chain.level

import android.text.TextUtils
import com.lanbelor.ads.ad.AdInfo
import com.lanbelor.ads.data.AdData
import com.lanbelor.ads.error.AdError2

/**
 * 瀑布流追踪器。
 * 根据瀑布流里各层广告源的填充结果调整广告层级。
 */
class WaterfallTracker internal constructor(
    private val placementId: String,
    private val conf: ChainLevels.LevelConfig
) {
    /**
     * A snapshot of the level config. startLevel is the level this run began at, and a new level
     * is saved only when it differs from it.
     */
    private val levelKey: String = conf.levelKey
    private val startLevel: Int = conf.level
    private val adChain: List<AdData> = conf.originAdMobChains
    private val chainSize: Int = adChain.size

    /**
     * 所有的填充中的广告源。
     */
    private val adMobPlacementIds = mutableListOf<String>()

    /**
     * 正在填充中的广告源。
     */
    private val pendingPlacementIds = mutableListOf<String>()

    /**
     * 指向已填充的广告源中排位最靠前的一个。
     */
    private var filledPlacementId: String? = null
    /**
     * The last, lowest-priority selected unit. A failure is reported against it once every pending
     * unit has failed.
     */
    private lateinit var mLowestSelectedAdMobUnit: String

    @Volatile
    private var started = false

    /**
     * Set by the first handled result and never cleared, so each tracker records at most one fill
     * result.
     */
    @Volatile
    private var busy = false

    internal fun start() {
        started = true
        tryNextFill()
    }


    private fun tryNextFill() {
        if (!started) {
            return
        }
        // No selected unit is left pending, so the run counts as a failure against the lowest
        // unit.
        if (pendingPlacementIds.isEmpty()) {
            handleFillResult(mLowestSelectedAdMobUnit, false)
            return
        }
        // A success counts only once every higher-priority unit has failed. For example, with
        // pending [A, B, C], B fills first and nothing happens. A then fails and is removed, so B
        // is at the head and equals filledPlacementId, and B is reported as a hit.
        if (TextUtils.equals(pendingPlacementIds[0], filledPlacementId)) {
            handleFillResult(pendingPlacementIds[0], true)
            return
        }
    }

    private fun handleFillResult(platformUnit: String, result: Boolean) {
        if (busy) return
        busy = true
        // adLevelIndex is the unit's position in the full origin chain, or -1 if the unit is not
        // in it. admobLevelIndex is used only in the log.
        val platformIds = adChain.map { it.placementId }
        val adLevelIndex = platformIds.indexOf(platformUnit)
        val admobLevelIndex = adMobPlacementIds.indexOf(platformUnit)
        val lastFillPlatformUnit = CloudSmithPrefs.getLastFillUnitId(levelKey)
        if (result) {
            ChainLevels.logLevel(
                amberPlacementId = placementId,
                log = "Fill Hit LevelIndex:$adLevelIndex,AdMobIndex:$admobLevelIndex,placementId:$platformUnit"
            )
            // 连续两次由同一广告源填充时，才把层级调整到该广告源；否则先记下该广告源。
            if (TextUtils.equals(platformUnit, lastFillPlatformUnit)) {
                val nextLevel = ChainLevels.wrapIndex(chainSize, adLevelIndex)
                if (nextLevel != startLevel) {
                    CloudSmithPrefs.saveLevel(levelKey, nextLevel)
                }
                ChainLevels.logLevel(
                    amberPlacementId = placementId,
                    log = "AdLevel:$startLevel->$nextLevel"
                )
                // Clearing the record means the next level change again needs two matching
                // results.
                CloudSmithPrefs.saveLastFillUnitId(levelKey, "")
            } else {
                CloudSmithPrefs.saveLastFillUnitId(levelKey, platformUnit)
            }
        } else {
            ChainLevels.logLevel(
                amberPlacementId = placementId,
                log = "Failure Hit LevelIndex:$adLevelIndex,AdMobIndex:$admobLevelIndex,placementId:$platformUnit"
            )
            // Failures store a marker instead of a unit id, so two failures in a row, even at
            // different units, move the level one step down. With chainSize 5, adLevelIndex 2
            // gives 3, and 4 stays 4 because of min. A unit missing from the chain (-1) gives 0.
            if (TextUtils.equals("_lib_ad_fail_unit_id", lastFillPlatformUnit)) {
                val nextLevel = ChainLevels.wrapIndex(
                    chainSize,
                    Math.min(adLevelIndex + 1, chainSize - 1)
                )
                if (nextLevel != startLevel) {
                    CloudSmithPrefs.saveLevel(levelKey, nextLevel)
                }
                ChainLevels.logLevel(
                    amberPlacementId = placementId,
                    log = "AdLevel:$startLevel->$nextLevel"
                )
                CloudSmithPrefs.saveLastFillUnitId(levelKey, "")
            } else {
                CloudSmithPrefs.saveLastFillUnitId(
                    levelKey,
                    "_lib_ad_fail_unit_id"
                )
            }
        }
    }


    /**
     * Prepends the selected ids to both lists, keeping their chain order. last() throws if
     * pendingPlacementIds ends up empty.
     */
    internal fun setSelectedChains(selectedAdMobChains: List<AdData>) {
        this.pendingPlacementIds.addAll(
            0,
            selectedAdMobChains.map { it.placementId }
        )
        this.adMobPlacementIds.addAll(
            0,
            selectedAdMobChains.map { it.placementId }
        )
        this.mLowestSelectedAdMobUnit = this.pendingPlacementIds.last()
    }

    internal fun onAdLoadFailure(
        ad: AdInfo,
        adError: AdError2<AdInfo>
    ) {
        val adMobPlatforms = adMobPlacementIds
        val index = adMobPlatforms.indexOf(ad.adId)
        ChainLevels.logLevel(
            amberPlacementId = placementId,
            log = "notifyAdLoadFailure platform:${ad.adName},AdMobIndex:$index,pid:${ad.adId}"
        )
        // Only units with platformId 50002 take part in the waterfall. Callbacks from other
        // platforms are logged and otherwise ignored.
        if (ad.platformId != 50002) {
            return
        }
        // Removing the failed unit can leave a filled unit at the head or empty the list, and
        // tryNextFill then reports either case.
        pendingPlacementIds.remove(ad.adId)
        tryNextFill()
    }

    internal fun onAdLoadSuccess(ad: AdInfo) {
        val adMobPlatforms = adMobPlacementIds
        val index = adMobPlatforms.indexOf(ad.adId)
        ChainLevels.logLevel(
            amberPlacementId = placementId,
            log = "notifyAdLoadSuccess platform:${ad.adName},AdMobIndex:$index,pid:${ad.adId}"
        )
        if (ad.platformId != 50002) {
            return
        }
        // An id missing from pendingPlacementIds has index -1. That is lower than any present
        // unit, so it replaces the current filled id.
        filledPlacementId = if (filledPlacementId != null) {
            if (pendingPlacementIds.indexOf(ad.adId) <
                pendingPlacementIds.indexOf(filledPlacementId)
            ) {
                // 保留排位更靠前的已填充广告源。
                ad.adId
            } else {
                filledPlacementId ?: ad.adId
            }
        } else {
            ad.adId
        }
        tryNextFill()
    }

    internal fun onAdRequest(ad: AdInfo) {
        val adMobPlatforms = pendingPlacementIds
        val index = adMobPlatforms.indexOf(ad.adId)
        ChainLevels.logLevel(
            amberPlacementId = placementId,
            log = "notifyAdRequest platform:${ad.adName},AdMobIndex:$index,pid:${ad.adId}"
        )
    }
}
