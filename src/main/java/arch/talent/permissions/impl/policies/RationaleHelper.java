package arch.talent.permissions.impl.policies;

import android.content.Context;

import androidx.core.content.PermissionChecker;

/**
 * On ROMs that grant every declared permission before API 23, the app op tells the real state.
 */
public final class RationaleHelper {

    public static boolean checkPermission(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
    }

    public static boolean isRationaleSatisfied(Context context, String permission) {
        return checkPermission(context, permission);
    }
}
