/*
 * Shows a permission guide screen one second after scheduleGuide is called, unless the permission
 * chosen by the request code is already granted, and then logs an analytics event. Request code
 * 1001 checks the overlay permission and 1002 the accessibility service; any other code launches
 * the guide without a check. The event name comes from the task type held by CleanManager.
 */
package com.pririvo.cleaner.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.pririvo.analytics.StatsHelper;
import com.pririvo.cleaner.CleanManager;
import com.pririvo.cleaner.util.PermissionChecker;
import com.pririvo.locker.GuideDialogActivity;

public class PermissionGuideHelper {

    private Activity activity;
    private Toast toast;
    private int requestCode;

    public PermissionGuideHelper(Activity activity, int requestCode) {
        new Handler();
        this.activity = activity;
        this.requestCode = requestCode;
    }


    /**
     * The parameter is used only for the permission checks, while the intent is built from the
     * field; scheduleGuide passes the same activity for both.
     */
    private void launchGuideIfNotGranted(Activity activity) {
        if (requestCode == 1001
                && PermissionChecker.hasOverlayPermission(activity)) {
            return;
        }

        if (requestCode == 1002
                && PermissionChecker.isAccessibilityServiceEnabled(activity)) {
            return;
        }

        Intent intent = new Intent(this.activity, GuideDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);

        trackGuideShown();
    }

    /**
     * CleanManager types 3, 2 and 4 map to boost, saver and cooler event names; any other type
     * leaves subState null, so nothing is logged.
     */
    private void trackGuideShown() {
        String source = CleanManager.getInstance().getSource();

        int from = CleanManager.getInstance().getType();
        String subState;
        if (from == 3) {
            subState = "boost_permission_guide";
        } else if (from == 2) {
            subState = "saver_permission_guide";
        } else if (from == 4) {
            subState = "cooler_permission_guide";
        } else {
            subState = null;
        }
        if (!TextUtils.isEmpty(subState)) {
            StatsHelper.logFromAbilityEvent(activity, source, subState);
        }
    }

    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one;
     * each call posts a new check, and the permission is tested when the check runs, not when it
     * is scheduled.
     */
    public void scheduleGuide() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                launchGuideIfNotGranted(PermissionGuideHelper.this.activity);
            }
        },1000);

    }
}
