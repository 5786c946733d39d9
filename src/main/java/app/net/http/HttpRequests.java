/*
 * Thin helpers that create a fresh HTTP client for each call, apply the given timeout, and send
 * either a plain GET or a POST of a JSON string, returning the client's response.
 */
package app.net.http;

import app.ads.bidding.net.core.HttpClient;
import app.ads.bidding.net.core.HttpResponse;

import java.nio.charset.Charset;

public class HttpRequests {
    public static HttpResponse fetchUrl(String url, int timeoutMs) {
        final HttpClient httpClient = HttpClientFactory.createClient();
        httpClient.setTimeout(timeoutMs);
        return httpClient.get(url, null);
    }

    public static HttpResponse postJson(String url, int timeoutMs, String json) {
        final HttpClient httpClient = HttpClientFactory.createClient();
        httpClient.setTimeout(timeoutMs);
        // The JSON string is sent as UTF-8 bytes with an application/json content type.
        return httpClient.post(url, "application/json", json.getBytes(Charset.forName("UTF-8")));
    }
}
