package arch.talent.permissions.request2;

import androidx.annotation.NonNull;

import arch.talent.permissions.PermissionRequest;

/**
 * 权限请求状态监听
 *
 * @see ResultCallback
 */
public interface RequestStateListener {
    /**
     * 开始请求权限
     */
    void onRequestStarted(@NonNull PermissionRequest request);

    /**
     * 完成权限请求
     */
    void onRequestFinished(@NonNull PermissionRequest request);
}
