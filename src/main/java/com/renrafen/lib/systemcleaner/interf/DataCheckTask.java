/*
 * Runnable that asks an AbsOptimizable whether it has data to optimize, then posts the boolean to
 * an IDataResult on the main thread, followed by onFinish. The three fields must be set before run
 * is called.
 */
package com.renrafen.lib.systemcleaner.interf;

import android.app.Activity;
import android.content.Context;

import com.renrafen.lib.systemcleaner.util.ContextCheckUtil;
import com.renrafen.lib.systemcleaner.util.ThreadUtil;

class DataCheckTask implements Runnable {

    AbsOptimizable optimizable;
    IDataResult result;
    Context context;

    @Override
    public void run() {
        //是否有数据需要优化
        final boolean hasData = optimizable.hasOptimizableData(context);
        // Checked again on the running thread after the possibly slow scan, so an already invalid
        // context skips both posts.
        if (!ContextCheckUtil.isContextValid(context)) {
            return;
        }
        ThreadUtil.runOnMainThread(context, new Runnable() {
            @Override
            public void run() {
                if(!ContextCheckUtil.isContextValid(context)) {
                    return;
                }
                result.onSuccess(context, hasData);
            }
        });

        if (!ContextCheckUtil.isContextValid(context)) {
            return;
        }
        ThreadUtil.runOnMainThread(context, new Runnable() {
            @Override
            public void run() {
                if(!ContextCheckUtil.isContextValid(context)) {
                    return;
                }
                // onFinish is also skipped for a finishing Activity, a check that onSuccess does
                // not make.
                if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                result.onFinish(context);
            }
        });
    }

}
