/*
 * Finds the current process name and caches it in a static field, trying in turn
 * Application.getProcessName on API 28+, a reflective call into ActivityThread,
 * /proc/<pid>/cmdline, and the ActivityManager's running-process list; each fallback runs only
 * when the step before gave an empty result. isMainProcess compares that name with the package
 * name.
 */
package com.lanbelor.ads.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtils {

    private static volatile String processName;

    /**
     * 获取进程名
     * @param context 上下文
     * @return 当前运行的进程名
     */
    public static String getProcessName(@NonNull Context context) {
        // A non-null name is reused on later calls; when every step yields null the field stays
        // null and the next call repeats the lookup.
        if (processName == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                // On API 28+ the result is stored and returned with no fallback.
                processName = Application.getProcessName();
                return processName;
            }
            // 从线程中获取
            processName = getCurrentProcessNameReflect();
            if (TextUtils.isEmpty(processName)) {
                int pid = android.os.Process.myPid();
                if (pid <= 0) {
                    return null;
                }

                // 从 /proc/{pid}/cmdline 获取进程名
                processName = readProcessNameFromProc(pid);

                if (TextUtils.isEmpty(processName)) {
                    // 通过 Context 来获取进程名
                    processName = getProcessNameFromActivityManager(context, pid);
                }

            }
        }
        return processName;
    }

    @Nullable
    private static String getProcessNameFromActivityManager(@NonNull Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Any Throwable, including one from a null manager, gives null; only an entry whose pid
        // equals ours is accepted.
        try {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                    if (processInfo.pid == pid) {
                        return processInfo.processName;
                    }
                }
            }
        } catch (Throwable e) {
            // ignored
        }
        return null;
    }

    @Nullable
    private static String readProcessNameFromProc(int pid) {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // cmdline is NUL-separated without a newline, so readLine returns the whole content
            // and trim() strips the trailing NULs since it removes every character up to U+0020;
            // an empty file makes readLine return null and the resulting exception yields null.
            return bufferedReader.readLine().trim();
        } catch (Throwable e) {
            // ignored
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable e) {
                    // ignored
                }
            }
        }
        return null;
    }

    @Nullable
    private static String getCurrentProcessNameReflect() {
        try {
            final Class activityThreadClass = Class.forName("android.app.ActivityThread");
            String methodNameToInvoke = "currentPackageName";
            // Below API 18 currentPackageName is looked up instead; the method is static, so
            // invoke is given a null receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                methodNameToInvoke = "currentProcessName";
            }
            final Method getProcessName = activityThreadClass.getDeclaredMethod(
                    methodNameToInvoke);
            getProcessName.setAccessible(true);
            return (String) getProcessName.invoke(null);
        } catch (Throwable e) {
            // ignored
        }
        return null;
    }

    /**
     * @return 是否为主进程
     */
    public static boolean isMainProcess(@NonNull Context context) {
        final String curProcessName = getProcessName(context);
        // An unknown (null or empty) name counts as the main process; otherwise a name like
        // "com.app:remote" differs from package "com.app" and gives false.
        return TextUtils.isEmpty(curProcessName)
                || TextUtils.equals(context.getPackageName(), curProcessName);
    }
}
