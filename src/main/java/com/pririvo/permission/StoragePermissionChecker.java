/*
 * A priority-70 policy that matches storage permission names by API level and checks whether
 * storage access is held. On API 30+ it matches the all-files access action string and checks
 * isExternalStorageManager. Below that it matches READ_EXTERNAL_STORAGE and checks the
 * WRITE_EXTERNAL_STORAGE grant.
 */
package com.pririvo.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import arch.talent.permissions.request2.PrioritizedPolicy;

public class StoragePermissionChecker implements PrioritizedPolicy {
    @Override
    public boolean isPermitted(Context context, String permission, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION.equals(permission);
        } else {
            return TextUtils.equals(permission, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public boolean isDenied(Context context, String permission, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // This is true when access is already held, whatever permission name is passed;
            // requestCode is not used.
            return Environment.isExternalStorageManager();
        } else {
            int result = ContextCompat.checkSelfPermission(context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    public int priority() {
        return 70;
    }

}
