/*
 * Fronts the Firebase Remote Config singleton. Settings with a 6-hour minimum fetch interval are
 * applied once, and fetchAndActivate runs at most once per 6 hours of in-process time, tracked by
 * lastFetchTime. Reads through getString trigger that check but return the currently activated
 * value without waiting for the fetch. A successful fetch that brings remoteconfig_arrive_tag as
 * true reports a one-time event.
 */
package com.lanbelor.ads.remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.lanbelor.ads.value.report.AdValuePrefs;
import com.lanbelor.ads.value.report.AdValueReporter;

/**
 * Firebase Remote Config 工具类
 */
public class RemoteConfigHelper {
    /**
     * 参数是否生效
     */
    private static boolean settingsApplied;
    /**
     * 避免出现多次同时进入的情况
     */
    private static volatile boolean fetching;

    /**
     * 最后一次成功拉取参数的时间
     */
    private static volatile long lastFetchTime;
    private static final long FETCH_LATEST_INTERVAL_MS = 6 * 60 * 60 * 1000L;

    /**
     * True while fewer than 6 hours (21,600,000 ms) have passed since the last successful fetch.
     * lastFetchTime starts at 0, so the first check after process start is false and a fetch runs.
     */
    private static boolean isFetchExpired() {
        return (System.currentTimeMillis() - lastFetchTime) < FETCH_LATEST_INTERVAL_MS;
    }

    public static FirebaseRemoteConfig getRemoteConfig() {
        fetchIfNeeded();
        return getConfigWithSettings();
    }

    private static FirebaseRemoteConfig getConfigWithSettings() {
        FirebaseRemoteConfig mFRC = FirebaseRemoteConfig.getInstance();
        if (!settingsApplied) {
            synchronized (RemoteConfigHelper.class) {
                if (!settingsApplied) {
                    // 6*60*60 = 21,600 seconds, the same span as FETCH_LATEST_INTERVAL_MS.
                    mFRC.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(6 * 60 * 60)
                            .build());
                    settingsApplied = true;
                }
            }
        }
        return mFRC;
    }

    public static String getString(String key) {
        return getRemoteConfig().getString(key);
    }

    /**
     * 按照规则来拉取
     */
    public static void fetchIfNeeded() {
        // 距上次拉取超过6小时才获取最新
        if (isFetchExpired()) {
            return;
        }
        // 避免出现多次同时进入的情况
        if (fetching) {
            return;
        }
        fetching = true;
        getConfigWithSettings()
                .fetchAndActivate()
                .addOnCompleteListener(task -> {
                    // Cleared on every completion, but lastFetchTime moves only on success, so a
                    // failed fetch is retried on the next call.
                    fetching = false;
                    if (task.isSuccessful()) {
                        // lastFetchTime is set before getString runs, so the nested fetchIfNeeded
                        // call returns at once.
                        lastFetchTime = System.currentTimeMillis();
                        if ("true".equals(RemoteConfigHelper.getString("remoteconfig_arrive_tag"))) {
                            // The persisted flag makes the event fire at most once, even across
                            // later fetches.
                            if (!AdValuePrefs.getInstance().hasFlag("remoteconfig_arrive_tag")) {
                                AdValuePrefs.getInstance().setFlag("remoteconfig_arrive_tag");
                                AdValueReporter.reportEvent("remoteconfig_arrive_tag");
                            }
                        }
                    }
                });
    }
}
