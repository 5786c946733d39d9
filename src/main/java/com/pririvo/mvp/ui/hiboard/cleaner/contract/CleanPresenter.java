/*
 * Connects the junk scanner model to the clean screen. The constructor loads the white list,
 * builds a JunkScanModel that reports back to this presenter as its LoadListener, and creates the
 * list adapter. attachView wires the view and starts a scan through run. Each loaded node adds to
 * the selected size and count that the view shows. When the model signals completion through
 * onStart, the groups are expanded, and 500 ms later everything is unselected and the view shows
 * the clean as done.
 */
package com.pririvo.mvp.ui.hiboard.cleaner.contract;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pririvo.mvp.ui.hiboard.cleanlist.CleanListAdapter;
import com.pririvo.mvp.ui.hiboard.cache.listener.LoadListener;
import com.pririvo.mvp.ui.hiboard.cache.model.AppCacheGroup;
import com.pririvo.mvp.ui.hiboard.cache.model.CacheNode;
import com.pririvo.mvp.ui.hiboard.cache.model.CacheTree;
import com.pririvo.mvp.ui.hiboard.cache.model.SimpleCacheItem;
import com.pririvo.mvp.ui.hiboard.whitelist.clean.CleanWhiteListPresenter;

import java.util.List;
import java.util.Set;

/**
 * cleaner Presenter, maintain a JunkScanner as their data source
 * and when JunkScanner callback data, call relevant {@link CleanView}
 * method to update their data
 *
 */
public class CleanPresenter implements ScanListener, Runnable, LoadListener {
  private final JunkScanner model;
  private final CleanView view;
  private final CleanListAdapter adapter;

  /**
   * Bytes of loaded nodes whose check state is not 0; it grows in onLoaded and is replaced only by
   * setTotalSize.
   */
  private long totalSelectedSize;
  private int selectedCount;

  /**
   * Makes onStart run its expand-and-done sequence once, because the model calls onStart again for
   * later completion reports and on timeout.
   */
  private boolean cleanStarted;

  /**
   * Shared with the model: the clean white list's packages, whose caches the scan skips.
   */
  private List<String> whiteList;


  public CleanPresenter(CleanView view) {
    this.view = view;
    final Activity context = view.getContext();
    this.whiteList = CleanWhiteListPresenter.getWhiteList(context);
    this.model = new JunkScanModel(context, this, false, whiteList);
    this.adapter = new CleanListAdapter(context, this);
  }

  /**
   * onTimeout stops the model accepting items and reaches this presenter's onStart; stop then
   * detaches and cancels the controller, so the next start initializes a new one.
   */
  public void rescan() {
    ((JunkScanModel) model).onTimeout();
    ((JunkScanModel) model).stop();
  }

  public List<CacheTree> getGroups() {
    return this.model.getGroups();
  }

  public void setTotalSize(long totalSize) {
    this.totalSelectedSize = totalSize;
    // The junk flag here comes from the model's group check states, while onLoaded uses the local
    // selected count.
    view.updateCleanState(totalSize, model.hasJunk(), 0, null);
  }

  public void attachView() {
    view.setListener(this);
    view.initViews();
    view.setAdapter(adapter);
    // Scanning starts only after the view holds the adapter, so the first refreshGroup calls
    // update a list that is already attached.
    run();
  }

  @Override public void run() {
    view.showScanning();
    model.start();
  }

  @Override
  public void onFinish() {
    model.stop();
    view.hideLoading();
  }

  @Override
  public void onProgress(String progress) {
    view.hideProgress();
    adapter.collapseAll();
    Set<String> selectedFile = model.getSelectedPaths();
    view.showSelectedFiles(selectedFile, totalSelectedSize);
  }

  @Override
  public void onStart() {
    if (cleanStarted) {
      return;
    }
    for (CacheTree tree : adapter.groups.groups) {
      tree.setExpanded(true);
    }
    adapter.notifyDataSetChanged();
    // Posted to the main looper, so the unselect and done state run on the UI thread 500 ms after
    // the expanded list is redrawn.
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        adapter.unselectAll();
        adapter.notifyDataSetChanged();
        view.showCleanDone(totalSelectedSize);
      }
    }, 500);

    cleanStarted = true;
  }

  @Override public void onLoaded(CacheTree parent, CacheNode node) {
    // Any nonzero state counts, including 2 for partly checked; for example, items of 100 and 250
    // bytes with state 1 give a total of 350 and a count of 2.
    if (node.getCheckState() != 0) {
      totalSelectedSize += node.getSize();
      selectedCount++;
    }
    adapter.refreshGroup(parent);

    // The progress label is the item label or the app group name; other node types, such as app
    // cache items, pass an empty string.
    String path = "";
    if (node instanceof SimpleCacheItem) {
      path = ((SimpleCacheItem) node).getLabel();
    } else if (node instanceof AppCacheGroup) {
      path = ((AppCacheGroup) node).name;
    }

    view.updateCleanState(totalSelectedSize, selectedCount > 0, node.getSize(), path);
  }

  @Override
  public void onError(int errorCode, Throwable throwable) {
    view.showError();
  }

  public void onItemRemoved(CacheTree tree, CacheNode node) {

  }
}
