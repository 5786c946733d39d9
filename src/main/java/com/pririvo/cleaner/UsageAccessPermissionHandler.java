/*
 * Chain step for usage access: if access is already granted it moves on; otherwise it registers
 * for activity results, opens the system usage access settings with request code 1003 and
 * schedules a guide for it.
 */
package com.pririvo.cleaner;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.pririvo.R;
import com.pririvo.cleaner.base.PermissionBaseActivity;
import com.pririvo.cleaner.guide.PermissionGuideHelper;
import com.pririvo.cleaner.util.PermissionChecker;
import com.pririvo.cleaner.task.ChainableTask;
import com.pririvo.locker.DismissEvent;

import org.greenrobot.eventbus.EventBus;

public class UsageAccessPermissionHandler extends ChainableTask
    implements PermissionBaseActivity.ActivityResultListener {

  private PermissionBaseActivity activity;

  public UsageAccessPermissionHandler(PermissionBaseActivity activity) {
    this.activity = activity;
  }

  @Override public void execute() {
    if (PermissionChecker.hasUsageAccessPermission(activity)) {
      runNext();
    } else {
      activity.addResultListener(this);
      Intent intent;
      try {
        intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        activity.startActivityForResult(intent, 1003);

        new PermissionGuideHelper(activity, 1003).scheduleGuide();
      } catch (ActivityNotFoundException e) {
        e.printStackTrace();
        // When there is no settings screen to open, the step is skipped and the chain continues
        // without the permission.
        runNext();
      }
    }
  }

  @Override public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1003) {
      EventBus.getDefault().post(new DismissEvent());
      if (PermissionChecker.hasUsageAccessPermission(activity)) {
        Toast.makeText(activity, R.string.grant_success, Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(activity, activity.getString(R.string.clean_permissioin_failed),
            Toast.LENGTH_SHORT).show();
      }
      // Returning true consumes the 1003 result, so listeners after this one and the superclass
      // never see it; the toast shows whether access is granted now.
      return true;
    }
    return false;
  }
}
