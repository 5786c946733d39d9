package arch.talent.permissions.request2;

import android.content.Context;

import arch.talent.permissions.PermissionRequest;

/**
 * 权限请求的钩子
 */
public interface PermissionRequestHook {

    /**
     * 权限校验
     */
    boolean hasPermission(Context context, String permission);

    /**
     * 权限请求的分发处理
     *
     * @param host        请求发起者
     * @param request     权限请求对象
     * @param requestCode 请求码
     */
    void dispatchRequest(ActivityHost host, PermissionRequest request, int requestCode) throws Throwable;

}
