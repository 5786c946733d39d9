/*
 * Starts CleanAccessbilityService from the given activity as one step of a task chain, tagging the
 * intent with action "1"; any failure is printed and swallowed, and execute does not call runNext.
 */
package com.pririvo.cleaner;

import android.content.Intent;

import com.pririvo.cleaner.base.PermissionBaseActivity;
import com.pririvo.cleaner.task.ChainableTask;

public class AccessibilityServiceStarter extends ChainableTask {

  private PermissionBaseActivity activity;

  public AccessibilityServiceStarter(PermissionBaseActivity activity) {
    this.activity = activity;
  }

  @Override public void execute() {
    try {
      Intent intent = new Intent(activity, CleanAccessbilityService.class);
      intent.setAction("1");
      activity.startService(intent);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
}
