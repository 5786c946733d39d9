/*
 * Battery optimizer that reuses the memory manager's scan result, scores battery state by how many
 * items that scan finds, and estimates remaining time through BatteryUtil. Optimizing kills each
 * listed item's process on a background thread and posts every listener callback to the main
 * thread, checking the context again before each one. Callbacks arrive in a fixed order:
 * onCleared, one onProgress per non-null item, onCleaned, then onFinish. Gain is counted in steps
 * of unitCost per item.
 */
package com.renrafen.lib.systemcleaner.module.battery;

import android.app.ActivityManager;
import android.content.Context;

import com.renrafen.lib.systemcleaner.interf.AbsOptimizable;
import com.renrafen.lib.systemcleaner.listener.IExecListener;
import com.renrafen.lib.systemcleaner.listener.IScanListener;
import com.renrafen.lib.systemcleaner.module.memory.MemoryManager;
import com.renrafen.lib.systemcleaner.module.memory.bean.AppClearInfo;
import com.renrafen.lib.systemcleaner.time.TimeController;
import com.renrafen.lib.systemcleaner.util.ContextCheckUtil;
import com.renrafen.lib.systemcleaner.util.ThreadUtil;

import java.util.Iterator;
import java.util.List;

public class BatteryManager extends AbsOptimizable<AppClearInfo, Long> {
    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile BatteryManager instance = null;
    /**
     * Gain credited for each cleared item, so four items add up to 12.
     */
    static final Long unitCost = 3L;

    /**
     * The first call creates the single instance, and later calls return it and ignore their
     * context.
     */
    public static BatteryManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BatteryManager.class) {
                if (instance == null) {
                    instance = new BatteryManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Keeps nothing from the context, so the singleton holds no reference to it.
     */
    private BatteryManager(Context context) {
    }

    /**
     * Wraps BatteryUtil's estimate, which adds a random delay that grows with itemNum whenever the
     * base estimate is positive.
     */
    final long estimateTime(Context context, int itemNum) {
        return BatteryUtil.estimateTime(context, itemNum);
    }

    @Override
    protected int computeScore(Context context) {
        int score = 90;
        // A full scan with no listener and no throttling.
        List<AppClearInfo> tmpClearInfos = this.scanItems(context, (IScanListener) null, (TimeController) null);
        if (null != tmpClearInfos) {
            // Each scanned item takes 5 points from 90 up to eight items, and nine or more floor
            // at 40: 4 items give 70 and 8 give 50. A null scan keeps 90.
            score = tmpClearInfos.size() < 9 ? 90 - tmpClearInfos.size() * 5 : 40;
        }

        return score;
    }

    @Override
    protected Float computeFraction(Context context) {
        // Level over scale, or -1 when the battery data can't be read.
        return BatteryUtil.getChargeRatio(context);
    }

    @Override
    public void optimize(final Context context, final List<AppClearInfo> clearList,
            final IExecListener<AppClearInfo, Long> listener, final TimeController timeController) {
        // A null context or list skips the work and goes to the else branch, which reports zero
        // change.
        if (context != null && clearList != null) {
            ThreadUtil.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    BatteryManager mgr = BatteryManager.this;
                    long beforeTime = mgr.estimateTime(context, 0);
                    // estimateTime(context, 0) adds no random delay, so with an unchanged battery
                    // reading Cost is the random delay for the list size when the base estimate is
                    // positive, and 0 otherwise.
                    final long Cost = mgr.estimateTime(context, clearList.size()) - beforeTime;
                    // Snapshot passed to onCleared. estimateTimeGain counts items only when
                    // getScore returns 100.
                    final Long finalBeforeTime = mgr.estimateTimeGain(context);
                    if (!ContextCheckUtil.isContextValid(context)) {
                        return;
                    }
                    if (listener != null) {
                        ThreadUtil.runOnMainThread(context, new Runnable() {
                            @Override
                            public void run() {
                                // Checked again inside the posted task, since the context can
                                // become invalid between posting and running.
                                if (!ContextCheckUtil.isContextValid(context)) {
                                    return;
                                }
                                listener.onCleared(context, finalBeforeTime, Cost);
                            }
                        });
                    }

                    ActivityManager am = (ActivityManager) context.getSystemService("activity");
                    int clearCount = 0;
                    Iterator it = clearList.iterator();
                    final int progressMax = clearList.size();
                    // Total gain for the whole list: 4 items give 12. Every onProgress call
                    // receives it.
                    final Long num = BatteryManager.unitCost.longValue() * (long) progressMax;

                    while (it != null && it.hasNext()) {
                        final AppClearInfo e = (AppClearInfo) it.next();
                        // Null entries get no callback, but clearCount still advances below, so
                        // indices and percentages stay tied to list positions.
                        if (e != null) {
                            long start = System.currentTimeMillis();
                            e.killProcess(context, am);
                            long end = System.currentTimeMillis();
                            // Running gain up to and including this item: the third item
                            // (clearCount 2) gives 9.
                            Long gain = (long) (clearCount + 1) * BatteryManager.unitCost;
                            if (timeController != null) {
                                // The controller gets the index, the total and how long this kill
                                // took.
                                timeController.throttle(clearCount, progressMax, end - start);
                            }

                            if (!ContextCheckUtil.isContextValid(context)) {
                                return;
                            }
                            if (listener != null) {
                                // Copied into a final local because clearCount keeps changing
                                // while the posted task waits.
                                final int progressCount = clearCount;
                                ThreadUtil.runOnMainThread(context, new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!ContextCheckUtil.isContextValid(context)) {
                                            return;
                                        }
                                        // Percent done including this item: index 1 of 4 gives 50.
                                        // progressMax can't be zero here because the loop only
                                        // runs for a non-empty list. The next arguments are, in
                                        // order, unitCost, the running gain and the total num.
                                        listener.onProgress(context, progressCount, progressMax,
                                                (progressCount + 1) * 100 / progressMax,
                                                BatteryManager.unitCost, gain, num, e);
                                    }
                                });
                            }
                        }
                        ++clearCount;
                    }

                    // markScanned is called only after a non-empty list.
                    if (clearList.size() != 0) {
                        mgr.markScanned();
                    }
                    // Estimated again after the kills. onCleaned gets it with Cost and its
                    // difference from the zero-item beforeTime, not from finalBeforeTime.
                    final long afterTime = mgr.estimateTimeGain(context);
                    if (listener != null) {
                        ThreadUtil.runOnMainThread(context, new Runnable() {
                            @Override
                            public void run() {
                                if (!ContextCheckUtil.isContextValid(context)) {
                                    return;
                                }
                                listener.onCleaned(context, afterTime, Cost, afterTime - beforeTime);
                            }
                        });
                        // Posted after onCleaned as the last callback of the run.
                        ThreadUtil.runOnMainThread(context, new Runnable() {
                            @Override
                            public void run() {
                                if (!ContextCheckUtil.isContextValid(context)) {
                                    return;
                                }
                                listener.onFinish(context);
                            }
                        });
                    }
                }
            });
        } else {
            // The short path still sends onCleared, onCleaned and onFinish, with zero cost and
            // gain, so listeners see the same sequence.
            if (listener != null) {
                final long beforeTime = estimateTime(context, 0);
                ThreadUtil.runOnMainThread(context, new Runnable() {
                    @Override
                    public void run() {
                        if (!ContextCheckUtil.isContextValid(context)) {
                            return;
                        }
                        listener.onCleared(context, beforeTime, 0L);
                    }
                });
                ThreadUtil.runOnMainThread(context, new Runnable() {
                    @Override
                    public void run() {
                        if (!ContextCheckUtil.isContextValid(context)) {
                            return;
                        }
                        listener.onCleaned(context, beforeTime, 0L, 0L);
                    }
                });
                ThreadUtil.runOnMainThread(context, new Runnable() {
                    @Override
                    public void run() {
                        if (!ContextCheckUtil.isContextValid(context)) {
                            return;
                        }
                        listener.onFinish(context);
                    }
                });
            }
        }

    }

    @Override
    public List<AppClearInfo> scanItems(Context context, IScanListener<AppClearInfo, Long> listener, TimeController timeController) {
        // Delegates to the memory manager, so the battery and memory modules work on the same item
        // list.
        return MemoryManager.getInstance(context).scanItems(context, listener, timeController);
    }

    /**
     * Counts scanned items only when getScore returns 100. For any other score it estimates with
     * zero items, which adds no random delay.
     */
    public long estimateTimeGain(Context context) {
        int score = 0;
        if (100 == this.getScore(context)) {
            List<AppClearInfo> clearList = this.scanItems(context, (IScanListener) null, (TimeController) null);
            if (null != clearList) {
                score = clearList.size();
            }
        }

        return this.estimateTime(context, score);
    }
}
