/*
 * Carries one entry's progress snapshot from CleanTask and delivers it to the listener, unless the
 * context has become invalid by the time it runs.
 */
package com.renrafen.lib.systemcleaner.module.memory;

import com.renrafen.lib.systemcleaner.module.memory.bean.AppClearInfo;
import com.renrafen.lib.systemcleaner.util.ContextCheckUtil;

class ProgressTask implements Runnable {
    final AppClearInfo info;
    final int index;
    final int total;
    final Long cleared;
    final Long totalSize;
    final CleanTask parent;

    ProgressTask(CleanTask parent, int index, int total, Long cleared, Long totalSize, AppClearInfo info) {
        this.parent = parent;
        this.index = index;
        this.total = total;
        this.cleared = cleared;
        this.totalSize = totalSize;
        this.info = info;
    }

    @Override
    public void run() {
        if (!ContextCheckUtil.isContextValid(parent.context)) {
            return;
        }
        // Percent uses integer division on the 1-based position, e.g. index 1 of 4 gives 50; the
        // second size passed is what remains, totalSize - cleared.
        parent.listener.onProgress(parent.context, index, total, (index + 1) * 100 / total, cleared, totalSize - cleared, totalSize, info);
    }
}
