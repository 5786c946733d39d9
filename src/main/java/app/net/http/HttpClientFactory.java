/*
 * Hands out a new HttpClient, with no timeout set, on each call.
 */
package app.net.http;

import app.ads.bidding.net.core.HttpClient;

public final class HttpClientFactory {
    public static HttpClient createClient() {
        return new HttpClient();
    }
}
