/*
 * Collects the data for the install result page into one AnalysisAppBean and reports progress to
 * an AnalysisCallback. startAnalysis first runs the synchronous steps: APK size and version, then
 * the target's sensitive permissions, which ends with showStep1. It then starts the asynchronous
 * cloud scan, and only with storage permission adds the cache size (showStep3) and the data folder
 * path (showStep4). The cloud scan gives its verdict through onScanResult, and setSafe later
 * writes the final verdict into the bean, which the activity reads through getAppBean.
 */
package com.pririvo.install.analysis;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.renrafen.lib.systemcleaner.util.UnitConverter;
import com.pririvo.R;
import com.pririvo.list.CollectionUtils;
import com.pririvo.list.PackageInfoUtils;
import com.pririvo.permission.StoragePermissionUtils;
import com.pririvo.install.bean.AnalysisAppBean;
import com.pririvo.install.senstivepermission.bean.SenstiveApp;
import com.pririvo.install.senstivepermission.bean.SenstivePermission;
import com.pririvo.mvp.ui.hiboard.antivirus.VirusScanner;
import com.lorlebex.sdk.cloudscan.CloudScanListener;
import com.lorlebex.sdk.data.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnalysisPresenter {
    /**
     * Maps a permission string to its localized name and description; any requested permission
     * whose key is present here counts as sensitive.
     */
    HashMap<String, SenstivePermission> permissionMap = new HashMap<>();
    private AnalysisCallback callback;
    private AnalysisActivity activity;
    private AnalysisAppBean appBean;
    private PackageInfo packageInfo;

    /**
     * The activity serves as the Context for strings, the package manager, file paths and the
     * scanner; the callback receives the progress events.
     */
    public AnalysisPresenter(AnalysisActivity activity, AnalysisCallback callback, PackageInfo packageInfo) {
        this.callback = callback;
        this.activity = activity;
        this.packageInfo = packageInfo;
        appBean = new AnalysisAppBean();
    }

    // 获取敏感权限
    private void loadSensitivePermissions() {
        long pre = System.currentTimeMillis();

        // Twelve entries are added, each keyed by the permission string an app declares in its
        // manifest.
        SenstivePermission senstivePermission = new SenstivePermission();
        senstivePermission.setPermissionName(activity.getString(R.string.per_access_coarse_location));
        senstivePermission.setPermissionDesc(activity.getString(R.string.per_access_coarse_location_des));
        permissionMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, senstivePermission);


        SenstivePermission senstivePermission1 = new SenstivePermission();
        senstivePermission1.setPermissionName(activity.getString(R.string.per_access_fine_location));
        senstivePermission1.setPermissionDesc(activity.getString(R.string.per_access_fine_location_des));
        permissionMap.put(Manifest.permission.ACCESS_FINE_LOCATION, senstivePermission1);


        SenstivePermission senstivePermission2 = new SenstivePermission();
        senstivePermission2.setPermissionName(activity.getString(R.string.per_accessibility));
        senstivePermission2.setPermissionDesc(activity.getString(R.string.per_accessibility_des));
        // Keys given as literal strings must match the declared permission text exactly, or apps
        // requesting them are not counted as sensitive.
        permissionMap.put("android.permission.BIND_ACCESSIBILITY_SERVICE", senstivePermission2);


        SenstivePermission senstivePermission3 = new SenstivePermission();
        senstivePermission3.setPermissionName(activity.getString(R.string.per_call_phone));
        senstivePermission3.setPermissionDesc(activity.getString(R.string.per_call_phone_des));
        permissionMap.put(Manifest.permission.CALL_PHONE, senstivePermission3);


        SenstivePermission senstivePermission4 = new SenstivePermission();
        senstivePermission4.setPermissionName(activity.getString(R.string.per_devices));
        senstivePermission4.setPermissionDesc(activity.getString(R.string.per_devices_des));
        permissionMap.put("android.permission.BIND_DEVICE_ADMIN", senstivePermission4);


        SenstivePermission senstivePermission5 = new SenstivePermission();
        senstivePermission5.setPermissionName(activity.getString(R.string.per_accounts));
        senstivePermission5.setPermissionDesc(activity.getString(R.string.per_accounts_des));
        permissionMap.put(Manifest.permission.GET_ACCOUNTS, senstivePermission5);


        SenstivePermission senstivePermission6 = new SenstivePermission();
        senstivePermission6.setPermissionName(activity.getString(R.string.per_call_log));
        senstivePermission6.setPermissionDesc(activity.getString(R.string.per_call_log_des));
        permissionMap.put(Manifest.permission.READ_CALL_LOG, senstivePermission6);


        SenstivePermission senstivePermission7 = new SenstivePermission();
        senstivePermission7.setPermissionName(activity.getString(R.string.per_contacts));
        senstivePermission7.setPermissionDesc(activity.getString(R.string.per_contacts_des));
        permissionMap.put(Manifest.permission.READ_CONTACTS, senstivePermission7);


        SenstivePermission senstivePermission8 = new SenstivePermission();
        senstivePermission8.setPermissionName(activity.getString(R.string.per_read_phone_state));
        senstivePermission8.setPermissionDesc(activity.getString(R.string.per_read_phone_state_des));
        permissionMap.put(Manifest.permission.READ_PHONE_STATE, senstivePermission8);


        SenstivePermission senstivePermission9 = new SenstivePermission();
        senstivePermission9.setPermissionName(activity.getString(R.string.per_read_sms));
        senstivePermission9.setPermissionDesc(activity.getString(R.string.per_read_sms_des));
        permissionMap.put(Manifest.permission.READ_SMS, senstivePermission9);


        SenstivePermission senstivePermission10 = new SenstivePermission();
        senstivePermission10.setPermissionName(activity.getString(R.string.per_record_audio));
        senstivePermission10.setPermissionDesc(activity.getString(R.string.per_record_audio_des));
        permissionMap.put(Manifest.permission.RECORD_AUDIO, senstivePermission10);


        SenstivePermission senstivePermission11 = new SenstivePermission();
        senstivePermission11.setPermissionName(activity.getString(R.string.per_send_sms));
        senstivePermission11.setPermissionDesc(activity.getString(R.string.per_send_sms_des));
        permissionMap.put(Manifest.permission.SEND_SMS, senstivePermission11);

        long cost = System.currentTimeMillis() - pre;

        String costMessage = "initData: 耗时" + cost;
    }

    /**
     * The size arrives through PackageInfoUtils' callback; it is formatted with a 1024*1024
     * divisor, given an "Mb" suffix and stored in the bean's version-name field, which the result
     * page shows as cache size.
     */
    private void scanCacheSize() {
        // 需要权限

        PackageInfoUtils.getCacheSize(packageInfo, new PackageInfoUtils.CacheSizeCallback() {
            @Override
            public void onCacheSize(long size) {
                appBean.setVersionName(
                        UnitConverter.format(size, 1, 1024 * 1024) + "Mb");

                if (callback != null) {
                    callback.showStep3();
                }

            }
        });
    }

    // 扫描应用目录
    private void scanFolderPath() {
        // 需要权限 如果没有权限应该隐藏这部分
        String packageName = packageInfo.packageName;
        // Builds the target's data folder by putting the target package name in place of this
        // app's own package name in its files path; for example /data/user/0/<own>/files becomes
        // /data/user/0/<target>/files.
        String folder = activity.getFilesDir().getPath().replace(activity.getPackageName(), packageName);
        appBean.setDescription(folder);
        if (callback != null) {
            callback.showStep4();
        }
    }


    /**
     * The scanner goes through apps and the verdict comes from the progress event for the target
     * package; cancel, interrupt and finish only log, so in those cases the activity's timeout
     * decides.
     */
    private void startCloudScan() {
        VirusScanner.getInstance(activity).startScan(new CloudScanListener() {
            @Override
            public void onScanCanceled() {
                Log.e("gtf", "onScanCanceled: ");
            }

            @Override
            public void onScanError(int i, String s) {
                // On a scan error the app is reported as safe, so the screen can still finish at
                // tick 8.
                Log.e("gtf", "onScanError: "+i);
                if (callback != null) {
                    callback.onScanResult(true);
                }
            }

            @Override
            public void onScanFinished(List<AppInfo> list) {
                Log.e("gtf", "onScanFinished: ");

            }

            @Override
            public void onScanInterrupt() {
                Log.e("gtf", "onScanInterrupt: ");
            }

            @Override
            public void onScanProgress(int i, int i1, AppInfo appInfo) {

                Log.e("gtf", "onScanProgress: "+appInfo.getPackageName());

                if (TextUtils.equals(appInfo.getPackageName(), packageInfo.packageName)) {

                    Log.e("gtf", "onScanFinished: score:"+appInfo.getScore());
                    // A score below 6 counts as safe: score 5 reports true, score 6 or more
                    // reports false; the scan is then cancelled since only this package matters.
                    if (callback != null) {
                        // score 1-5 为安全
                        callback.onScanResult(appInfo.getScore() < 6);
                    }
                    VirusScanner.getInstance(activity).cancelScan();
                }

            }

            @Override
            public void onScanStarted() {
                Log.e("gtf", "onScanStarted: ");
            }
        });
    }


    // 初始化版本号 版本大小
    private void loadVersionAndSize() {
        // The version name is stored in the bean's app-name field, which the result page shows
        // after the version label.
        appBean.setAppName(packageInfo.versionName);
        // 得到原apk的绝对路径
        Log.e("gtf", "initNormal: " + packageInfo.applicationInfo.publicSourceDir);
        try {
            // File.length gives 0 for a missing file, and the catch also falls back to 0, so the
            // result page always gets a size string.
            long length = new File(packageInfo.applicationInfo.publicSourceDir).length();
            Log.e("gtf", "initNormal: " + length);
            appBean.setPackageName(
                    UnitConverter.format(length, 1, 1024 * 1024) + "Mb");

        } catch (Exception e) {
            e.printStackTrace();
            appBean.setPackageName(
                    UnitConverter.format(0L, 1, 1024 * 1024) + "Mb");
        }
    }

    // 获取敏感权限的扫描情况
    private void loadSensitiveApp() {
        // The permission map must be filled before the requested permissions are matched against
        // it below.
        loadSensitivePermissions();

        PackageManager packageManager = activity.getPackageManager();
        if (packageManager == null) {
            return;
        }
        // The target is looked up among installed packages with GET_PERMISSIONS so that
        // requestedPermissions is filled in.
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        String packageName = packageInfo.packageName;
        // This local variable shadows the field; from here on packageInfo means the installed
        // entry, not the intent extra.
        PackageInfo packageInfo = null;
        for (PackageInfo i : installedPackages) {
            if (i.packageName.equals(packageName)) {
                packageInfo = i;
                break;
            }
        }
        // If the target is not installed, no SenstiveApp is set and showStep1 is not sent, so the
        // result page keeps its default texts.
        if (packageInfo == null) {
            return;
        }
        ApplicationInfo info = packageInfo.applicationInfo;
        Drawable icon = info.loadIcon(packageManager);
        SenstiveApp app = new SenstiveApp();
        app.setAppName(info.loadLabel(packageManager).toString());
        app.setIcon(icon);
        app.setPackageName(packageName);

        List<SenstivePermission> has = new ArrayList<>();

        int allPermissionCount = 0;
        String[] permissions = packageInfo.requestedPermissions;
        if (permissions != null) {
            allPermissionCount = permissions.length;
            for (String permission : permissions) {
                // Every requested permission found in the map is added to the sensitive list.
                if (permissionMap.containsKey(permission)) {
                    has.add(permissionMap.get(permission));
                }
            }
        }


        // The permission list is set only when at least one sensitive permission was found.
        if (!CollectionUtils.isEmpty(has)) {
            app.setPermissions(has);
        }
        // Normal count equals all requested minus sensitive; for example, 20 requested with 3
        // sensitive gives 17, and none requested gives 0.
        app.setPermissionCount(allPermissionCount > 0 ? allPermissionCount - has.size() : 0);


        appBean.setSenstiveApp(app);

        if (callback != null) {
            callback.showStep1();
        }
    }

    public AnalysisAppBean getAppBean() {
        return appBean;
    }

    /**
     * The two local steps run before the cloud scan starts, so version, size and the permission
     * list are in the bean before any verdict.
     */
    public void startAnalysis() {
        loadVersionAndSize(); // 不需要权限
        loadSensitiveApp(); // 不需要权限

        startCloudScan(); // 需要联网
        // Without storage permission the cache and folder fields stay unset and showStep3 and
        // showStep4 never fire.
        if (StoragePermissionUtils.isStoragePermissionGranted(activity)) {
            scanCacheSize(); // 需要存储权限
            scanFolderPath(); // 需要存储权限
        }

    }

    /**
     * Writes the final verdict; the result page reads it back through isChecked to choose its safe
     * or unsafe layout.
     */
    public void setSafe(boolean scanSafe) {
        if (appBean != null) {
            appBean.setChecked(scanSafe);
        }
    }
}
