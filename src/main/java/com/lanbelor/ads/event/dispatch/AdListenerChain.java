/*
 * Forwards every ExtendedAdListener event through three stages: the inner handlers, then a
 * ChainedDelegate that translates the event into AdStatusListener calls, then the outer handlers.
 * Events with no status counterpart (show requested, destroyed, tracking start and end) skip the
 * middle stage. The nested ChainedDelegate calls the primary status listener only while the loader
 * passed to setReport is not destroyed, and always calls any extra delegate. setReport must run
 * before the first event reaches the delegate, because every delegate callback reads that loader.
 */
package com.lanbelor.ads.event.dispatch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.AdConfigResolver;
import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.ad.ListenableAdInfo;
import com.lanbelor.ads.ad.view.AdMarker;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.listener.ExtendedAdListener;
import com.lanbelor.ads.mode.Direction;
import com.lanbelor.ads.listener.status.AdStatusListener;
import com.lanbelor.ads.listener.status.FullStatusListener;
import com.lanbelor.ads.listener.status.LegacyAdStatusListener;
import com.lanbelor.ads.listener.status.RewardAdStatusListener;
import com.lanbelor.ads.listener.status.VideoAdStatusListener;
import com.lanbelor.ads.listener.status.ViewAdStatusListener;
import com.lanbelor.ads.listener2.AdDisplayListener;
import com.lanbelor.ads.listener2.AdReadyListener;
import com.lanbelor.ads.listener2.AdResultListener;
import com.lanbelor.ads.ratio.AdRatio;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.lifecycle.AdAnalyticsListener;
import com.lanbelor.ads.lifecycle.AdReportListener;
import com.lanbelor.ads.lifecycle.AdTrackingListener;
import com.lanbelor.ads.lifecycle.LogAdListener;
import com.lanbelor.ads.utils.SdkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Event reporter. It delivers ad event back to callers.
 * <p>
 * Internal listeners enumerate in inHandlers.
 * Default listeners enumerate in outHandlers.
 */
public class AdListenerChain implements ExtendedAdListener {
    /**
     * Translates chain events into status-listener callbacks; it is built from the listener given
     * to the constructor.
     */
    @NonNull private ChainedDelegate dispatcher;
    /**
     * Empty unless the initial config marks ads as mocked, in which case it holds one analytics
     * listener.
     */
    private List<ExtendedAdListener> inHandlers = new ArrayList<>();
    /**
     * Run after the status listeners, in insertion order: logging, tracking, then reporting.
     */
    private List<ExtendedAdListener> outHandlers = new ArrayList<>();

    /**
     * The handlers chosen here are fixed; nothing in this class adds or removes handlers later.
     */
    public AdListenerChain(@NonNull AdStatusListener listener) {
        this.dispatcher = new ChainedDelegate(listener);

        // Inner event handlers
        AmberAdSdk.InitialConfig initialConfig = AmberAdSdk.getInstance().getInitialConfig();
        // A missing initial config is treated like a non-mocked one, which leaves inHandlers
        // empty.
        if (initialConfig != null && initialConfig.isMockedAd()) {
            inHandlers.add(new AdAnalyticsListener());
        }

        // External event handlers
        outHandlers.add(new LogAdListener(Direction.OUT));
        outHandlers.add(new AdTrackingListener(Direction.OUT));

        outHandlers.add(new AdReportListener(Direction.OUT));
    }

    @Override
    public void onAdClosed(@NonNull AdInfo ad) {
        // Inner handlers run first, then the status listeners, then the outer handlers; the other
        // event methods keep this order.
        for (ExtendedAdListener handler : inHandlers) {
            handler.onAdClosed(ad);
        }

        dispatcher.onAdClosed(ad);

        for (ExtendedAdListener handler : outHandlers) {
            handler.onAdClosed(ad);
        }
    }

    @Override
    public void onAdClicked(@NonNull AdInfo ad) {
        for (ExtendedAdListener handler : inHandlers) {
            handler.onAdClicked(ad);
        }

        dispatcher.onAdClicked(ad);

        for (ExtendedAdListener handler : outHandlers) {
            handler.onAdClicked(ad);
        }
    }

    @Override
    public void onAdRequest(@NonNull AdInfo ad) {
        for (ExtendedAdListener handler : inHandlers) {
            handler.onAdRequest(ad);
        }

        dispatcher.onAdRequest(ad);

        for (ExtendedAdListener handler : outHandlers) {
            handler.onAdRequest(ad);
        }
    }

    @Override
    public void onAdShown(@NonNull AdInfo ad) {
        for (ExtendedAdListener handler : inHandlers) {
            handler.onAdShown(ad);
        }

        // A shown event becomes onAdDisplayed, which for a legacy-only primary turns into a legacy
        // close callback instead.
        dispatcher.onAdDisplayed(ad);

        for (ExtendedAdListener handler : outHandlers) {
            handler.onAdShown(ad);
        }
    }

    @Override
    public void onAdLoadSuccess(@NonNull AdInfo ad) {
        // SdkUtils is told of the load success before any handler or status listener.
        SdkUtils.handleAdFailure(ad);
        for (ExtendedAdListener handler : inHandlers) {
            handler.onAdLoadSuccess(ad);
        }

        dispatcher.onAdLoaded(ad);

        for (ExtendedAdListener handler : outHandlers) {
            handler.onAdLoadSuccess(ad);
        }
    }

    @Override
    public void onAdFailed(@NonNull AdInfo ad, @NonNull AdError2 error) {
        for (ExtendedAdListener handler : inHandlers) {
            handler.onAdFailed(ad, error);
        }

        // A failed show reaches the status listeners as a display callback followed by a close
        // callback.
        dispatcher.onAdDisplayed(ad, error);

        for (ExtendedAdListener handler : outHandlers) {
            handler.onAdFailed(ad, error);
        }
    }

    @Override
    public void onAdLoadFailure(@Nullable AdInfo ad, @NonNull AdError2 error) {
        for (ExtendedAdListener handler : inHandlers) {
            handler.onAdLoadFailure(ad, error);
        }

        // Only the error reaches the status listeners; the ad, which may be null here, goes to the
        // handlers alone.
        dispatcher.onAdError(error);

        for (ExtendedAdListener handler : outHandlers) {
            handler.onAdLoadFailure(ad, error);
        }
    }

    @Override
    public void onShowRequested() {
        // No status-listener counterpart exists, so only the two handler lists see this event.
        for (ExtendedAdListener handler : inHandlers) {
            handler.onShowRequested();
        }

        for (ExtendedAdListener handler : outHandlers) {
            handler.onShowRequested();
        }
    }

    @Override
    public void onResult(@NonNull AdMarker marker) {
        for (ExtendedAdListener handler : inHandlers) {
            handler.onResult(marker);
        }

        dispatcher.onResult(marker);

        for (ExtendedAdListener handler : outHandlers) {
            handler.onResult(marker);
        }
    }

    @Override
    public void onAdImpression(@NonNull AdInfo ad) {
        for (ExtendedAdListener handler : inHandlers) {
            handler.onAdImpression(ad);
        }

        // An impression is delivered to status listeners as a legacy click and then a legacy
        // prepared callback, so the ad must be a ListenableAdInfo.
        dispatcher.onAdRewarded(ad);

        for (ExtendedAdListener handler : outHandlers) {
            handler.onAdImpression(ad);
        }
    }

    @Override
    public void onAdTrackingStart(@Nullable AdRatio ratio, @NonNull BaseAdConfig adConfig) {
        for (ExtendedAdListener handler : inHandlers) {
            handler.onAdTrackingStart(ratio, adConfig);
        }
        for (ExtendedAdListener handler : outHandlers) {
            handler.onAdTrackingStart(ratio, adConfig);
        }
    }

    @Override
    public void onAdDestroyed() {
        for (ExtendedAdListener handler : inHandlers) {
            handler.onAdDestroyed();
        }

        for (ExtendedAdListener handler : outHandlers) {
            handler.onAdDestroyed();
        }
    }

    @Override
    public void onAdTrackingEnd(@Nullable AdRatio ratio, @NonNull BaseAdConfig adConfig) {
        for (ExtendedAdListener handler : inHandlers) {
            handler.onAdTrackingEnd(ratio, adConfig);
        }
        for (ExtendedAdListener handler : outHandlers) {
            handler.onAdTrackingEnd(ratio, adConfig);
        }
    }

    /**
     * Hands the loader to the delegate, whose destroyed check gates the primary listener, and to
     * any analytics handler through setAdConfig; call it before events reach the delegate.
     */
    public void setReport(@NonNull BaseAdLoader report) {
        dispatcher.setReport(report);

        // Only AdAnalyticsListener handlers receive the loader; the other handlers are left as
        // they are.
        for (ExtendedAdListener handler : inHandlers) {
            if (handler instanceof AdAnalyticsListener) {
                ((AdAnalyticsListener) handler).setAdConfig(report);
            }
        }
    }

    /**
     * Holds one primary listener plus at most one extra listener resolved for it, and relays
     * status callbacks to them. Several callbacks cast the listeners to narrower interfaces such
     * as AdReadyListener, AdResultListener or LegacyAdStatusListener, so the listeners must
     * implement whichever callbacks are delivered.
     */
    public static class ChainedDelegate implements RewardAdStatusListener, FullStatusListener,
            VideoAdStatusListener, ViewAdStatusListener, LegacyAdStatusListener {
        private @NonNull AdStatusListener primary;
        /**
         * Filled only in the constructor with the listener AdConfigResolver returns for the
         * primary, if it returns one.
         */
        @NonNull private List<AdStatusListener> extraDelegates = new ArrayList<>();

        /**
         * Set by setReport; every callback reads its destroyed flag, so a callback made before
         * setReport throws a NullPointerException.
         */
        @NonNull private BaseAdLoader report;

        /**
         * The resolver is asked with the primary itself; a null result leaves extraDelegates
         * empty.
         */
        public ChainedDelegate(AdStatusListener delegate) {
            primary = delegate;
            /*
             * adds the extra delegate resolved for this listener, if any
             */
            AdStatusListener insertedPrimary = AdConfigResolver.getConfigForType(delegate);
            if (null != insertedPrimary && !extraDelegates.contains(insertedPrimary)) {
                extraDelegates.add(insertedPrimary);
            }
        }

        @Override
        public void onAdClosed(@NonNull AdInfo success) {
            // Once the loader is destroyed the primary is skipped, but the extra delegates are
            // still called.
            if (!report.isDestroyed())
                ((AdReadyListener) primary).onAdClosed(success);
            for (AdStatusListener listener: extraDelegates) {
                ((AdReadyListener) listener).onAdClosed(success);
            }
        }

        @Override
        public void onAdClicked(@NonNull AdInfo success) {
            if (!report.isDestroyed())
                primary.onAdClicked(success);
            for (AdStatusListener listener: extraDelegates) {
                listener.onAdClicked(success);
            }
        }

        @Override
        public void onAdRequest(@NonNull AdInfo success) {
            if (!report.isDestroyed())
                primary.onAdRequest(success);
            for (AdStatusListener listener: extraDelegates) {
                listener.onAdRequest(success);
            }
        }

        @Override
        public void onAdDisplayed(@NonNull AdInfo success) {
            // Only the primary's type is checked. With an AdDisplayListener primary each extra
            // delegate is cast to AdDisplayListener too; with a legacy primary the event becomes
            // onAdClosedLegacy, reaching the primary and the extras that way; any other primary
            // gets nothing.
            if (primary instanceof AdDisplayListener) {
                if (!report.isDestroyed())
                    ((AdDisplayListener) primary).onAdDisplayed(success);
                for (AdStatusListener listener : extraDelegates) {
                    ((AdDisplayListener) listener).onAdDisplayed(success);
                }
            } else if (primary instanceof LegacyAdStatusListener) {
                // Requires the ad to be a ListenableAdInfo, or the cast throws.
                onAdClosedLegacy((ListenableAdInfo) success);
            }
        }

        @Override
        public void onAdLoaded(@NonNull AdInfo success) {
            if (!report.isDestroyed())
                primary.onAdLoaded(success);
            for (AdStatusListener listener: extraDelegates) {
                listener.onAdLoaded(success);
            }
        }

        @Override
        public void onAdPreparedLegacy(@NonNull ListenableAdInfo success) {
            if (!report.isDestroyed())
                ((LegacyAdStatusListener) primary).onAdPreparedLegacy(success);
            for (AdStatusListener listener: extraDelegates) {
                ((LegacyAdStatusListener) listener).onAdPreparedLegacy(success);
            }
        }

        @Override
        public void onAdClickedLegacy(@NonNull ListenableAdInfo success) {
            if (!report.isDestroyed())
                ((LegacyAdStatusListener) primary).onAdClickedLegacy(success);
            for (AdStatusListener listener: extraDelegates) {
                ((LegacyAdStatusListener) listener).onAdClickedLegacy(success);
            }
        }

        @Override
        public void onAdError(@NonNull AdError2 error) {
            if (!report.isDestroyed())
                primary.onAdError(error);
            for (AdStatusListener listener : extraDelegates) {
                listener.onAdError(error);
            }
        }

        @Override
        public void onResult(@NonNull AdMarker success) {
            if (!report.isDestroyed())
                ((AdResultListener) primary).onResult(success);
            for (AdStatusListener listener: extraDelegates) {
                ((AdResultListener) listener).onResult(success);
            }
        }

        @Override
        public void onAdClosedLegacy(@NonNull ListenableAdInfo success) {
            if (!report.isDestroyed())
                ((LegacyAdStatusListener) primary).onAdClosedLegacy(success);
            for (AdStatusListener listener : extraDelegates) {
                ((LegacyAdStatusListener) listener).onAdClosedLegacy(success);
            }
        }

        public void setReport(@NonNull BaseAdLoader report) {
            this.report = report;
        }

        /**
         * Runs the display path before the close path.
         */
        public void onAdDisplayed(@NonNull AdInfo success, @NonNull AdError2 error) {
            onAdDisplayed(success);
            onAdClosed(success);
        }

        public void onAdRewarded(@NonNull AdInfo success) {
            ListenableAdInfo info = (ListenableAdInfo) success;
            // Click is relayed before prepared, and each step applies its own destroyed check to
            // the primary.
            onAdClickedLegacy(info);
            onAdPreparedLegacy(info);
        }
    }
}
