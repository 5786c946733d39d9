/*
 * Records the elapsedRealtime millisecond time of a request, a show and a click, each only once: a
 * mark keeps its first value because later calls find the field non-zero.
 */
package com.lanbelor.ads.core.chain;

import android.os.SystemClock;

public class ChainTimer {

    private long requestedAt;
    private long shownAt;
    private long clickedAt;

    public long getShownAt() {
        return shownAt;
    }

    public void markRequested() {
        if (requestedAt == 0) {
            requestedAt = SystemClock.elapsedRealtime();
        }
    }

    public void markShown() {
        if (shownAt == 0) {
            shownAt = SystemClock.elapsedRealtime();
        }
    }

    public void markClicked() {
        if (clickedAt == 0) {
            clickedAt = SystemClock.elapsedRealtime();
        }
    }

}
