/*
 * Callback receiving the lists of policies, interceptors and hooks once each kind has been
 * registered.
 */
package arch.talent.permissions.request2;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 注册完成监听
 */
public interface RegistrationListener {
    void onPolicyRegistered(@NonNull List<PrioritizedPolicy> registered);

    void onInterceptorRegistered(@NonNull List<PermissionInterceptor> registered);

    void onHookRegistered(@NonNull List<PermissionRequestHook> registered);

}
