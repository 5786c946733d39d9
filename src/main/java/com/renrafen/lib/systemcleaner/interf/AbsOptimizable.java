/*
 * Base for an optimizable item: subclasses supply scoring, scanning, a fraction and the
 * optimization itself, while the final methods here move score and scan work to a background
 * thread through ThreadUtil and post the outcome back to the main thread. Every posted callback is
 * dropped when ContextCheckUtil reports the context invalid. A result receives onSuccess or
 * onError and then onFinish. The one shared field, lastScanTime, is set by markScanned and drives
 * a three-minute cooldown in which getScore returns 100 and hasOptimizableData returns false
 * without scanning.
 */
package com.renrafen.lib.systemcleaner.interf;

import android.content.Context;

import androidx.annotation.Nullable;

import com.renrafen.lib.systemcleaner.listener.IExecListener;
import com.renrafen.lib.systemcleaner.listener.IScanListener;
import com.renrafen.lib.systemcleaner.time.TimeController;
import com.renrafen.lib.systemcleaner.util.ContextCheckUtil;
import com.renrafen.lib.systemcleaner.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsOptimizable<Data, Unit> implements IOptimizable<Data, Unit> {

    /**
     * 上次扫描的时间
     */
    private long lastScanTime;

    /**
     * With a null result nothing runs, so no score is computed at all.
     */
    public final void requestScore(final Context context, final IDataResult<Integer> result) {
        if (result == null) {
            return;
        }
        ThreadUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                final int score = getScore(context);
                // Scores must fall in 0 to 100 inclusive: 100 is reported as success, while 120 or
                // -5 becomes onError with code -1.
                if (score < 0 || score > 100) {
                    ThreadUtil.runOnMainThread(context, new Runnable() {
                        @Override
                        public void run() {
                            if(!ContextCheckUtil.isContextValid(context)) {
                                return;
                            }
                            result.onError(context, -1, "评分内部实现出现异常");
                        }
                    });
                } else {
                    ThreadUtil.runOnMainThread(context, new Runnable() {
                        @Override
                        public void run() {
                            if(!ContextCheckUtil.isContextValid(context)) {
                                return;
                            }
                            result.onSuccess(context, score);
                        }
                    });
                }

                // Posted after the success or error callback, so onFinish follows either outcome.
                ThreadUtil.runOnMainThread(context, new Runnable() {
                    @Override
                    public void run() {
                        if(!ContextCheckUtil.isContextValid(context)) {
                            return;
                        }
                        result.onFinish(context);
                    }
                });
            }
        });
    }

    /**
     * 获取该项分数，三分钟内该项已经扫描过，则置100分，三分钟外恢复为计算值
     */
    public final int getScore(Context context) {
        // After markScanned, for the next three minutes this returns 100 without calling
        // computeScore.
        if (isWithinCooldown()) {
            return 100;
        } else {
            return computeScore(context);
        }
    }

    /**
     * 计算得出该项分数
     */
    protected abstract int computeScore(Context context);

    /**
     * 是否在冷却时间内即3分钟内
     */
    protected final boolean isWithinCooldown() {
        // 3 * 60 * 1000 is 180000 ms. lastScanTime starts at 0, so before any markScanned the
        // difference is the current epoch time, far above 180000, and this returns false.
        return System.currentTimeMillis() - lastScanTime < 3 * 60 * 1000;
    }

    public final boolean hasOptimizableData(Context context) {
        // The same cooldown test as isWithinCooldown; inside it the item reports nothing to
        // optimize and skips scanning.
        if (System.currentTimeMillis() - lastScanTime < 3 * 60 * 1000) {
            return false;
        } else {
            // Runs the scan synchronously on the calling thread with no listener and no
            // controller; a null or empty list both count as no data.
            List<Data> items = scanItems(context, null, null);
            return items != null && items.size() != 0;
        }
    }

    /**
     * 执行优化
     */
    protected abstract void optimize(Context context, List<Data> datas, IExecListener<Data, Unit> listener, TimeController controller);


    /**
     * 由外部控制执行各种信息的收集和执行
     */
    public abstract List<Data> scanItems(Context context, @Nullable IScanListener<Data, Unit> listener, TimeController controller);

    /**
     * 执行数据清理，传入的列表会先复制一份再交给优化
     */
    public final void execute(final Context context, final List<Data> datas, final IExecListener<Data, Unit> listener, TimeController controller) {
        // The copy gives optimize a list of its own, so adding or removing entries on one side
        // does not change the other; the elements themselves are shared. A null list is passed on
        // as null.
        optimize(context, datas == null ? null : new ArrayList<>(datas), listener, controller);
    }

    public final void scan(final Context context, final IScanListener<Data, Unit> listener, final IDataResult<List<Data>> result, final TimeController controller) {
        // With only a listener, the scan still runs and its results reach the listener alone.
        if (result == null && listener == null) {
            return;
        }

        ThreadUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {

                // scanItems runs on the background thread, so each listener callback is re-posted
                // to the main thread; passing null when there is no listener lets the subclass
                // skip notifications.
                final List<Data> list = scanItems(context, listener == null ? null : new IScanListener<Data, Unit>() {

                    @Override
                    public void onScanStart(final Context context) {
                        ThreadUtil.runOnMainThread(context, new Runnable() {
                            @Override
                            public void run() {
                                if(!ContextCheckUtil.isContextValid(context)) {
                                    return;
                                }
                                listener.onScanStart(context);
                            }
                        });
                    }

                    @Override
                    public void onScanned(final Context context, final int arg1, final Unit arg2, final List<Data> dataList) {
                        ThreadUtil.runOnMainThread(context, new Runnable() {
                            @Override
                            public void run() {
                                if(!ContextCheckUtil.isContextValid(context)) {
                                    return;
                                }
                                listener.onScanned(context, arg1, arg2, dataList);
                            }
                        });
                    }

                    @Override
                    public void onScanProgress(final Context context, final int arg1, final int arg2, final int arg3, final Unit arg4, final Unit arg5, final Data arg6) {
                        ThreadUtil.runOnMainThread(context, new Runnable() {
                            @Override
                            public void run() {
                                if(!ContextCheckUtil.isContextValid(context)) {
                                    return;
                                }
                                listener.onScanProgress(context, arg1, arg2, arg3, arg4, arg5, arg6);
                            }
                        });
                    }

                    @Override
                    public void onScanItem(final Context context, final int arg1, final int arg2, final int arg3, final Unit arg4, final Data arg5) {
                        ThreadUtil.runOnMainThread(context, new Runnable() {
                            @Override
                            public void run() {
                                if(!ContextCheckUtil.isContextValid(context)) {
                                    return;
                                }
                                listener.onScanItem(context, arg1, arg2, arg3, arg4, arg5);
                            }
                        });
                    }
                }, controller);

                // A null list is the only failure, reported as code -2; an empty list counts as
                // success.
                if(list == null) {
                    ThreadUtil.runOnMainThread(context, new Runnable() {
                        @Override
                        public void run() {
                            if(!ContextCheckUtil.isContextValid(context)) {
                                return;
                            }
                            // Needed because scan may be called with a listener but no result.
                            if (result != null) {
                                result.onError(context, -2, "获取数据异常了");
                            }
                        }
                    });
                } else {
                    ThreadUtil.runOnMainThread(context, new Runnable() {
                        @Override
                        public void run() {
                            if(!ContextCheckUtil.isContextValid(context)) {
                                return;
                            }
                            if (result != null) {
                                result.onSuccess(context, list);
                            }
                        }
                    });
                }

                ThreadUtil.runOnMainThread(context, new Runnable() {
                    @Override
                    public void run() {
                        if(!ContextCheckUtil.isContextValid(context)) {
                            return;
                        }
                        if (result != null) {
                            result.onFinish(context);
                        }
                    }
                });
            }
        });
    }

    /**
     * FractionTask calls this and treats values outside 0 to 1 as an error.
     */
    protected abstract Float computeFraction(Context context);

    /**
     * 记录该项扫描过，在3分钟内评分将会是100
     */
    public void markScanned() {
        // Starts the cooldown from now; getScore and hasOptimizableData both read this time.
        this.lastScanTime = System.currentTimeMillis();
    }


}
