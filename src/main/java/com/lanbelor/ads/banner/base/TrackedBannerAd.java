/*
 * Adds impression tracking and a single-outcome flag to banner ads. Subclasses pass their view to
 * setAdView, which wraps it in an AdViewWrapper as wrappedView and registers the raw view with a
 * new impression tracker. The tracker is set to a minimum of 50 percent viewed and 1000 ms. When
 * it records an impression, the controller's ad listener gets onAdShown, the onImpressionRecorded
 * hook runs, and the view is removed from the tracker.
 */
package com.lanbelor.ads.banner.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanbelor.ads.analytics.impression.ImpressionListener;
import com.lanbelor.ads.analytics.impression.ImpressionTracker2;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.track.AdTrackListener;
import com.lanbelor.ads.view.AdViewWrapper;

public abstract class TrackedBannerAd extends BaseBannerAd {
    /**
     * Volatile, so a value set on one thread is seen by callbacks on other threads.
     */
    protected volatile boolean callbackSent;

    @NonNull
    protected AdTrackListener viewabilityTracker;

    /**
     * Read by the tracker through isImpressionRecorded. Only setImpressionRecorded sets it.
     */
    private boolean impressionRecorded;

    protected TrackedBannerAd(@NonNull Context context, @NonNull AdController controller) {
        super(context, controller);
        viewabilityTracker = new AdTrackListener(getControllers(), this);
    }

    private void trackImpressions(@NonNull View wrappedView) {
        // Each setAdView call makes its own tracker, which holds the view until an impression is
        // recorded.
        final ImpressionTracker2 impressionTracker = new ImpressionTracker2(wrappedView.getContext());
        impressionTracker.addView(wrappedView, new ImpressionListener() {
            @Override
            public boolean isImpressionRecorded() {
                return impressionRecorded;
            }

            @Override
            public void recordImpression(View view) {
                if (null != controller.getAdListener()) {
                    controller.getAdListener().onAdShown(TrackedBannerAd.this);
                }

                // 允许子类 override 该方法
                onImpressionRecorded();

                // Once removed, the view cannot report a second impression to this tracker.
                impressionTracker.removeView(view);
            }

            @Override
            public void setImpressionRecorded() {
                impressionRecorded = true;
            }

            @Override
            public int getImpressionMinPercentageViewed() {
                return 50;
            }

            @Override
            public int getImpressionMinTimeViewed() {
                return 1000;
            }
        });
    }

    protected void setAdView(View adView) {
        // A null adView is still wrapped, but it gets no impression tracking.
        wrappedView = new AdViewWrapper(getControllers(), adView, this);
        if (null != adView) {
            trackImpressions(adView);
        }
    }

    /**
     * Empty by default. It runs after onAdShown for each recorded impression.
     */
    protected void onImpressionRecorded() {

    }
}
