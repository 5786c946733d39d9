/*
 * Polls one view on the main thread every 100 ms and tells the listener whenever the view crosses
 * the listener's minimum visible percentage in either direction. track replaces any earlier view
 * and starts from "not visible", so a view already on screen reports visible at the first check.
 * stop cancels the polling.
 */
package com.lanbelor.ads.analytics.impression;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Tells its listener each time the watched view becomes visible (at least the listener's
 * percentage) or stops being visible, until {@link #stop()}.
 */
public class ImpressionTracker {

    public interface ImpressionListener {
        void onVisibilityChanged(View view, boolean visible);

        int getImpressionMinPercentageViewed();

        int getImpressionMinTimeViewed();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View view;
    private ImpressionListener listener;
    private boolean visible;
    private final Runnable check = this::check;

    public ImpressionTracker(Context context) {
    }

    public void track(View view, ImpressionListener listener) {
        stop();
        this.view = view;
        this.listener = listener;
        this.visible = false;
        handler.post(check);
    }

    public void stop() {
        handler.removeCallbacks(check);
        view = null;
        listener = null;
    }

    private void check() {
        // After stop both fields are null, so a check that was already queued ends here.
        if (view == null || listener == null) {
            return;
        }
        boolean now = ImpressionTracker2.isVisible(view, listener.getImpressionMinPercentageViewed());
        if (now != visible) {
            visible = now;
            listener.onVisibilityChanged(view, now);
        }
        // The visibility callback may have called stop, which nulls the listener, so the next
        // check is scheduled only while tracking continues.
        if (listener != null) {
            handler.postDelayed(check, ImpressionTracker2.CHECK_INTERVAL_MS);
        }
    }
}
