/*
 * Caches the list of installed packages read from the PackageManager and derives lists of package
 * names from it. loadPackages reloads the cached list under a shared lock when there is no list
 * yet or the current one is more than ten minutes old; otherwise it returns the list it already
 * holds. getPackageNames loads with flags 0 and filters under the same lock. The single instance
 * is built when the class initializes, so AdSdk.getContext() must already return a usable context
 * by then.
 */
package com.sdk.utils.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sdk.api.AdSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 程序安装包数据
 */
public class InstalledPackageCache {
    /**
     * Wall-clock millis of the last refresh; stays 0 until the first load succeeds.
     */
    private long lastLoadTime;

    /**
     * 安装程序列表
     */
    private List<PackageInfo> packages;

    private PackageManager packageManager;
    private Context context;
    private Object lock;

    private static InstalledPackageCache instance = new InstalledPackageCache();

    public static synchronized InstalledPackageCache getInstance() {
        return instance;
    }

    public InstalledPackageCache() {
        context = AdSdk.getContext();
        packageManager = context.getPackageManager();
        lock = new Object();
    }


    /**
     * Returns true only when neither FLAG_SYSTEM nor FLAG_UPDATED_SYSTEM_APP is set, so an updated
     * preinstalled app still counts as a system app.
     */
    private boolean isNonSystemApp(ApplicationInfo packageInfo) {
        if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 &&
            (packageInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)
                    == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 从PackageManager中获取所有的安装包信息
     */
    @SuppressWarnings("deprecation")
    public List<PackageInfo> loadPackages(int generateFlags) {
        try {
            synchronized (lock) {
                // 每10分钟更新一次安装包
                if (packages == null || (System.currentTimeMillis() - lastLoadTime) >
                        (1000 * 60 * 10)) {
                    // generateFlags only matters when a refresh happens here: a call with other
                    // flags inside the ten-minute window gets the list loaded earlier with the old
                    // flags.
                    packages = packageManager.getInstalledPackages(generateFlags);
                    lastLoadTime = System.currentTimeMillis();
                }
            }
        } catch (Throwable ignored) {

        }
        // If the refresh throws, the error is swallowed and the previous list is returned, which
        // is null if no load has ever succeeded.
        return packages;
    }

    /**
     * 获取所有的安装包名称
     *
     * @param includeSystem 是否包含系统类型的安装包
     * @return 安装包名称列表
     */
    public List<String> getPackageNames(boolean includeSystem) {
        try {
            List<PackageInfo> packages = loadPackages(0);
            synchronized (lock) {
                // 存储所有安装的包名
                List<String> packageNames = new ArrayList<>();
                if (packages != null && packages.size() > 0) {
                    for (PackageInfo packageInfo : packages) {
                        // With includeSystem true every package name is kept.
                        if (includeSystem || isNonSystemApp(packageInfo.applicationInfo)) {
                            packageNames.add(packageInfo.packageName);
                        }
                    }
                }

                return packageNames;
            }
        } catch (Throwable ignored) {
        }
        // Reached only when something above threw, so callers see null on error but an empty list
        // when nothing matched.
        return null;
    }

}
