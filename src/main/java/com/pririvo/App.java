package com.pririvo;

import android.app.Application;
import android.content.Context;

import arch.talent.permissions.PermissionManager;

import com.pririvo.permission.PermissionRegistrar;
import com.pririvo.permission.RationaleDialogHandler;

/**
 * The application: holds the app context and registers the app's permission additions at start.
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

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PermissionManager.setConfigurator(new PermissionRegistrar());
        PermissionManager.getInstance().setListener(new RationaleDialogHandler());
    }
}
