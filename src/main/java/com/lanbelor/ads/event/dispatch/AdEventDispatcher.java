/*
 * Fans each request, load-success and load-failure event out in a fixed order: the internal
 * listeners, then the wrapped delegate, then the extra listeners. Both lists are filled once in
 * the constructor, so every event reaches tracking and logging before the delegate and reporting
 * after it. A load success also records ECPM once all three stages have run.
 */
package com.lanbelor.ads.event.dispatch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.bidding2.EcpmRecorder;
import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.listener.AdEventListener;
import com.lanbelor.ads.listener.ExtendedAdListener;
import com.lanbelor.ads.mode.Direction;
import com.lanbelor.ads.lifecycle.AdReportListener;
import com.lanbelor.ads.lifecycle.AdTrackingListener;
import com.lanbelor.ads.lifecycle.LogAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Event reporter. It delivers ad event back to callers.
 * <p>
 * Internal listeners enumerate in inListeners.
 * Extra listeners enumerate in extraListeners.
 */
public class AdEventDispatcher implements AdEventListener<AdInfo> {
    /**
     * Receives each event between the two listener lists; it is never replaced after construction.
     */
    @NonNull private AdEventListener delegate;
    private List<ExtendedAdListener> inListeners = new ArrayList<>();
    private List<ExtendedAdListener> extraListeners = new ArrayList<>();

    public AdEventDispatcher(@NonNull AdEventListener delegate) {
        this.delegate = delegate;

        // Order within this list is kept: tracking runs before logging for every event.
        inListeners.add(new AdTrackingListener(Direction.IN));
        inListeners.add(new LogAdListener(Direction.IN));

        // The report listener is the only extra listener, so reporting always follows the
        // delegate.
        extraListeners.add(new AdReportListener(Direction.IN));
    }

    @Override
    public void onAdRequest(@NonNull AdInfo ad) {
        for (ExtendedAdListener listener : inListeners) {
            listener.onAdRequest(ad);
        }

        delegate.onAdRequest(ad);

        for (ExtendedAdListener listener : extraListeners) {
            listener.onAdRequest(ad);
        }
    }

    @Override
    public void onAdLoadSuccess(@NonNull AdInfo ad) {
        for (ExtendedAdListener listener : inListeners) {
            listener.onAdLoadSuccess(ad);
        }

        delegate.onAdLoadSuccess(ad);

        for (ExtendedAdListener listener : extraListeners) {
            listener.onAdLoadSuccess(ad);
        }

        // ECPM is recorded only on a load success, after every listener has run. Failed events record
        // nothing.
        EcpmRecorder.getInstance().recordEcpm(ad);
    }

    @Override
    public void onAdLoadFailure(@Nullable AdInfo ad, @NonNull AdError2 error) {
        for (ExtendedAdListener listener : inListeners) {
            listener.onAdLoadFailure(ad, error);
        }

        delegate.onAdLoadFailure(ad, error);

        for (ExtendedAdListener listener : extraListeners) {
            listener.onAdLoadFailure(ad, error);
        }
    }
}
