/*
 * Chain step that shows a permission guide dialog when overlay or accessibility is missing and
 * keeps checking for whichever one is missing. It registers with the activity for results each
 * time it runs. The dialog's start button moves the chain on, and each returned permission result
 * refreshes the dialog and may close it. Closing the dialog stops the checks and, if
 * notifyOnDismiss is set and something is still missing, posts FlagEvent(false).
 */
package com.pririvo.cleaner;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.pririvo.analytics.StatsHelper;
import com.pririvo.cleaner.base.PermissionBaseActivity;
import com.pririvo.cleaner.util.PermissionChecker;
import com.pririvo.cleaner.task.ChainableTask;
import com.pririvo.event.FlagEvent;

import org.greenrobot.eventbus.EventBus;

public class PermissionDialogTask extends ChainableTask
    implements PermissionBaseActivity.ActivityResultListener {
  private PermissionBaseActivity activity;
  private PermissionGuideDialog permissionDialog;
  private CleanHandler checkHandler;
  private boolean notifyOnDismiss;

  public PermissionDialogTask(PermissionBaseActivity activity, boolean notifyOnDismiss) {
    this.activity = activity;
    this.notifyOnDismiss = notifyOnDismiss;
  }

  private void dismissDialog() {
    if (permissionDialog != null && permissionDialog.isShowing()) {
      permissionDialog.dismiss();
    }
  }

  private void trackPermissionPage() {
    String source = CleanManager.getInstance().getSource();
    String event = null;
    int type = CleanManager.getInstance().getType();
    // Maps the clean type to an event name: 3 is boost, 2 is saver and 4 is cooler; any other type
    // leaves event null, and it is still passed to the logger.
    if (type == 3) {
      event = "boost_permission_pv";
    } else if (type == 2) {
      event = "saver_permission_pv";
    } else if (type == 4) {
      event = "cooler_permission_pv";
    }
    StatsHelper.logFromAbilityEvent(activity, source, event);
  }

  // Polls for whichever permission is still missing: 1002 for accessibility, 1001 for overlay.
  private void scheduleCheck() {
    if (checkHandler == null) {
      checkHandler = new CleanHandler(activity);
    }
    // Both codes are cleared first so that at most one check is pending. Accessibility is checked
    // before overlay, and nothing is scheduled once both are granted.
    checkHandler.removeMessages(1002);
    checkHandler.removeMessages(1001);
    if (!PermissionChecker.isAccessibilityServiceEnabled(activity)) {
      checkHandler.sendEmptyMessageDelayed(1002, 200);
    } else if (!PermissionChecker.hasOverlayPermission(activity)) {
      checkHandler.sendEmptyMessageDelayed(1001, 200);
    }
  }

  @Override public void execute() {
    activity.addResultListener(this);
    if (PermissionChecker.hasAllPermissions(activity)) {
      runNext();
    } else {
      permissionDialog = new PermissionGuideDialog(activity);
      permissionDialog.show();
      trackPermissionPage();
      permissionDialog.setListener(new PermissionGuideDialog.OnGuideActionListener() {
        @Override public void onStartClick() {
          runNext();
        }
      });
      permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override public void onDismiss(DialogInterface dialogInterface) {
          checkHandler.removeMessages(1002);
          checkHandler.removeMessages(1001);
          if (!PermissionChecker.hasAllPermissions(activity) && notifyOnDismiss) {
            EventBus.getDefault().post(new FlagEvent(false));
          }
        }
      });
      scheduleCheck();
    }
  }

  @Override public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    // With both permissions granted, the dialog closes after 500 ms. Otherwise checking restarts
    // and the dialog redraws its state; it also closes early when the accessibility result arrives
    // with overlay already granted, or when any overlay result arrives. Returns false so later
    // listeners still see the result.
    if (PermissionChecker.hasOverlayPermission(activity)
        && PermissionChecker.isAccessibilityServiceEnabled(activity)) {
      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          dismissDialog();
        }
      }, 500);
    } else {
      scheduleCheck();
      if (permissionDialog != null) {
        permissionDialog.refreshPermissionState();
      }

      if (requestCode == 1002 && PermissionChecker.hasOverlayPermission(activity)) {
        dismissDialog();
      } else if (requestCode == 1001) {
        dismissDialog();
      }
    }

    return false;
  }
}
