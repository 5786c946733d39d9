package com.lanbelor.ads.errors;

/**
 * Thrown when an ad controller cannot be built from its config.
 */
public class AdException extends Exception {

    public AdException(String message) {
        super(message);
    }
}
