// Stand-in for the MoPub SDK: native load error codes.
package com.mopub.nativeads;

public enum NativeErrorCode {
    EMPTY_AD_RESPONSE(1), NATIVE_RENDERER_CONFIGURATION_ERROR(2), UNSPECIFIED(3);

    private final int intCode;

    NativeErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
