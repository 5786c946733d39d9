/*
 * A policy for LOCATION_HARDWARE only; its isDenied reports whether device location is switched on
 * rather than any grant state.
 */
package arch.talent.permissions.impl.policies;

import android.content.Context;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

import arch.talent.permissions.request2.PrioritizedPolicy;

/**
 * The location switch that LocationSourceSettingsHandler opens, requested as LOCATION_HARDWARE.
 */
public class LegacyPermissionCheckerC implements PrioritizedPolicy {

    @Override
    public boolean isPermitted(Context context, String permission, int flags) {
        // Exact string match; for any other permission this policy does not apply.
        return "android.permission.LOCATION_HARDWARE".equals(permission);
    }

    @Override
    public boolean isDenied(Context context, String permission, int flags) {
        return LocationManagerCompat.isLocationEnabled((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    @Override
    public int priority() {
        // Returns 50, above the 10 of the API-level policies.
        return 50;
    }
}
