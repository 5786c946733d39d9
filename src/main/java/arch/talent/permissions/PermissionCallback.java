/*
 * Base result listener whose onFailure does nothing unless a subclass overrides it;
 * PermissionHandler calls it with every final result code.
 */
package arch.talent.permissions;

import arch.talent.permissions.request2.PermissionResultListener;

public abstract class PermissionCallback implements PermissionResultListener {
    @Override
    public void onFailure(int resultCode) {
        //Override this
    }
}
