/*
 * Callbacks one ad reports over its life: request, load success or failure, show, click and close.
 */
package com.lanbelor.ads.avazusdk.base;

/**
 * Events of an Avazu ad.
 */
public interface AdListener {

    void onAdRequest(Ad ad);

    void onAdLoadSuccess(Ad ad);

    void onAdLoadFailure(Ad ad, AdError adError);

    void onAdShow(Ad ad);

    void onAdClicked(Ad ad);

    void onAdClose(Ad ad);
}
