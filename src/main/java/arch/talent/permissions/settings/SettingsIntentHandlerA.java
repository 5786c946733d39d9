/*
 * A request hook for SYSTEM_ALERT_WINDOW: dispatchRequest opens the draw-over-other-apps settings
 * page for this app and waits for its result under the caller's request code.
 */
package arch.talent.permissions.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import arch.talent.permissions.PermissionRequest;
import arch.talent.permissions.request2.ActivityHost;
import arch.talent.permissions.request2.PermissionRequestHook;

/**
 * Open the draw-over-other-apps page; OverlayPermissionChain checks the result.
 */
public class SettingsIntentHandlerA implements PermissionRequestHook {

    @Override
    public void dispatchRequest(ActivityHost host, PermissionRequest request, int requestCode) throws Throwable {
        // The package: URI makes Settings open this app's entry directly instead of the full app
        // list.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + host.getActivity().getPackageName()));
        // The result returns to the host under requestCode; anything startActivityForResult throws
        // propagates out of dispatchRequest.
        host.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        // Exact match; the hook claims no other permission.
        return Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission);
    }
}
