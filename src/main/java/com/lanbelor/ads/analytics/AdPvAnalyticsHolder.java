package com.lanbelor.ads.analytics;

/**
 * Holds the one ad page-view analytics of the process.
 */
public class AdPvAnalyticsHolder {

    private static final BaseAnalytics INSTANCE = new BaseAnalytics() {
    };

    public static BaseAnalytics get() {
        return INSTANCE;
    }
}
