/*
 * Resolves a URL the same way ReportUrlParser does, and also passes along redirect data. Its
 * callback receives the ParseResult, a redirect count and the list of redirect URLs taken from the
 * HttpLoader response. resolveRedirects starts the fetch, and both outcomes lead to
 * handleResponse. handleResponse posts to the main thread, where the redirect URL, the status and
 * an HTML body decide the code. An HTML body goes to a WebViewParser, whose callback reports the
 * result later with the redirect count raised by one.
 */
package com.sdk.utils.internal;

import com.sdk.api.AdSdk;
import com.sdk.api.InternalAdError;
import com.sdk.imp.webview.ParseResult;
import com.sdk.imp.webview.WebViewParser;
import com.sdk.utils.DeviceUtils;
import com.sdk.utils.HttpLoader;
import com.sdk.utils.LogUtils;
import com.sdk.utils.ThreadUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UrlParser {
    private String url;
    private RedirectCallback callback;
    /**
     * Set from the return of HttpLoader.fetch and read on the main thread for the redirect URL,
     * the count and the list.
     */
    private HttpLoader.HttpResponse request;

    public UrlParser(String url, RedirectCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public void resolveRedirects() {
        if (url == null) {
            // A null URL is reported at once with code 8, a null URL, count 0 and a null list, and
            // nothing is fetched.
            dispatchResult(new ParseResult(8, null), 0, null);
            return;
        }
        request = HttpLoader.fetch(url, new HttpLoader.FetchCallback() {
            @Override
            public void onSuccess(int statusCode, HashMap<String, String> headers, InputStream body,
                    String contentEncoding, int length) {
                String bodyString = null;
                // Only a 200 response has its body read; every other status reaches handleResponse
                // with a null body.
                if (statusCode == 200) {
                    bodyString = HttpLoader.readBody(body, contentEncoding);
                }
                handleResponse(statusCode, bodyString);
            }

            @Override
            public void onFailure(int statusCode, InternalAdError error) {
                // Failures take the same path as non-200 successes, so their status is turned into
                // a 9000-based code below.
                handleResponse(statusCode, null);
            }

            private void handleResponse(final int status, final String bodyString) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (request != null) {
                            // The redirect URLs are copied into a fresh list; when there are none,
                            // the callback gets an empty list rather than null.
                            List<String> redirectArrayList = new ArrayList<>();
                            if (request.getRedirects() != null &&
                                !request.getRedirects().isEmpty()) {
                                redirectArrayList.addAll(request.getRedirects());
                            }
                            String redirectLocation = request.getRedirectUrl();
                            // A matching redirect URL wins over the status and gives code 0 with
                            // the count exactly as HttpLoader reports it.
                            if (DeviceUtils.isGooglePlayUrl(redirectLocation)) {
                                LogUtils.logDebugWithTag("ParseUrlUtils",
                                        "Networking redirect url = " + redirectLocation);
                                dispatchResult(new ParseResult(
                                                0, redirectLocation),
                                        request.getRedirectCount(),
                                        redirectArrayList);
                            } else {
                                // A non-200 status is reported as status + 9000, so 302 gives 9302
                                // and 500 gives 9500.
                                if (status == 200) {
                                    // The check is an exact, case-sensitive search for "<html>"; a
                                    // 200 body without it gets code 6.
                                    if (bodyString != null && bodyString.contains("<html>")) {
                                        try {
                                            WebViewParser parser = new WebViewParser(AdSdk.getContext());
                                            parser.setParseCallback(
                                                    new WebViewParser.ParseCallback() {
                                                        @Override
                                                        public void onParsed(ParseResult result) {
                                                            // Only this path adds one to the count: two HTTP
                                                            // redirects followed by a parsed HTML page are
                                                            // reported as 3.
                                                            dispatchResult(result,
                                                                    request.getRedirectCount() + 1,
                                                                    redirectArrayList);
                                                        }
                                                    });
                                            String baseUrl = "";
                                            String mimetype = "";
                                            String encoding = "";
                                            // Nothing is dispatched here on success; onParsed
                                            // delivers the result later.
                                            parser.parse(bodyString, baseUrl, mimetype, encoding);
                                        } catch (Exception e) {
                                            // Code 1 is reported only if creating or starting the
                                            // parser throws right away, and it carries the
                                            // unchanged count.
                                            dispatchResult(new ParseResult(
                                                            1,
                                                            redirectLocation),
                                                    request.getRedirectCount(),
                                                    redirectArrayList);
                                        }
                                    } else {
                                        dispatchResult(
                                                new ParseResult(
                                                        6,
                                                        redirectLocation),
                                                request.getRedirectCount(),
                                                redirectArrayList);
                                    }
                                } else {
                                    // 非 200 的状态码加 9000 作为错误码
                                    dispatchResult(
                                            new ParseResult(
                                                    status + 9000,
                                                    redirectLocation),
                                            request.getRedirectCount(),
                                            redirectArrayList);
                                }
                            }
                        } else {
                            // If request is still null when the runnable runs, code 7 is reported
                            // with the original URL, count 0 and a null list. Callers must handle
                            // a null list here and in the null-URL case.
                            dispatchResult(
                                    new ParseResult(
                                            7,
                                            url),
                                    0,
                                    null);
                        }
                    }
                });
            }
        });
    }

    /**
     * With a null callback the result is dropped without notice.
     */
    private void dispatchResult(ParseResult result, int redirectCount,
            List<String> redirectArrayList) {
        if (callback != null) {
            callback.onResult(result, redirectCount, redirectArrayList);
        }
    }

    public interface RedirectCallback {
        void onResult(ParseResult result, int redirectCount, List<String> redirectArray);
    }
}
