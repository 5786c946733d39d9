/*
 * Callback used by this package: onSuccess or onError with a code and message, then onFinish.
 */
package com.renrafen.lib.systemcleaner.interf;

import android.content.Context;

public interface IDataResult<T> {
    void onSuccess(Context context, T t);

    void onError(Context context, int errorCode, String msg);

    void onFinish(Context context);
}
