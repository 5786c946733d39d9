/*
 * Runs several ad loads at once and funnels their results through a bidding strategy into one
 * wrapper ad whose view is a single shared container. Each success is handed to the strategy. When
 * the strategy reports ready, the winning ad is bound into the wrapper chosen by the loader's
 * capacity, and the wrapper is reported to the listener the first time. The container's child view
 * is then swapped for the new ad and the previous ad is recycled. Failures are counted until every
 * load has failed, then reported once with all error messages. One lock serialises request,
 * success and failure callbacks.
 */
package com.lanbelor.ads.ad.adapter.parallel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.ad.adapter.parallel.bidding.BiddingListener;
import com.lanbelor.ads.ad.adapter.parallel.bidding.BiddingRegistrar;
import com.lanbelor.ads.ad.adapter.parallel.bidding.StepBiddingStrategy;
import com.lanbelor.ads.analytics.impression.ImpressionListener;
import com.lanbelor.ads.analytics.impression.ImpressionTracker2;
import com.lanbelor.ads.banner.base.BaseBannerAd;
import com.lanbelor.ads.banner.base.TrackedBannerAd;
import com.lanbelor.ads.base.nativead.AbstractNativeAdView;
import com.lanbelor.ads.base.nativead.AbstractNativeViewAd;
import com.lanbelor.ads.base.nativead.NativeAdAssets;
import com.lanbelor.ads.view2.AdViewHolder;
import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.ad.ViewAdInfo;
import com.lanbelor.ads.ad.ViewableAdInfo;
import com.lanbelor.ads.ad.view.AdViewProvider;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.core.config.BannerAdConfig;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.core.config.InterstitialAdConfig;
import com.lanbelor.ads.core.config.VariantAdConfig;
import com.lanbelor.ads.controller.AbstractAdController;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.listener.AdEventListener;
import com.lanbelor.ads.listener.AdListener2;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.wrapper.ad.WrappedAd;
import com.lanbelor.ads.names.AdPlatformNames;
import com.lanbelor.ads.recycle.AdRecycler;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.utils.SdkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Loads ads in parallel and shows each accepted ad in one shared container,
 * replacing the one shown before.
 */
class ParallelReplaceAdapter extends BaseParallelAdapter<AdInfo> implements BiddingRegistrar {
    /**
     * Guards completed, failedCount, platformNames, ready, currentAd and the container contents;
     * onAdRequest, onAdLoadSuccess and onAdLoadFailure each hold it for their whole body, so their
     * steps never interleave.
     */
    private final ReentrantLock lock = new ReentrantLock();

    /**
     * Collects the error message of each failure seen before completion, in arrival order, for the
     * single combined failure report.
     */
    private final List<String> platformNames = new ArrayList<>();

    private boolean completed = false;
    /**
     * Counts failures seen before completion; the combined failure is reported when it equals
     * totalCount.
     */
    private volatile int failedCount = 0;
    /**
     * Becomes true the first time the strategy reports itself enabled after a success or a
     * failure, and is never reset; isLoaded returns it.
     */
    private boolean ready;

    /**
     * Starts as a step strategy and can be swapped through register; every success and failure is
     * reported to whichever strategy is current at that moment.
     */
    private BiddingListener strategy = new StepBiddingStrategy();

    /**
     * The single wrapper handed to listeners; it is created once per adapter and rebound to each
     * accepted ad.
     */
    private AdInfo replaceAdapter;
    private final ViewGroup container;
    /**
     * Shared with the impression listener so that an impression is recorded at most once per
     * adapter.
     */
    private boolean impressionRecorded;
    /**
     * The ad whose view the container currently shows; it is recycled when a newer accepted ad
     * replaces it.
     */
    private AdInfo currentAd;

    public ParallelReplaceAdapter(@NonNull BaseAdLoader adLoader, @NonNull AdEventListener listener, @NonNull AdListener2 callback,
                                  @NonNull ControllerData _controllerData,
                                  @NonNull List<AdController> _controllers) {
        super(adLoader, listener, callback, _controllerData, _controllers);

        // Picks the wrapper type from capacity: 1 gives a template wrapper, 2 a native one and 5
        // an express one; any other value leaves replaceAdapter null.
        switch (capacity) {
            case 1: {
                replaceAdapter = new TemplateReplaceAdapter(adLoader, _controllerData, this);
                break;
            }
            case 2: {
                replaceAdapter = new NativeReplaceAdapter(adLoader, _controllerData, this);
                break;
            }
            case 5: {
                replaceAdapter = new ExpressReplaceAdapter(adLoader, _controllerData, this);
                break;
            }
        }

        // Built from the application context, so the container is not tied to any one activity's
        // context; every wrapper's createView returns this same instance.
        container = new RelativeLayout4Replace(context.getApplicationContext());
    }

    /**
     * True only for the three private wrapper types, so callers can tell an ad produced by this
     * adapter from a plain loaded ad.
     */
    public static boolean isParallelAdapter(@NonNull AdInfo ad) {
        return ad instanceof TemplateReplaceAdapter ||
                ad instanceof NativeReplaceAdapter ||
                ad instanceof ExpressReplaceAdapter;
    }

    /**
     * Watches the shared container and records an impression once it is at least half visible for
     * at least one second.
     */
    private void trackImpression(@NonNull View container) {
        final ImpressionTracker2 tracker = new ImpressionTracker2(container.getContext());
        ImpressionListener impressionListener = new ImpressionListener() {
            @Override
            public boolean isImpressionRecorded() {
                return impressionRecorded;
            }

            @Override
            public void recordImpression(View v) {
                // Reports the wrapper rather than the underlying ad, so the impression carries the
                // ids of whichever ad is bound at that moment; the view is then removed from the
                // tracker.
                if (callback != null) {
                    callback.onAdImpression(replaceAdapter);
                }

                tracker.removeView(v);
            }

            @Override
            public void setImpressionRecorded() {
                impressionRecorded = true;
            }

            @Override
            public int getImpressionMinPercentageViewed() {
                // >= 50%
                return 50;
            }

            @Override
            public int getImpressionMinTimeViewed() {
                // >= 1000ms
                return 1000;
            }
        };

        tracker.addView(container, impressionListener);
    }

    @Override
    public void register(@NonNull BiddingListener strategy) {
        // Replaces the strategy; results reported before this call went to the previous strategy.
        this.strategy = strategy;
    }

    @Override
    public void onAdRequest(@NonNull AdInfo ad) {
        lock.lock();
        try {
            // Forwarded under the lock so request notices never interleave with success or failure
            // handling.
            adListener.onAdRequest(ad);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean isLoaded() {
        return ready;
    }

    /**
     * Loading is driven by the parallel requests themselves, so there is nothing to start here.
     */
    @Override
    void requestLoad() {
            /* do nothing */
    }

    @Override
    public void onAdLoadSuccess(@NonNull AdInfo ad) {
        lock.lock();

        try {
            // Resolves the controller that loaded this ad and tells the strategy it won, before
            // any readiness checks read the strategy's state.
            final AdController controller = AbstractAdChain.getOwnerControllers(ad);
            strategy.notifyWon(controller);

            // Readiness is latched here whether or not this particular ad ends up accepted.
            if (strategy.isEnabled()) {
                ready = true;
            }

            // Only ads the strategy accepts are shown; any other successful ad is recycled at once
            // and never reaches the container.
            if (strategy.isReady()) {
                // Bind before adListener.onAdLoadSuccess, so the reported adapter already returns the
                // accepted ad's id, placement and step.
                if (replaceAdapter instanceof TemplateReplaceAdapter) {
                    ((TemplateReplaceAdapter) replaceAdapter).bindAd((AdViewProvider) ad);
                } else if (replaceAdapter instanceof NativeReplaceAdapter) {
                    ((NativeReplaceAdapter) replaceAdapter).bindAd((AdViewProvider) ad);
                } else if (replaceAdapter instanceof ExpressReplaceAdapter) {
                    ((ExpressReplaceAdapter) replaceAdapter).bindAd((AdViewProvider) ad);
                }

                // the first accepted ad is reported once; later ones only swap the container content
                if (!completed && null != adListener) {
                    // Impression tracking is attached only with the first report, so a single
                    // tracker watches the container however many ads later replace each other in
                    // it.
                    adListener.onAdLoadSuccess(replaceAdapter);
                    trackImpression(container);
                }

                SdkUtils.handleAdFailure(ad);

                // Clears the previous ad's view so that the container holds at most one child.
                container.removeAllViews();

                // No parent is passed; if the ad returns no view, the container stays empty until
                // the next accepted ad.
                View adView = ((AdViewProvider) ad).createView(null);
                if (null != adView) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // The ad view fills the width, wraps its height and is centred in the
                    // container.
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    container.addView(adView, params);
                }

                // Logs the step, platform name and eCPM of the accepted ad's controller; the cast
                // assumes that controller extends AbstractAdController.
                AdLog.logInfo(String.format("%s==>step:%d,platform:%s,ecpm:%f", "ParallelReplace",
                        controller.getAdStep(), AdPlatformNames.getPlatformName(controller.getPlatformId()), ((AbstractAdController) controller).getEcpm()));

                // The previous ad is recycled only after the new view is in place. For example, if
                // ads A and then B are accepted, A is recycled during B's call and currentAd
                // becomes B.
                AdRecycler.getInstance().recycleAd(currentAd, 1);
                currentAd = ad;
            } else {
                AdRecycler.getInstance().recycleAd(ad, 1);
            }

            // Set even when the ad was not accepted, so any success stops failure counting from
            // then on.
            completed = true;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onAdLoadFailure(@NonNull AdInfo ad, @NonNull AdError2 error) {
        lock.lock();

        try {
            final AdController controller = AbstractAdChain.getOwnerControllers(ad);
            // Tells the strategy this controller stopped, and readiness is latched the same way as
            // on success.
            strategy.notifyStop(controller);

            if (strategy.isEnabled()) {
                ready = true;
            }

            // After a success or the final failure report, failures still reach the strategy but
            // are otherwise dropped.
            if (completed) {
                return;
            }

            ++failedCount;

            platformNames.add(error.getErrorMsg());

            // With totalCount 3 and errors "x", "y" and "z" arriving before any success, the third
            // failure produces one report "x#y#z", attributed to that last failing ad.
            if (failedCount == totalCount) {
                if (null != adListener) {
                    adListener.onAdLoadFailure(ad, AdError2.createMessageOnly(TextUtils.join("#", platformNames)));
                }

                completed = true;
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * The same view that each wrapper's createView returns.
     */
    public View getContainer() {
        return container;
    }

    @Override
    public int getLoadMode() {
        return 2;
    }

    /**
     * Template-style wrapper that mirrors the bound ad's ids and, for native-asset ads, its text
     * and image fields, while its displayed view is the shared container.
     */
    private static class TemplateReplaceAdapter extends AbstractNativeAdView {
        @NonNull
        private ParallelReplaceAdapter adapter;
        @NonNull
        private ViewableAdInfo viewableAdInfo;

        public TemplateReplaceAdapter(@NonNull BaseAdLoader adLoader,
                                      @NonNull ControllerData d,
                                      @NonNull ParallelReplaceAdapter adapter) {
            // Built on a no-op controller whose config carries the loader's app and unit ids, ad
            // type 1, step -1, platform id 0 and empty SDK ids.
            super(
                    adLoader.getContext(),
                    new NoopLoadAd(adLoader, BannerAdConfig.newBuilder()
                            .setAdName(d.getConfigId())
                            .setStep(-1)
                            .setPlatformName(d.getOriginLoadMethod())
                            .setLoadMethod(d.getLoadMethod())
                            .setAdTypeId(1)
                            .setPlatformId(0)
                            .setAmberAppId(adLoader.getAppId())
                            .setAmberPlacementId(adLoader.getUnitId())
                            .setSdkAppId("")
                            .setSdkPlacementId("")
                            .build()
                    )
            );

            this.adapter = adapter;
        }

        void bindAd(AdViewProvider ad) {
            // @formatter:off
            viewableAdInfo = (ViewableAdInfo) ad;
            // Asset fields are copied only from ads implementing NativeAdAssets; the copy casts to
            // AbstractNativeAdView, so such ads must also be of that type.
            if (ad instanceof NativeAdAssets) {
                this.setTitle(((AbstractNativeAdView) viewableAdInfo).getTitle());
                this.setDescription(((AbstractNativeAdView) viewableAdInfo).getDescription());
                this.setMainImageUrl(((AbstractNativeAdView) viewableAdInfo).getMainImageUrl());
                this.setIconImageUrl(((AbstractNativeAdView) viewableAdInfo).getIconImageUrl());
                this.setAdChoiceUrl(((AbstractNativeAdView) viewableAdInfo).getAdChoiceUrl());
                this.setCallToAction(((AbstractNativeAdView) viewableAdInfo).getCallToAction());
                this.setJumpLink(((AbstractNativeAdView) viewableAdInfo).getJumpLink());
                this.setReferrer(((AbstractNativeAdView) viewableAdInfo).getReferrer());
            }
            // @formatter:on
        }

        @NonNull
        @Override
        public String getPlacementId() {
            // Until bindAd runs, the getters fall back to an empty id and placement, platform 0
            // and step -1.
            return viewableAdInfo == null ? "" : viewableAdInfo.getPlacementId();
        }

        @Nullable
        @Override
        protected View createAdView(@Nullable ViewGroup container) {
            // No view is built or rendered here; display goes through createView, which hands out
            // the shared container.
            return null;
        }

        @Override
        protected AdViewHolder renderAdView(@Nullable View adView) {
            return null;
        }

        @Override
        protected void registerViewForInteraction(@Nullable View container, @Nullable List<View> clickableViews) {

        }

        @Override
        protected void registerView(@Nullable View adView) {

        }

        @Override
        protected void onRelease() {
            // Destroys only the most recently bound ad, then notifies listeners of the release.
            if (null != viewableAdInfo) {
                viewableAdInfo.destroy();
            }

            notifyListeners();
        }

        @NonNull
        @Override
        public String getAdId() {
            return viewableAdInfo == null ? "" : viewableAdInfo.getAdId();
        }

        @Override
        public int getPlatformId() {
            return viewableAdInfo == null ? 0 : viewableAdInfo.getPlatformId();
        }

        @Nullable
        @Override
        public View createView(@Nullable ViewGroup parent) {
            return adapter.getContainer();
        }

        @Override
        public int getAdStep() {
            return viewableAdInfo == null ? -1 : viewableAdInfo.getAdStep();
        }
    }

    /**
     * Banner-style wrapper that stores the bound ad and forwards its id, placement, platform and
     * step, showing the shared container as its view.
     */
    private static class NativeReplaceAdapter extends TrackedBannerAd {
        @NonNull
        private ParallelReplaceAdapter adapter;
        @NonNull
        private ViewAdInfo viewAdInfo;

        public NativeReplaceAdapter(@NonNull BaseAdLoader adLoader,
                                    @NonNull ControllerData d,
                                    @NonNull ParallelReplaceAdapter adapter) {
            // Same no-op setup as the template wrapper, but with ad type 2 and the variant taken
            // from the loader's priority.
            super(
                    adLoader.getContext(),
                    new NoopLoadAd(adLoader, VariantAdConfig.newBuilder()
                            .setAdName(d.getConfigId())
                            .setStep(-1)
                            .setPlatformName(d.getOriginLoadMethod())
                            .setLoadMethod(d.getLoadMethod())
                            .setAdTypeId(2)
                            .setPlatformId(0)
                            .setAmberAppId(adLoader.getAppId())
                            .setAmberPlacementId(adLoader.getUnitId())
                            .setSdkAppId("")
                            .setSdkPlacementId("")
                            .setVariant(adLoader.getPriority())
                            .build()
                    )
            );

            this.adapter = adapter;
        }

        void bindAd(AdViewProvider ad) {
            viewAdInfo = (ViewAdInfo) ad;
        }

        @NonNull
        @Override
        public String getPlacementId() {
            // Before bindAd, placement and id are empty, platform is 0 and step is -1.
            return viewAdInfo == null ? "" : viewAdInfo.getPlacementId();
        }

        @Override
        protected void onRelease() {
            if (null != viewAdInfo) {
                viewAdInfo.destroy();
            }

            notifyListeners();
        }

        @NonNull
        @Override
        public String getAdId() {
            return viewAdInfo == null ? "" : viewAdInfo.getAdId();
        }

        @Override
        public int getPlatformId() {
            return viewAdInfo == null ? 0 : viewAdInfo.getPlatformId();
        }

        @Override
        public View createView(@Nullable ViewGroup container) {
            return adapter.getContainer();
        }

        @Override
        public int getAdStep() {
            return viewAdInfo == null ? -1 : viewAdInfo.getAdStep();
        }
    }

    /**
     * Wrapper around another WrappedAd; it adopts that ad's inner ad on bind and delegates
     * identity getters to it.
     */
    private static class ExpressReplaceAdapter extends WrappedAd {
        @NonNull
        private WrappedAd wrappedAd;
        @NonNull
        private ParallelReplaceAdapter adapter;

        public ExpressReplaceAdapter(@NonNull BaseAdLoader adLoader,
                                     @NonNull ControllerData data,
                                     @NonNull ParallelReplaceAdapter adapter) {
            // Same no-op setup again, with ad type 5 and the loader's priority passed as the
            // maximum retries.
            super(
                    adLoader.getContext(),
                    new NoopLoadAd(adLoader, InterstitialAdConfig.newBuilder()
                            .setAdName(data.getConfigId())
                            .setStep(-1)
                            .setPlatformName(data.getOriginLoadMethod())
                            .setLoadMethod(data.getLoadMethod())
                            .setAdTypeId(5)
                            .setPlatformId(0)
                            .setAmberAppId(adLoader.getAppId())
                            .setAmberPlacementId(adLoader.getUnitId())
                            .setSdkAppId("")
                            .setSdkPlacementId("")
                            .setMaxRetries(adLoader.getPriority())
                            .build()
                    )
            );
            this.adapter = adapter;
        }

        void bindAd(AdViewProvider ad) {
            wrappedAd = (WrappedAd) ad;

            if (null != wrappedAd) {
                // Also stores the inner ad in the superclass, so inherited WrappedAd logic sees
                // the same ad as the getters here.
                super.setAd(wrappedAd.getAd());
            }
        }

        @NonNull
        @Override
        public String getAdId() {
            return wrappedAd == null ? "" : wrappedAd.getAdId();
        }

        @NonNull
        @Override
        public String getPlacementId() {
            return wrappedAd == null ? "" : wrappedAd.getPlacementId();
        }

        @Override
        public int getPlatformId() {
            return wrappedAd == null ? 0 : wrappedAd.getPlatformId();
        }

        @Override
        public int getAdStep() {
            return wrappedAd == null ? -1 : wrappedAd.getAdStep();
        }

        @Override
        public boolean isRewardAd() {
            return false;
        }

        @Override
        public boolean isNativeAd() {
            return false;
        }

        @Nullable
        @Override
        public AdInfo getAd() {
            // Returns the bound wrapper's inner ad, or null before any ad is bound.
            return null == wrappedAd ? null : wrappedAd.getAd();
        }

        @Override
        protected void onRelease() {
            if (null != wrappedAd) {
                wrappedAd.destroy();
            }

            notifyListeners();
        }

        @Override
        public String getAdName() {
            // Before binding, the name falls back to the platform name for id 0.
            return wrappedAd == null ? AdPlatformNames.getPlatformName(0) : wrappedAd.getAdName();
        }

        @Override
        public BaseBannerAd asRewardAd() {
            // A reward or native view is returned only when the bound ad reports that kind;
            // otherwise the result is null.
            return null == wrappedAd || !wrappedAd.isRewardAd() ? null : wrappedAd.asRewardAd();
        }

        @Override
        public AbstractNativeViewAd asNativeAd() {
            return null == wrappedAd || !wrappedAd.isNativeAd() ? null : wrappedAd.asNativeAd();
        }

        @Nullable
        @Override
        public View createView(@Nullable ViewGroup container) {
            return adapter.getContainer();
        }
    }

    /**
     * Controller that only carries a config for the wrappers; loadAd does nothing, because the
     * real ads come from the parallel loads.
     */
    private static class NoopLoadAd extends AbstractAdController {
        public NoopLoadAd(@NonNull BaseAdLoader adLoader,
                          @NonNull BaseAdConfig config) {
            super(adLoader, config);
        }

        @Override
        public void loadAd() {
            /* do nothing */
        }
    }
}
