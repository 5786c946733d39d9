/*
 * Runs a cache scan through a CleanController and builds its results into six category trees.
 * start obtains the controller lazily through CacheInitializer, sets a three-minute timeout,
 * registers this model as the clean callback and starts the scan. Each result callback wraps the
 * result in a checked node; while scanning, it adds the node to its tree and reports it through
 * LoadListener.onLoaded. onTimeout stops accepting items and signals completion at once. stop
 * detaches the callbacks and cancels the controller, so the next start initializes again.
 */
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

import app.cache.clean.CacheInitializer;
import app.cache.clean.CleanCallback;
import app.cache.clean.CleanController;
import app.cache.clean.InitCallback;
import app.residual.ResidualBean;
import app.scan.ScanResult;
import app.sdcard.CacheInfo;
import app.size.DeleteResult;
import app.size.SizeResult;
import app.size.SizeSummary;
import app.validate.ValidateResult;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds six category trees from scan results and reports each added item to the LoadListener.
 * onStart, onScanFinished, onCleanStart, onSizeStart, onCleanFinished and onSizeFinished each
 * count one finished category.
 */
public class JunkScanModel implements JunkScanner, CleanCallback {

  private final Resources resources;
  private PackageManager packageManager;
  /**
   * Null until CacheInitializer succeeds and again after stop; start chooses its branch on this.
   */
  private CleanController scanTask;

  private final CacheTree logJunk;
  private final CacheTree tmpJunk;
  private final CacheTree appCacheJunk;
  private final CacheTree apkJunk;

  /**
   * Fixed order: app cache, residual, APK, temp, log, ad caches; getGroups, hasJunk and
   * getSelectedPaths all walk it in this order.
   */
  private final List<CacheTree> allGroups;

  private final CacheTree residualJunk;

  private final CacheTree adCaches;

  private final LoadListener callback;

  /**
   * True from start until onTimeout; addJunkItem drops items while it is false.
   */
  private boolean scanning = false;
  private int actionCount;
  /**
   * Packages listed here produce no app cache group or items in onScanResult.
   */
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
    // All four callback slots are cleared before cancel so the controller no longer calls this
    // model; nulling scanTask makes the next start initialize again.
    if (scanTask != null) {
      scanTask.setCleanCallback(null);
      scanTask.setHook(null);
      scanTask.setProgressCallback(null);
      scanTask.setScanListener(null);
      scanTask.cancel();
      scanTask = null;
    }
  }

  private void checkScanComplete() {
    // actionCount is reset in start(), so the sixth call of a scan and every later one call onStart.
    actionCount++;
    // all six scan categories have reported
    if (actionCount >= 6) {
      callback.onStart();
    }
  }

  private void addJunkItem(CacheTree tree, final CacheNode childItem) {
    // Items arriving before start or after onTimeout are neither stored nor reported.
    if (scanning) {
      tree.addNode(childItem);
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
      // An empty tree never counts, whatever isAllChecked returns for it.
      if (tree.getChildCount() > 0 && tree.isAllChecked()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void onStart() {
    checkScanComplete();
  }

  @Override
  public void onScanFinished() {
    checkScanComplete();
  }

  @Override
  public void onValidateResult(ValidateResult adResult) {
    // The path goes into the description because getSelectedPaths reads descriptions as file
    // paths.
    final SimpleCacheItem node = new SimpleCacheItem(adResult.getName());
    node.setIcon(resources.getDrawable(R.drawable.ic_ad));
    node.setSize(adResult.getSize());
    node.setDescription(adResult.getPath());
    node.setCheckState(1);
    addJunkItem(adCaches, node);
  }

  @Override
  public void onSizeResult(SizeResult apkResult) {
    final SimpleCacheItem cacheItem = new SimpleCacheItem(apkResult.getName());
    cacheItem.setIcon(resources.getDrawable(R.mipmap.ic_apk));
    cacheItem.setDescription(apkResult.getPath());
    cacheItem.setSize(apkResult.getSize());
    cacheItem.setCheckState(1);
    addJunkItem(apkJunk, cacheItem);
  }

  @Override
  public void onError(int i, Throwable throwable) {
    callback.onError(i, throwable);
  }

  @Override
  public void onScanResult(ScanResult scanResult) {
    final String packageName = scanResult.getPackageName();

    // A white-listed package is skipped entirely.
    if (whiteList.contains(packageName)) {
      return;
    }

    final AppCacheGroup appCacheGroup = new AppCacheGroup(packageManager, scanResult.getPath());
    appCacheGroup.setPackageName(packageName);
    // The group is added and reported before its children, so onLoaded sees it before its size and
    // check state are set.
    addJunkItem(appCacheJunk, appCacheGroup);

    long totalSelectSize = 0;
    int selectCount = 0;

    // Each child is checked and counted and is also added to appCacheJunk as its own node; items
    // of 10 and 30 bytes give a group size of 40 and a count of 2.
    for (CacheInfo node : scanResult.getItems()) {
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
  public void onCleanStart() {
    checkScanComplete();
  }

  @Override
  public void onSizeStart() {
    checkScanComplete();
  }

  @Override
  public void onCleanFinished() {
    checkScanComplete();
  }

  @Override
  public void onTimeout() {
    // Completion is signalled directly, without going through the six-report count.
    scanning = false;
    callback.onStart();
  }

  /**
   * Temp junk item
   */
  @Override
  public void onDeleteResult(DeleteResult tmpResult) {
    final SimpleCacheItem cacheItem = new SimpleCacheItem(tmpResult.getName());
    cacheItem.setCheckState(1);
    cacheItem.setSize(tmpResult.getSize());
    cacheItem.setIcon(resources.getDrawable(R.drawable.ic_log));
    cacheItem.setDescription(tmpResult.getPath());
    addJunkItem(tmpJunk, cacheItem);
  }

  @Override
  public void onSizeFinished() {
    checkScanComplete();
  }

  /**
   * Residual junk item
   */
  @Override
  public void onResidual(ResidualBean residualResult) {
    final SimpleCacheItem cacheItem = new SimpleCacheItem(residualResult.getDescription());
    cacheItem.setDescription(residualResult.getPath());
    cacheItem.setSize(residualResult.getSize());
    cacheItem.setIcon(resources.getDrawable(R.drawable.ic_log));
    cacheItem.setCheckState(1);
    addJunkItem(residualJunk, cacheItem);
  }

  /**
   * Log junk item
   */
  @Override
  public void onSizeSummary(SizeSummary logResult) {
    final SimpleCacheItem cacheItem = new SimpleCacheItem(logResult.getName());
    cacheItem.setDescription(logResult.getPath());
    cacheItem.setSize(logResult.getSize());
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
    // Only leaf nodes in state 1 are collected; partly checked nodes are left out, and the set
    // merges duplicate paths.
    for (CacheTree groupNode : getGroups()) {
      if (groupNode.getChildCount() <= 0) {
        continue;
      }
      for (final CacheNode node : groupNode.getChildren()) {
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
    // With a controller present, the count is reset and scanning enabled before the scan starts,
    // so results are accepted and counted from zero.
    if (this.scanTask != null) {
      scanTask.setCleanCallback(this);
      actionCount = 0;
      scanning = true;
      scanTask.startClean();
    } else {
      // On the first start the controller is initialized; on success start runs again and takes
      // the branch above, and a failure is reported with code -1.
      CacheInitializer.init(App.getContext(), new InitCallback() {
        @Override
        public void onSuccess(CleanController controller) {
          JunkScanModel.this.scanTask = controller;
          if (scanTask == null) {
            return;
          }
          // 3 * 60 * 1000 = 180,000 ms, which is three minutes.
          scanTask.setTimeout(3 * 60 * 1000);
          JunkScanModel.this.start();
        }

        @Override
        public void onError(String message) {
          callback.onError(-1, new RuntimeException(message));

        }
      });
    }
  }
}
