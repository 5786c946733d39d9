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
     * @param deniedPermissions  被拒绝、仍可再次请求的权限
     * @param blockedPermissions 被拒绝且不再询问的权限
     */
    void onPermissionsResult(int requestCode, @NonNull List<String> deniedPermissions, @NonNull List<String> blockedPermissions);

    /**
     * 请求结束：1 授予，2 拒绝，3 不再询问，4 钩子出错，5 无法执行
     */
    void onFailure(int resultCode);
}
