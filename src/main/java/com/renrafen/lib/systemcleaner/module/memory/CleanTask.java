/*
 * Runs one memory clean over a list of AppClearInfo entries on whatever thread executes it: it
 * sums their sizes, kills each entry's background processes in list order, then marks the manager
 * scanned, reports memory usage to the manager's listeners and finishes. Listener callbacks are
 * wrapped in ClearedTask, ProgressTask, CleanedTask and FinishTask, which read listener and
 * context back from this task and are posted through ThreadUtil.runOnMainThread, with ClearedTask
 * posted before the kills and CleanedTask then FinishTask after them.
 */
package com.renrafen.lib.systemcleaner.module.memory;

import android.app.ActivityManager;
import android.content.Context;

import com.renrafen.lib.systemcleaner.listener.IExecListener;
import com.renrafen.lib.systemcleaner.module.memory.bean.AppClearInfo;
import com.renrafen.lib.systemcleaner.time.TimeController;
import com.renrafen.lib.systemcleaner.util.ContextCheckUtil;
import com.renrafen.lib.systemcleaner.util.ThreadUtil;

import java.util.Iterator;
import java.util.List;

class CleanTask implements Runnable {
    final Context context;
    final IExecListener listener;
    final List infos;
    final MemoryManager manager;
    final TimeController controller;

    CleanTask(MemoryManager manager, List infos, Context context, IExecListener listener, TimeController controller) {
        this.manager = manager;
        this.infos = infos;
        this.context = context;
        this.listener = listener;
        this.controller = controller;
    }

    @Override
    public void run() {
        // Sums the sizes of non-null entries, e.g. 30 and 50 give 80, as the target passed to the
        // clear, progress and cleaned callbacks.
        Long total = 0l;
        for (int i = 0; i < infos.size(); i++) {
            AppClearInfo info = (AppClearInfo) infos.get(i);
            if (info != null) {
                total += info.getSize();
            }
        }
        // Read before any kill so CleanedTask can report the change in available memory.
        Long beforeAvail = manager.getAvailMemory(context);
        if (listener != null) {
            ClearedTask cleardTask = new ClearedTask(this, beforeAvail, total);
            ThreadUtil.runOnMainThread(context, cleardTask);
        }
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // processCount counts null entries too, while nulls are skipped below without advancing
        // index.
        int processCount = infos.size();
        int index = 0;
        Long cleared = 0l;
        Iterator iterator = infos.iterator();
        while (iterator != null && iterator.hasNext()) {
            long start = System.currentTimeMillis();
            AppClearInfo info = (AppClearInfo) iterator.next();
            if (info == null) {
                continue;
            }
            info.killProcess(context, activityManager);

            long end = System.currentTimeMillis();
            if (controller != null) {
                // The controller is given the kill's elapsed time and may sleep before the next
                // entry.
                controller.throttle(index, processCount, end - start);
            }
            // Running total after this entry, e.g. 30 then 80 for sizes 30 and 50.
            cleared += info.getSize();
            if (listener != null) {
                if (listener != null) {
                    // Once the context is invalid the loop stops, and markScanned, the usage
                    // listeners and the finish callbacks are all skipped.
                    if (!ContextCheckUtil.isContextValid(context)) {
                        return;
                    }
                    ProgressTask progressTask = new ProgressTask(this, index, processCount, cleared, total, info);
                    ThreadUtil.runOnMainThread(context, progressTask);
                }
            }
            index++;
        }
        if (!infos.isEmpty()) {
            manager.markScanned();
        }
        for (MemoryManager.OptListener l : manager.optListeners) {
            float avail = manager.getAvailMemory(context);
            float total_m = manager.getTotalMemory(context);
            // Usage percent from current memory: avail 1000 of total 4000 gives (1 - 0.25) * 100 =
            // 75.
            l.onMemoryUsage((int) ((1F - (avail * 1F / total_m * 1F)) * 100f));
        }

        Long freezedMemory = manager.getAvailMemory(context);
        if (listener != null) {
            CleanedTask cleanedTask = new CleanedTask(this, freezedMemory, total, beforeAvail);
            ThreadUtil.runOnMainThread(context, cleanedTask);

            FinishTask finishTask = new FinishTask(this);
            ThreadUtil.runOnMainThread(context, finishTask);
        }
    }
}
