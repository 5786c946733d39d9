/*
 * Singleton that holds the state of one cleaning run (type, title, source and process cards) and
 * starts the run by chaining permission steps on the calling activity. start clears the activity's
 * result listeners, then posts FlagEvent(false) when cleaning is unsupported. Otherwise it records
 * the run state and executes the first step. FloatingWindow later reads the title, source and type
 * through getInstance. startCleanService separately starts the accessibility service with action
 * "3".
 */
package com.pririvo.cleaner;

import android.content.Context;
import android.content.Intent;

import com.pririvo.R;
import com.pririvo.cleaner.base.PermissionBaseActivity;
import com.pririvo.cleaner.util.PermissionChecker;
import com.pririvo.cleaner.task.ChainableTask;
import com.pririvo.event.FlagEvent;
import com.pririvo.mvp.model.scan.ListCard;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CleanManager {
    private static final CleanManager instance = new CleanManager();
    /**
     * Head of the chain built by the most recent start; replaced on each call.
     */
    private ChainableTask currentStep;
    private List<ListCard> processes;
    private String source;
    private String title;
    private int type;

    public static void startCleanService(Context appCtx) {
        try {
            Intent intent = new Intent(appCtx, CleanAccessbilityService.class);
            intent.setAction("3");
            appCtx.startService(intent);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static CleanManager getInstance() {
        return instance;
    }

    /**
     * Only types 2, 3 and 4 set a title; any other type leaves the title from an earlier run in
     * place.
     */
    private void updateTitle(Context activity) {
        int i = this.type;
        if (i == 4) {
            this.title = activity.getString(R.string.hiboard_out_item_cpu);
        } else if (i == 3) {
            this.title = activity.getString(R.string.custom_screen_boost);
        } else if (i == 2) {
            this.title = activity.getString(R.string.hiboard_out_item_battery);
        }
    }

    public String getSource() {
        return this.source;
    }

    public List<ListCard> getProcesses() {
        return this.processes;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public void setProcesses(List<ListCard> list) {
        this.processes = list;
    }

    public void setType(int i) {
        this.type = i;
    }

    public void start(final PermissionBaseActivity activity, List<ListCard> list, int i, String str) {
        // A null activity makes start do nothing, leaving the previous run's state as it was.
        if (activity != null) {
            // Drops listeners left by an earlier chain, so an old AccessibilityPermissionStep no
            // longer receives results.
            activity.clearResultListeners();
            if (!PermissionChecker.isCleanSupported(activity)) {
                EventBus.getDefault().post(new FlagEvent(false));
            } else {
                // Permission steps run in order: dialog -> accessibility -> overlay -> service start
                ChainableTask dialogStep = new PermissionDialogTask(activity, true);
                ChainableTask accessibilityStep = new AccessibilityPermissionStep(activity);
                ChainableTask overlayStep = new OverlayPermissionHandler(activity);
                // Links run tail first: each step gets its successor before the head executes.
                overlayStep.setNext(new AccessibilityServiceStarter(activity));
                accessibilityStep.setNext(overlayStep);
                dialogStep.setNext(accessibilityStep);
                currentStep = dialogStep;
                // setType must come before updateTitle, which reads it. All state is stored before
                // execute, so it is in place however soon the steps advance.
                setType(i);
                updateTitle(activity);
                source = str;
                setProcesses(list);
                currentStep.execute();
            }
        }
    }
}
