package com.sdk.api;

/**
 * State of an ad reported to the server.
 */
public enum AdStatus {
    ABANDON
}
