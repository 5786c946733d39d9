/*
 * UI hooks that are told when a rationale is needed or a request is denied.
 */
package arch.talent.permissions;

public interface PermissionListener {
     void onRationaleRequired(PermissionRequest request);
     void onPermissionDenied(PermissionRequest request);
}
