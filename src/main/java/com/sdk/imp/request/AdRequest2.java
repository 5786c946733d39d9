/*
 * Requests ads for one placement. The setters fill in fields, and load moves request onto
 * BackgroundExecutor. request builds the query, fetches it and times the round trip for
 * AdSdk.doReportNetWorkingPicks. parse turns the body into an AdResponse, applying any config
 * through SdkPrefs first, and deliver chooses onAdLoaded for code 0 and onFailed otherwise.
 * request reads the fields on the background thread when it runs, so setters called after load may
 * or may not take effect.
 */
package com.sdk.imp.request;

import com.sdk.api.AdSdk;
import com.sdk.api.InternalAdError;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.imp.internal.loader.AdRequests;
import com.sdk.imp.internal.loader.SdkPrefs;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.HttpLoader;
import com.sdk.utils.LogUtils;
import com.sdk.utils.ThreadUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the ads of one placement from the ad server: a GET of the {@link AdRequests.AdRequest2}
 * url plus this loader's fields, answered with JSON
 * {"code":int,"ads":[ad...],"config":{"rp":..,"control":[..]}} (ad keys: see AdItem). The
 * callback runs on the main thread.
 */
public class AdRequest2 {

    /** The request did not get an answer. */
    public static final int ERROR_NETWORK = 122;
    /** The answer is not the expected JSON. */
    public static final int ERROR_PARSE = 123;

    public interface RequestCallback {
        void onAdLoaded(AdResponse response);

        void onFailed(AdResponse response);
    }

    private final String posId;
    private RequestCallback callback;
    /**
     * Keeps insertion order, so extras go into the query in the order they were added.
     */
    private final Map<String, String> extras = new LinkedHashMap<>();
    /**
     * Defaults are one ad and mode 1; adType, timeout and preload are sent only when set.
     */
    private int adCount = 1;
    private int requestMode = 1;
    private int adType;
    private int timeoutSeconds;
    private boolean preload;

    public AdRequest2(String posId) {
        this.posId = posId;
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    /**
     * Adds to the extra query fields; a key given again takes the new value.
     */
    public void addParams(Map<String, String> params) {
        if (params != null) {
            extras.putAll(params);
        }
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setRequestMode(int requestMode) {
        this.requestMode = requestMode;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setTimeout(int seconds) {
        this.timeoutSeconds = seconds;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void load() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                request();
            }
        });
    }

    private void request() {
        AdRequests.AdRequest2 builder = new AdRequests.AdRequest2().withPosId(posId);
        // The fixed fields are put after the copied extras, so they override an extra with the
        // same key. For example, an extra "count" of 5 is replaced by adCount.
        Map<String, String> fields = new LinkedHashMap<>(extras);
        fields.put("count", String.valueOf(adCount));
        fields.put("mode", String.valueOf(requestMode));
        if (adType > 0) {
            fields.put("adtype", String.valueOf(adType));
        }
        if (timeoutSeconds > 0) {
            fields.put("timeout", String.valueOf(timeoutSeconds));
        }
        if (preload) {
            fields.put("preload", "1");
        }
        builder.addParams(fields);
        final String url = builder.toString();
        LogUtils.logDebugWithTag("AdRequest2", "request " + url);
        // Taken before the fetch, so both outcomes report the time from here to their callback.
        final long start = System.currentTimeMillis();
        HttpLoader.fetch(url, new HttpLoader.FetchCallback() {
            @Override
            public void onSuccess(int statusCode, HashMap<String, String> headers, InputStream body, String contentEncoding, int length) {
                AdSdk.doReportNetWorkingPicks(posId, statusCode, System.currentTimeMillis() - start, url, 0);
                // A non-200 answer gives null text, which parse turns into ERROR_NETWORK, while
                // the picks report above still passes 0.
                String text = statusCode == 200 ? HttpLoader.readBody(body, contentEncoding) : null;
                deliver(parse(text));
            }

            @Override
            public void onFailure(int statusCode, InternalAdError error) {
                AdSdk.doReportNetWorkingPicks(posId, statusCode, System.currentTimeMillis() - start, url, ERROR_NETWORK);
                deliver(new AdResponse(ERROR_NETWORK, null));
            }
        });
    }

    private AdResponse parse(String text) {
        if (text == null) {
            // Null text means there was no usable answer, and it is reported as ERROR_NETWORK.
            return new AdResponse(ERROR_NETWORK, null);
        }
        try {
            JSONObject json = new JSONObject(text);
            JSONObject config = json.optJSONObject("config");
            if (config != null) {
                // Config is applied before the ads are read, so it stays applied even when a later
                // ad fails and the whole answer becomes ERROR_PARSE.
                SdkPrefs.parseConfig(config);
            }
            List<AdItem> ads = new ArrayList<>();
            JSONArray array = json.optJSONArray("ads");
            for (int i = 0; array != null && i < array.length(); i++) {
                ads.add(AdItem.fromJson(array.getJSONObject(i)));
            }
            // A missing "code" reads as 0, which deliver treats as success; an answer with no
            // "ads" array gives an empty list.
            return new AdResponse(json.optInt("code"), ads);
        } catch (Exception e) {
            return new AdResponse(ERROR_PARSE, null);
        }
    }

    private void deliver(final AdResponse response) {
        // Read once into a local, so a setCallback between this check and the posted run cannot
        // change which callback gets the result.
        final RequestCallback callback = this.callback;
        // With no callback set, the result is dropped.
        if (callback == null) {
            return;
        }
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (response.getErrorCode() == 0) {
                    callback.onAdLoaded(response);
                } else {
                    callback.onFailed(response);
                }
            }
        });
    }
}
