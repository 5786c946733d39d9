// Stand-in for AppLovin's AppLovinSdk: one instance per process; initializeSdk answers on the main
// thread and marks the SDK started; the SDK key is read from the manifest meta-data
// applovin.sdk.key (empty when missing).
package com.applovin.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lanbelor.ads.stub.StubAds;

public class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    static volatile boolean initialized;
    static String sdkKey = "";
    private static AppLovinSdk instance;

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private final AppLovinAdService adService = new AppLovinAdService();
    private String mediationProvider;

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.getString("applovin.sdk.key") != null) {
                    sdkKey = info.metaData.getString("applovin.sdk.key");
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return instance;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        getInstance(context);
        StubAds.post(() -> {
            // Marked started on the next main-thread turn with no server contact and whatever key
            // was read, even an empty one; the real SDK fetches its configuration first.
            initialized = true;
            if (listener != null) {
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
