/*
 * Callback contract for an optimize run: BatteryManager.optimize calls onCleared, then onProgress
 * for each non-null item, then onCleaned, then onFinish.
 */
package com.renrafen.lib.systemcleaner.listener;

import android.content.Context;

public interface IExecListener<Data, Unit> {
    void onCleared(Context context, Unit before, Unit Cost);
    void onProgress(Context context, int index, int total, int progress, Unit unitPer,
            Unit Cost, Unit gain, Data data);
    void onCleaned(Context context, Unit before, Unit gain, Unit saved);
    void onFinish(Context context);
}
