/*
 * Maps watched views to their listeners and checks them all every 100 ms on the main thread. A
 * view must stay at or above its listener's minimum percentage through consecutive checks for the
 * minimum time, and dropping below resets its clock. The listener then records the impression and
 * is marked recorded, and the view is removed. Polling stops once no view remains.
 */
package com.lanbelor.ads.analytics.impression;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Watches views; one that stays at least the listener's percentage visible for its minimum time
 * has its impression recorded once.
 */
public class ImpressionTracker2 {

    static final long CHECK_INTERVAL_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<View, ImpressionListener> views = new HashMap<>();
    private final Map<View, Long> visibleSince = new HashMap<>();
    private final Runnable check = this::check;

    public ImpressionTracker2(Context context) {
    }

    public void addView(View view, ImpressionListener listener) {
        // A listener that is already recorded is not watched again.
        if (listener.isImpressionRecorded()) {
            return;
        }
        views.put(view, listener);
        visibleSince.remove(view);
        // The pending check is removed before posting, so adding several views does not start
        // parallel polling loops.
        handler.removeCallbacks(check);
        handler.post(check);
    }

    public void startTracking(View view, ImpressionListener listener) {
        addView(view, listener);
    }

    public void removeView(View view) {
        views.remove(view);
        visibleSince.remove(view);
    }

    public void clear() {
        views.clear();
        visibleSince.clear();
        handler.removeCallbacks(check);
    }

    private void check() {
        long now = SystemClock.uptimeMillis();
        // The loop walks a copy of the keys because removeView changes the map during the loop.
        for (View view : new ArrayList<>(views.keySet())) {
            ImpressionListener listener = views.get(view);
            if (listener == null) {
                continue;
            }
            if (!isVisible(view, listener.getImpressionMinPercentageViewed())) {
                visibleSince.remove(view);
                continue;
            }
            Long since = visibleSince.get(view);
            // The first visible check only starts the clock. With a minimum time of 1000 ms and
            // 100 ms checks, recording happens about ten checks later.
            if (since == null) {
                visibleSince.put(view, now);
            } else if (now - since >= listener.getImpressionMinTimeViewed() && !listener.isImpressionRecorded()) {
                listener.recordImpression(view);
                listener.setImpressionRecorded();
                removeView(view);
            }
        }
        if (!views.isEmpty()) {
            handler.postDelayed(check, CHECK_INTERVAL_MS);
        }
    }

    static boolean isVisible(View view, int minPercent) {
        if (view == null || !view.isShown() || view.getWindowToken() == null) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        // The areas are multiplied as long values so that large views cannot overflow int.
        long total = (long) view.getWidth() * view.getHeight();
        long shown = (long) rect.width() * rect.height();
        // For example, with 50 percent required and a 100x100 view showing 100x40, 4000*100 =
        // 400000 is below 50*10000 = 500000, so the view counts as not visible.
        return total > 0 && shown * 100 >= minPercent * total;
    }
}
