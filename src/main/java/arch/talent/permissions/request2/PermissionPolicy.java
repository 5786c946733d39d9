/*
 * Policy deciding, per context, permission and request code, whether a permission counts as
 * granted or as denied.
 */
package arch.talent.permissions.request2;

import android.content.Context;

public interface PermissionPolicy {
    /**
     * 权限处理
     *
     * @return 是否授予权限
     */
    boolean isPermitted(Context context, String permission, int requestCode);

    /**
     * 指定权限是否被拒绝
     */
    boolean isDenied(Context context, String permission, int requestCode);
}
