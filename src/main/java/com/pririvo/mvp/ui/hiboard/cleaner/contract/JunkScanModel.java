package com.pririvo.mvp.ui.hiboard.cleaner.contract;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.pririvo.App;
import com.pririvo.R;
import com.pririvo.mvp.ui.hiboard.cache.listener.LoadListener;
import com.pririvo.mvp.ui.hiboard.cache.model.AppCacheGroup;
import com.pririvo.mvp.ui.hiboard.cache.model.AppCacheItem;
import com.pririvo.mvp.ui.hiboard.cache.model.CacheNode;
import com.pririvo.mvp.ui.hiboard.cache.model.CacheTree;
import com.pririvo.mvp.ui.hiboard.cache.model.SimpleCacheItem;

import app.cache.clean.d_2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds six category trees from scan results and reports each added item to the LoadListener. e,
 * f, k, l, m and p each count one finished category.
 */
public class JunkScanModel implements JunkScanner, e.d.a.i.g_2 {

  private final Resources resources;
  private PackageManager packageManager;
  private d_2 scanTask;

  private final CacheTree logJunk;
  private final CacheTree tmpJunk;
  private final CacheTree appCacheJunk;
  private final CacheTree apkJunk;

  /**
   * Fixed group order for getGroups. Arrays.asList gives a fixed-size list.
   */
  private final List<CacheTree> allGroups;

  private final CacheTree residualJunk;

  private final CacheTree adCaches;

  private final LoadListener callback;

  /**
   * Set to true only in start() once a task exists. Results arriving while it is false are
   * dropped.
   */
  private boolean scanning = false;
  private int actionCount;
  public List<String> whiteList;

  public JunkScanModel(Context context, LoadListener progressCallback,
      final boolean showResidualFiles,
      List<String> whiteList) {

    this.callback = progressCallback;
    this.whiteList = whiteList;

    resources = context.getResources();

    packageManager = context.getPackageManager();

    adCaches = new CacheTree(resources.getString(R.string.ad_caches));
    logJunk = new CacheTree(resources.getString(R.string.log_junk));
    tmpJunk = new CacheTree(resources.getString(R.string.tmp_junk));
    residualJunk = new CacheTree(resources.getString(R.string.residual_junk));
    appCacheJunk = new CacheTree(resources.getString(R.string.app_cache_junk));
    apkJunk = new CacheTree(resources.getString(R.string.apk_junk));


    this.allGroups = Arrays.asList(appCacheJunk, residualJunk, apkJunk, tmpJunk,
        logJunk, adCaches);
  }

  @Override
  public void stop() {
    if (scanTask != null) {
      scanTask.h(null);
      scanTask.g(null);
      scanTask.b(null);
      scanTask.a(null);
      scanTask.cancel();
      // The task is dropped after cancel, so the next start() requests a new one.
      scanTask = null;
    }
  }

  private void checkScanComplete() {
    // actionCount is never reset, so the sixth call and every later one call onStart.
    actionCount++;
    // all six scan categories have reported
    if (actionCount >= 6) {
      callback.onStart();
    }
  }

  private void addJunkItem(CacheTree tree, final CacheNode childItem) {
    if (scanning) {
      tree.addChild(childItem);
      callback.onLoaded(tree, childItem);
    }
  }

  /**
   * has junk to show?
   *
   * @return true if any non-empty group is fully checked
   */
  @Override
  public boolean hasJunk() {
    for (CacheTree tree : allGroups) {
      if (tree.getChildCount() > 0 && tree.isAllChecked()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void e() {
    checkScanComplete();
  }

  @Override
  public void f() {
    checkScanComplete();
  }

  @Override
  public void g(e.d.a.b.a adResult) {
    final SimpleCacheItem node = new SimpleCacheItem(adResult.a());
    node.setIcon(resources.getDrawable(R.drawable.ic_ad));
    node.setSize(adResult.c());
    node.setDescription(adResult.b());
    node.setCheckState(1);
    addJunkItem(adCaches, node);
  }

  @Override
  public void h(e.d.a.f.a apkResult) {
    final SimpleCacheItem cacheItem = new SimpleCacheItem(apkResult.a());
    cacheItem.setIcon(resources.getDrawable(R.mipmap.ic_apk));
    cacheItem.setDescription(apkResult.b());
    cacheItem.setSize(apkResult.c());
    cacheItem.setCheckState(1);
    addJunkItem(apkJunk, cacheItem);
  }

  @Override
  public void i(int i, Throwable throwable) {

  }

  @Override
  public void j(e.d.a.d.a scanResult) {
    final String packageName = scanResult.c();

    // White-listed packages are skipped entirely, including their items.
    if (whiteList.contains(packageName)) {
      return;
    }

    final AppCacheGroup appCacheGroup = new AppCacheGroup(packageManager, scanResult.a());
    appCacheGroup.setPackageName(packageName);
    // The group is reported before its items are added and before its size is set.
    addJunkItem(appCacheJunk, appCacheGroup);

    long totalSelectSize = 0;
    int selectCount = 0;

    // Each item goes into the group and also directly into appCacheJunk, so that tree's children
    // mix groups and items. For example, items of 10, 20 and 30 give a group size of 60 and state
    // 1.
    for (e.d.a.d.b node : scanResult.d()) {
      final AppCacheItem cacheItem = new AppCacheItem(node);
      totalSelectSize += cacheItem.getSize();
      cacheItem.setCheckState(1);
      ++selectCount;
      appCacheGroup.addChild(cacheItem);
      addJunkItem(appCacheJunk, cacheItem);
    }

    appCacheGroup.setSize(totalSelectSize);

    // 0 = unchecked, 2 = partly checked, 1 = checked
    if (selectCount == 0) {
      appCacheGroup.setCheckState(0);
    } else if (selectCount != appCacheGroup.getChildCount()) {
      appCacheGroup.setCheckState(2);
    } else {
      appCacheGroup.setCheckState(1);
    }


  }

  @Override
  public void k() {
    checkScanComplete();
  }

  @Override
  public void l() {
    checkScanComplete();
  }

  @Override
  public void m() {
    checkScanComplete();
  }

  @Override
  public void n() {
    // Ends the scan early: later results are dropped and onStart is called whatever the category
    // count is.
    scanning = false;
    callback.onStart();
  }

  /**
   * Temp junk item
   */
  @Override
  public void o(e.d.a.f.c_2 tmpResult) {
    final SimpleCacheItem cacheItem = new SimpleCacheItem(tmpResult.a());
    cacheItem.setCheckState(1);
    cacheItem.setSize(tmpResult.c());
    cacheItem.setIcon(resources.getDrawable(R.drawable.ic_log));
    cacheItem.setDescription(tmpResult.b());
    addJunkItem(tmpJunk, cacheItem);
  }

  @Override
  public void p() {
    checkScanComplete();
  }

  /**
   * Residual junk item
   */
  @Override
  public void q(e.d.a.g.a residualResult) {
    final SimpleCacheItem cacheItem = new SimpleCacheItem(residualResult.f());
    cacheItem.setDescription(residualResult.g());
    cacheItem.setSize(residualResult.h());
    cacheItem.setIcon(resources.getDrawable(R.drawable.ic_log));
    cacheItem.setCheckState(1);
    addJunkItem(residualJunk, cacheItem);
  }

  /**
   * Log junk item
   */
  @Override
  public void c(e.d.a.f.b logResult) {
    final SimpleCacheItem cacheItem = new SimpleCacheItem(logResult.a());
    cacheItem.setDescription(logResult.b());
    cacheItem.setSize(logResult.c());
    cacheItem.setIcon(resources.getDrawable(R.drawable.ic_log));
    cacheItem.setCheckState(1);
    addJunkItem(logJunk, cacheItem);
  }

  @Override
  public List<CacheTree> getGroups() {
    return allGroups;
  }

  @Override
  public Set<String> getSelectedPaths() {
    Set<String> paths = new HashSet<>();
    for (CacheTree groupNode : getGroups()) {
      if (groupNode.getChildCount() <= 0) {
        continue;
      }
      for (final CacheNode node : groupNode.getChildren()) {
        // Groups are skipped. A path is the node description, and repeated paths collapse in the
        // set.
        if (!node.isGroup() && node.getCheckState() == 1) {
          final String path = node.getDescription();
          paths.add(path);
        }
      }
    }
    return paths;
  }

  @Override
  public void start() {
    // With no task yet, the first call requests one, and the callback calls start() again once it
    // is stored.
    if (this.scanTask != null) {
      scanTask.h(this);
      scanning = true;
      scanTask.i();
    } else {
      e.d.a.i.e_2.a(App.getContext(), new e.d.a.i.c_2() {
        @Override
        public void a(d_2 controller) {
          JunkScanModel.this.scanTask = controller;
          // A null controller leaves scanTask null, so the scan does not start.
          if (scanTask == null) {
            return;
          }
          scanTask.c(3 * 60 * 1000);
          JunkScanModel.this.start();
        }

        @Override
        public void onError(String message) {
          // Error code -1 reports that no scan task could be obtained.
          callback.onError(-1, new RuntimeException(message));

        }
      });
    }
  }
}
