/*
 * Watches a view until it is visible enough on screen, then reports one impression to a listener
 * and stops. A Timer polls visibility every intervalMs starting at once. ReceiverUtils screen
 * on/off events and pause/resume cancel or restart that polling, with retryScheduled recording
 * whether polling should run. The view and listener are held weakly, so losing either ends
 * tracking. stop clears viewRef, which turns every method except start into a no-op, and
 * unregisters the screen listener.
 */
package com.sdk.imp;

import android.content.Context;
import android.view.View;

import com.sdk.api.BannerView;
import com.sdk.imp.internal.loader.SdkPrefs;
import com.sdk.utils.DisplayUtils;
import com.sdk.utils.LogUtils;
import com.sdk.utils.internal.ReceiverUtils;
import com.sdk.utils.internal.ViewVisibilityChecker;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class ImpressionTracker implements ReceiverUtils.ScreenStateListener {
    private Context context;

    private Timer timer;
    /**
     * Period in milliseconds between visibility checks, fixed at construction.
     */
    private final int intervalMs;
    /**
     * Null once stop has run; most methods test it first to detect a finished tracker.
     */
    private WeakReference<View> viewRef;
    private WeakReference<BannerView.ImpressionListener> listenerRef;
    /**
     * Starts true because start schedules polling right away. scheduleRetry only acts when it is
     * false, cancelRetry only when it is true, and a running timer task cancels its own timer once
     * it sees false.
     */
    private boolean retryScheduled;
    private boolean impressionLogged = false;
    /**
     * While true, start leaves the first check to the timer task instead of checking on the
     * calling thread.
     */
    private boolean yahooAd = true;
    /**
     * Keeps onScreenOn from restarting polling between pause and resume.
     */
    private boolean paused = false;

    public ImpressionTracker(Context context, View view, BannerView.ImpressionListener listener) {
        // Keeps the application context, so the tracker does not hold on to an Activity.
        this.context = context.getApplicationContext();
        viewRef = new WeakReference<>(view);
        listenerRef = new WeakReference<>(listener);
        retryScheduled = true;
        intervalMs = SdkPrefs.getImpressionDelay(100);
        // Registration happens here, so stop must run for the listener to be removed.
        ReceiverUtils.addListener(this);
    }

    /**
     * Stops the timer and clears retryScheduled. It does nothing after stop or when nothing is
     * scheduled. Any Throwable is caught so cancellation never throws.
     */
    private synchronized void cancelRetry() {
        try {
            if (viewRef == null) return;
            LogUtils.logDebugWithTag("ADSDK", "cancelImpressionRetry");
            if (!retryScheduled) {
                return;
            }
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            retryScheduled = false;
        } catch (Throwable e) {
            String message = "cancelImpressionRetry: " + e.getMessage();
        }
    }

    /**
     * Runs on the timer thread. A collected view or listener ends tracking. Otherwise visibility
     * is judged against the threshold from SdkPrefs.getImpressionHeight(50).
     */
    private void checkViewOnScreen() {
        WeakReference<View> ref = viewRef;
        if (ref == null) return;
        LogUtils.logDebugWithTag("BannerPVCheckHelper", "to check view is on screen");
        BannerView.ImpressionListener listener = listenerRef.get();
        View view = ref.get();
        if (view == null || listener == null) {
            stop("view.released");
            return;
        }
        boolean onScreen = ViewVisibilityChecker.isViewVisible(context, view, SdkPrefs.getImpressionHeight(50));
        if (onScreen) {
            listener.onLoggingImpression();
            // stop then clears retryScheduled, so the calling timer task cancels its own timer
            // right after this returns.
            impressionLogged = true;
            stop("view.onscreen");
        }
    }

    private synchronized void scheduleImpressionCheck() {
        try {
            if (timer != null) {
                timer.cancel();
            } else {
                timer = new Timer();
            }
            // First check runs at once (delay 0), then repeats every intervalMs on the Timer's
            // background thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    checkViewOnScreen();
                    // Once a check has stopped tracking, the task tears down its own timer. Locked
                    // so a screen-on reschedule cannot slip in between and lose its new timer.
                    synchronized (ImpressionTracker.this) {
                        if (!retryScheduled) {
                            try {
                                if (timer != null) {
                                    timer.cancel();
                                    timer.purge();
                                    timer = null;
                                }
                            } catch (Exception exp) {
                                exp.printStackTrace();
                            }
                        }
                    }
                }
            }, 0L, (long) intervalMs);
        } catch (Throwable e) {
            String message = "scheduleImpressionCheckTask: " + e.getMessage();
        }
    }

    /**
     * Restarts polling only if tracking has not stopped and nothing is scheduled, so repeated
     * screen-on or resume calls do not stack timers.
     */
    private synchronized void scheduleRetry() {
        if (viewRef == null) return;
        LogUtils.logDebugWithTag("ADSDK", "scheduleImpressionRetry");
        if (retryScheduled) {
            return;
        }
        retryScheduled = true;
        scheduleImpressionCheck();
    }

    @Override
    public void onScreenOn() {
        // A screen turning on after the impression was logged, or while paused, leaves polling
        // off.
        if (viewRef != null && !paused && !impressionLogged) {

            scheduleRetry();
        }
    }

    @Override
    public void onScreenOff() {
        if (viewRef == null) return;
        cancelRetry();
    }

    public void pause() {
        if (viewRef != null) {
            paused = true;
            cancelRetry();
        }
    }

    public void resume() {
        if (viewRef != null) {
            paused = false;
            if (!impressionLogged) {
                scheduleRetry();
            }
        }
    }

    /**
     * Polling starts unconditionally. If the screen is already off, it is cancelled right away and
     * resumes on onScreenOn; this works because retryScheduled starts true.
     */
    public void start() {
        LogUtils.logDebugWithTag("BannerPVCheckHelper", "start check view");
        if (!yahooAd) {
            LogUtils.logDebugWithTag("BannerPVCheckHelper", "is no yahoo ad, check view");
            checkViewOnScreen();
        }

        scheduleImpressionCheck();
        if (!impressionLogged && !DisplayUtils.isScreenOn(context)) {
            LogUtils.logDebugWithTag("BannerPVCheckHelper", "lock screen,cancel schedule check view");
            cancelRetry();
        }
    }

    public void stop(String reason) {
        LogUtils.logDebugWithTag("BannerPVCheckHelper", "stop check view: " + reason);
        // Must run before viewRef is cleared, since cancelRetry returns early once viewRef is null
        // and the timer would be left running.
        cancelRetry();
        viewRef = null;
        ReceiverUtils.removeListener(this);
    }


}
