/*
 * Runnable that calls computeFraction on whatever thread runs it, then posts onSuccess with the
 * fraction when it lies in 0 to 1, or onError with code -1 otherwise, and finally onFinish. Each
 * posted callback is dropped if ContextCheckUtil reports the context invalid. The fields must be
 * set before run.
 */
package com.renrafen.lib.systemcleaner.interf;

import android.content.Context;

import com.renrafen.lib.systemcleaner.util.ContextCheckUtil;
import com.renrafen.lib.systemcleaner.util.ThreadUtil;

class FractionTask implements Runnable{

    AbsOptimizable optimizable;
    IDataResult result;
    Context context;

    @Override
    public void run() {
        // computeFraction returns a Float, which is unboxed here.
        final float fraction = optimizable.computeFraction(context);

        // Both ends are allowed: 0.0 and 1.0 succeed, 0.5 succeeds, while 1.2 or -0.1 goes to
        // onError.
        if (fraction < 0 || fraction > 1) {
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
                    result.onSuccess(context, fraction);
                }
            });
        }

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
}
