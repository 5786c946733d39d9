/*
 * Answers permission checks with the platform's current grant state for the calling app, through
 * ContextCompat.checkSelfPermission.
 */
package arch.talent.permissions.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import arch.talent.permissions.request2.PermissionChecker;

public class SystemPermissionChecker implements PermissionChecker {

    @Override
    public int checkPermission(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
