package com.lanbelor.ads.analytics.impression;

import android.view.View;

/**
 * Told by {@link ImpressionTracker2} when its view has been shown long enough to count as an
 * impression.
 */
public interface ImpressionListener {

    int getImpressionMinPercentageViewed();

    int getImpressionMinTimeViewed();

    boolean isImpressionRecorded();

    void recordImpression(View view);

    void setImpressionRecorded();
}
