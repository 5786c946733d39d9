// Stand-in for the MoPub SDK: load/show error codes.
package com.mopub.mobileads;

/**
 * Only a subset of MoPub's error codes is defined here.
 */
public enum MoPubErrorCode {
    NO_FILL(1), NETWORK_NO_FILL(2), NO_CONNECTION(3), MISSING_AD_UNIT_ID(4), INTERNAL_ERROR(5),
    ADAPTER_CONFIGURATION_ERROR(6), UNSPECIFIED(7), AD_NOT_AVAILABLE(8);

    private final int intCode;

    MoPubErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
