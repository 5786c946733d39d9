/*
 * Delivers the start-of-clean callback with the available memory read before any kill and the
 * summed size of the entries to clean.
 */
package com.renrafen.lib.systemcleaner.module.memory;

class ClearedTask implements Runnable {
    final CleanTask parent;
    final Long beforeAvail;
    final Long total;


    ClearedTask(CleanTask parent, Long beforeAvail, Long total) {
        this.parent = parent;
        this.beforeAvail = beforeAvail;
        this.total = total;
    }

    @Override
    public void run() {
        parent.listener.onCleared(parent.context, beforeAvail, total);
    }
}
