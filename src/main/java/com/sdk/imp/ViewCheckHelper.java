/*
 * Watches a view until it is visible enough to log one impression. A Timer polls it through
 * ViewVisibilityChecker at the interval SdkPrefs.getImpressionDelay(100) returns, in milliseconds,
 * and screen off, pause and resume stop or restart that polling. checkActive says whether polling
 * is wanted, and impressionLogged blocks restarts. stopCheck clears viewRef, which makes the other
 * entry points no-ops. The view and listener are held weakly, so losing either one also ends the
 * checks.
 */
package com.sdk.imp;

import android.content.Context;
import android.view.View;

import com.sdk.api.NativeAd;
import com.sdk.imp.internal.loader.SdkPrefs;
import com.sdk.utils.DisplayUtils;
import com.sdk.utils.LogUtils;
import com.sdk.utils.internal.ReceiverUtils;
import com.sdk.utils.internal.ViewVisibilityChecker;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class ViewCheckHelper implements ReceiverUtils.ScreenStateListener {
    private Context appContext;
    private WeakReference<View> viewRef;
    private WeakReference<NativeAd.ImpressionListener> listenerRef;

    private boolean isYahooAd;
    private boolean impressionLogged = false;
    private boolean paused = false;

    private boolean checkActive;
    private Timer impressionTimer;
    private final int checkIntervalMs;

    public ViewCheckHelper(Context context, View view, NativeAd.ImpressionListener listener, boolean isYahooAd) {
        // Only the application context is kept, so an activity passed in is not held.
        appContext = context.getApplicationContext();
        viewRef = new WeakReference<>(view);
        this.isYahooAd = isYahooAd;
        listenerRef = new WeakReference<>(listener);
        // Starts true, so scheduleRetry does nothing until cancelRetry has cleared it.
        checkActive = true;
        checkIntervalMs = SdkPrefs.getImpressionDelay(100);
        ReceiverUtils.addListener(this);
    }

    /**
     * Acts only while polling is active, then marks it inactive; errors are swallowed.
     */
    private synchronized void cancelRetry() {
        try {
            if (viewRef == null) {
                return;
            }
            LogUtils.logDebugWithTag("ADSDK", "cancelImpressionRetry");
            if (checkActive) {
                if (impressionTimer != null) {
                    impressionTimer.cancel();
                    impressionTimer.purge();
                    impressionTimer = null;
                }
                checkActive = false;
            }
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * Runs on the timer thread and once directly from startCheck; a logged impression or a
     * released view ends checking through stopCheck.
     */
    private void checkViewOnScreen() {
        if (viewRef == null) {
            return;
        }
        LogUtils.logDebugWithTag("PicksViewCheckHelper", "to check view is on screen");
        NativeAd.ImpressionListener listener = listenerRef.get();
        View renderedView = viewRef.get();
        if (renderedView == null || listener == null) {
            //view was released
            stopCheck("view.released");
            return;
        }
        // The visible-height argument comes from SdkPrefs.getImpressionHeight(50).
        if (ViewVisibilityChecker.isViewVisible(appContext, renderedView, SdkPrefs.getImpressionHeight(50))) {
            // Report impression
            listener.onLoggingImpression();
            impressionLogged = true;
            stopCheck("view.onscreen");
        }
    }

    private synchronized void scheduleCheckTask() {
        try {
            // Replacing any old timer keeps one polling timer per helper; the first check runs at
            // once, then every checkIntervalMs.
            if (impressionTimer != null) {
                impressionTimer.cancel();
            }
            impressionTimer = new Timer();
            final Timer timer = impressionTimer;
            impressionTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    checkViewOnScreen();

                    // After each check, the task cancels its own timer when polling is no longer
                    // active and no newer timer has replaced it. For example, if startCheck's
                    // direct check logs the impression, stopCheck clears checkActive before this
                    // timer exists, so the timer's first run ends it.
                    synchronized (ViewCheckHelper.this) {
                        if (!checkActive && impressionTimer == timer) {
                            try {
                                if (impressionTimer != null) {
                                    impressionTimer.cancel();
                                    impressionTimer.purge();
                                    impressionTimer = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }, 0, checkIntervalMs);
        } catch (Throwable e) {
            // ignored
        }
    }

    private synchronized void scheduleRetry() {
        if (viewRef == null) {
            return;
        }
        LogUtils.logDebugWithTag("ADSDK", "scheduleImpressionRetry");
        if (checkActive) {
            return;
        }
        checkActive = true;
        scheduleCheckTask();
    }

    @Override
    public void onScreenOn() {
        if (viewRef == null) {
            return;
        }
        if (paused) {
            return;
        }
        // There is no restart while paused or once an impression has been logged.
        if (!impressionLogged) {
            scheduleRetry();
        }
    }

    @Override
    public void onScreenOff() {
        if (viewRef == null) {
            return;
        }
        cancelRetry();
    }

    /**
     * Stops the impression checks until {@link #resume()} is called.
     */
    public void pause() {
        if (viewRef == null) {
            return;
        }
        paused = true;
        cancelRetry();
    }

    /**
     * Restarts the impression checks if no impression was logged yet.
     */
    public void resume() {
        if (viewRef == null) {
            return;
        }
        paused = false;
        if (!impressionLogged) {
            scheduleRetry();
        }
    }

    public void startCheck() {
        LogUtils.logDebugWithTag("PicksViewCheckHelper", "start check view");
        // Items with the constructor flag false get one synchronous check before the timer starts.
        if (!isYahooAd) {
            LogUtils.logDebugWithTag("PicksViewCheckHelper", "is no yahoo ad, check view");
            checkViewOnScreen();
        }
        scheduleCheckTask();
        // The timer is always started, then cancelled straight away when the screen is off and no
        // impression was logged; onScreenOn restarts it.
        if (!impressionLogged && !DisplayUtils.isScreenOn(appContext)) {
            LogUtils.logDebugWithTag("PicksViewCheckHelper", "lock screen,cancel schedule check view");
            cancelRetry();
        }
    }

    public void stopCheck(String tag) {
        LogUtils.logDebugWithTag("PicksViewCheckHelper", "stop check view: " + tag);
        cancelRetry();
        // Clearing viewRef turns pause, resume and screen events into no-ops, and removing the
        // listener stops screen events.
        viewRef = null;
        ReceiverUtils.removeListener(this);
    }
}
