/*
 * Answers the overlay question on Android M and later, except on Flyme, by reading
 * Settings.canDrawOverlays.
 */
package arch.talent.permissions.overlay;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import arch.talent.permissions.RomUtils;
import arch.talent.permissions.request2.PermissionPolicy;

/**
 * Overlay permission checker for Android 6.0+
 */

public class MarshmallowOverlayChecker implements PermissionPolicy {

    @Override
    public boolean isPermitted(Context context, String permission, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !RomUtils.isFlyme();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean isDenied(Context context, String permission, int flags) {
        // Returns true when the app may currently draw over other apps. This API exists only from
        // M, and isPermitted requires M before the chain selects this checker.
        return Settings.canDrawOverlays(context);
    }
}
