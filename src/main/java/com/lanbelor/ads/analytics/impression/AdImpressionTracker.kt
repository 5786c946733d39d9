/*
 * Reports one impression per tracker for an ad view: trackImpressions registers the view with a
 * lazily created ImpressionTracker2, using a listener that sends onAdShown for the wrapped ad and
 * clears the tracker once the view meets the 50% and 1000 ms thresholds.
 */
package com.lanbelor.ads.analytics.impression

import android.view.View
import androidx.annotation.MainThread
import com.lanbelor.ads.ad.AdInfo
import com.lanbelor.ads.listener.AdListener2

@MainThread
class AdImpressionTracker<Ad : AdInfo>(
        private val ad: Ad,
        private val interactionListener: AdListener2<AdInfo>
) {
    private var viewTracker: ImpressionTracker2? = null

    fun getAd(): Ad = ad

    fun getInteractionListener(): AdListener2<AdInfo> = interactionListener

    fun trackImpressions(view: View) {
        // The tracker made on the first call is reused, so later views share it and are dropped by
        // the same clear() call.
        val tracker = viewTracker ?: ImpressionTracker2(view.context)
        viewTracker = tracker

        tracker.addView(view, object : ImpressionListener {
            private var impressionRecorded = false

            override fun isImpressionRecorded(): Boolean = impressionRecorded

            override fun recordImpression(view: View) {
                interactionListener.onAdShown(ad)
                tracker.clear()
            }

            override fun setImpressionRecorded() {
                impressionRecorded = true
            }

            // at least 50% of the view must be visible for at least 1000 ms
            override fun getImpressionMinPercentageViewed(): Int = 50
            override fun getImpressionMinTimeViewed(): Int = 1000
        })
    }
}
