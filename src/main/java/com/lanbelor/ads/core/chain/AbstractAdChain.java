/*
 * Base for ad chains that wrap an AdController and take their config from the controller's ad
 * request. Ad events go to the controller's status and ad listeners through ChainDelegate wrappers
 * that share one ChainTimer. The chain also exposes the controller's unit id, ad info and
 * analytics. The context is held only weakly, so the chain does not keep an Activity alive.
 * Subclasses supply onRelease, which destroy invokes.
 */
package com.lanbelor.ads.core.chain;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.analytics.AdAnalytics;
import com.lanbelor.ads.core2.AnalyticsOwner;
import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.ad.view.AdMarker;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.listener.AdEventListener;
import com.lanbelor.ads.listener.AdListener2;
import com.lanbelor.ads.listener.ExtendedAdListener;
import com.lanbelor.ads.listener2.AdDestroyable;
import com.lanbelor.ads.listener2.AdLoadListener;
import com.lanbelor.ads.listener2.AdSlot2;
import com.lanbelor.ads.ratio.AdRatio;
import com.lanbelor.ads.loader2.BaseAd2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 使用AdChain去访问广告时的通用逻辑
 *
 */
public abstract class AbstractAdChain extends BaseAdChain implements AdInfo, AdDestroyable, AdSlot2,
        AnalyticsOwner {

    /**
     * notifyListeners walks this plain ArrayList in insertion order.
     */
    private final List<AdLoadListener> listeners = new ArrayList<>();

    @NonNull
    protected final WeakReference<Context> contextRef2;
    @NonNull
    private final ChainTimer timer;
    // 外部设置下来的Listener
    @NonNull
    protected AdEventListener primaryDelegate;
    @NonNull
    protected AdListener2 secondaryDelegate;
    @NonNull
    protected AdController controller;

    private volatile boolean destroyed;

    /**
     * The controller's ad request becomes the BaseAdChain config, so step, ids and ecpm all come
     * from it. Both delegates get this chain's timer, so marks made through either one land on the
     * same ChainTimer.
     */
    public AbstractAdChain(@NonNull Context context, @NonNull AdController controller) {
        super(controller.getAdRequest());
        // created but never stored
        new CopyOnWriteArrayList<>();
        this.timer = new ChainTimer();
        this.controller = controller;
        // primaryDelegate is built with the AdEventListener constructor and secondaryDelegate with
        // the AdListener2 one, and each ChainDelegate keeps only the listener its constructor
        // received.
        primaryDelegate = new ChainDelegate(controller.getStatusListener(), this.timer);
        secondaryDelegate = new ChainDelegate(this.controller.getAdListener(), this.timer);
        contextRef2 = new WeakReference<>(context);
    }

    /**
     * Returns the process-wide context from GlobalConfig and does not depend on any chain
     * instance.
     */
    @NonNull
    public static final Context getControllers() {
        return GlobalConfig.getInstance().getGlobalContext();
    }

    /**
     * Finds the controller behind an AdInfo. A chain yields its own controller, a controller
     * yields itself, and any other AdInfo throws RuntimeException, so callers must pass one of
     * those two kinds.
     */
    @NonNull
    public static AdController getOwnerControllers(@NonNull AdInfo adInfo) {
        AdController controller;
        if (adInfo instanceof AbstractAdChain) {
            controller = ((AbstractAdChain) adInfo).getController();
        } else if (adInfo instanceof AdController) {
            controller = (AdController) adInfo;
        } else {
            throw new RuntimeException("Can not get OwnerController.");
        }
        return controller;
    }

    @Nullable
    @Override
    public String getAdUnitId() {
        return controller.getAdUnitId();
    }

    /**
     * Returns null when the context has been garbage-collected or is not an Activity, for example
     * an application context.
     */
    @Nullable
    public final Activity getActivity() {
        final Context context = contextRef2.get();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    @NonNull
    public ChainTimer getTimer() {
        return timer;
    }

    /**
     * destroyed is set before onRelease runs, so a later call returns at the check instead of
     * releasing again.
     */
    @Override
    public final void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        onRelease();
    }

    protected abstract void onRelease();

    @NonNull
    public BaseAd2 getAdInfo() {
        return controller.getAdInfo();
    }

    @NonNull
    public AdController getController() {
        return controller;
    }

    /**
     * Each listener receives this chain, not the controller, as the loaded ad.
     */
    protected void notifyListeners() {
        for (AdLoadListener listener : listeners) {
            listener.onAdLoaded(this);
        }
    }

    /**
     * Replaces the ChainDelegate made in the constructor, so events sent through secondaryDelegate
     * afterwards no longer touch this chain's timer.
     */
    public void setSecondaryDelegate(@NonNull AdListener2 delegate) {
        this.secondaryDelegate = delegate;
    }

    @NonNull
    @Override
    public AdAnalytics getAnalytics() {
        // The controller must implement AnalyticsOwner, or this cast throws ClassCastException.
        return ((AnalyticsOwner) controller).getAnalytics();
    }

    /**
     * Forwards each event to one wrapped listener and records some events on the shared
     * ChainTimer. onAdRequest, onAdLoadSuccess and onAdLoadFailure go to the AdEventListener, and
     * the remaining forwarded events go to the AdListener2. Each constructor sets only one of the
     * two, so an instance has a target only for the events on its constructor's side.
     */
    public static class ChainDelegate implements ExtendedAdListener {

        @NonNull
        private ChainTimer timer;

        @NonNull
        private AdEventListener delegate;

        @NonNull
        private AdListener2 listener;

        public ChainDelegate(@NonNull AdEventListener delegate, @NonNull ChainTimer timer) {
            this.delegate = delegate;
            this.timer = timer;
        }

        public ChainDelegate(@Nullable AdListener2 listener, @NonNull ChainTimer timer) {
            this.listener = listener;
            this.timer = timer;
        }

        @Override
        public void onAdClosed(@NonNull AdInfo adInfo) {
            listener.onAdClosed(adInfo);
        }

        @Override
        public void onAdClicked(@NonNull AdInfo adInfo) {
            listener.onAdClicked(adInfo);
        }

        /**
         * The tracking and result callbacks always throw, so these events must never be routed
         * through a ChainDelegate.
         */
        @Override
        public void onAdTrackingStart(@Nullable AdRatio ratio, @NonNull BaseAdConfig config) {
            throw new RuntimeException("Delegate onAdTrackingStart should be not execute.");
        }

        @Override
        public void onAdRequest(@NonNull AdInfo adInfo) {
            // markRequested keeps only the first timestamp, so repeated requests leave the
            // earliest time in place.
            timer.markRequested();
            delegate.onAdRequest(adInfo);
        }

        @Override
        public void onAdTrackingEnd(@Nullable AdRatio ratio, @NonNull BaseAdConfig config) {
            throw new RuntimeException("Delegate onAdTrackingEnd should be not execute.");
        }

        @Override
        public void onAdShown(@NonNull AdInfo adInfo) {
            timer.markClicked();
            listener.onAdShown(adInfo);
        }

        @Override
        public void onResult(@NonNull AdMarker marker) {
            throw new RuntimeException("Delegate onResult should be not execute.");
        }

        @Override
        public void onAdLoadSuccess(@NonNull AdInfo adInfo) {
            timer.markShown();
            delegate.onAdLoadSuccess(adInfo);
        }

        @Override
        public void onAdImpression(@NonNull AdInfo adInfo) {
            listener.onAdImpression(adInfo);
        }

        @Override
        public void onAdLoadFailure(@NonNull AdInfo adInfo, @NonNull AdError2 error) {
            delegate.onAdLoadFailure(adInfo, error);
        }

        @Override
        public void onAdFailed(@NonNull AdInfo adInfo, @NonNull AdError2 error) {
            listener.onAdFailed(adInfo, error);
        }

        @Override
        public void onShowRequested() {
            listener.onShowRequested();
        }

        @Override
        public void onAdDestroyed() {
            listener.onAdDestroyed();
        }
    }

}
