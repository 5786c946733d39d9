/*
 * A policy for BIND_NOTIFICATION_LISTENER_SERVICE only; its isDenied returns true when this app's
 * package is among the enabled notification listener packages.
 */
package arch.talent.permissions.impl.policies;

import android.Manifest;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import arch.talent.permissions.request2.PrioritizedPolicy;

/**
 * BIND_NOTIFICATION_LISTENER_SERVICE, granted on the page NotificationListenerSettingsHandler opens.
 */
public class LegacyPermissionCheckerD implements PrioritizedPolicy {

    @Override
    public boolean isPermitted(Context context, String permission, int flags) {
        return Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE.equals(permission);
    }

    @Override
    public boolean isDenied(Context context, String permission, int flags) {
        // Compares against this app's own package name, so another app's enabled listener doesn't
        // count.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    @Override
    public int priority() {
        return 50;
    }
}
