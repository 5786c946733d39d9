/*
 * Keeps a process-wide pool of already-loaded ads from two platforms so that a later request can
 * reuse one instead of loading again. put admits a TrackableAdInfo only when the test switch is
 * off and the SDK config enables caching. get serves only loaders whose adType is 3: it polls the
 * heap head first, destroys stale entries on the way, and hands out the first entry no older than
 * 30 minutes. The order comes from CachedAd.compareTo, which ranks by position among the owner's
 * cached-platform controllers, then by controller priority, then by shownAt time. Both methods
 * report to AdEventTracker as ad_cache_put and ad_cache_get events.
 */
package com.lanbelor.ads.ad

import android.os.Bundle
import android.os.SystemClock
import com.lanbelor.ads.AmberAdSdk
import com.lanbelor.ads.core.chain.AbstractAdChain
import com.lanbelor.ads.controller.AbstractAdController
import com.lanbelor.ads.request.BaseAdLoader
import com.lanbelor.ads.test.AdCacheTestSwitch
import com.lanbelor.ads.utils.AdEventTracker
import com.lanbelor.ads.utils.AdLog
import java.util.PriorityQueue
import java.util.concurrent.TimeUnit

object ReuseDiscardCache {
    /**
     * This is a min-heap, so poll returns the entry that CachedAd.compareTo ranks lowest, and only
     * get removes entries from it.
     */
    private val cachedAds = PriorityQueue<CachedAd>()

    fun put(adInfo: AdInfo?) {
        if (AdCacheTestSwitch.getInstance().isDisableAdsCacheMode) {
            return
        }
        val initialConfig = AmberAdSdk.getInstance().initialConfig
        // A null initialConfig counts as caching disabled, and an ad that does not implement
        // TrackableAdInfo is dropped without any event.
        if (initialConfig?.isCacheEnabled == true && adInfo is TrackableAdInfo) {
            // 只缓存这两个平台的广告
            if (adInfo.platformId !in listOf(50002, 50001)) {
                return
            }
            // The heap compares entries when adding and when reordering, so the ad must cast to
            // AbstractAdChain and its owner controller to AbstractAdController.
            cachedAds.add(CachedAd(adInfo))
            AdEventTracker.dispatchEvent("ad_cache_put", Bundle().apply {
                putString("ads_pid", adInfo.adDescription.toString())
                putString("pid", adInfo.adId.toString())
            })
            AdLog.logInfo("ReuseDiscardAdCore put ${adInfo.adDescription},${adInfo.adId},total cached ${cachedAds.size}")
        }
    }

    fun get(adManager: BaseAdLoader?): TrackableAdInfo? {
        if (AdCacheTestSwitch.getInstance().isDisableAdsCacheMode) {
            return null
        }
        if (adManager != null && adManager.adType == 3) {
            val placementId = adManager.unitId
            // One Bundle serves both outcomes: it starts with hit=false and is switched to true,
            // with pid added, only when a fresh ad is found.
            val result = Bundle().apply {
                putString("ads_pid", placementId)
                putString("hit", "false")
            }
            // 从队列里面拿出广告，直到找到一个可用的广告，或者队列为空
            while (true) {
                // Each poll removes its entry, so a returned ad leaves the cache for good and a
                // later get cannot hand out the same ad again.
                val cached = cachedAds.poll() ?: break
                if (cached.isFresh()) {
                    val ad = cached.getAd()
                    result.putString("hit", "true")
                    result.putString("pid", ad.adId.toString())
                    AdEventTracker.dispatchEvent("ad_cache_get", result)
                    AdLog.logInfo("ReuseDiscardAdCore hit success $placementId,${ad.adId}")
                    return ad
                } else {
                    // 销毁过期的广告
                    cached.getAd().destroy()
                }
            }
            // This is reached only when the heap ran empty, so any stale ads have been destroyed
            // and the event still carries hit=false.
            AdEventTracker.dispatchEvent("ad_cache_get", result)
            AdLog.logInfo("ReuseDiscardAdCore hit failure $placementId")
        }
        return null
    }

    private class CachedAd(
        private val ad: TrackableAdInfo,
    ) : Comparable<CachedAd> {
        /**
         * The time is read once at construction, and both the age check and the final tie-break
         * use this snapshot.
         */
        private val cachedAt = (ad as AbstractAdChain).timer.shownAt

        private fun priorityOf(adInfo: AdInfo): Double {
            return (AbstractAdChain.getOwnerControllers(adInfo) as AbstractAdController).priority.toDouble()
        }

        private fun indexInOwners(adInfo: AdInfo): Int {
            val owners = AbstractAdController.getOwnerControllers(adInfo)
            // This gives the ad's rank among its owners' controllers from the two cached
            // platforms. An ad whose id is absent gets -1 and sorts ahead of every ranked ad.
            return owners.filter { it.platformId in listOf(50002, 50001) }
                .map { it.adId }.indexOf((adInfo as AbstractAdChain).adId)
        }

        // 依次按所属控制器中的位置、优先级、请求时间排序
        override fun compareTo(other: CachedAd): Int {
            // The lower owner index comes out first. At equal index the higher priority comes
            // first, and at equal priority the earlier cachedAt. Example: with indices 0 and 2,
            // the index-0 ad compares as -1 against the other, so poll returns it first.
            val e = indexInOwners(other.ad)
            val e1 = indexInOwners(ad)
            when {
                e < e1 -> return 1
                e > e1 -> return -1
                else -> {
                    val c1 = priorityOf(other.ad)
                    val c2 = priorityOf(ad)
                    when {
                        c1 > c2 -> return 1
                        c1 < c2 -> return -1
                        else -> {
                            val otherAt = other.cachedAt
                            return when {
                                otherAt < cachedAt -> 1
                                otherAt > cachedAt -> -1
                                else -> 0
                            }
                        }
                    }
                }
            }
        }

        fun ageMinutes(): Long {
            // toMinutes truncates, so 30 min 59 s of elapsed time gives 30 and still counts as
            // fresh, while 31 min gives 31 and does not.
            return TimeUnit.MILLISECONDS.toMinutes(SystemClock.elapsedRealtime() - cachedAt)
        }

        fun getAd(): TrackableAdInfo {
            return ad
        }

        fun isFresh(): Boolean {
            return this.ageMinutes() <= 30
        }
    }
}
