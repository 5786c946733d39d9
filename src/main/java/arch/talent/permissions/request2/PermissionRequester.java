package arch.talent.permissions.request2;

import android.app.Activity;

import androidx.annotation.NonNull;

import arch.talent.permissions.PermissionRequest;

/**
 * 权限请求
 *
 */
public interface PermissionRequester {

    /**
     * 请求权限并监听请求状态
     *
     * @param who      权限发起者
     * @param listener 请求监听
     * @param request  请求数据
     */
    void requestWithListener(@NonNull Activity who, @NonNull RequestStateListener listener, @NonNull PermissionRequest request);

    /**
     * 请求权限
     *
     * @param who      权限发起者
     * @param callback 请求{@link ResultCallback ResultCallback}
     * @param request  请求数据
     */
    void requestWithCallback(@NonNull Activity who, ResultCallback callback, @NonNull PermissionRequest request);
}
