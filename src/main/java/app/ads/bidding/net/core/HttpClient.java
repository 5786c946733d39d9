/*
 * Runs one blocking HTTP request on the calling thread and returns its status and UTF-8 body text
 * as an HttpResponse. get and post both go through send, which applies the timeout to connecting
 * and reading, sets headers, writes any body, then reads the success or error stream. The timeout
 * field applies to every later request, so setTimeout must be called first; left at 0,
 * HttpURLConnection waits without limit.
 */
package app.ads.bidding.net.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

/**
 * Blocking HTTP over HttpURLConnection. A request that fails before a status arrives gives
 * null.
 */
public class HttpClient {
    private int timeoutMs;

    public void setTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public HttpResponse get(String url, Map<String, String> headers) {
        return send(url, "GET", headers, null);
    }

    public HttpResponse post(String url, String contentType, byte[] body) {
        // A POST sends Content-Type as its only header.
        return send(url, "POST", Collections.singletonMap("Content-Type", contentType), body);
    }

    private HttpResponse send(String url, String method, Map<String, String> headers, byte[] body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(timeoutMs);
            conn.setReadTimeout(timeoutMs);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = conn.getResponseCode();
            // Codes of 400 and up carry their body on the error stream; getInputStream throws for
            // them, which would turn a readable error reply into null.
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    text.write(buffer, 0, n);
                }
                in.close();
            }
            return new HttpResponse(status, text.toString("UTF-8"));
        } catch (Exception e) {
            // Any failure, such as a bad URL, a refused connection or a timeout, collapses to
            // null, so callers cannot tell the causes apart.
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
