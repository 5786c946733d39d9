/*
 * Sums an installed package's app, cache and data byte counts on the default storage volume
 * through StorageStatsManager, after resolving the package's uid with PackageManager. Lookup
 * failures are printed and turned into fallback values: 0 bytes when the stats query throws an
 * IOException, and -1 when the package name is unknown.
 */
package com.pririvo.app.utils;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.storage.StorageManager;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.util.UUID;

public class AppStorageUtils {

	@RequiresApi(api = Build.VERSION_CODES.O)
	public static long getAppStorageSize(Context context, ApplicationInfo info) {
		StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
		UUID uuid = StorageManager.UUID_DEFAULT;
		// When the package is not found, getUid returns -1 and that value is passed on to the
		// stats query as the uid.
		int uid = getUid(context, info.packageName);
		try {
			StorageStats stats = storageStatsManager.queryStatsForUid(uuid, uid);
			long size = stats.getAppBytes() + stats.getCacheBytes()
					+ stats.getDataBytes();
			return size;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static int getUid(Context context, String packageName) {
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
					packageName, PackageManager.GET_META_DATA);
			return applicationInfo.uid;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// -1 tells the caller that the package name could not be resolved.
		return -1;
	}
}
