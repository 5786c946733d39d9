/*
 * A single shared pool of AdDestroyable ads, grouped by ad unit id. cacheAd adds an ad, recycleAd
 * destroys ads according to a scope, and recycleByPlacement drops a unit's whole set and destroys
 * its members. destroyUnreusable spares TrackableAdInfo ads whose platform id is 50002 or 50001.
 * Every public method holds one ReentrantLock. The lock being reentrant matters because recycleAd
 * with scope 3 calls recycleByPlacement while already holding it. Exceptions are logged and
 * swallowed.
 */
package com.lanbelor.ads.recycle;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.LruCache;

import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.ad.TrackableAdInfo;
import com.lanbelor.ads.listener2.AdDestroyable;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Pool of ad instances that cannot be released immediately, grouped by ad unit id.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdRecycler {

    private static final AdRecycler instance = new AdRecycler();

    public static AdRecycler getInstance() {
        return instance;
    }

    private final LruCache<String, Set<AdInfo>> adCache;
    private final ReentrantLock lock;

    private AdRecycler() {
        // LruCache counts entries here, so it holds at most 128 ad unit ids. When it is full, the
        // least recently used set is evicted without its ads being destroyed.
        adCache = new LruCache<>(128);
        lock = new ReentrantLock();
    }

    // 判断该广告是否可被复用
    private void destroyUnreusable(@NonNull AdInfo adInfo) {
        // Ads that are not AdDestroyable are left alone.
        if (adInfo instanceof AdDestroyable) {
            if (adInfo instanceof TrackableAdInfo) {
                // A TrackableAdInfo with a listed platform id is kept alive. Any other destroyable
                // ad, including one that is not a TrackableAdInfo, is destroyed.
                List<Integer> filterIds = Arrays.asList(50002, 50001);
                if (filterIds.contains(adInfo.getPlatformId())) {
                    // do nothing
                } else {
                    ((AdDestroyable) adInfo).destroy();
                }
            } else {
                ((AdDestroyable) adInfo).destroy();
            }
        }
    }

    public void cacheAd(@NonNull AdInfo adInfo) {
        lock.lock();
        try {
            // 仅仅只对可被销毁的数据保存
            if (adInfo instanceof AdDestroyable) {
                String adUnitId = adInfo.getAdUnitId();
                // An ad with an empty unit id is not stored, so only scope 1 can reach it.
                if (!TextUtils.isEmpty(adUnitId)) {
                    Set<AdInfo> adInfoSet = adCache.get(adUnitId);
                    if (null == adInfoSet) {
                        // A LinkedHashSet keeps insertion order and ignores duplicates, so caching
                        // the same instance twice stores it once.
                        adInfoSet = new LinkedHashSet<>();
                        adCache.put(adUnitId, adInfoSet);
                    }
                    adInfoSet.add(adInfo);
                }
            }
        } catch (Exception e) {
            // Errors are only logged, and finally still releases the lock.
            Log.e("AdRecycle", e.toString());
        } finally {
            lock.unlock();
        }
    }

    /**
     * Recycle this ad instance.
     *
     * @param adInfo current ad instance.
     * @param scope the range of recycling: 1 itself, 2 the same ad unit id except itself,
     *              3 all instances of the same ad unit id.
     */
    public void recycleAd(@Nullable AdInfo adInfo, int scope) {
        if (null != adInfo) {
            lock.lock();
            try {
                // 该处逻辑 只针对可以被销毁的数据做操作
                if (adInfo instanceof AdDestroyable) {
                    String adUnitId = adInfo.getAdUnitId();
                    // 没有 ad unit id 时，只回收自身
                    if (scope == 3 && TextUtils.isEmpty(adUnitId)) {
                        scope = 1;
                    }

                    switch (scope) {
                        case 1:
                            // Destroys the ad unless it is exempt, then removes it from its set.
                            // The set stays cached even when it is empty.
                            destroyUnreusable(adInfo);

                            if (!TextUtils.isEmpty(adUnitId)) {
                                Set<AdInfo> adInfoSet = adCache.get(adUnitId);
                                if (adInfoSet != null) {
                                    adInfoSet.remove(adInfo);
                                }
                            }
                            break;
                        case 2:
                            // 回收相同placement id,但instance内存地址不等于当前调用者的广告实例。
                            if (!TextUtils.isEmpty(adUnitId)) {
                                Set<AdInfo> sameAdSet = adCache.get(adUnitId);
                                if (null != sameAdSet) {
                                    // Iterates a copy so the loop is not affected if the cached
                                    // set changes during destroy. Items destroyed here stay in the
                                    // set. For example, with unit u holding A and B, recycleAd(A,
                                    // 2) destroys only B and u still holds A and B.
                                    Set<AdInfo> copySet = new LinkedHashSet<>(sameAdSet);
                                    for (AdInfo cacheItem : copySet) {
                                        // --不操作当前广告
                                        if (adInfo == cacheItem) {
                                            continue;
                                        }

                                        // --不操作非AdDestroyable类型的item
                                        if (!(cacheItem instanceof AdDestroyable)) {
                                            continue;
                                        }

                                        // --判断不同,再destroy
                                        destroyUnreusable(cacheItem);
                                    }
                                }
                            }
                            break;
                        case 3:
                            // 回收相同placement id的所有广告实例。
                            recycleByPlacement(adUnitId);
                            break;
                        // Any other scope value does nothing.
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                Log.e("AdRecycle", e.toString());
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Public, so it can also be called directly. The set comes out of the cache before its items
     * are destroyed, so exempt ads leave the pool as well.
     */
    public void recycleByPlacement(@NonNull String adUnitId) {
        lock.lock();
        try {
            if (!TextUtils.isEmpty(adUnitId)) {
                Set<AdInfo> adInfoSet = adCache.remove(adUnitId);
                if (null != adInfoSet) {
                    for (AdInfo cacheItem : adInfoSet) {
                        // --不操作非AdDestroyable类型的item
                        if (!(cacheItem instanceof AdDestroyable)) {
                            continue;
                        }
                        // --判断不同,再destroy
                        destroyUnreusable(cacheItem);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("AdRecycle", e.toString());
        } finally {
            lock.unlock();
        }
    }
}
