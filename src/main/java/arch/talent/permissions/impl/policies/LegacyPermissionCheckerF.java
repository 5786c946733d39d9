/*
 * A policy for WRITE_SETTINGS only; its isDenied returns true when the app may modify system
 * settings, and always returns true below API 23.
 */
package arch.talent.permissions.impl.policies;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import arch.talent.permissions.request2.PrioritizedPolicy;

/**
 * WRITE_SETTINGS, granted on the page WriteSettingsHandler opens.
 */
public class LegacyPermissionCheckerF implements PrioritizedPolicy {

    @Override
    public boolean isPermitted(Context context, String permission, int flags) {
        return Manifest.permission.WRITE_SETTINGS.equals(permission);
    }

    @Override
    public boolean isDenied(Context context, String permission, int flags) {
        // The version test runs first, so Settings.System.canWrite, added in API 23, is never
        // called on older systems.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    @Override
    public int priority() {
        return 50;
    }
}
