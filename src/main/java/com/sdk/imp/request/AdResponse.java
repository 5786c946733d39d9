/*
 * Holds the server's error code and its ads as given; a null ad list becomes an empty one, so
 * getAds never returns null.
 */
package com.sdk.imp.request;

import com.sdk.imp.internal.loader.AdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad server's answer: its error code and its ads.
 */
public class AdResponse {

    private final int errorCode;
    private final List<AdItem> ads;

    public AdResponse(int errorCode, List<AdItem> ads) {
        this.errorCode = errorCode;
        this.ads = ads != null ? ads : new ArrayList<AdItem>();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public List<AdItem> getAds() {
        return ads;
    }
}
