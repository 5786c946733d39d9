/*
 * Scores and clears per-app junk for storage cleaning, behind a lazily created singleton.
 * computeScore runs a full synchronous scan through scanItems, which hands off to
 * AppJunkUtil.scanJunk, and maps the number of items found to a score; computeFraction reports
 * free storage as a share of total storage. optimize works on a background thread: it sums the
 * cache sizes, posts onCleared, cleans each item with optional throttling and a per-item
 * onProgress, then posts onCleaned and onFinish to the main thread. A null context or list skips
 * the work, but a listener still gets the three summary callbacks.
 */
package com.renrafen.lib.systemcleaner.module.cache;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.RequiresPermission;

import com.renrafen.lib.systemcleaner.interf.AbsOptimizable;
import com.renrafen.lib.systemcleaner.listener.IExecListener;
import com.renrafen.lib.systemcleaner.listener.IScanListener;
import com.renrafen.lib.systemcleaner.time.TimeController;
import com.renrafen.lib.systemcleaner.util.ContextCheckUtil;
import com.renrafen.lib.systemcleaner.util.ThreadUtil;

import java.util.Iterator;
import java.util.List;

/**
 * 管理应用垃圾的扫描与清理
 */
public class JunkManager extends AbsOptimizable<AppJunk, Long> {
    /**
     * Volatile so the double-checked locking in getInstance does not hand another thread a partly
     * constructed instance.
     */
    private static volatile JunkManager instance;

    private JunkManager(Context mContext) {
    }

    /**
     * 获取JunkManager单例
     *
     * @param context 上下文
     */
    @RequiresPermission(allOf = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    public static JunkManager getInstance(Context context) {
        // The unlocked check skips synchronization once the instance exists; the check inside the
        // lock stops two racing threads from each creating one. Context arguments after the first
        // call are ignored.
        if (instance == null) {
            synchronized (JunkManager.class) {
                if (instance == null) {
                    instance = new JunkManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected int computeScore(final Context context) {
        // A null context yields 0 without scanning.
        if (context == null) {
            return 0;
        }
        // Runs the whole scan synchronously on the calling thread, with no listener and no
        // throttling.
        List<AppJunk> scanItems = scanItems(context, null, null);
        int score;
        // No items gives 100; otherwise each item costs 5 points, e.g. 3 items give 85 and 8 give
        // 60, and from 9 items on the score is fixed at 40.
        if (null == scanItems ||
                scanItems.isEmpty()) {
            score = 100;
        } else {
            int size = scanItems.size();
            if (size > 8) {
                score = 40;
            } else {
                score = 100 - scanItems.size() * 5;
            }
        }

        return score;
    }

    @Override
    protected Float computeFraction(Context context) {
        long avail = FileUtil.getAvailableStorage(context);
        long total = FileUtil.getTotalStorage(context);
        // The double division keeps the fraction instead of truncating it to 0, e.g. 16 GB free of
        // 64 GB gives 0.25.
        return (float) ((double) avail / total);
    }

    @Override
    public void optimize(final Context context, final List<AppJunk> items, final IExecListener<AppJunk, Long> listener, final TimeController timeController) {
        // Without a context or a list nothing is cleaned, but a listener still gets onCleared,
        // onCleaned and onFinish, posted in that order with zero amounts and the current free
        // storage.
        if (context == null || items == null) {
            if (listener != null) {
                final Long storage = FileUtil.getAvailableStorage(context);

                ThreadUtil.runOnMainThread(context, new Runnable() {
                    @Override
                    public void run() {
                        //判断context是否有效
                        if (!ContextCheckUtil.isContextValid(context)) {
                            return;
                        }

                        listener.onCleared(context, storage, 0L);
                    }
                });
                ThreadUtil.runOnMainThread(context, new Runnable() {
                    @Override
                    public void run() {
                        //判断context是否有效
                        if (!ContextCheckUtil.isContextValid(context)) {
                            return;
                        }

                        listener.onCleaned(context, storage, 0L, 0L);
                    }
                });
                ThreadUtil.runOnMainThread(context, new Runnable() {
                    @Override
                    public void run() {
                        //判断context是否有效
                        if (!ContextCheckUtil.isContextValid(context)) {
                            return;
                        }

                        listener.onFinish(context);
                    }
                });
            }
            return;
        }
        ThreadUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // Summed over non-null items before any cleaning, so the total stays fixed for the
                // progress and remaining amounts.
                Long totalJunk = 0L;
                Long cleaned = 0L;

                for (int i = 0; i < items.size(); i++) {
                    AppJunk junk = items.get(i);
                    if (junk != null) {
                        totalJunk += junk.getCacheSize();
                    }
                }

                final Long finalTotalJunk = totalJunk;
                // Free storage before cleaning; onCleaned later reports the after value minus this
                // as the space freed.
                final Long beforeAvail = FileUtil.getAvailableStorage(context);

                if (listener != null) {
                    ThreadUtil.runOnMainThread(context, new Runnable() {
                        @Override
                        public void run() {
                            listener.onCleared(context, beforeAvail, finalTotalJunk);
                        }
                    });
                }

                // clean junk
                Iterator<AppJunk> iterator = items.iterator();
                // size and i count every list position, null entries included, so percentages
                // follow positions: the third of 4 entries reports (2 + 1) * 100 / 4 = 75.
                int size = items.size();
                int i = 0;
                while (iterator.hasNext()) {
                    final AppJunk junk = iterator.next();
                    if (junk != null) {
                        //开始清理时间
                        long startTime = System.currentTimeMillis();
                        junk.clean(context);

                        // The size is read after clean(), and only non-negative values are added
                        // to cleaned.
                        if (junk.getCacheSize() >= 0) {
                            cleaned += junk.getCacheSize();
                        }

                        if (timeController != null) {
                            //清理结束时间
                            long endTime = System.currentTimeMillis();
                            // The controller gets the item index, the item count and the
                            // milliseconds this clean took, so it can pace the loop.
                            timeController.throttle(i, size, endTime - startTime);
                        }

                        //判断context是否有效
                        if (!ContextCheckUtil.isContextValid(context)) {
                            return;
                        }

                        if (listener != null) {
                            // Snapshots for the posted runnable, since i and cleaned keep changing
                            // before it runs.
                            final int finalI = i;
                            final int finalSize = size;
                            final Long finalCleaned = cleaned;
                            ThreadUtil.runOnMainThread(context, new Runnable() {
                                @Override
                                public void run() {
                                    //判断context是否有效
                                    if (!ContextCheckUtil.isContextValid(context)) {
                                        return;
                                    }

                                    // Remaining is the fixed total minus what has been cleaned so
                                    // far.
                                    listener.onProgress(context, finalI, finalSize, (finalI + 1) * 100 / finalSize, finalCleaned, finalTotalJunk - finalCleaned, finalTotalJunk, junk);
                                }
                            });
                        }
                    }
                    i++;
                }
                // Runs for any non-empty list, even one whose entries were all null.
                if (items.size() != 0) {
                    markScanned();
                }
                if (listener != null) {
                    final long afterAvail = FileUtil.getAvailableStorage(context);
                    ThreadUtil.runOnMainThread(context, new Runnable() {
                        @Override
                        public void run() {
                            //判断context是否有效
                            if (!ContextCheckUtil.isContextValid(context)) {
                                return;
                            }

                            listener.onCleaned(context, afterAvail, finalTotalJunk, afterAvail - beforeAvail);
                        }
                    });
                    ThreadUtil.runOnMainThread(context, new Runnable() {
                        @Override
                        public void run() {
                            //判断context是否有效
                            if (!ContextCheckUtil.isContextValid(context)) {
                                return;
                            }

                            listener.onFinish(context);
                        }
                    });
                }
            }
        });
    }

    @Override
    @SuppressLint("MissingPermission")
    public List<AppJunk> scanItems(Context context, IScanListener<AppJunk, Long> listener, TimeController timeController) {
        return AppJunkUtil.scanJunk(context, listener, timeController);
    }
}
