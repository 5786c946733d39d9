package arch.talent.permissions.request2;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 权限结果监听器
 *
 */
public interface PermissionResultListener {

    /**
     * 权限检查完成
     *
     * @param requestCode        权限请求码
     * @param permissions        相关权限清单
     * @param fromUserPermission 是否来自用户的选择
     */
    void onPermissionsChecked(int requestCode, @NonNull List<String> permissions, boolean fromUserPermission);

    /**
     * 权限请求结果
     *
     * @param requestCode        权限请求码
     * @param grantedPermissions 被授予的权限
     * @param deniedPermissions  未授权成功的权限
     */
    void onPermissionsResult(int requestCode, @NonNull List<String> grantedPermissions, @NonNull List<String> deniedPermissions);
}
