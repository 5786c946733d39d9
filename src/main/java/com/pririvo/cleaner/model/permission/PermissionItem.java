/*
 * Holds one row's permission strings, display name, description and granted flag; only the name
 * and the granted state have getters.
 */
package com.pririvo.cleaner.model.permission;

import java.util.Arrays;

/**
 * 对应一个列表项的权限信息
 */
public class PermissionItem {
    private String[] permissions;
    private String permissionName;
    private String description;
    private boolean granted;

    public String getPermissionName() {
        return permissionName;
    }

    public boolean isGranted() {
        return granted;
    }

    /**
     * Debug text only; the granted flag is not included.
     */
    @Override
    public String toString() {
        return "AmberPermissionItem{" +
                "permission=" + Arrays.toString(permissions) +
                ", name='" + permissionName + '\'' +
                ", desc='" + description + '\'' +
                '}';
    }
}
