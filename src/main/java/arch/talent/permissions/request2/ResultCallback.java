package arch.talent.permissions.request2;

import androidx.annotation.NonNull;

import arch.talent.permissions.PermissionRequest;

/**
 * 权限请求结果回调
 */
public interface ResultCallback {
    /**
     * 权限被允许使用
     *
     * @param request 原始请求
     */
    void onPermissionGranted(@NonNull PermissionRequest request);

    /**
     * 申请的一个或多个权限被拒绝使用
     *
     * @param request 原始请求
     */
    void onPermissionDenied(@NonNull PermissionRequest request);
}
