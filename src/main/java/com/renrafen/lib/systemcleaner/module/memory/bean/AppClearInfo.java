/*
 * Holds one package to clean with its process ids and memory size, and kills it through
 * ActivityManager.killBackgroundProcesses by package name. Its equals compares by package name
 * against strings and other instances, and by pid membership against integers.
 */
package com.renrafen.lib.systemcleaner.module.memory.bean;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AppClearInfo {
    /**
     * 包名
     */
    private String packageName;

    /**
     * 进程id
     */
    private List<Integer> pids;

    /**
     * 内存大小
     */
    private Long size;

    public AppClearInfo(String packageName, int[] pids, int uid, Long size) {
        this.packageName = packageName;
        // Duplicate pids are dropped here and in addPid, so the list holds each pid once; a null
        // or empty array leaves it empty.
        this.pids = new ArrayList<Integer>();

        if (pids != null && pids.length > 0) {
            for (int i = 0; i < pids.length; i++) {
                int pid = pids[i];
                if (!this.pids.contains(pid)) {
                    this.pids.add(pid);
                }
            }
        }

        this.size = size;
    }

    public void addPid(int pid) {
        if (pids.contains(pid)) {
            return;
        }

        pids.add(pid);
    }

    /**
     * Uses the given ActivityManager or falls back to the context's service; the pid list is not
     * used, only the package name is passed.
     */
    public final void killProcess(Context context, ActivityManager am) {

        if (am == null && context == null) {
            return;
        }

        if (am == null) {
            am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
        }

        if (am == null) {
            return;
        }

        if (!TextUtils.isEmpty(getPackageName())) {
            am.killBackgroundProcesses(getPackageName());
        }
    }

    public boolean containsPid(Integer otherId) {
        return pids.contains(otherId);
    }

    public boolean isPackage(String otherName) {
        return TextUtils.equals(packageName, otherName);
    }

    public Long getSize() {
        return size;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof String) {
            return isPackage((String) o);
        }

        // An Integer matches when it is one of this entry's pids, e.g. 42 equals an entry holding
        // pids 41 and 42.
        if (o instanceof Integer) {
            return containsPid((Integer) o);
        }

        if (o instanceof AppClearInfo) {
            return isPackage(((AppClearInfo) o).packageName);
        }

        return super.equals(o);
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        return packageName;
    }
}
