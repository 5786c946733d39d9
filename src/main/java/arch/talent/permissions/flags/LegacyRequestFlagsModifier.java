package arch.talent.permissions.flags;

import android.content.Context;
import android.os.Build;

import arch.talent.permissions.RomUtils;
import arch.talent.permissions.request2.PermissionInterceptor;

/**
 * A decorator to modify request flags for ROMs which is compatible with Android M in < API 23
 *
 */

public class LegacyRequestFlagsModifier implements PermissionInterceptor {

    @Override
    public int intercept(Context context, String[] targets, int flags) {
        // Applies only to API 21–22 special ROMs, and only when bit 4 is not already set. Bit 4 is
        // the flag PermissionRequestDispatcher tests to choose its RationaleHelper path.
        if ((flags & 4) == 0 &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                RomUtils.isSpecialRom()) {
            flags |= 4;
        }

        return flags;
    }
}
