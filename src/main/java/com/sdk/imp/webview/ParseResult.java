package com.sdk.imp.webview;

/**
 * Outcome of resolving a click url: a code (0 = reached a Google Play url) and the url reached.
 */
public class ParseResult {
    public final int code;
    public final String url;

    public ParseResult(int code, String url) {
        this.code = code;
        this.url = url;
    }
}
