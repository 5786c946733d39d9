/*
 * Immutable code and message pairs. Each predefined error has a fixed code from 130 to 138, and
 * callers derive variants that keep the code but change the message.
 */
package com.sdk.api;

/**
 * An error of the SDK's own steps (parse, download, filters): a code and a message.
 */
public class InternalAdError {

    /**
     * The constants share one instance each, so compare errors by getErrorCode.
     */
    public static final InternalAdError UNKNOWN_ERROR = new InternalAdError(130, "unknown error");
    public static final InternalAdError EXCEPTION_ERROR = new InternalAdError(131, "exception");
    public static final InternalAdError APP_EXISTED_ERROR = new InternalAdError(132, "app already installed");
    public static final InternalAdError MEDIA_TYPE_ERROR = new InternalAdError(133, "media type not supported");
    public static final InternalAdError NOT_WIFI_ERROR = new InternalAdError(134, "wifi only");
    public static final InternalAdError MEDIA_DURATION_ERROR = new InternalAdError(135, "video longer than 60 s");
    public static final InternalAdError XML_NO_AD_DATA_ERROR = new InternalAdError(136, "no vast data");
    public static final InternalAdError WRAPPER_LIMIT_ERROR = new InternalAdError(137, "vast wrapper limit");
    public static final InternalAdError NO_MEDIA_URL_ERROR = new InternalAdError(138, "no media url");

    private final int errorCode;
    private final String errorMessage;

    /**
     * The constructor is private, so codes come only from the constants above and the copies made
     * from them.
     */
    private InternalAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Returns a new error that keeps this code and replaces the message. The constant itself is
     * left unchanged.
     */
    public InternalAdError withMessage(String message) {
        return new InternalAdError(errorCode, message);
    }

    public InternalAdError withException(Exception e) {
        // Appends the exception's toString: EXCEPTION_ERROR with an IOException "x" gives
        // "exception: java.io.IOException: x".
        return new InternalAdError(errorCode, errorMessage + ": " + e);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
