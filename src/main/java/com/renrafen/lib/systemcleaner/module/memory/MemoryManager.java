/*
 * Finds the running app processes through ActivityManager and drops packages on the ignore list or
 * the white list. It groups the pids of each remaining package and sums their PSS into one
 * AppClearInfo per package. scanItems reports each item and a running total to an optional scan
 * listener, and lets an optional TimeController pace the loop. computeScore reruns that scan to
 * grade how many apps could be cleaned, and computeFraction gives the available share of total
 * memory. optimize passes the chosen items to a CleanTask on the background pool, so it returns
 * before any app is handled.
 */
package com.renrafen.lib.systemcleaner.module.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.renrafen.lib.systemcleaner.interf.AbsOptimizable;
import com.renrafen.lib.systemcleaner.listener.IExecListener;
import com.renrafen.lib.systemcleaner.listener.IScanListener;
import com.renrafen.lib.systemcleaner.module.memory.bean.AppClearInfo;
import com.renrafen.lib.systemcleaner.module.memory.impl.IgnoreList;
import com.renrafen.lib.systemcleaner.module.memory.impl.WhiteList;
import com.renrafen.lib.systemcleaner.time.TimeController;
import com.renrafen.lib.systemcleaner.util.ThreadUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Memory boost: lists the running apps that are neither ignored nor white-listed and kills them.
 * Sizes and memory amounts are in KB.
 */
public class MemoryManager extends AbsOptimizable<AppClearInfo, Long> {
    /**
     * The field is volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile MemoryManager instance;

    /**
     * Told the percent of memory in use after each clean.
     */
    public final List<OptListener> optListeners = new CopyOnWriteArrayList<>();

    /**
     * The context is not stored.
     */
    private MemoryManager(Context context) {
    }

    /**
     * Only the first call's context reaches the constructor, and later calls get the same instance
     * whatever context they pass.
     */
    public static MemoryManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MemoryManager.class) {
                if (instance == null) {
                    instance = new MemoryManager(context);
                }
            }
        }
        return instance;
    }

    public long getAvailMemory(Context context) {
        // availMem is in bytes, so dividing by 1024 gives KB: 2147483648 bytes becomes 2097152.
        return getMemoryInfo(context).availMem / 1024;
    }

    public long getTotalMemory(Context context) {
        return getMemoryInfo(context).totalMem / 1024;
    }

    private ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        // A new MemoryInfo is filled by the system service on every call, so each value is read
        // fresh.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /**
     * Like the junk score: 100 with nothing to kill, 5 points less per app, 40 above 8 apps.
     */
    @Override
    protected int computeScore(Context context) {
        if (context == null) {
            // A null context scores 0, the lowest value this method returns.
            return 0;
        }
        // Runs a full scan with no listener and no throttle, so computing the score costs as much
        // as scanItems itself.
        List<AppClearInfo> scanItems = scanItems(context, null, null);
        if (scanItems == null || scanItems.isEmpty()) {
            return 100;
        }
        // For example, 3 apps give 85 and 8 apps give 60, then 9 or more apps drop straight to 40.
        return scanItems.size() > 8 ? 40 : 100 - scanItems.size() * 5;
    }

    @Override
    protected Float computeFraction(Context context) {
        // The result is available over total memory: 1048576 KB free of 4194304 KB gives 0.25.
        // Because the division is on doubles, a total of 0 gives NaN or Infinity and does not
        // throw.
        return (float) ((double) getAvailMemory(context) / getTotalMemory(context));
    }

    @Override
    protected void optimize(Context context, List<AppClearInfo> datas, IExecListener<AppClearInfo, Long> listener, TimeController controller) {
        // A null context or item list returns at once, with no listener callback at all.
        if (context == null || datas == null) {
            return;
        }
        // The clean runs asynchronously, so any results come through the listener from CleanTask
        // and not from this call.
        ThreadUtil.runOnBackground(new CleanTask(this, datas, context, listener, controller));
    }

    /**
     * One entry per package, with the pids of all its running processes and their summed PSS.
     */
    @Override
    public List<AppClearInfo> scanItems(Context context, IScanListener<AppClearInfo, Long> listener, TimeController controller) {
        if (listener != null) {
            // onScanStart fires before processes are read, even when none are found later.
            listener.onScanStart(context);
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list may be null, and that case is checked below.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // Both lists are built anew on each scan from the given context.
        IList ignoreList = new IgnoreList(context);
        IList whiteList = new WhiteList(context);
        // LinkedHashMap keeps packages in first-seen order, so item indexes and progress follow
        // the process order.
        Map<String, List<Integer>> pidsByPackage = new LinkedHashMap<>();
        Map<String, Integer> uidByPackage = new LinkedHashMap<>();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList == null) {
                    continue;
                }
                for (String pkg : process.pkgList) {
                    if (ignoreList.isListed(pkg) || whiteList.isListed(pkg)) {
                        continue;
                    }
                    // The uid is taken from the first process seen for a package, and later
                    // processes of that package only add pids.
                    if (!pidsByPackage.containsKey(pkg)) {
                        pidsByPackage.put(pkg, new ArrayList<Integer>());
                        uidByPackage.put(pkg, process.uid);
                    }
                    // A process that lists several packages adds its pid to each of them, so that
                    // process's PSS is counted once per package.
                    pidsByPackage.get(pkg).add(process.pid);
                }
            }
        }

        List<AppClearInfo> list = new ArrayList<>();
        // num is the package count. The loop body runs only when num > 0, so the progress division
        // below never divides by zero.
        int num = pidsByPackage.size();
        int index = 0;
        Long total = 0L;
        for (Map.Entry<String, List<Integer>> entry : pidsByPackage.entrySet()) {
            long start = System.currentTimeMillis();
            int[] pids = new int[entry.getValue().size()];
            for (int i = 0; i < pids.length; i++) {
                pids[i] = entry.getValue().get(i);
            }
            long size = 0;
            // One call covers all pids of the package. getTotalPss is in KB, which matches the KB
            // unit of the class.
            Debug.MemoryInfo[] memoryInfos = am.getProcessMemoryInfo(pids);
            if (memoryInfos != null) {
                for (Debug.MemoryInfo memoryInfo : memoryInfos) {
                    size += memoryInfo.getTotalPss();
                }
            }
            AppClearInfo info = new AppClearInfo(entry.getKey(), pids, uidByPackage.get(entry.getKey()), size);
            list.add(info);
            // progress is a whole percent after this item: with 3 packages it goes 33, 66 and then
            // 100.
            int progress = (index + 1) * 100 / num;
            if (listener != null) {
                // onScanItem gets the total before this item's size is added, while onScanProgress
                // below gets it after.
                listener.onScanItem(context, index, num, progress, total, info);
            }
            total += size;
            if (listener != null) {
                listener.onScanProgress(context, index, num, progress, size, total, info);
            }
            if (controller != null) {
                // The throttle is given the item's index, the count and the milliseconds this item
                // took.
                controller.throttle(index, num, System.currentTimeMillis() - start);
            }
            index++;
        }
        if (listener != null) {
            // Reports the item count and the summed PSS in KB of all items.
            listener.onScanned(context, list.size(), total, list);
        }
        return list;
    }

    /**
     * A callback that receives the percent of memory in use.
     */
    public interface OptListener {
        void onMemoryUsage(int percent);
    }
}
