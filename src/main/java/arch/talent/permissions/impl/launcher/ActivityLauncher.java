package arch.talent.permissions.impl.launcher;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import arch.talent.permissions.request2.ActivityHost;

/**
 * Opens the app's details page in Settings, where blocked permissions can be granted.
 */
public final class ActivityLauncher {

    public static void launch(ActivityHost host, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", host.getActivity().getPackageName(), null));
        host.startActivityForResult(intent, requestCode);
    }
}
