/*
 * Checks and requests storage access by API level: all-files access on API 30+, and the read and
 * write external storage permissions below that. showPermissionRequest builds a request through
 * PermissionManager with these names, the rationale and settings texts and the flags, then
 * registers it. The bundle and flags it sets decide which dialog RationaleDialogHandler shows.
 */
package com.pririvo.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import arch.talent.permissions.PermissionCallback;
import arch.talent.permissions.PermissionManager;
import arch.talent.permissions.PermissionRequest2;
import arch.talent.permissions.impl.RationaleBundles;

import com.pririvo.R;

public class StoragePermissionUtils {

    /**
     * 判断是否获得存储权限 兼容 Android版本
     */
    public static boolean isStoragePermissionGranted(Context context) {
        boolean granted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // This is the same test as StoragePermissionChecker.isDenied. Below API 30 only the
            // WRITE grant counts.
            granted = Environment.isExternalStorageManager();
        } else {
            int permission = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            granted = (permission == PackageManager.PERMISSION_GRANTED);
        }
        return granted;
    }

    /**
     * 弹窗请求存储权限，兼容Android 11 以上包含R
     * @param textRes 展示对应的tip的文案资源
     */
    public static void showPermissionRequest(Context context, int textRes, Runnable finishAction, PermissionCallback callback) {
        PermissionRequest2.Builder builder = PermissionManager.getInstance().newRequestBuilder(context);
        String[] storagePermission = getRequiredPermissions();
        builder.setPermissions(storagePermission);
        // Only below API 30 are the request code and retry count set to 0; on API 30+ the builder
        // keeps its own values.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            builder.setRequestCode(0);
            builder.setRetries(0);
        }
        // textRes must be a valid string resource, because getString throws
        // Resources.NotFoundException for an unknown id.
        Bundle options = RationaleBundles.buildBundle(context.getString(R.string.permission_requested),
                context.getString(R.string.permission_float_btn),
                context.getString(android.R.string.cancel),
                context.getString(textRes), 0);
        // 在 bluray guide dialog 需要用到该参数，所以需要 replace 这个参数
        options.putInt("KEY_RATIONALE_RES_ID",textRes);
        builder.setRationaleBundle(options);
        // The settings texts repeat the rationale texts.
        builder.setSettingsMessages(context.getString(R.string.permission_requested),
                context.getString(R.string.permission_float_btn),
                context.getString(android.R.string.cancel),
                context.getString(textRes), 0);
        // Together these flags make 24. build() adds bit 1 when a registered hook claims the
        // permission (all-files access on API 30+); RationaleDialogHandler then shows the guide.
        builder.addFlags(8);
        builder.addFlags(16);

        if (finishAction != null) {
            // With a null finishAction, the builder is left unchanged.
            builder.setFinishAction(finishAction);
        }
        builder.setCallback(callback);
        // Nothing is requested until register() runs on the built request.
        builder.build().register();
    }

    /**
     * 根据版本返回需要的权限列表
     */
    public static String[] getRequiredPermissions() {
        // A new array is built on each call.
        String[] storagePermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30+ the only name is the all-files access action string, which
            // AllFilesAccessHandler and StoragePermissionChecker match by equality.
            storagePermission = new String[] {
                    Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            };
        } else {
            storagePermission = new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
        }
        return storagePermission;
    }
}
