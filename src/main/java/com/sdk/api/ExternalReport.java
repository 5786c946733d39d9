/*
 * Sends an externally triggered event through AdReporter by wrapping the package and version code
 * in a default AdItem. The shorter overloads pass null extras, null unit id and content, and order
 * 0.
 */
package com.sdk.api;

import com.sdk.imp.internal.loader.AdItem;
import com.sdk.imp.request.AdReporter;

import java.util.Map;

public class ExternalReport {
    public static void report(String event_type, String pkg, int version_code, String ad_type, String ad_source) {
        report(event_type, pkg, version_code, ad_type, ad_source, null);
    }

    public static void report(String event_type, String pkg, int version_code, String ad_type, String ad_source,
                              Map<String, String> extend) {
        report(event_type, pkg, version_code, ad_type, ad_source, extend, null, null, 0);
    }

    public static void report(String event_type, String pkg, int version_code, String ad_type, String ad_source,
                              Map<String, String> extend, String ad_unit_id, String content, int order_id) {
        // A fresh AdItem is built on each call, and version_code is stored through setRatingCount.
        AdItem item = new AdItem();
        item.initDefault("");
        item.setRatingCount(version_code);
        item.setPackageName(pkg);
        AdReporter.report(event_type, item, ad_type, ad_source, extend, ad_unit_id, content, order_id);
    }
}
