/*
 * Sends GETs on BackgroundExecutor threads and follows redirects one hop at a time. Each resolved
 * Location is recorded in the HttpResponse that fetch returns at once. The callback gets either
 * the open final response or an empty success when the chain ended on a redirect. readBody turns a
 * body into text, and send discards the result and only logs failures.
 */
package com.sdk.utils;

import android.text.TextUtils;

import com.sdk.api.InternalAdError;
import com.sdk.imp.internal.loader.SdkPrefs;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Plain HTTP GETs for the SDK. Redirects are followed by hand, so that a Location that is not
 * http(s), such as market://, ends the chain and is kept as the redirect url.
 */
public class HttpLoader {

    /**
     * The loop runs for i = 0..10, so it makes at most eleven requests; if all eleven redirect,
     * eleven urls are recorded and the chain ends on a redirect.
     */
    private static final int MAX_REDIRECTS = 10;
    private static final int TIMEOUT_MS = 15000;

    public interface FetchCallback {
        void onSuccess(int statusCode, HashMap<String, String> headers, InputStream body, String contentEncoding, int length);

        void onFailure(int statusCode, InternalAdError error);
    }

    /**
     * One fetch: the redirect chain it followed.
     */
    public static class HttpResponse {
        /**
         * The background thread fills this list as it walks the chain, so the list is complete
         * only once the callback runs.
         */
        private final List<String> redirects = new ArrayList<>();

        public String getRedirectUrl() {
            return redirects.isEmpty() ? null : redirects.get(redirects.size() - 1);
        }

        public List<String> getRedirects() {
            return redirects;
        }

        public int getRedirectCount() {
            return redirects.size();
        }
    }

    /**
     * Starts the GET on a background thread; the callback runs on that thread.
     */
    public static HttpResponse fetch(final String url, final FetchCallback callback) {
        final HttpResponse response = new HttpResponse();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                get(url, response, callback);
            }
        });
        return response;
    }

    private static void get(String url, HttpResponse response, FetchCallback callback) {
        HttpURLConnection conn = null;
        // Stays -1 when no response ever arrived, and that is the status onFailure reports for a
        // failed connection.
        int status = -1;
        try {
            String current = url;
            for (int i = 0; i <= MAX_REDIRECTS; i++) {
                conn = (HttpURLConnection) new URL(current).openConnection();
                conn.setInstanceFollowRedirects(false);
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                String ua = SdkPrefs.getUserAgent();
                if (!TextUtils.isEmpty(ua)) {
                    conn.setRequestProperty("User-Agent", ua);
                }
                status = conn.getResponseCode();
                String location = conn.getHeaderField("Location");
                if (status / 100 != 3 || TextUtils.isEmpty(location)) {
                    break;
                }
                current = location.startsWith("http") || location.startsWith("/")
                        ? new URL(new URL(current), location).toString() : location;
                response.redirects.add(current);
                conn.disconnect();
                // Nulling conn keeps finally from disconnecting it twice and tells the check after
                // the loop that the chain ended on a redirect.
                conn = null;
                if (!current.startsWith("http")) {
                    break;
                }
            }
            if (conn == null) {
                // The chain ended on a redirect: report success with the 3xx status, no headers
                // and no body; the target is the last entry of response's redirect list.
                callback.onSuccess(status, new HashMap<String, String>(), null, null, 0);
                return;
            }
            HashMap<String, String> headers = new HashMap<>();
            for (String key : conn.getHeaderFields().keySet()) {
                // The status line is listed under a null key, which is skipped; each header name
                // keeps the single value that getHeaderField returns.
                if (key != null) {
                    headers.put(key, conn.getHeaderField(key));
                }
            }
            // getInputStream throws for 4xx and 5xx statuses, so for those the body comes from the
            // error stream.
            InputStream body = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            // The callback must read body before it returns, because finally disconnects as soon
            // as it does.
            callback.onSuccess(status, headers, body, conn.getContentEncoding(), conn.getContentLength());
        } catch (Exception e) {
            callback.onFailure(status, InternalAdError.EXCEPTION_ERROR.withException(e));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Reads a whole body as UTF-8 text, unzipping it when the encoding is gzip. Null on failure.
     */
    public static String readBody(InputStream body, String contentEncoding) {
        if (body == null) {
            return null;
        }
        try {
            // The gzip match ignores case, and the text is always decoded as UTF-8 whatever
            // charset the headers named.
            InputStream in = "gzip".equalsIgnoreCase(contentEncoding) ? new GZIPInputStream(body) : body;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IoUtils.copy(in, out);
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fires a GET and forgets it (tracking pixels).
     */
    public static void send(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        fetch(url, new FetchCallback() {
            @Override
            public void onSuccess(int statusCode, HashMap<String, String> headers, InputStream body, String contentEncoding, int length) {
            }

            @Override
            public void onFailure(int statusCode, InternalAdError error) {
                LogUtils.logDebugWithTag("HttpLoader", "send failed: " + error.getErrorMessage());
            }
        });
    }
}
