/*
 * Callback contract for a scan, generic over the item type and the measuring type. It reports the
 * start, progress on each item, each scanned group, and the final list with its count.
 */
package com.renrafen.lib.systemcleaner.listener;

import android.content.Context;

import java.util.List;

public interface IScanListener<Data, Unit> {
    void onScanStart(Context context);
    void onScanProgress(Context context, int index, int num, int progress,
            Unit dataGroupNum, Unit unit, Data data);
    void onScanItem(Context context, int index, int num, int progress,
            Unit unit, Data dataGroup);
    void onScanned(Context context, int dataNum, Unit unit, List<Data> data);
}
