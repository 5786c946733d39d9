/*
 * A policy that applies to every permission; its isDenied returns true exactly when the project's
 * PermissionChecker.Checker reports the permission as granted.
 */
package arch.talent.permissions.impl.policies;

import android.content.Context;
import android.content.pm.PackageManager;

import arch.talent.permissions.request2.PermissionChecker;
import arch.talent.permissions.request2.PrioritizedPolicy;

/**
 * Decides when no registered policy applies: the system grant state.
 */
public class FallbackPolicy implements PrioritizedPolicy {

    @Override
    public boolean isPermitted(Context context, String permission, int flags) {
        // Matching every permission makes this the catch-all.
        return true;
    }

    @Override
    public boolean isDenied(Context context, String permission, int flags) {
        return PermissionChecker.Checker.checkPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public int priority() {
        // Returns 0, below the 10 and 50 that the other policies here return.
        return 0;
    }
}
