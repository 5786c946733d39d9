/*
 * Turns a request for all-files access into a launch of a system settings page instead of a
 * runtime permission prompt. hasPermission claims a request only on API 30+, and only when its
 * name is the ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION string, which StoragePermissionUtils uses
 * as its permission name there. dispatchRequest starts the settings page for a result, so the
 * outcome returns under the given request code.
 */
package com.pririvo.permission;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import arch.talent.permissions.PermissionRequest;
import arch.talent.permissions.request2.ActivityHost;
import arch.talent.permissions.request2.PermissionRequestHook;

/**
 * หน้ายินยอมขอความอนุญาติให้เข้าถึงไฟล์ทั้งหมด ใน Android 11 - 全部文件访问权限弹窗
 * Hook for Activity.startActivityForResult.
 * Check {@link #dispatchRequest(ActivityHost, PermissionRequest, int)}
 */
public class AllFilesAccessHandler implements PermissionRequestHook {

    //handles the all-files access permission on Android 11 and above
    @Override
    public boolean hasPermission(Context context, String requestPermission) {
        // The result says whether this hook handles the name, not whether access is granted; on
        // API 29 and below it is always false.
        return Build.VERSION.SDK_INT >= 30
                && Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION.equals(requestPermission);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.R)
    public void dispatchRequest(ActivityHost host, PermissionRequest request, int requestCode) throws ActivityNotFoundException {
        // 1.Go to the page: all file access
        Intent enableIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        Context context = host.getActivity();
        // The package URI opens this app's own toggle rather than the list of all apps.
        enableIntent.setData(Uri.parse("package:" + context.getPackageName()));
            // 2.Check the existence of activity
        if (context.getPackageManager().resolveActivity(enableIntent, PackageManager.MATCH_ALL) != null) {
            launchIntentForResult(host, enableIntent, requestCode);
        } else {
            // 3.Fall back to the app details page
            enableIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", context.getPackageName(), null));
            launchIntentForResult(host, enableIntent, requestCode);
        }
    }

    /**
     * Both branches start their intent through this method with the same request code.
     */
    private static void launchIntentForResult(ActivityHost host, Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }
}
