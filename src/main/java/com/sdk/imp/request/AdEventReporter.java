package com.sdk.imp.request;

import com.sdk.api.AdSdk;
import com.sdk.api.Const;
import com.sdk.imp.internal.loader.AdItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the SDK's load steps (Const.Event) with their result code and time: to the report
 * proxy set through AdSdk.setReportProxy and to the ad server as event "sdk_event".
 */
public class AdEventReporter {

    public static void report(Const.Event event, AdItem item, String posId, int code, long time) {
        report(event, item, posId, code, time, null);
    }

    public static void report(Const.Event event, AdItem item, String posId, int code, long time, Map<String, String> ext) {
        Map<String, String> params = new HashMap<>();
        if (ext != null) {
            params.putAll(ext);
        }
        params.put("event", event.name());
        params.put("code", String.valueOf(code));
        params.put("time", String.valueOf(time));
        AdSdk.doReportPicks(posId, code, time, 0);
        AdReporter.report("sdk_event", item, posId, null, params);
    }
}
