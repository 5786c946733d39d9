/*
 * Handles the SYSTEM_ALERT_WINDOW permission by handing the check to the first of two checkers
 * that claims the current device. The Marshmallow checker is asked first, so on Android M and
 * later the AppOps checker is chosen only on Flyme. The choice is made on the first isDenied call
 * and kept for the life of this instance.
 */
package arch.talent.permissions.overlay;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import arch.talent.permissions.request2.PermissionPolicy;
import arch.talent.permissions.request2.PrioritizedPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Overlay permission checker
 */
public class OverlayPermissionChain implements PrioritizedPolicy {

    /**
     * Brand substrings that AppOpsOverlayChecker reads below Android M. The field is
     * package-private so that checker can reach it.
     */
    static String[] romBrands = {"HUAWEI", "MEIZU", "OPPO", "QiKU", "360", "VIVO", "XIAOMI"};

    private final List<PermissionPolicy> checkers = new ArrayList<>();

    /**
     * Stays null until an isDenied call finds a checker that claims the device. If none claims it,
     * the search runs again on every call.
     */
    private PermissionPolicy cachedChecker = null;

    public OverlayPermissionChain() {
        checkers.add(new MarshmallowOverlayChecker());
        checkers.add(new AppOpsOverlayChecker());
    }

    @Override
    public boolean isPermitted(Context context, String permission, int flags) {
        return Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission);
    }

    @Override
    public boolean isDenied(Context context, String permission, int flags) {
        // Pick the first checker that applies to this device and keep it
        if (cachedChecker == null) {
            Iterator<PermissionPolicy> iterator = checkers.iterator();
            while (iterator.hasNext()) {
                PermissionPolicy checker = iterator.next();
                if (checker.isPermitted(context, permission, flags)) {
                    cachedChecker = checker;
                    break;
                }
            }
        }

        // With no checker chosen, devices below M yield true and later ones fall back to
        // Settings.canDrawOverlays directly.
        return cachedChecker != null ? cachedChecker.isDenied(context, permission, flags)
                : Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    @Override
    public int priority() {
        return 60;
    }
}
