/*
 * Callbacks the presenter uses to deliver the loaded list and request a redraw.
 */
package com.pririvo.mvp.ui.toolkit.appmanager;

import com.pririvo.mvp.model.AppEntry;

import java.util.List;

public interface AppManagerView {
  void showApps(List<AppEntry> apps);
  void onAppsChanged();
}
