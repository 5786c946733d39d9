package com.lanbelor.ads.avazusdk.base;

/**
 * An Avazu ad of one app and placement.
 */
public interface Ad {

    String getAppId();

    String getPlacementId();

    void loadAd();

    void setAdListener(AdListener listener);

    void destroy();
}
