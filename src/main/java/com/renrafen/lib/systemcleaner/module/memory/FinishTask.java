/*
 * Delivers the final onFinish callback, posted after CleanedTask once all entries are processed.
 */
package com.renrafen.lib.systemcleaner.module.memory;

class FinishTask implements Runnable {
    final CleanTask parent;

    FinishTask(CleanTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.listener.onFinish(parent.context);
    }
}
