/*
 * A policy for ACCESS_NOTIFICATION_POLICY only; its isDenied returns true when notification policy
 * access is granted, and always returns true below API 23.
 */
package arch.talent.permissions.impl.policies;

import android.Manifest;
import android.content.Context;
import android.app.NotificationManager;
import android.os.Build;

import arch.talent.permissions.request2.PrioritizedPolicy;

/**
 * ACCESS_NOTIFICATION_POLICY, granted on the page NotificationPolicySettingsHandler opens.
 */
public class LegacyPermissionCheckerE implements PrioritizedPolicy {

    @Override
    public boolean isPermitted(Context context, String permission, int flags) {
        return Manifest.permission.ACCESS_NOTIFICATION_POLICY.equals(permission);
    }

    @Override
    public boolean isDenied(Context context, String permission, int flags) {
        // The || short-circuits below M, so isNotificationPolicyAccessGranted, an API 23 method,
        // is only reached where it exists.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted();
    }

    @Override
    public int priority() {
        return 50;
    }
}
