/*
 * Base for tasks linked into a single chain: setNext stores a successor, and an execute
 * implementation calls runNext to pass control on. It also reports analytics events whose names
 * come from the current clean type.
 */
package com.pririvo.cleaner.task;

import android.content.Context;
import android.text.TextUtils;

import com.pririvo.analytics.StatsHelper;
import com.pririvo.cleaner.CleanManager;

public abstract class ChainableTask {

    private ChainableTask next;

    public abstract void execute();

    /**
     * Does nothing at the end of the chain, where next is null.
     */
    protected void runNext() {
        if (next != null) {
            next.execute();
        }
    }

    /**
     * Builds prefix_subEvent_state; for example, type 3 with "scan" and "done" gives
     * boost_scan_done, logged with the source under the key from. Nothing is logged for other
     * types or an empty source.
     */
    public void reportEvent(Context context, String subEvent, String state) {
        String subClick = CleanManager.getInstance().getSource();
        int from = CleanManager.getInstance().getType();
        //2saver 3boost 4cooler
        String actionPre;
        if (from == 3) {
            actionPre = "boost";
        } else if (from == 2) {
            actionPre = "saver";
        } else if (from == 4) {
            actionPre = "cooler";
        } else {
            actionPre = null;
        }
        String subState;
        if (!TextUtils.isEmpty(actionPre)) {
            subState = actionPre + "_" + subEvent + "_" + state;
        } else {
            subState = null;
        }
        if (!TextUtils.isEmpty(subState)) {
            if (!TextUtils.isEmpty(subClick)) {
                StatsHelper.logDiscardedKeyValue(context, subState, "from", subClick);
            }
        }
    }

    /**
     * Returns this, not next, so a longer chain needs nested calls, as in a.setNext(b.setNext(c)).
     */
    public ChainableTask setNext(ChainableTask next) {
        this.next = next;
        return this;
    }
}
