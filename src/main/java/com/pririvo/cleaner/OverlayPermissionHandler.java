/*
 * Chain step that makes sure overlay permission is granted. If it is already granted, the step
 * moves on at once; otherwise it registers for activity results, requests the permission and shows
 * a guide tied to request code 1001. When that result returns, the chain continues only if overlay
 * is now granted and the accessibility service is also enabled.
 */
package com.pririvo.cleaner;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.pririvo.R;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.cleaner.base.PermissionBaseActivity;
import com.pririvo.cleaner.guide.PermissionGuideHelper;
import com.pririvo.cleaner.util.PermissionChecker;
import com.pririvo.cleaner.task.ChainableTask;
import com.pririvo.locker.DismissEvent;

import org.greenrobot.eventbus.EventBus;

public class OverlayPermissionHandler extends ChainableTask
    implements PermissionBaseActivity.ActivityResultListener {

  private PermissionBaseActivity activity;
  private PermissionGuideHelper waiter;

  public OverlayPermissionHandler(PermissionBaseActivity activity) {
    this.activity = activity;
  }

  @Override public void execute() {
    if (!PermissionChecker.hasOverlayPermission(activity)) {
      activity.addResultListener(this);
      if (PermissionChecker.requestOverlayPermission(activity)) {
        waiter = new PermissionGuideHelper(activity, 1001);
        waiter.scheduleGuide();
      }
    } else {
      runNext();
    }
  }

  /**
   * Returns false, so the result still reaches the other listeners and the activity's superclass.
   * The one-second delay runs before both the accessibility check and the success report.
   */
  @Override public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1001) {
      EventBus.getDefault().post(new DismissEvent());
      if (PermissionChecker.hasOverlayPermission(activity)) {
        DeviceUtils.initAppState(activity);
        waiter.cancelToast();
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            if (PermissionChecker.isAccessibilityServiceEnabled(activity)) {
              runNext();
            }
            reportEvent(activity, "overlay", "success");
          }
        }, 1000);
      } else {
        reportEvent(activity, "overlay", "failed");
        Toast.makeText(activity, activity.getString(R.string.clean_permissioin_failed),
            Toast.LENGTH_SHORT).show();
      }
    }
    return false;
  }
}
