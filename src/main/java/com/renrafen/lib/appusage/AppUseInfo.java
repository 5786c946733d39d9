package com.renrafen.lib.appusage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renrafen.lib.config.GlobalConfig;

/**
 * How the app has been used: when it was installed, whether it came as an update and how often
 * it was opened. Needs GlobalConfig's context.
 */
public class AppUseInfo {

    private static final AppUseInfo INSTANCE = new AppUseInfo();
    private static final String KEY_OPEN_COUNT = "open_count";

    public static AppUseInfo getInstance() {
        return INSTANCE;
    }

    public long getInstallTime() {
        PackageInfo info = packageInfo(GlobalConfig.getInstance().getGlobalContext());
        return info == null ? 0 : info.firstInstallTime;
    }

    /**
     * Whether the app was updated over an older install rather than installed fresh.
     */
    public boolean hasUpdate(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.lastUpdateTime > info.firstInstallTime;
    }

    public int getOpenCount() {
        return prefs().getInt(KEY_OPEN_COUNT, 0);
    }

    public synchronized void addOpenCount() {
        prefs().edit().putInt(KEY_OPEN_COUNT, getOpenCount() + 1).apply();
    }

    private static SharedPreferences prefs() {
        return GlobalConfig.getInstance().getGlobalContext().getSharedPreferences("lib_app_use_info", Context.MODE_PRIVATE);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
