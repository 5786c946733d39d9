/*
 * Immutable initialization error holding a code and a message. Instances come from the NO_APP_KEY
 * constant, from create, or from fromMessage, which uses -1 as the code.
 */
package com.lanbelor.ads.init;

import android.text.TextUtils;

public class InitError {
    public static final InitError NO_APP_KEY = new InitError(1000, "No App Key");
    private final int errorCode;
    private final String errorMessage;

    private InitError(int errorCode, String errorMessage) {
        // A null or empty message is replaced, so toString never prints null; for example,
        // create(5, "") stores "unknown error".
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "unknown error";
        }
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static InitError create(int errorCode, String errorMessage) {
        return new InitError(errorCode, errorMessage);
    }

    public static InitError fromMessage(String errorMessage) {
        return new InitError(-1, errorMessage);
    }

    @Override
    public String toString() {
        return  "InitError{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
