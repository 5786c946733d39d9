/*
 * Delivers the end-of-clean callback with available memory after the kills, the target size and
 * the gain freezedMemory - beforeAvail, e.g. 1500 - 1200 = 300.
 */
package com.renrafen.lib.systemcleaner.module.memory;

class CleanedTask implements Runnable {
    final CleanTask parent;
    final Long freezedMemory;
    final Long total;
    final Long beforeAvail;

    CleanedTask(CleanTask parent, Long freezedMemory, Long total, Long beforeAvail) {
        this.parent = parent;
        this.freezedMemory = freezedMemory;
        this.total = total;
        this.beforeAvail = beforeAvail;
    }

    @Override
    public void run() {
        parent.listener.onCleaned(parent.context, freezedMemory, total, freezedMemory - beforeAvail);
    }
}
