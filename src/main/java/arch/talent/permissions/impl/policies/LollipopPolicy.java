/*
 * A policy for API 21 and 22 that applies to any permission. Bit 4 of flags chooses between the
 * app-op check in RationaleHelper and the project's plain PermissionChecker.Checker.
 */
package arch.talent.permissions.impl.policies;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import arch.talent.permissions.request2.PermissionChecker;
import arch.talent.permissions.request2.PrioritizedPolicy;

/**
 * API 21-22: with flag 4 (ROMs with their own permission manager) the app op decides.
 */
public class LollipopPolicy implements PrioritizedPolicy {

    @Override
    public boolean isPermitted(Context context, String permission, int flags) {
        // The upper bound is exclusive, so API 23 (M) itself is not covered.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    @Override
    public boolean isDenied(Context context, String permission, int flags) {
        // For example, flags 6 has bit 4 set and takes the RationaleHelper path. Flags 2 gives 0,
        // so Checker's result is compared with PERMISSION_GRANTED instead.
        return (flags & 4) != 0 ? RationaleHelper.checkPermission(context, permission)
                : PermissionChecker.Checker.checkPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public int priority() {
        return 10;
    }
}
