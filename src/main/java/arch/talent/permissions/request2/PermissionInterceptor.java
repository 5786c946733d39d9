package arch.talent.permissions.request2;

import android.content.Context;

/**
 * 权限请求拦截器
 */
public interface PermissionInterceptor {

    /**
     * 权限请求时的拦截处理
     *
     * @param inWhere     当前所处的程序环境
     * @param permissions 请求的权限
     * @param requestCode 本次申请的请求代码
     * @return 拦截结果代码
     */
    int intercept(Context inWhere, String[] permissions, int requestCode);
}
