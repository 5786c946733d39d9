/*
 * Drives a force-stop pass as a small state machine. startRun copies CleanManager's process list
 * into pending and shows the overlay. stopNext takes one app and opens its settings details page.
 * onAccessibilityEvent then clicks that page's stop button, then the confirm button, before going
 * back and moving to the next app. current marks an app in progress, stopClicked tells which of
 * the two buttons is awaited, and lastWindowId stops one window from being handled twice.
 * finishRun clears the state, hides the overlay and posts a PermissionGrantEvent if a run was
 * active.
 */
package com.pririvo.cleaner;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.pririvo.cleaner.util.TextMatchUtils;
import com.pririvo.event.PermissionGrantEvent;
import com.pririvo.mvp.model.scan.ListCard;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Force-stops the apps of the current CleanManager run from their app-details screens, under the
 * FloatingWindow overlay. Actions: "1" start the run, "3" stop it, "4"/"5" a permission was just
 * granted in settings (go back to the app).
 */
public class CleanAccessbilityService extends AccessibilityService {
    private final List<ListCard> pending = new ArrayList<>();
    private FloatingWindow floatingWindow;
    private ListCard current;
    private boolean stopClicked;
    private int lastWindowId = -1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("1".equals(action)) {
            startRun();
        } else if ("3".equals(action)) {
            finishRun();
        } else if ("4".equals(action) || "5".equals(action)) {
            performGlobalAction(GLOBAL_ACTION_BACK);
        }
        // START_NOT_STICKY means the system does not recreate the service just to redeliver a
        // start command after the process is killed.
        return START_NOT_STICKY;
    }

    private void startRun() {
        pending.clear();
        List<ListCard> processes = CleanManager.getInstance().getProcesses();
        if (processes != null) {
            pending.addAll(processes);
        }
        if (floatingWindow == null) {
            floatingWindow = new FloatingWindow(this);
        }
        // The overlay counts from the number of queued apps. An empty list still shows it, but
        // stopNext then ends the run at once.
        floatingWindow.reset(pending.size());
        floatingWindow.setShowing(true);
        stopNext();
    }

    // Opens the app-details screen of the next app; the force-stop clicks follow in the events.
    private void stopNext() {
        // stopClicked is reset first, so each new app starts by waiting for its stop button.
        stopClicked = false;
        if (pending.isEmpty()) {
            finishRun();
            return;
        }
        current = pending.remove(0);
        floatingWindow.showIcon(current);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + current.getDescription()));
        // NO_HISTORY keeps each details page out of the history once it is left.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    private void finishRun() {
        // running is read before current is cleared, so the event is posted only when an app was
        // being handled. A stop action with no run active stays silent.
        boolean running = current != null;
        current = null;
        pending.clear();
        if (floatingWindow != null) {
            floatingWindow.stopLoading();
            floatingWindow.setShowing(false);
        }
        if (running) {
            EventBus.getDefault().post(new PermissionGrantEvent());
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Events are ignored while no app is being handled, so the service does nothing outside a
        // run.
        AccessibilityNodeInfo root = current == null ? null : getRootInActiveWindow();
        if (root == null) {
            return;
        }
        if (!stopClicked) {
            AccessibilityNodeInfo stop = findButton(root, false);
            if (stop != null) {
                if (stop.isEnabled()) {
                    stop.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    stopClicked = true;
                    // The window id is stored so that a later event from this same window is not
                    // taken as a new already-stopped page.
                    lastWindowId = root.getWindowId();
                } else if (root.getWindowId() != lastWindowId) {
                    // Already stopped: nothing to confirm.
                    lastWindowId = root.getWindowId();
                    performGlobalAction(GLOBAL_ACTION_BACK);
                    // Back leaves the details page, then the next app is opened; stopNext also
                    // clears stopClicked.
                    stopNext();
                }
            }
        } else {
            AccessibilityNodeInfo ok = findButton(root, true);
            if (ok != null) {
                // Once the confirm click is sent, the app counts as done and the pass moves on.
                ok.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                performGlobalAction(GLOBAL_ACTION_BACK);
                stopNext();
            }
        }
    }

    /**
     * Depth-first search from node for the first clickable node whose text passes TextMatchUtils'
     * stop test, or its confirm test when confirm is true. Returns null when no node matches or
     * node is null.
     */
    private AccessibilityNodeInfo findButton(AccessibilityNodeInfo node, boolean confirm) {
        if (node == null) {
            return null;
        }
        // A node with no text is passed on as null text, and the TextMatchUtils test decides on
        // it.
        String text = node.getText() == null ? null : node.getText().toString();
        if (node.isClickable() && (confirm ? TextMatchUtils.isConfirmButton(this, text)
                : TextMatchUtils.isStopButton(this, text))) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = findButton(node.getChild(i), confirm);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public void onInterrupt() {
    }
}
