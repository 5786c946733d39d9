/*
 * Shows installed apps in a selectable list and lets the user uninstall the chosen ones. onCreate
 * subscribes to EventBus and to package-removed broadcasts, then has the presenter load apps; the
 * presenter calls showApps on the UI thread, which builds the adapter and wires taps that toggle
 * selection. A removed package becomes a LabelEvent whose handler drops the entry from both the
 * shown list and the selection, reporting success when it matches the last requested uninstall.
 * appList, selectedApps and pendingUninstallId are shared across these callbacks.
 */
package com.pririvo.mvp.ui.toolkit.appmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.event.LabelEvent;
import com.pririvo.mvp.model.AppEntry;
import com.pririvo.mvp.ui.activity.BaseActivity;
import com.pririvo.mvp.ui.hiboard.progress.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppManagerActivity extends BaseActivity implements AppManagerView {
  private RecyclerView recyclerView;
  private AppManagerPresenter presenter;
  private AppmanagerAdapter adapter;
  private List<AppEntry> appList;
  private TextView uninstallButton;
  private ProgressBar progressBar;
  private List<AppEntry> selectedApps = new ArrayList<>();
  private ConstraintLayout emptyLayout;
  /**
   * Holds the count of the last selected entry when uninstall was clicked; -1 means nothing is
   * pending.
   */
  private long pendingUninstallId = -1L;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_appmanager);
    EventBus.getDefault().register(this);
    IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
    // The removal broadcast carries a package: URI, and a filter with a data scheme is needed for
    // such intents to match.
    filter.addDataScheme("package");
    registerReceiver(removedReceiver, filter);
    initViews();
    initPresenter();
    StatsHelper.logDiscardedEvent(this, "app_manager_pv");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Both registrations are undone here so the subscriber and receiver do not outlive the
    // activity.
    EventBus.getDefault().unregister(this);
    unregisterReceiver(removedReceiver);
  }

  /** Posts the LabelEvent that onEvent waits for, with the removed package's name. */
  private final BroadcastReceiver removedReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      if (intent.getData() != null) {
        EventBus.getDefault().post(new LabelEvent(intent.getData().getSchemeSpecificPart()));
      }
    }
  };

  /**
   * With no thread mode given, EventBus runs this on the posting thread, here the receiver's
   * onReceive.
   */
  @Subscribe
  public void onEvent(LabelEvent event) {
    // A removal that arrives before showApps has built the adapter is ignored.
    if (appList == null || adapter == null) {
      return;
    }
    // Label holds the package name, so it is compared with the removed package; at most one entry
    // is removed per event.
    int removeLoc = appList.size() - 1;
    for (int i = removeLoc; i >= 0; i--) {
      AppEntry entry = appList.get(i);
      if (entry.getLabel().equals(event.label)) {
        appList.remove(i);
        break;
      }
    }
    adapter.notifyDataSetChanged();

    int removeSelectedLoc = selectedApps.size() - 1;
    for (int i = removeSelectedLoc; i >= 0; i--) {
      AppEntry entry = selectedApps.get(i);
      if (entry.getLabel().equals(event.label)) {
        // Only the entry whose count was recorded on click triggers the success toast, so in a
        // batch of three only the last selected app's removal shows it.
        if (entry.getCount() == pendingUninstallId) {
          onUninstallSuccess();
        }
        selectedApps.remove(i);
        break;
      }
    }
    // Once the list is empty the empty layout is shown and the button update is skipped.
    if (!DeviceUtils.isNotEmpty(appList)) {
      emptyLayout.setVisibility(View.VISIBLE);
      return;
    }
    if (!DeviceUtils.isNotEmpty(selectedApps)) {
      uninstallButton.setBackgroundResource(R.drawable.bg_txt_shape_unselected);
    }
  }

  private void initViews() {
    recyclerView = findViewById(R.id.appmanager_rv);
    emptyLayout = findViewById(R.id.appmanger_empty_layout);
    findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    progressBar = findViewById(R.id.appmanager_progress);
    uninstallButton = findViewById(R.id.tv_uninstall_action);
    uninstallButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Clicks with nothing selected do nothing.
        if (!DeviceUtils.isNotEmpty(selectedApps)) {
          return;
        }
        StatsHelper.logDiscardedEvent(AppManagerActivity.this, "uninstall_click");
        // One app is uninstalled at once; two or more first go through a confirmation dialog.
        if (selectedApps.size() == 1) {
          presenter.uninstallApps(selectedApps);
        } else {
          presenter.confirmUninstall(selectedApps);
        }
        // This runs right after the calls above, so the id is recorded even while the dialog is
        // still unanswered.
        AppEntry entry = selectedApps.get(selectedApps.size() - 1);
        if (entry != null) {
          pendingUninstallId = entry.getCount();
        }
      }
    });
  }

  private void initPresenter() {
    presenter = new AppManagerPresenter(this, this);
    presenter.loadApps();
  }

  private void onUninstallSuccess() {
    ToastUtils.showShortMessage(getString(R.string.uninstall_success));
    StatsHelper.logDiscardedEvent(this, "unistall_success");
    pendingUninstallId = -1;
  }

  /**
   * The progress bar is hidden only when apps were found; an empty or null list shows the empty
   * layout instead.
   */
  @Override public void showApps(final List<AppEntry> apps) {
    appList = apps;
    if (DeviceUtils.isNotEmpty(appList)) {
      progressBar.setVisibility(View.GONE);
      adapter = new AppmanagerAdapter(appList);
      adapter.setOnItemClickListener((quickAdapter, view, position) -> {
        AppEntry entry = apps.get(position);
        // Tapping flips the entry's enabled flag and keeps selectedApps in step with it, without
        // duplicates.
        entry.setEnabled(!entry.isEnabled());
        if (entry.isEnabled()) {
          if (!selectedApps.contains(entry)) {
            selectedApps.add(entry);
          }
        } else {
          if (selectedApps.contains(entry)) {
            selectedApps.remove(entry);
          }
        }
        adapter.notifyItemChanged(position);
        if (selectedApps.size() == 0) {
          uninstallButton.setBackgroundResource(R.drawable.bg_txt_shape_unselected);
        } else {
          uninstallButton.setBackgroundResource(R.drawable.bg_finish_txt_shape);
        }
      });
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView.addItemDecoration(new AppItemDecoration(this));
      recyclerView.setAdapter(adapter);
      uninstallButton.setVisibility(View.VISIBLE);
    } else {
      emptyLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * uninstallApps uses each entry's count as the request code, so this finds that entry and clears
   * its in-progress flag whatever the result code.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (DeviceUtils.isNotEmpty(appList)) {
      for (int i = appList.size() - 1; i >= 0; i--) {
        AppEntry entry = appList.get(i);
        if (entry.getCount() == requestCode) {
          entry.setChecked(false);
          adapter.notifyDataSetChanged();
          break;
        }
      }
    }
  }

  /**
   * Redraws every row, such as after a size arrives; does nothing before showApps created the
   * adapter.
   */
  @Override public void onAppsChanged() {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }
}
