/*
 * Runs HTTP requests on a cached thread pool and reports to a callback on the main thread through
 * a Handler on the main looper. fastRequestStringAsync posts onStart, then on a worker builds the
 * URL from Params, opens the connection, sets headers and reads the status. It then posts one of
 * onSuccess or onFailure. onStart is posted before the worker runs, and the handler runs posts in
 * order, so onStart arrives before the result.
 */
package com.renrafen.lib.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP requests run on a worker thread; the callback hears of them on the main thread.
 */
public class NetManager {

    private static final int TIMEOUT_MS = 15000;
    private static final NetManager INSTANCE = new NetManager();

    /**
     * Cached pool: each request takes an idle thread or a new one, with no cap on concurrent
     * requests.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static NetManager getInstance() {
        return INSTANCE;
    }

    /**
     * Requests url with params in its query and hands the body to callback as a string:
     * a(context) before the request, then b(context, body) for a 2xx answer or
     * c(context, code, message) otherwise; code is -1 when no answer came. callback may be null.
     */
    public void fastRequestStringAsync(final Context context, final String url, final Method method,
                                       final Map<String, String> headers, final Params params,
                                       final FastCallback<String> callback) {
        post(() -> {
            if (callback != null) {
                callback.onStart(context);
            }
        });
        executor.execute(() -> {
            HttpURLConnection connection = null;
            try {
                String query = params == null ? "" : params.toQuery();
                // Joins with & when url already has a query: "h/p?x=1" and "a=2" give
                // "h/p?x=1&a=2".
                String fullUrl = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
                connection = (HttpURLConnection) new URL(fullUrl).openConnection();
                connection.setRequestMethod(method.name());
                // Connect and read each give up after 15 s. A timeout is an IOException and ends
                // in onFailure with -1.
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                // getResponseCode sends the request, so headers must be set before it.
                final int code = connection.getResponseCode();
                if (code >= 200 && code < 300) {
                    // The whole body is read into memory before the post, so the callback gets a
                    // finished string.
                    final String body = read(connection.getInputStream());
                    post(() -> {
                        if (callback != null) {
                            callback.onSuccess(context, body);
                        }
                    });
                } else {
                    final String message = connection.getResponseMessage();
                    post(() -> {
                        if (callback != null) {
                            callback.onFailure(context, code, message);
                        }
                    });
                }
            } catch (final IOException e) {
                post(() -> {
                    if (callback != null) {
                        callback.onFailure(context, -1, String.valueOf(e.getMessage()));
                    }
                });
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    /**
     * Every callback goes through this, so it runs on the main thread whatever thread started the
     * request.
     */
    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decodes all bytes at once as UTF-8, whatever charset the server names.
            return out.toString("UTF-8");
        } finally {
            // Closed in finally so a failed read still releases the stream.
            in.close();
        }
    }

    public interface FastCallback<T> {
        /** The request starts. */
        void onStart(Context context);

        /** The answer's body. */
        void onSuccess(Context context, T data);

        /** The request failed: the HTTP status, or -1 when no answer came. */
        void onFailure(Context context, int code, String message);
    }
}
