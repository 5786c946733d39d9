/*
 * A policy for systems below API 21 that applies to any permission; its isDenied returns true when
 * PermissionChecker.Checker reports the permission as granted.
 */
package arch.talent.permissions.impl.policies;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import arch.talent.permissions.request2.PermissionChecker;
import arch.talent.permissions.request2.PrioritizedPolicy;

/**
 * Below API 21 permissions are granted at install time.
 */
public class PreLollipopPolicy implements PrioritizedPolicy {

    @Override
    public boolean isPermitted(Context context, String permission, int flags) {
        // Covers everything before LOLLIPOP, the API level where LollipopPolicy's range starts.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public boolean isDenied(Context context, String permission, int flags) {
        return PermissionChecker.Checker.checkPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public int priority() {
        return 10;
    }
}
