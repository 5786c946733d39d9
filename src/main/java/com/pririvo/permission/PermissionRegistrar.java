/*
 * Adds the app's own entries to the permission library's registration lists when the library calls
 * back: one policy into the policy list and one request hook into the hook list. The interceptor
 * list is left untouched.
 */
package com.pririvo.permission;

import androidx.annotation.NonNull;

import arch.talent.permissions.request2.PermissionInterceptor;
import arch.talent.permissions.request2.PermissionRequestHook;
import arch.talent.permissions.request2.PrioritizedPolicy;
import arch.talent.permissions.request2.RegistrationListener;

import java.util.List;

/**
 * The app's additions to the permission library, for PermissionManager.setConfigurator: the
 * all-files state check and its settings hook.
 */
public class PermissionRegistrar implements RegistrationListener {

    @Override
    public void onPolicyRegistered(@NonNull List<PrioritizedPolicy> registered) {
        // Appended after whatever entries the list already holds.
        registered.add(new StoragePermissionChecker());
    }

    @Override
    public void onInterceptorRegistered(@NonNull List<PermissionInterceptor> registered) {
    }

    @Override
    public void onHookRegistered(@NonNull List<PermissionRequestHook> registered) {
        registered.add(new AllFilesAccessHandler());
    }
}
