package com.lanbelor.ads.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.error.AdError2;

/**
 * The analytics events of one ad: request, fill, impression, click and their failures.
 */
public interface AdAnalytics {

    void onClick();

    void onRewarded();

    void onTimeout(@Nullable String msg);

    void onError(@NonNull AdError2 adError);

    void onFailImpression(@NonNull AdError2 adError);

    void onRequest();

    void onImpression();

    String getUniqueId();

    void onFilled(boolean isFirstTime);

    void setPlacementIds(String configId, String winId, String lossId);
}
