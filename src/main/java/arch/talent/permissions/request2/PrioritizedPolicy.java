/*
 * Permission policy that additionally reports an integer priority.
 */
package arch.talent.permissions.request2;

/**
 * 带有优先级的权限处理策略
 */
public interface PrioritizedPolicy extends PermissionPolicy {
    int priority();
}
