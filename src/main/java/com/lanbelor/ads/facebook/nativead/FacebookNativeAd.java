/*
 * Adapts an Audience Network native ad to the library's native ad view, acting as the SDK listener
 * itself. On load it copies the ad's text and image URLs into the base class, and it hands view
 * creation, rendering and click registration to NativeAdRenderer. The first onAdLoaded or onError
 * reports to primaryDelegate, guarded by the inherited loaded flag. When caching is enabled,
 * registering a view schedules a reload after the cache timeout. That reload rebuilds the SDK ad,
 * and its onAdLoaded re-renders and re-registers the last rendered view instead of reporting
 * success again. onRelease cancels the pending reload and destroys the SDK ad.
 */
package com.lanbelor.ads.facebook.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.ticker.TimeTickerManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.facebook.bidding.BiddingAnalysis;
import com.lanbelor.ads.facebook.placement.PlacementResolver;
import com.lanbelor.ads.base.nativead.AbstractNativeAdView;
import com.lanbelor.ads.view2.AdViewHolder;
import com.lanbelor.ads.track.AdTrackListener;
import com.lanbelor.ads.track.AdTrackerHolder;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.value.EcpmReporter;
import com.lanbelor.ads.value.report.AdValueManager;

import java.util.List;

public class FacebookNativeAd extends AbstractNativeAdView
        implements NativeAdListener, AdTrackerHolder {

    /**
     * Replaced by each initAd call, including cache reloads; the null checks guard every use.
     */
    @Nullable
    private NativeAd nativeAd;
    /**
     * This and the next two views are set by the renderer while binding and read back when the
     * renderer registers the ad for interaction.
     */
    private MediaView iconView;
    private MediaView mediaView;
    private View clickView;
    private @NonNull
    NativeAdBase.NativeAdLoadConfigBuilder loadConfigBuilder;

    private @Nullable
    NativeAdRenderer renderer;

    /**
     * This view and the clickable list below are remembered so that a cache refresh can re-render
     * and re-register the same views.
     */
    private View renderedView = null;
    private List<View> clickableViews = null;

    /**
     * Tells the first successful load, which reports success, from later cache-refresh loads,
     * which only re-render.
     */
    private boolean firstLoadDone = false;

    @Nullable
    private String bidToken;

    /**
     * Holds only the most recently scheduled reload, so onRelease can cancel it.
     */
    @Nullable
    private Runnable cacheReloadRunnable;

    public FacebookNativeAd(@NonNull Context context, @NonNull AdController loader) {
        this(context, loader, null);
    }

    public FacebookNativeAd(@NonNull Context context, @NonNull AdController loader, @Nullable String bidToken) {
        super(context, loader);
        this.bidToken = bidToken;
        // The renderer is created before initAd and takes the inherited binderConfig and
        // secondaryDelegate; impressions it detects go to secondaryDelegate.
        renderer = new NativeAdRenderer(binderConfig, secondaryDelegate);
        initAd();
    }

    /**
     * Also called by the cache reload runnable, each time with a new SDK ad and a new config
     * builder.
     */
    public void initAd() {
        AdLog.logFine("facebook：initAd");
        AdLog.logInfo("facebook：placementId = " + sdkPlacementId);
        String placementId = PlacementResolver.selectPlacementId(
                sdkPlacementId, bidToken, sdkTestPlacementId);
        nativeAd = new NativeAd(AbstractAdChain.getControllers(), placementId);
        loadConfigBuilder = nativeAd.buildLoadAdConfig().withAdListener(this);
    }

    /**
     * Missing cover or icon images leave those URLs unset; the title comes from the advertiser
     * name.
     */
    private void bindNativeAd(NativeAd nativeAd) {
        if (nativeAd != null) {
            setTitle(nativeAd.getAdvertiserName());
            setDescription(nativeAd.getAdBodyText());
            if (nativeAd.getAdCoverImage() != null) {
                setMainImageUrl(nativeAd.getAdCoverImage().getUrl());
            }
            if (nativeAd.getAdIcon() != null) {
                setIconImageUrl(nativeAd.getAdIcon().getUrl());
            }
            setCallToAction(nativeAd.getAdCallToAction());
        }
    }

    @Override
    protected void onRelease() {
        // Removes only the last scheduled reload from the shared ticker handler.
        if (cacheReloadRunnable != null) {
            TimeTickerManager.AbsTimeTickerRunnable.handler.removeCallbacks(cacheReloadRunnable);
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        notifyListeners();
    }

    public void loadAd() {
        loadAdInternal("");
    }

    public void loadAdWithBid(@NonNull String bid) {
        loadAdInternal(bid);
    }

    /**
     * An empty bidLoad loads without a bid. If no SDK ad exists, the failure is reported once, and
     * only if nothing has been reported yet.
     */
    private void loadAdInternal(String bidLoad) {
        if (nativeAd != null) {
            if (!TextUtils.isEmpty(bidLoad)) {
                loadConfigBuilder.withBid(bidLoad);
            }

            primaryDelegate.onAdRequest(this);
            BiddingAnalysis.INSTANCE.reportBidWin(this);
            nativeAd.loadAd(loadConfigBuilder.build());

            impressionTracker.trackRequest(this);
        } else if (!loaded) {
            loaded = true;
            primaryDelegate.onAdLoadFailure(this, AdError2.createWithoutCode(this, "Failed to build NativeAd"));
        }
    }

    @Override
    @Nullable
    public AdViewHolder renderAdView(@Nullable View adView) {
        AdLog.logFine("facebook：renderAdView");
        // Stored even when the renderer is null, so a later refresh renders into the same view.
        renderedView = adView;
        return renderer == null ? null : renderer.renderAdView(adView, this);
    }

    @Override
    public void onAdClicked(Ad ad) {
        secondaryDelegate.onAdClicked(this);
        impressionTracker.trackClick(this);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Clearing this flag on any load result lets setCacheTimeout schedule reloads, because it
        // returns early while the flag is set.
        timeoutEnabled = false;
        if (nativeAd != null) {
            bindNativeAd(nativeAd);
            // Example with caching: the first load reports success, registering the view schedules
            // a reload, the reload's onAdLoaded lands here and re-renders and re-registers, and
            // that schedules the next reload.
            if (firstLoadDone) {
                if (cacheEnabled) {
                    AdLog.logFine("facebook：onRefresh");
                    renderAdView(renderedView);
                    registerViewForInteraction(renderedView, clickableViews);
                }
            } else {
                firstLoadDone = true;
                // If a failure was already reported, success is suppressed, but firstLoadDone is
                // still set.
                if (!loaded) {
                    loaded = true;
                    primaryDelegate.onAdLoadSuccess(this);
                    impressionTracker.trackFill(this);
                }
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        timeoutEnabled = false;
        // Errors after the first result, such as a failed cache reload, are not reported. A null
        // error is reported as code -1 with an empty message.
        if (!loaded) {
            loaded = true;
            primaryDelegate.onAdLoadFailure(this, AdError2.create(this, adError == null ? -1 : adError.getErrorCode(), adError == null ? "" : adError.getErrorMessage()));
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // The shown event is not sent here; the renderer's impression tracker sends it to
        // secondaryDelegate.
        impressionTracker.trackImpression(this);
        EcpmReporter.fillEcpm(this);
        AdValueManager.getInstance().addAd(this);
        BiddingAnalysis.INSTANCE.reportOneShown(this);
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void registerView(@Nullable View adView) {
        registerViewForInteraction(adView, null);
    }

    @Override
    public void registerViewForInteraction(@Nullable View adView, @Nullable List<View> clickableViews) {
        AdLog.logFine("facebook：prepare");
        // Stored even when null so that refreshes repeat the same kind of registration.
        this.clickableViews = clickableViews;
        if (renderer != null) {
            if (clickableViews == null) {
                renderer.registerView(adView, this);
            } else {
                renderer.registerViewWithClickables(adView, clickableViews, this);
            }
            // With caching on, each successful registration asks for a reload after cacheTimeout.
            if (cacheEnabled) {
                setCacheTimeout(cacheTimeout);
            }
        }
    }

    @Override
    @Nullable
    public View createAdView(@Nullable ViewGroup parent) {
        AdLog.logFine("facebook：createAdView");
        return renderer == null ? null : renderer.createAdView(AbstractAdChain.getControllers(), parent);
    }

    @Override
    public void setCacheTimeout(long delayMs) {
        // Delays under 10,000 ms are ignored, so 5000 does nothing and 30000 schedules a reload.
        // Nothing is scheduled while timeoutEnabled is set.
        if (timeoutEnabled || delayMs < 10 * 1000) return;
        super.setCacheTimeout(delayMs);
        // The field is overwritten on each schedule, so only the newest runnable can be cancelled.
        TimeTickerManager.AbsTimeTickerRunnable.handler.postDelayed(cacheReloadRunnable = new Runnable() {
            @Override
            public void run() {
                // Loads directly instead of through loadAdInternal, so no request notice, bid
                // report or request tracking happens; firstLoadDone stays true, so onAdLoaded
                // takes the refresh path.
                initAd();
                nativeAd.loadAd(loadConfigBuilder.build());
            }
        }, delayMs);
    }

    public View getClickView() {
        return clickView;
    }

    public MediaView getIconView() {
        return iconView;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    @Nullable
    NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setClickView(View clickView) {
        this.clickView = clickView;
    }

    public void setIconView(MediaView iconView) {
        this.iconView = iconView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Nullable
    @Override
    public AdTrackListener getTracker() {
        return impressionTracker;
    }
}
