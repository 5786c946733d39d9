/*
 * Finds installed apps the cleaner may act on. A package qualifies when it is not flagged system,
 * stopped or persistent, its name contains none of the ignored keywords, it is not on the
 * exact-match whitelist and it is not this app itself. The two public entry points share this
 * filter: one returns only a count, the other builds ListCard entries with icon and label. Both
 * read the two static lists, which are filled once when the class loads.
 */
package com.pririvo.cleaner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.pririvo.mvp.model.scan.ListCard;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppsHelper {

  /**
   * Exact package names that are never counted or listed; a name matches only when it is equal, so
   * a subpackage such as com.google.android.gms.foo is not covered by the com.google.android.gms
   * entry.
   */
  private static final List<String> whitelistPackages;
  /**
   * Substrings checked against each package name, so any name containing one is skipped; for
   * example, com.example.timer matches time and com.example.inputmethod matches input.
   */
  private static final List<String> ignoredKeywords;

  static {
    whitelistPackages = new ArrayList<>();
    whitelistPackages.add("android");
    whitelistPackages.add("com.google.android.gsf");
    whitelistPackages.add("com.google.android.gsf.login");
    whitelistPackages.add("com.android.systemui");
    whitelistPackages.add("com.google.android.packageinstaller");
    whitelistPackages.add("com.android.settings");
    whitelistPackages.add("com.google.android.gms");

    ignoredKeywords = new ArrayList<>();
    ignoredKeywords.add("input");
    ignoredKeywords.add("time");
    ignoredKeywords.add("clock");
    ignoredKeywords.add("provider");
    ignoredKeywords.add("system");
    ignoredKeywords.add("launcher");
    ignoredKeywords.add("package");
  }

  /**
   * Applies the same filter as listFilteredApps but only counts, loading no icons or labels. It
   * does not catch exceptions, so countDefaultFilteredApps handles failures. A null keyword list
   * or null whitelist turns that check off.
   */
  private static int countFilteredApps(Context context,
      List<String> whitelist, List<String> ignoredKeywords) {
    List<PackageInfo> installed = context.getPackageManager().getInstalledPackages(0);
    int count = 0;
    for (int i = 0; i < installed.size(); i++) {
      PackageInfo packageInfo = installed.get(i);
      // Each flag is a single bit, so a nonzero AND means the flag is set; any one of the three
      // flags excludes the package.
      boolean isSystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
      boolean isStopped = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) > 0;
      boolean isPersist = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_PERSISTENT) > 0;
      if (!isStopped && !isSystem && !isPersist) {
        // Skip packages whose name contains any of the ignored keywords
        boolean isIgnored = false;
        if (ignoredKeywords != null) {
          for (String keyword : ignoredKeywords) {
            if (packageInfo.packageName.contains(keyword)) {
              isIgnored = true;
              break;
            }
          }
        }
        if (!isIgnored && (whitelist == null || !whitelist.contains(packageInfo.packageName))
            && !context.getPackageName().equals(packageInfo.packageName)) {
          count++;
        }
      }
    }
    return count;
  }

  /**
   * Returns an empty list if the package query throws; otherwise it adds one ListCard per
   * qualifying package, in the order the package manager returned them.
   */
  private static List<ListCard> listFilteredApps(Context context,
      List<String> whitelist, List<String> ignoredKeywordsList) {
    long startTime = System.currentTimeMillis();
    List<ListCard> applicationItemList = new ArrayList<>();
    PackageManager packageManager = null;
    List<PackageInfo> installed = new ArrayList<>();
    try {
      packageManager = context.getPackageManager();
      installed = packageManager.getInstalledPackages(0);
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (packageManager != null && installed != null && installed.size() != 0) {
      for (int i = 0; i < installed.size(); i++) {
        PackageInfo packageInfo = installed.get(i);
        boolean isSystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
        boolean isStopped = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) > 0;
        boolean isPersist =
            (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_PERSISTENT) > 0;
        if (!isStopped && !isSystem && !isPersist) {
          // Skip packages whose name contains any of the ignored keywords
          boolean isIgnored = false;
          if (ignoredKeywordsList != null) {
            for (String keyword : ignoredKeywordsList) {
              if (packageInfo.packageName.contains(keyword)) {
                isIgnored = true;
                break;
              }
            }
          }
          if (!isIgnored && (whitelist == null || !whitelist.contains(packageInfo.packageName))
              && !context.getPackageName().equals(packageInfo.packageName)) {
            try {
              // Icon and label come from a second lookup by package name; if that lookup throws
              // NameNotFoundException, only that package is left out and the loop continues.
              ApplicationInfo applicationInfo =
                  packageManager.getApplicationInfo(packageInfo.packageName, 0);
              Drawable icon = applicationInfo.loadIcon(packageManager);
              String label = applicationInfo.loadLabel(packageManager).toString();
              applicationItemList.add(new ListCard(icon, label, packageInfo.packageName));
            } catch (PackageManager.NameNotFoundException e) {
              e.printStackTrace();
            }
          }
        }
      }
    }
    return applicationItemList;
  }

  public static List<ListCard> getFilteredAppInfos(Context context) {
    return listFilteredApps(context, whitelistPackages, ignoredKeywords);
  }

  /**
   * Returns 0 when counting fails with any exception, so callers cannot tell a failure from there
   * being no matching apps.
   */
  public static int countDefaultFilteredApps(Context context) {
    int count = 0;
    try {
      count = countFilteredApps(context, whitelistPackages, ignoredKeywords);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return count;
  }
}
