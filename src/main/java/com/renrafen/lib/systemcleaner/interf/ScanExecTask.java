/*
 * Runnable that scans an AbsOptimizable and then, within the same run, passes whatever the scan
 * returned, null included, straight to execute, which copies a non-null list before optimizing it.
 * The scan is limited by scanController and the optimization by execController. Scan callbacks are
 * re-posted to the main thread and dropped when the listener is null or the context is invalid. No
 * score, cooldown or markScanned call is involved, and nothing is posted after execute returns.
 * Raw types are used throughout, so nothing checks the element types. All fields must be set
 * before run.
 */
package com.renrafen.lib.systemcleaner.interf;

import android.content.Context;

import com.renrafen.lib.systemcleaner.listener.IScanExecListener;
import com.renrafen.lib.systemcleaner.listener.IScanListener;
import com.renrafen.lib.systemcleaner.time.TimeController;
import com.renrafen.lib.systemcleaner.util.ContextCheckUtil;
import com.renrafen.lib.systemcleaner.util.ThreadUtil;

import java.util.List;

class ScanExecTask implements Runnable {

    Context context;
    AbsOptimizable optimizable;
    /**
     * Kept apart from execController so that scanning and optimizing can be limited separately.
     */
    TimeController scanController;
    TimeController execController;
    /**
     * The same listener receives the scan callbacks here and is also handed to execute for the
     * optimization callbacks.
     */
    IScanExecListener listener;

    @Override
    public void run() {

        //扫描
        List datas = optimizable.scanItems(context, new IScanListener() {
            @Override
            public void onScanned(final Context context, final int arg1, final Object arg2, final List data) {
                // A non-null wrapper is always passed to scanItems, unlike AbsOptimizable.scan,
                // which passes null, so each callback has to check for a missing listener itself.
                if (listener == null) {
                    return;
                }
                ThreadUtil.runOnMainThread(context, new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread when the post runs, since the context may
                        // have become invalid while the callback was queued.
                        if(!ContextCheckUtil.isContextValid(context)) {
                            return;
                        }
                        listener.onScanned(context, arg1, arg2, data);
                    }
                });
            }

            @Override
            public void onScanStart(final Context context) {
                if (listener == null) {
                    return;
                }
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
            public void onScanProgress(final Context context, final int arg1, final int arg2, final int arg3, final Object arg4, final Object arg5, final Object arg6) {
                if (listener == null) {
                    return;
                }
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
            public void onScanItem(final Context context, final int arg1, final int arg2, final int arg3, final Object arg4, final Object arg5) {
                if (listener == null) {
                    return;
                }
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
        }, scanController);

        //执行
        optimizable.execute(context, datas, listener, execController);
    }
}
