/*
 * Chain step that moves on at once when the accessibility service is already enabled. Otherwise it
 * opens the accessibility settings screen for result under request code 1002 and waits for the
 * host activity to pass the result back. On return it posts a DismissEvent and reports success or
 * failure. It then advances on success, or on failure only when overlay permission is missing too.
 */
package com.pririvo.cleaner;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.pririvo.R;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.cleaner.base.PermissionBaseActivity;
import com.pririvo.cleaner.guide.PermissionGuideHelper;
import com.pririvo.cleaner.util.PermissionChecker;
import com.pririvo.cleaner.task.ChainableTask;
import com.pririvo.locker.DismissEvent;

import org.greenrobot.eventbus.EventBus;

public class AccessibilityPermissionStep extends ChainableTask implements PermissionBaseActivity.ActivityResultListener {
    private PermissionBaseActivity activity;

    public AccessibilityPermissionStep(PermissionBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        if (PermissionChecker.isAccessibilityServiceEnabled(activity)) {
            runNext();
        } else {
            // Registers before launching so the result can reach onActivityResult.
            // CleanManager.start clears these listeners before it builds a new chain.
            activity.addResultListener(this);
            Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            int i = Build.VERSION.SDK_INT;
            if (i >= 16) {
                // Resource ids of zero give the settings screen no enter or exit animation.
                activity.startActivityForResult(intent, 1002, ActivityOptions.makeCustomAnimation(activity, 0, 0).toBundle());
            } else {
                activity.startActivityForResult(intent, 1002);
            }

            if (i <= 28) {
                new PermissionGuideHelper(activity, 1002).scheduleGuide();
            }
        }
    }

    @Override
    public boolean onActivityResult(int i, int i2, Intent intent) {
        // Results for other request codes are declined with false and left untouched.
        if (i != 1002) {
            return false;
        }
        // Posted for every result under this code, whether or not the service was enabled.
        EventBus.getDefault().post(new DismissEvent());

        if (PermissionChecker.isAccessibilityServiceEnabled(activity)) {
            DeviceUtils.initAppState(activity);
            runNext();
            reportEvent(activity, "abillity", "success");
        } else {
            reportEvent(activity, "abillity", "failed");
            Toast.makeText(this.activity, this.activity.getString(R.string.clean_permissioin_failed), Toast.LENGTH_SHORT).show();
            // On failure the next step in CleanManager's chain, the overlay step, still runs if
            // overlay permission is missing. With overlay already granted, the chain stops here.
            if (!PermissionChecker.hasOverlayPermission(this.activity)) {
                runNext();
            }
        }
        return true;
    }
}
