/*
 * Wraps one listener object and passes events to it through gates picked by a direction, IN or
 * OUT. Request and load-result events go to the AdEventListener view, marker results to the
 * AdResultListener view, tracking events to the ExtendedAdListener view for OUT only, and the rest
 * to the AdListener2 view. Three flags make some events one-shot per instance: the first IN
 * request, the first load outcome, and the first shown event that passes the interstitial check.
 * The flags are never reset.
 */
package com.lanbelor.ads.event.dispatch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.ad.adapter.parallel.ParallelAdLoader;
import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.ad.view.AdMarker;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.listener.AdEventListener;
import com.lanbelor.ads.listener.ExtendedAdListener;
import com.lanbelor.ads.listener.AdListener2;
import com.lanbelor.ads.mode.Direction;
import com.lanbelor.ads.listener2.AdResultListener;
import com.lanbelor.ads.ratio.AdRatio;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.remote.AdTypeUtils;

public class ConditionalAdListener implements ExtendedAdListener {
    private @NonNull Direction action;
    private @NonNull AdResultListener bidListener;
    private @NonNull AdEventListener listener;
    private @NonNull AdListener2 callback;
    private @NonNull ExtendedAdListener outListener;

    /**
     * Volatile so that a flag set on one thread is seen on the others.
     */
    private volatile boolean inShown, completed, checked;

    public ConditionalAdListener(@NonNull Object listener, @NonNull Direction action) {
        this.action = action;
        // Any other direction, including null, is rejected before the listener is examined.
        if (action == Direction.IN || action == Direction.OUT) {
            // An ExtendedAdListener fills every view, so it must also implement AdResultListener,
            // AdEventListener and AdListener2. The narrower types fill one view each and leave the
            // rest null, so events routed to an unset view throw a NullPointerException.
            if (listener instanceof ExtendedAdListener) {
                this.bidListener = (AdResultListener) listener;
                this.listener = (AdEventListener) listener;
                this.callback = (AdListener2) listener;

                this.outListener = (ExtendedAdListener) listener;
            } else if (listener instanceof AdEventListener) {
                this.listener = (AdEventListener) listener;
            } else if (listener instanceof AdListener2) {
                this.callback = (AdListener2) listener;
            } else {
                throw new RuntimeException("target is error.");
            }
        } else {
            throw new IllegalArgumentException("Action must be IN or OUT.");
        }
    }

    @Override
    public void onAdClosed(@NonNull AdInfo ad) {
        callback.onAdClosed(ad);
    }

    @Override
    public void onAdClicked(@NonNull AdInfo ad) {
        callback.onAdClicked(ad);
    }

    @Override
    public void onAdRequest(@NonNull AdInfo ad) {
        // OUT forwards every request. IN forwards only the first one this instance sees.
        if (action == Direction.OUT) {
            listener.onAdRequest(ad);
        } else if (action == Direction.IN) {
            if (!inShown) {
                inShown = true;
                listener.onAdRequest(ad);
            }
        }
    }

    @Override
    public void onAdShown(@NonNull AdInfo ad) {
        // A non-interstitial ad is delivered on the first call. An interstitial ad is delivered
        // only once ParallelAdLoader reports it usable, so an unusable interstitial can still be
        // delivered by a later call.
        if (!checked) {
            if (!AdTypeUtils.isInterstitialType(ad.getPriority())) {
                checked = true;
                callback.onAdShown(ad);
            } else {
                if (ParallelAdLoader.isAdUsable(ad)) {
                    checked = true;
                    callback.onAdShown(ad);
                }
            }
        }
    }

    @Override
    public void onAdLoadSuccess(@NonNull AdInfo ad) {
        // Load success and load failure share one flag. Whichever arrives first is delivered and the
        // other is dropped.
        if (!completed) {
            completed = true;
            listener.onAdLoadSuccess(ad);
        }
    }

    @Override
    public void onAdFailed(@NonNull AdInfo ad, @NonNull AdError2 error) {
        callback.onAdFailed(ad, error);
    }

    @Override
    public void onAdLoadFailure(@NonNull AdInfo ad, @NonNull AdError2 error) {
        // Uses the same flag as load success: a failure after a success, or a second failure, is
        // dropped.
        if (!completed) {
            completed = true;
            listener.onAdLoadFailure(ad, error);
        }
    }

    @Override
    public void onShowRequested() {
        callback.onShowRequested();
    }

    @Override
    public void onResult(@NonNull AdMarker marker) {
        bidListener.onResult(marker);
    }

    @Override
    public void onAdImpression(@NonNull AdInfo ad) {
        callback.onAdImpression(ad);
    }

    @Override
    public void onAdTrackingStart(@Nullable AdRatio ratio, @NonNull BaseAdConfig adConfig) {
        // IN wrappers drop tracking events; outListener is set only for ExtendedAdListener
        // targets.
        if (action == Direction.OUT) {
            outListener.onAdTrackingStart(ratio, adConfig);
        }
    }

    @Override
    public void onAdDestroyed() {
        callback.onAdDestroyed();
    }

    @Override
    public void onAdTrackingEnd(@Nullable AdRatio ratio, @NonNull BaseAdConfig adConfig) {
        if (action == Direction.OUT) {
            outListener.onAdTrackingEnd(ratio, adConfig);
        }
    }

    /**
     * Passes the ad loader on when the wrapped listener is an {@link AdListenerChain}.
     * @param loader ad loader
     */
    public void setReport(@NonNull BaseAdLoader loader) {
        // For targets that are not ExtendedAdListener, bidListener is null, so this does nothing.
        if (bidListener instanceof AdListenerChain) {
            AdListenerChain outDispatcher = (AdListenerChain) bidListener;
            outDispatcher.setReport(loader);
        }
    }
}
