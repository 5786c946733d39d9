/*
 * Request hook for BIND_NOTIFICATION_LISTENER_SERVICE that opens the notification listener access
 * page in system settings.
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
 * Open Notification Access Settings
 *
 */
public class NotificationListenerSettingsHandler implements PermissionRequestHook {

    @Override
    public void dispatchRequest(ActivityHost host, PermissionRequest request, int requestCode) throws Throwable {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // The settings page lists all listener services rather than this app alone. The result
        // returns to the host under the given request code.
        host.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        return Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE.equals(permission);
    }
}
