/*
 * Loads installed packages into AppEntry rows off the main thread, sizes them, and starts
 * uninstalls for the view. loadApps builds each entry on a background thread, sorts the list by
 * display name, and hands it to the view on the UI thread. On API 26 and up sizes come from
 * AppStorageUtils when usage access is granted; below that a hidden PackageManager call fills the
 * size in later through an observer that asks the view to refresh. uninstallApps opens one system
 * delete screen per entry, using its count as request code so the activity can match results.
 */
package com.pririvo.mvp.ui.toolkit.appmanager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Process;
import android.os.RemoteException;

import com.pririvo.R;
import com.pririvo.app.utils.AppStorageUtils;
import com.pririvo.cleaner.util.PermissionChecker;
import com.pririvo.mvp.model.AppEntry;
import com.pririvo.mvp.ui.hiboard.cleanlist.SizeFormatter;
import com.pririvo.mvp.ui.toolkit.dialog.ConfirmDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppManagerPresenter {
  private Activity activity;
  private AppManagerView view;

  public AppManagerPresenter(Activity activity, AppManagerView view) {
    this.activity = activity;
    this.view = view;
  }

  public void loadApps() {
    AsyncTask.execute(new Runnable() {
      @Override
      public void run() {
        PackageManager pm = activity.getPackageManager();
        List<AppEntry> apps = new ArrayList<>();
        List<PackageInfo> installedPacakges = pm.getInstalledPackages(0);
        int count = 0;
        for (PackageInfo packageInfo : installedPacakges) {
          // AppEntry fields are reused: summary holds the app's label, label the package name,
          // packageName the formatted size, and lastUsed the first install time.
          AppEntry entry = new AppEntry();
          // count is the position in installed order before sorting, so it stays unique and serves
          // as the entry's id and request code.
          entry.setCount(count++);
          entry.setSummary(packageInfo.applicationInfo.loadLabel(pm).toString());
          entry.setLabel(packageInfo.packageName);
          entry.setLastUsed(packageInfo.firstInstallTime);
          // On API 26 and up without usage access, no size text is set.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PermissionChecker.hasUsageAccessPermission(activity)) {
              long dataSize =
                  AppStorageUtils.getAppStorageSize(activity, packageInfo.applicationInfo);
              SizeFormatter.FormattedSize size = SizeFormatter.formatSize(dataSize);
              entry.setPackageName(size.value + size.unit);
            }
          } else {
            // A failing size lookup is logged and skipped so the rest of the list still loads.
            try {
              fetchPackageSize(packageInfo.packageName, entry, pm);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          entry.setIcon(packageInfo.applicationInfo.loadIcon(pm));
          apps.add(entry);
        }
        // Sorting runs after all entries are built; sizes from the observer may arrive after the
        // list is shown, which is why the observer asks for a refresh.
        Collections.sort(apps, new AppNameComparator());

        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            view.showApps(apps);
          }
        });
      }
    });
  }

  public void fetchPackageSize(String packageName, AppEntry entry, PackageManager pm) throws Exception {
    if (packageName != null) {
      try {
        // getPackageSizeInfo is hidden, so it is called through reflection with the current user id
        Class<?> cls = pm.getClass();
        Method method = cls.getDeclaredMethod("getPackageSizeInfo", new Class[] {
            String.class, int.class, IPackageStatsObserver.class
        });
        method.invoke(pm, new Object[] {
            packageName, (Process.myUid() / 100000), new PackageSizeObserver(entry)
        });
      } catch (Exception e) {
        e.printStackTrace();
        // The exception is rethrown after logging; loadApps catches it for each package.
        throw e;
      }
    }
  }

  public class PackageSizeObserver extends IPackageStatsObserver.Stub {
    private AppEntry app;

    public PackageSizeObserver(AppEntry entry) {
      app = entry;
    }

    /**
     * The shown size is cache plus data plus code bytes, formatted as value followed by unit.
     */
    @Override public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
      long cacheSize = pStats.cacheSize;
      long dataSize = pStats.dataSize;
      long codeSize = pStats.codeSize;
      long total = cacheSize + dataSize + codeSize;
      SizeFormatter.FormattedSize size = SizeFormatter.formatSize(total);
      final String sizeText = size.value + size.unit;
      // The entry is updated on the UI thread, where the adapter reads it.
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          app.setPackageName(sizeText);
          view.onAppsChanged();
        }
      });
    }
  }

  /**
   * For three apps the title is formatted with "3 " plus the plural unit string; with one app the
   * singular unit is used.
   */
  public void confirmUninstall(List<AppEntry> apps) {
    if (apps == null || apps.size() == 0) {
      return;
    }
    int count = apps.size();
    String unit = count == 1 ? activity.getString(R.string.app_unit):activity.getString(R.string.apps_units);
    String title = String.format(activity.getString(R.string.appmanager_uninstall_confim_title), count + " " + unit);
    ConfirmDialog dialog = new ConfirmDialog(activity, title, activity.getString(R.string.appmanager_uninstall));
    dialog.setListener(new ConfirmDialog.ConfirmListener() {
      @Override public void onConfirm() {
        uninstallApps(apps);
      }
    });
    dialog.show();
  }

  /**
   * Each entry gets its own delete intent and is marked checked so its row shows a progress bar;
   * the list is then redrawn once.
   */
  public void uninstallApps(List<AppEntry> apps) {
    if (apps == null) {
      return;
    }
    for (AppEntry app : apps) {
      Uri packageURI = Uri.parse("package:".concat(app.getLabel()));
      Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
      uninstallIntent.setData(packageURI);
      activity.startActivityForResult(uninstallIntent, app.getCount());
      app.setChecked(true);
    }
    view.onAppsChanged();
  }
}
