/*
 * Follows a URL through HttpLoader and reports one ParseResult to a ReportCallback.
 * resolveRedirects starts the fetch, and both fetch outcomes lead to handleResponse.
 * handleResponse posts to the main thread and picks the result from the final redirect URL, the
 * HTTP status and the body. A redirect URL accepted by DeviceUtils.isGooglePlayUrl is reported at
 * once. An HTML body is handed to a WebViewParser, whose own callback delivers the result, and
 * every other case maps to a fixed code.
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
import java.util.HashMap;

public class ReportUrlParser {
    private String url;
    private ReportCallback callback = null;
    /**
     * Handle returned by HttpLoader.fetch; the main-thread runnable reads the final redirect URL
     * from it.
     */
    private HttpLoader.HttpResponse request;

    public ReportUrlParser(String url, ReportCallback callback) {
        LogUtils.logVerboseWithTag("XXX_ReportFactory", "" + url);
        this.url = url;
        this.callback = callback;
    }

    public void resolveRedirects() {
        // A null URL is reported at once with code 8, on the caller's thread, and no fetch is
        // made.
        if (url == null) {
            dispatchResult(new ParseResult(
                    8, url));
            return;
        }
        request = HttpLoader.fetch(url, new HttpLoader.FetchCallback() {
            @Override
            public void onSuccess(int statusCode, HashMap<String, String> headers,
                    InputStream body, String contentEncoding, int length) {
                String bodyString = null;
                // The body is read only for status 200; every other status passes null, so the
                // HTML branch can only follow a 200.
                if (statusCode == 200) {
                    bodyString = HttpLoader.readBody(body, contentEncoding);
                }
                handleResponse(statusCode, bodyString);
            }

            @Override
            public void onFailure(int statusCode, InternalAdError error) {
                handleResponse(statusCode, null);
            }

            // All result selection is posted to the main thread, so each dispatch below runs
            // there, except the parser's result, whose thread WebViewParser decides.
            private void handleResponse(final int status, final String bodyString) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (request != null) {
                            String redirectLocation = request.getRedirectUrl();
                            // The redirect check comes before the status check: a matching
                            // redirect URL gives code 0 even when the status is not 200.
                            if (DeviceUtils.isGooglePlayUrl(redirectLocation)) {
                                LogUtils.logDebugWithTag("ParseUrlUtils",
                                        "Networking redirect url = " + redirectLocation);
                                dispatchResult(new ParseResult(
                                        0, redirectLocation));
                            } else {
                                // A status other than 200 is reported as status + 9000, so 404
                                // gives 9404, and a failure with status 0 gives 9000.
                                if (status == 200) {
                                    // The contains test is case-sensitive and matches only the
                                    // exact tag, so "<HTML>" or "<html lang=...>" gets code 6.
                                    if (bodyString != null && bodyString.contains("<html>")) {
                                        try {
                                            WebViewParser parser = new WebViewParser(AdSdk.getContext());
                                            parser.setParseCallback(
                                                    new WebViewParser.ParseCallback() {
                                                        @Override
                                                        public void onParsed(ParseResult result) {
                                                            dispatchResult(result);
                                                        }
                                                    });
                                            // Empty base URL, MIME type and encoding are passed
                                            // unchanged to the parser.
                                            String baseUrl = "";
                                            String mimetype = "";
                                            String encoding = "";
                                            // On success nothing is dispatched here; the result
                                            // comes later through onParsed.
                                            parser.parse(bodyString, baseUrl, mimetype, encoding);
                                        } catch (Exception e) {
                                            // Code 1 is reported only if creating or starting the
                                            // parser throws right away.
                                            dispatchResult(new ParseResult(
                                                    1, redirectLocation));
                                        }
                                    } else {
                                        dispatchResult(
                                                new ParseResult(
                                                        6,
                                                        redirectLocation));
                                    }
                                } else {
                                    // 非 200 的状态码加 9000 作为错误码
                                    dispatchResult(
                                            new ParseResult(
                                                    status + 9000,
                                                    redirectLocation));
                                }
                            }
                        } else {
                            // If request is still null when the runnable runs, code 7 is reported
                            // with the original URL instead of a redirect URL.
                            dispatchResult(
                                    new ParseResult(
                                            7,
                                            url));
                        }
                    }
                });
            }
        });
    }

    /**
     * With a null callback the result is dropped without notice.
     */
    private void dispatchResult(ParseResult result) {
        if (callback != null) {
            callback.onReport(result);
        }
    }

    public interface ReportCallback {
        void onReport(ParseResult result);
    }
}
