/*
 * Lets callers fetch an owner's AdAnalytics, as AbstractAdChain does.
 */
package com.lanbelor.ads.core2;

import androidx.annotation.NonNull;

import com.lanbelor.ads.analytics.AdAnalytics;

public interface AnalyticsOwner {

    @NonNull
    AdAnalytics getAnalytics();

}
