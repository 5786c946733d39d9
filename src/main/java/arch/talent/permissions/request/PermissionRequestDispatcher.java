/*
 * Answers a PermissionRequest2 by checking its permissions and reporting through its
 * PermissionCallback, without prompting the user. Flag bit 4 selects
 * RationaleHelper.checkPermission as the check. Bit 2, when 4 is clear, selects
 * PermissionChecker.Checker. With neither bit set, no check runs.
 */
package arch.talent.permissions.request;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import arch.talent.permissions.PermissionCallback;
import arch.talent.permissions.PermissionRequest2;
import arch.talent.permissions.impl.policies.RationaleHelper;
import arch.talent.permissions.request2.PermissionChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Callback notifier
 *
 */
public class PermissionRequestDispatcher {

    public void handleRequest(Context context, @NonNull PermissionRequest2 request) {
        PermissionCallback callback = request.getCallback();
        int requestFlags = request.getTarget().getFlags();
        String[] permissions = request.getTarget().getPermissions();

        if ((requestFlags & 4) != 0) {
            if (callback != null) {
                dispatchPermissionResults(context, permissions, true, callback);
            } else {
                for (String permission : permissions) {
                    // With no callback, each permission is still checked but its result is
                    // discarded.
                    RationaleHelper.checkPermission(context, permission);
                }
            }
        } else {
            if ((requestFlags & 2) != 0) {
                dispatchPermissionResults(context, permissions, false, callback);
            } else {
                // With neither bit set, every permission goes to onPermissionsChecked with true,
                // followed by onFailure(1), and no permission is actually checked.
                callback.onPermissionsChecked(0, Arrays.asList(permissions), true);
                callback.onFailure(1);
            }
        }
    }

    private void dispatchPermissionResults(Context context, String[] targets, boolean rationale,
                                           @NonNull PermissionCallback callback) {
        List<String> grantedList = new ArrayList<>();
        List<String> deniedList = new ArrayList<>();

        if (rationale) {
            for (String target : targets) {
                boolean isGranted = RationaleHelper.checkPermission(context, target);
                if (isGranted) {
                    grantedList.add(target);
                } else {
                    deniedList.add(target);
                }
            }
        } else {
            for (String target : targets) {
                boolean isGranted = PermissionChecker.Checker.checkPermission(context, target) == PackageManager.PERMISSION_GRANTED;
                if (isGranted) {
                    grantedList.add(target);
                } else {
                    deniedList.add(target);
                }
            }
        }

        // onPermissionsChecked receives only the granted subset, with true as the last argument
        // only when nothing was denied.
        if (!grantedList.isEmpty()) {
            callback.onPermissionsChecked(0, grantedList, deniedList.isEmpty());
        }

        // Example: for targets A and B where only A is granted, the callback sees
        // onPermissionsChecked(0, [A], false), then onPermissionsResult(0, [B], []), then
        // onFailure(2). With no targets, neither list call happens and onFailure(1) still runs.
        int failureReason = 0;
        if (!deniedList.isEmpty()) {
            failureReason = 2;
            callback.onPermissionsResult(0, deniedList, Collections.<String>emptyList());
        } else {
            failureReason = 1;
        }

        // onFailure is reached on every path, including when all targets are granted.
        callback.onFailure(failureReason);
    }
}
