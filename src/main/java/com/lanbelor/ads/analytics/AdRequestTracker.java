/*
 * Notes the start time at construction. On the first reportSuccess or reportFailure call, sends
 * one ad_config_request event carrying the app id, unit id, success flag, reason and elapsed
 * milliseconds. Any later call is ignored.
 */
package com.lanbelor.ads.analytics;

import android.content.Context;
import android.os.SystemClock;

import com.renrafen.lib.statistical.StatisticalManager;

import java.util.Map;

/**
 * Reports the outcome of one ad config request of an app and unit, with its duration, once.
 */
public class AdRequestTracker {

    private final Context context;
    private final String appId;
    private final String unitId;
    private final long startTimeMs = SystemClock.elapsedRealtime();
    private boolean reported;

    public AdRequestTracker(Context context, String appId, String unitId) {
        this.context = context;
        this.appId = appId;
        this.unitId = unitId;
    }

    public void reportSuccess() {
        report(true, "");
    }

    public void reportFailure(String reason) {
        report(false, reason);
    }

    private void report(boolean success, String reason) {
        // Only the first outcome is sent, so a failure reported after a success adds no second
        // event.
        if (reported) {
            return;
        }
        reported = true;
        Map<String, String> params = AnalyticsParams.buildCommonParams(context);
        params.put("app_id", String.valueOf(appId));
        params.put("unit_id", String.valueOf(unitId));
        params.put("isSuccess", String.valueOf(success));
        params.put("reason", reason == null ? "" : reason);
        // For example, if the tracker was created at 1000 ms of elapsed realtime and reports at
        // 1450 ms, load_time is 450.
        params.put("load_time", String.valueOf(SystemClock.elapsedRealtime() - startTimeMs));
        StatisticalManager.getInstance().sendEvent(context, StatisticalManager.CHANNEL_FACEBOOK, "ad_config_request", params);
    }
}
