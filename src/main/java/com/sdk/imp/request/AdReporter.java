/*
 * Builds report requests and sends them through HttpLoader.send. Most entry points go through
 * reportUri, which starts from the report address with the fixed fields and then appends the
 * caller's params; the eight-argument report adds unitid, content and order after those. When
 * Const.BASE_URL is empty, reportUri returns null and nothing is sent. reportImpression and
 * reportClickUrl bypass it and send the given url unchanged.
 */
package com.sdk.imp.request;

import android.net.Uri;
import android.text.TextUtils;

import com.sdk.api.AdStatus;
import com.sdk.api.Const;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.imp.internal.loader.SdkPrefs;
import com.sdk.utils.HttpLoader;

import java.util.Locale;
import java.util.Map;

/**
 * Sends the SDK's ad events (view, click, vast_play, ...) to the ad server's report address,
 * {@code Const.BASE_URL + "/report"}, as query fields: ac (event), posid, pkg, adid, src, rp and
 * the event's own fields. The ad's tracking pixels are fetched as they are.
 */
public class AdReporter {

    public static void report(String event, AdItem item, String posId, String source, Map<String, String> params) {
        reportEventWithParams(event, item, posId, source, params);
    }

    /**
     * The third argument fills the posid field, as posId does in the other methods; a null unitId
     * or content is sent empty.
     */
    public static void report(String event, AdItem item, String adType, String source, Map<String, String> params,
                              String unitId, String content, int orderId) {
        Uri.Builder builder = reportUri(event, item, adType, source, params);
        if (builder == null) {
            return;
        }
        builder.appendQueryParameter("unitid", unitId == null ? "" : unitId)
                .appendQueryParameter("content", content == null ? "" : content)
                .appendQueryParameter("order", String.valueOf(orderId));
        HttpLoader.send(builder.toString());
    }

    public static void reportEvent(String event, AdItem item, String posId, Map<String, String> params) {
        reportEventWithParams(event, item, posId, null, params);
    }

    public static void reportEventWithParams(String event, AdItem item, String posId, String source, Map<String, String> params) {
        Uri.Builder builder = reportUri(event, item, posId, source, params);
        if (builder != null) {
            HttpLoader.send(builder.toString());
        }
    }

    /**
     * The item is marked shown before the report goes out, even when the report cannot be sent.
     */
    public static void reportShown(String posId, AdItem item) {
        if (item != null) {
            item.setShown(true);
        }
        report("show", item, posId, null, null);
    }

    public static void reportLoaded(String posId, AdItem item) {
        report("loaded", item, posId, null, null);
    }

    public static void reportStatus(String posId, AdItem item) {
        report("status", item, posId, null, null);
    }

    public static void reportAdStatus(String posId, AdItem item, AdStatus status) {
        // The event name is the status constant in lower case; Locale.US keeps the result
        // independent of the device language.
        report(status.name().toLowerCase(Locale.US), item, posId, null, null);
    }

    public static void reportImpression(String url) {
        HttpLoader.send(url);
    }

    public static void reportClickUrl(String url) {
        HttpLoader.send(url);
    }

    /**
     * Appends a query string ("a=1&b=2") to a url that may already have one.
     */
    public static String appendParams(String url, String params) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(params)) {
            return url;
        }
        // Examples: "page" with "b=2" gives "page?b=2", and "page?a=1" gives "page?a=1&b=2";
        // params is not encoded.
        return url + (url.contains("?") ? "&" : "?") + params;
    }

    private static Uri.Builder reportUri(String event, AdItem item, String posId, String source, Map<String, String> params) {
        if (TextUtils.isEmpty(Const.BASE_URL)) {
            return null;
        }
        // Each fixed field is always present and a null value is sent empty; a null item sends
        // empty pkg and adid.
        Uri.Builder builder = Uri.parse(Const.BASE_URL + "/report").buildUpon()
                .appendQueryParameter("ac", event)
                .appendQueryParameter("posid", posId == null ? "" : posId)
                .appendQueryParameter("pkg", item == null || item.getPackageName() == null ? "" : item.getPackageName())
                .appendQueryParameter("adid", item == null ? "" : String.valueOf(item.getAdId()))
                .appendQueryParameter("src", source == null ? "" : source)
                .appendQueryParameter("rp", SdkPrefs.getRp());
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Params are appended after the fixed fields, so a key such as "ac" adds a second
                // field instead of replacing the first; null values are sent empty.
                builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder;
    }
}
