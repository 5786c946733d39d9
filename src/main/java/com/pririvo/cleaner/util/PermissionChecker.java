/*
 * Checks each special permission by reading system settings or app ops, opens the overlay
 * permission screen, and caches a combined overlay-plus-accessibility result. refreshState stores
 * hasAllPermissions in a static field, and isGranted returns that field. So isGranted reflects
 * only the last refreshState call and is false before the first one. Usage access and notification
 * access are checked on their own and are not part of the combined result.
 */
package com.pririvo.cleaner.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.pririvo.cleaner.CleanAccessbilityService;

/**
 * Grant state of the special permissions the clean run needs: overlay (request 1001), this app's
 * accessibility service (1002), usage access and notification access.
 */
public class PermissionChecker {

    /**
     * Written only by refreshState; starts false.
     */
    private static boolean granted;

    public static boolean hasOverlayPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static boolean isAccessibilityServiceEnabled(Context context) {
        // The secure setting holds a colon-separated list of flattened component names. isListed
        // parses it and compares each entry with this app's service component.
        return isListed(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES),
                new ComponentName(context, CleanAccessbilityService.class));
    }

    public static boolean isNotificationAccessGranted(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // A substring match on "package/" accepts any listener component of this package. A null
        // setting means no listener is enabled.
        return listeners != null && listeners.contains(context.getPackageName() + "/");
    }

    public static boolean hasUsageAccessPermission(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // unsafeCheckOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts, so
        // MODE_DEFAULT or MODE_ERRORED give false.
        return ops != null && ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean hasAllPermissions(Context context) {
        return hasOverlayPermission(context) && isAccessibilityServiceEnabled(context);
    }

    // The service force-stops apps from their app-details screen, so that screen must exist.
    public static boolean isCleanSupported(Context context) {
        // resolveActivity returns null when no activity handles the details intent. The app's own
        // package is used as the probe.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())).resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean requestOverlayPermission(Activity activity) {
        try {
            // The result arrives in the activity's onActivityResult with request code 1001. Any
            // exception from the start, such as no activity for the intent, gives false.
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())), 1001);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Current size of the resources' display, with width at [0] and height at [1] in pixels. A
        // rotation swaps the two.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static void refreshState(Context context) {
        granted = hasAllPermissions(context);
    }

    /**
     * Ignores the context and returns the cached value.
     */
    public static boolean isGranted(Context context) {
        return granted;
    }

    private static boolean isListed(String services, ComponentName service) {
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        // Example: "a/b.S:pkg/pkg.Svc" splits into two entries. An entry that does not unflatten
        // gives null, which never equals the service.
        for (String s : services.split(":")) {
            ComponentName c = ComponentName.unflattenFromString(s);
            if (service.equals(c)) {
                return true;
            }
        }
        return false;
    }
}
