/*
 * Loads one AdMob native ad through an AdLoader and exposes its text and image data to the shared
 * native-ad base class, with NativeAdRenderer doing the view work. The constructor builds the
 * loader once, so loadAd can be called any number of times. Each load result goes to
 * onNativeAdLoaded, which reports the first success or failure once through the loaded flag. When
 * caching is on, registering a view schedules a delayed loadAd. The refreshed ad is then
 * re-rendered into the same view and registered again, and that schedules the next reload, so
 * refreshes repeat until onRelease cancels the pending one.
 */
package com.lanbelor.ads.admob.nativead;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.ticker.TimeTickerManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.admob.AdMobUtils;
import com.lanbelor.ads.admob.utils.PersonalizedAdGate;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.base.nativead.AbstractNativeAdView;
import com.lanbelor.ads.view2.AdViewHolder;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.utils.consent.ConsentUtils;
import com.lanbelor.ads.value.EcpmReporter;
import com.lanbelor.ads.value.report.AdValueManager;

import java.util.List;


/**
 * 每次创建实例，都对应于1个加载器
 * 填充的时候是需要 使用原生(NativeAdWrapper)广告容器
 */
public class AdmobNativeAd extends AbstractNativeAdView {

    /**
     * Created before initAd in the constructor; every view operation is skipped or returns null
     * when it is absent.
     */
    @Nullable
    private NativeAdRenderer nativeRenderer;
    /**
     * Wraps the most recent NativeAd; it is replaced on each cached refresh, and the renderer
     * reads it through getNativeAdData.
     */
    @Nullable
    private NativeAdWrapper nativeAdData;

    /**
     * Built once in initAd; if it is null, loadAd reports a failure instead of requesting.
     */
    @Nullable
    private AdLoader adLoader;
    /**
     * The last view passed to renderAdView, kept so that a cached refresh can re-render and
     * re-register the same view.
     */
    private View adView2 = null;
    private PersonalizedAdGate adViewHelper = new PersonalizedAdGate<>(this);
    @Nullable
    private Runnable cacheReloadRunnable;

    public AdmobNativeAd(@NonNull Context context, @NonNull AdController adHost) {
        super(context, adHost);
        nativeRenderer = new NativeAdRenderer(binderConfig, adHost);
        initAd();
    }

    private void onNativeAdLoaded(NativeAd nativeAd) {
        fillAdData(nativeAd);
        // Clearing this flag on any load result lets setCacheTimeout schedule refresh reloads
        // afterwards.
        timeoutEnabled = false;

        if (nativeAd != null) {

            // A null wrapper means this is the first fill; the loaded guard ensures success is
            // reported and a fill is tracked at most once.
            if (this.nativeAdData == null) {
                this.nativeAdData = NativeAdWrapper.NativeAdFactory.create(nativeAd);
                if (!this.loaded) {
                    this.loaded = true;
                    this.primaryDelegate.onAdLoadSuccess(this);
                    this.impressionTracker.trackFill(this);
                }
            } else if (cacheEnabled) {
                //刷新数据
                this.nativeAdData = NativeAdWrapper.NativeAdFactory.create(nativeAd);
                AdLog.logInfo("Admob advanced：onRefresh");
                // Re-renders the view from the last renderAdView call, then registers it again,
                // which posts the next cache reload.
                renderAdView(adView2);
                registerView(adView2);
            }
        }
    }

    /**
     * Copies the headline, body, call to action and any image or icon URIs into the base-class
     * fields.
     */
    private void fillAdData(NativeAd nativeAd) {
        setTitle(nativeAd.getHeadline());
        setDescription(nativeAd.getBody());

        // Only the first image is used, and only if it and its URI are not null.
        if (nativeAd.getImages() != null && nativeAd.getImages().size() > 0) {
            if (nativeAd.getImages().get(0) != null && nativeAd.getImages().get(0).getUri() != null) {
                setMainImageUrl(nativeAd.getImages().get(0).getUri().toString());
            }
        }

        if (nativeAd.getIcon() != null) {
            if (nativeAd.getIcon().getUri() != null) {
                setIconImageUrl(nativeAd.getIcon().getUri().toString());
            }
        }
        setCallToAction(nativeAd.getCallToAction());
    }

    @Nullable
    NativeAdWrapper getNativeAdData() {
        return nativeAdData;
    }

    public void initAd() {
        AdLog.logFine("Admob advanced：initAd");
        AdLog.logInfo("Admob advanced：placementId = " + sdkPlacementId);

        // The loader uses the context from AbstractAdChain and the effective placement id, so both
        // must be available at construction time.
        AdLoader.Builder builder = new AdLoader.Builder(
                AbstractAdChain.getControllers(), getEffectiveSdkPlacementId()
        );

        builder.forNativeAd(nativeAd -> {
            onNativeAdLoaded(nativeAd);
            if (nativeAd != null) {
                // A paid-event listener is attached to each loaded ad, so revenue is reported for
                // refreshed ads too.
                nativeAd.setOnPaidEventListener(value -> AdMobUtils.reportPaidEvent(
                        this, value
                ));
            }
        });
        adLoader = builder.withAdListener(new AdListener() {


            @Override
            public void onAdClicked() {
                // The SDK's click callback only goes to the impression tracker; the delegate is
                // told about clicks from onAdOpened.
                impressionTracker.trackClick(AdmobNativeAd.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                super.onAdFailedToLoad(errorCode);

                timeoutEnabled = false;
                // The failure is reported only if no earlier success or failure was reported, and
                // also clears timeoutEnabled like a successful load.
                if (!loaded) {
                    loaded = true;

                    primaryDelegate.onAdLoadFailure(AdmobNativeAd.this,
                            AdError2.create(AdmobNativeAd.this,
                                    errorCode.getCode(), errorCode.getMessage())
                    );

                }
            }

            @Override
            public void onAdImpression() {
                // On the SDK's own impression, the ad is tracked, its eCPM is filled, and it is
                // added to the ad value manager.
                impressionTracker.trackImpression(AdmobNativeAd.this);
                EcpmReporter.fillEcpm(AdmobNativeAd.this);
                AdValueManager.getInstance().addAd(AdmobNativeAd.this);
            }

            @Override
            public void onAdOpened() {
                secondaryDelegate.onAdClicked(AdmobNativeAd.this);
            }

            @Override
            public void onAdClosed() {

            }

        }).withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(AmberAdSdk.getInstance().getAdChoicesPlacement()).setRequestMultipleImages(false).build()).build();
    }


    @Override
    protected void onRelease() {
        // Cancels the pending cache reload so a released ad does not load again.
        if (cacheReloadRunnable != null) {
            TimeTickerManager.AbsTimeTickerRunnable.handler.removeCallbacks(cacheReloadRunnable);
        }
        // With caching on, the wrapper is not destroyed here.
        if(!isCacheEnabled()){
            if (this.nativeAdData != null) {
                this.nativeAdData.destroy();
            }
        }
        notifyListeners();
    }

    @SuppressLint("MissingPermission")
    public void loadAd() {
        AdLog.logFine("Admob advanced：loadAd");
        if (adLoader != null) {
            // Consent is read on every load, and the gate is updated before the request is sent,
            // so later view decisions follow the latest consent state.
            boolean isAllowedPrivacyData = ConsentUtils
                    .isDataCollectionAllowed(AbstractAdChain.getControllers());
            adViewHelper.setPersonalized(isAllowedPrivacyData);

            AdRequest adRequest;
            if (!isAllowedPrivacyData) {
                Bundle extras = new Bundle();
                // Without consent, the AdMob adapter extra npa=1 marks the request as
                // non-personalized.
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            } else {
                adRequest = new AdRequest.Builder().build();
            }

            // The delegate hears about the request before loadAd is called, so results cannot
            // arrive ahead of it.
            primaryDelegate.onAdRequest(this);

            adLoader.loadAd(adRequest);

            impressionTracker.trackRequest(this);

        } else {
            if (!this.loaded) {
                this.loaded = true;
                primaryDelegate.onAdLoadFailure(
                        this,
                        AdError2.createWithoutCode(this,
                                "Failed to build AdLoader.")
                );
            }
        }

    }


    @Nullable
    @Override
    public View createAdView(@Nullable ViewGroup container) {
        AdLog.logFine("Admob advanced：createAdView");
        View adContent = null;
        // The renderer clears the container and inflates the layout without attaching it. The
        // result is then passed to the personalization gate before it is returned.
        if (nativeRenderer != null) {
            adContent = nativeRenderer
                    .createAdView(AbstractAdChain.getControllers(), container);
        }
        adViewHelper.removeViewIfDenied(adContent);
        return adContent;
    }

    @Override
    public void registerView(@Nullable View adView) {
        registerViewForInteraction(adView, null);
    }

    @Override
    public void registerViewForInteraction(@Nullable View adView,
                                           @Nullable List<View> clickableViews) {
        AdLog.logFine("Admob advanced：prepare");
        if (nativeRenderer != null) {
            // prepareAdView reads only the view, so clickableViews has no effect. It also does
            // nothing when adView is null.
            nativeRenderer.prepareAdView(adView, clickableViews, this);
            if (cacheEnabled) {
                setCacheTimeout(cacheTimeout);
            }
        }
    }

    @Nullable
    @Override
    public AdViewHolder renderAdView(@Nullable View adView) {
        AdLog.logFine("Admob advanced：renderAdView");
        // Stored even when there is no renderer, because the refresh path reuses it.
        adView2 = adView;
        if (nativeRenderer == null) {
            return null;
        } else {
            return nativeRenderer
                    .renderAdView(adView, this);
        }
    }

    @Override
    public void setCacheTimeout(long cacheTimeout) {
        // Nothing is scheduled while timeoutEnabled is set or the timeout is below 10 seconds. For
        // example, 5000 ms is ignored, and 30000 ms posts a loadAd 30 seconds later.
        if (timeoutEnabled || cacheTimeout < 10 * 1000) {
            return;
        }
        super.setCacheTimeout(cacheTimeout);
        TimeTickerManager.AbsTimeTickerRunnable.handler.postDelayed(cacheReloadRunnable = new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        }, cacheTimeout);
    }
}
