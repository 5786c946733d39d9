package com.pririvo;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PowerManager;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.admixer.AdmixerAdapter;
import com.lanbelor.ads.admob.AdMobProvider;
import com.lanbelor.ads.mopub.MoPubAdPlatform;
import com.lanbelor.ads.tt_international.TtInternationalAdapter;
import com.lanbelor.ads.facebook.FacebookAdapter;
import com.lanbelor.ads.unity.UnityAdPlatformCreator;
import com.lanbelor.ads.applovin.AppLovinAdPlatformCreator;
import com.lanbelor.ads.yandex.YandexAdapter;
import com.pririvo.install.service.InstallService;
import com.pririvo.mvp.service.TimeTickerReceiver;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.service.UnInstallService;
import com.pririvo.mvp.ui.activity.MainActivity;
import com.pririvo.mvp.ui.notification.NotificationActionHandler;
import com.pririvo.mvp.ui.notification.NotificationActionListener;
import com.pririvo.mvp.ui.notification.NotificationUiService;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import arch.talent.permissions.PermissionManager;

import com.pririvo.activitystack.ActivityStack;
import com.pririvo.permission.PermissionRegistrar;
import com.pririvo.permission.RationaleDialogHandler;
import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.config.domain.TopSmartDomainConfig;

/**
 * The application: holds the app context, hands it to the renrafen lib, starts the ad library,
 * registers the app's permission additions, the minute tick and the notification actions, and
 * keeps ActivityStack up to date.
 */
public class App extends Application {
    private static App instance;
    public static boolean isInstallReminderShowing;
    public static boolean remindWindowShowing;
    public static boolean isAdShowing;
    public static boolean isSplashShowing;
    public static boolean appForeground;
    public static boolean adFlag;
    // Notification taps open one activity (getActivity) instead of the main screen plus the target.
    public static boolean useSingleActivityIntent;
    // The main screen that splash and notification taps open under their target.
    public static Class<?> mainClass;
    private static NotificationActionListener actionListener;
    private static boolean appStarted;
    // When the count of started activities last changed.
    private static long lastUpdateTime;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private int startedActivityCount;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** Activities started and not yet stopped: 0 while the app is in the background. */
    public int getStartedActivityCount() {
        return startedActivityCount;
    }

    public Executor getExecutor() {
        return executor;
    }

    /** StartActivity sets this once the user is past the start screen. */
    public static void setAppStarted(boolean started) {
        appStarted = started;
    }

    public boolean isReady() {
        return appStarted;
    }

    public static long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /** Widgets and reminders are refreshed only while the screen is on. */
    public static boolean shouldUpdate() {
        PowerManager pm = (PowerManager) instance.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    /** 1 when other screens of this process were already alive, else 0. */
    public static int getAliveStatus() {
        return ActivityStack.activities.size() > 1 ? 1 : 0;
    }

    public static NotificationActionListener getActionListener() {
        return actionListener;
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
        mainClass = MainActivity.class;
        actionListener = new NotificationActionHandler();
        // The minute tick refreshes the tools notification and the reminders.
        registerReceiver(new TimeTickerReceiver(), new IntentFilter(Intent.ACTION_TIME_TICK));
        // An installed app starts the install reminder (its analysis), a removed one the
        // uninstall reminder; updates of an app start neither.
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    return;
                }
                String pkg = intent.getData().getSchemeSpecificPart();
                Intent service;
                if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                    service = new Intent(context, UnInstallService.class);
                    service.putExtra("IS_UNINSTALL_ACTION", true);
                    service.putExtra("remove_pkg", pkg);
                } else {
                    try {
                        service = new Intent(context, InstallService.class);
                        service.putExtra("install_pkg_info", getPackageManager().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS));
                    } catch (PackageManager.NameNotFoundException e) {
                        return;
                    }
                }
                NotificationUiService.deliverIntent(context, service);
            }
        }, packageFilter);
        // A plugged charger shows the charging tip (behind the charging improver switch).
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getActionListener().onChargingPlugged(context);
            }
        }, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
        // The ad library starts with its network creators.
        AmberAdSdk.getInstance().initSDK(new AmberAdSdk.InitialConfig.InitialConfigBuilder(getString(R.string.amber_ad_app_id), false)
                .addAdPlatformCreator(new AdMobProvider())
                .addAdPlatformCreator(new AdmixerAdapter())
                .addAdPlatformCreator(new MoPubAdPlatform())
                .addAdPlatformCreator(new TtInternationalAdapter())
                .addAdPlatformCreator(new FacebookAdapter())
                .addAdPlatformCreator(new YandexAdapter())
                .addAdPlatformCreator(new UnityAdPlatformCreator())
                .addAdPlatformCreator(new AppLovinAdPlatformCreator())
                .build());
        // ActivityStack tells which screens are alive (UnInstallService).
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) {
                ActivityStack.put(activity, activity.getClass());
            }
            @Override public void onActivityDestroyed(Activity activity) {
                ActivityStack.remove(activity);
            }
            @Override public void onActivityStarted(Activity activity) {
                startedActivityCount++;
                lastUpdateTime = System.currentTimeMillis();
            }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) {
                startedActivityCount--;
                lastUpdateTime = System.currentTimeMillis();
            }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        });
        // The first start is the active day: the day counts fall back to it until a first scan or clean.
        if (AppPreferences.isActiveFirst(this)) {
            AppPreferences.setActiveDayTime(this);
            AppPreferences.markActiveFirstDone(this);
        }
    }
}
