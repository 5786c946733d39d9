/*
 * Request hook for WRITE_SETTINGS that opens the per-app modify-system-settings screen. When no
 * activity resolves that intent, it opens the app details screen instead.
 */
package arch.talent.permissions.settings;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import arch.talent.permissions.PermissionRequest;
import arch.talent.permissions.request2.ActivityHost;
import arch.talent.permissions.request2.PermissionRequestHook;

/**
 * Open WRITE_SETTINGS permission page
 */
public class WriteSettingsHandler implements PermissionRequestHook {

    @Override
    public void dispatchRequest(ActivityHost host, PermissionRequest request, int requestCode) throws ActivityNotFoundException {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        Context context = host.getActivity();
        // Both branches point at this app through a package: URI for the same package name.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // 131072 is passed as the resolveActivity flags. A null result means no activity matches
        // under those flags, and that selects the app details fallback.
        if (context.getPackageManager().resolveActivity(intent, 131072) != null) {
            launchSettingsIntent(host, intent, requestCode);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            launchSettingsIntent(host, intent, requestCode);
        }
    }

    private static void launchSettingsIntent(ActivityHost host, Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        return Manifest.permission.WRITE_SETTINGS.equals(permission);
    }
}
