package com.pririvo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import arch.talent.permissions.PermissionManager;

import com.pririvo.activitystack.ActivityStack;
import com.pririvo.permission.PermissionRegistrar;
import com.pririvo.permission.RationaleDialogHandler;
import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.config.domain.TopSmartDomainConfig;

/**
 * The application: holds the app context, hands it to the renrafen lib, registers the app's
 * permission additions and keeps ActivityStack up to date.
 */
public class App extends Application {
    private static App instance;
    public static boolean isInstallReminderShowing;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** Row popup menus are left out on TV (leanback) devices, which have no touch screen. */
    public static boolean isPopupDisabled() {
        return instance.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        GlobalConfig.getInstance().setGlobalContext(this);
        GlobalConfig.getInstance().setDomainConfig(new TopSmartDomainConfig());
        PermissionManager.setConfigurator(new PermissionRegistrar());
        PermissionManager.getInstance().setListener(new RationaleDialogHandler());
        // ActivityStack tells which screens are alive (UnInstallService).
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) {
                ActivityStack.put(activity, activity.getClass());
            }
            @Override public void onActivityDestroyed(Activity activity) {
                ActivityStack.remove(activity);
            }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        });
    }
}
