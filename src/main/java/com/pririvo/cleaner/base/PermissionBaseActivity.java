/*
 * Base activity that passes permission request results out to registered listeners and wraps its
 * context through LocaleUtils. Listeners are kept in registration order without duplicates and are
 * dropped in onDestroy, so chain steps must register again with any new activity instance.
 */
package com.pririvo.cleaner.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pririvo.language.LocaleUtils;
import com.pririvo.mvp.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionBaseActivity extends BaseActivity {

  private List<ActivityResultListener> pendingResultListeners;

  public PermissionBaseActivity() {
    pendingResultListeners = new ArrayList<>();
  }

  public void addResultListener(ActivityResultListener listener) {
    // Duplicate registration is ignored, so a task whose execute runs twice is still called once
    // per result.
    if (!pendingResultListeners.contains(listener)) {
      pendingResultListeners.add(listener);
    }
  }

  public void clearResultListeners() {
    if (pendingResultListeners != null && pendingResultListeners.size() > 0) {
      pendingResultListeners.clear();
    }
  }

  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(LocaleUtils.wrapContext(newBase));
  }

  // Permission results go to the registered listeners until one of them consumes it
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only codes 1001, 1002 and 1003 go to listeners; other codes go straight to the superclass.
    if (requestCode == 1001 || requestCode == 1002 || requestCode == 1003) {
      // Listeners are asked in registration order. The first to return true stops both the loop
      // and the superclass call, while false lets the next listener, and finally the superclass,
      // see the result.
      for (ActivityResultListener l : pendingResultListeners) {
        if (l != null && l.onActivityResult(requestCode, resultCode, data)) {
          return;
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    String className = "onCreate " + getClass().getSimpleName();
    super.onCreate(savedInstanceState);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    pendingResultListeners.clear();
  }

  public interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
  }
}
