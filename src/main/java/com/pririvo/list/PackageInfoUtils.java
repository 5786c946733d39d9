/*
 * Looks up an installed package's label, icon and cache size through the PackageManager of
 * App.getContext(). The label and icon are returned right away. The cache size comes back later:
 * getCacheSize calls PackageManager's hidden getPackageSizeInfo by reflection and passes a
 * CacheSizeObserver, which forwards stats.cacheSize to the caller's callback.
 */
package com.pririvo.list;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.util.Log;

import com.pririvo.App;

import java.lang.reflect.Method;

public class PackageInfoUtils {

    //获取大小时的回调
    public interface CacheSizeCallback {
        void onCacheSize(long cacheSize);
    }

    //应用的名称
    public static String getAppLabel(PackageInfo appInfo) {
        // A null package gives an empty label instead of an exception, so the result can go
        // straight into a view.
        if (appInfo==null) {
            return "";
        }
        PackageManager pm = App.getContext().getPackageManager();
        return appInfo.applicationInfo.loadLabel(pm).toString();
    }

    //应用的图标
    public static Drawable getAppIcon(PackageInfo appInfo) {
        // A null package gives a null icon.
        if (appInfo==null) {
            return null;
        }
        PackageManager pm = App.getContext().getPackageManager();
        return appInfo.applicationInfo.loadIcon(pm);
    }

    //获取应用缓存大小
    public static void getCacheSize(PackageInfo appInfo, CacheSizeCallback cb) {
        try {
            // The method is looked up by name and parameter types at runtime. If the lookup or the
            // call throws, the catch block reports 0 instead.
            Method getMethod = PackageManager.class.getDeclaredMethod(
                    "getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            getMethod.setAccessible(true);
            PackageManager packageManager = App.getContext().getPackageManager();
            String packageName = appInfo.packageName;
            getMethod.invoke(packageManager, packageName,
                    new CacheSizeObserver(cb));
        } catch (Exception e) {
            Log.e("gtf", "getCacheSize: error"+e.getMessage());
            e.printStackTrace();
            // This fallback is also reached when appInfo is null, because reading packageName
            // throws inside the try. If the callback is null, the failure is only logged.
            if (cb!=null) {
                cb.onCacheSize(0);
            }
        }
    }

    //IPackageStatsObserver
    private static class CacheSizeObserver extends IPackageStatsObserver.Stub {

        private CacheSizeCallback callback;

        public CacheSizeObserver(CacheSizeCallback cb) {
            this.callback = cb;
        }

        @Override
        public void onGetStatsCompleted(PackageStats stats, boolean succeeded) throws RemoteException {
            // Only cacheSize goes to the callback; dataSize is only logged.
            long cacheSize = stats.cacheSize;
            Log.e("gtf", "onGetStatsCompleted: "+cacheSize +"\ndataSize:"+stats.dataSize);
            if (callback!=null) {
                callback.onCacheSize(cacheSize);
            }
        }
    }
}
