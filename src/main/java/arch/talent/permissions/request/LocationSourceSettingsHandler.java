/*
 * Request hook that sends the user to the system location source settings page. It claims only the
 * "android.permission.LOCATION_HARDWARE" string.
 */
package arch.talent.permissions.request;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import arch.talent.permissions.PermissionRequest;
import arch.talent.permissions.request2.ActivityHost;
import arch.talent.permissions.request2.PermissionRequestHook;

/**
 * Open Location Source Settings page.
 *
 */
public class LocationSourceSettingsHandler implements PermissionRequestHook {

    @Override
    public void dispatchRequest(ActivityHost host, PermissionRequest request, int requestCode) throws Throwable {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The request code is passed through so the host receives the result under that code. The
        // request object itself is not read.
        host.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        return "android.permission.LOCATION_HARDWARE".equals(permission);
    }
}
