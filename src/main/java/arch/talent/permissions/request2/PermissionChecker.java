/*
 * Declares a permission check that returns a result code; the nested Checker sends every static
 * call to one shared SystemPermissionChecker instance.
 */
package arch.talent.permissions.request2;

import android.content.Context;

import androidx.annotation.NonNull;

import arch.talent.permissions.impl.SystemPermissionChecker;

/**
 * 权限校验抽象
 */
public interface PermissionChecker {

    /**
     * 权限校验
     * @param context 校验时的环境变量
     * @param permission 校验的权限
     * @return 校验结果代码
     */
    int checkPermission(@NonNull Context context, @NonNull String permission);

    class Checker {

        /**
         * Created once when Checker is first used and shared by all callers.
         */
        private static final PermissionChecker checker = new SystemPermissionChecker();

        public static int checkPermission(@NonNull Context context,@NonNull String permission) {
            return checker.checkPermission(context, permission);
        }
    }

}
