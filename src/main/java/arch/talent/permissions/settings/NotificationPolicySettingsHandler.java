/*
 * Request hook for ACCESS_NOTIFICATION_POLICY that opens the Do Not Disturb access page in system
 * settings.
 */
package arch.talent.permissions.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import arch.talent.permissions.PermissionRequest;
import arch.talent.permissions.request2.ActivityHost;
import arch.talent.permissions.request2.PermissionRequestHook;

/**
 * Open Do Not Disturb settings page
 */
public class NotificationPolicySettingsHandler implements PermissionRequestHook {

    @Override
    public void dispatchRequest(ActivityHost host, PermissionRequest request, int requestCode) throws Throwable {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
        // The request is started for a result under the caller's request code, so the host can
        // check access again when the user returns.
        host.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        return Manifest.permission.ACCESS_NOTIFICATION_POLICY.equals(permission);
    }
}
