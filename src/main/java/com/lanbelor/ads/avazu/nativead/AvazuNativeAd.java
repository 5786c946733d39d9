/*
 * Wraps an Avazu SDK native ad so it fits the shared native-ad flow. The constructor builds a view
 * binder from the loader's AdViewStyle ids and creates the SDK NativeAd with a listener, and
 * loadAd then starts the SDK request. Load results reach primaryDelegate at most once, guarded by
 * the inherited loaded flag, and a success first copies the SDK's text and image fields into the
 * inherited asset setters. The base class's createView then drives createAdView, renderAdView and
 * registration in that order, and registering also starts impression tracking that counts an
 * impression in the analytics. onRelease destroys the SDK ad before notifying listeners.
 */
package com.lanbelor.ads.avazu.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.analytics.impression.ImpressionListener;
import com.lanbelor.ads.analytics.impression.ImpressionTracker2;
import com.lanbelor.ads.avazusdk.base.Ad;
import com.lanbelor.ads.avazusdk.base.AdError;
import com.lanbelor.ads.avazusdk.base.AdListener;
import com.lanbelor.ads.avazusdk.nativeads.NativeAd;
import com.lanbelor.ads.avazusdk.nativeads.NativeAdData;
import com.lanbelor.ads.avazusdk.nativeads.NativeAdViewBinder;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.base.nativead.AbstractNativeAdView;
import com.lanbelor.ads.view2.AdViewHolder;
import com.lanbelor.ads.view2.AdViewStyle;
import com.lanbelor.ads.utils.AdLog;

import java.util.List;


public class AvazuNativeAd extends AbstractNativeAdView {
    @NonNull
    private NativeAd nativeAd;
	/**
	 * Holds the same value as the base binderConfig, since both are taken from
	 * adConfig.loaderConfig; it supplies the layout and view ids for the SDK binder and the
	 * styling in createAdView and renderAdView.
	 */
	@NonNull
	private final AdViewStyle binderConfig2;

    AvazuNativeAd(@NonNull Context context, @NonNull AdController sdkConfig) {
        super(context, sdkConfig);
        binderConfig2 = adConfig.loaderConfig;
        initAd();
    }

    /**
     * Copies title, text, main image, icon and call-to-action from the SDK data into the inherited
     * asset fields; a null adData leaves all of them as they were.
     */
    private void fillAssets(NativeAdData adData) {
        if (adData != null) {
            setTitle(adData.getTitle());
            setDescription(adData.getText());
            setMainImageUrl(adData.getMainImageUrl());
            setIconImageUrl(adData.getIconUrl());
            setCallToAction(adData.getCallToAction());
        }
    }

    /**
     * Runs from the constructor, so the SDK ad and its listener exist before any loadAd call;
     * calling it again replaces nativeAd and its listener with new ones.
     */
    public void initAd() {
        AdLog.logFine("Avazu：initAd==>"
                + "AmberAppId " + amberAppId
                + " AmberAdUnitId " + amberPlacementId
                + " SdkAppId " + sdkAppId
                + " SdkPlacementId " + sdkPlacementId);
        NativeAdViewBinder.Builder builder = new NativeAdViewBinder.Builder(binderConfig2.layoutId);
        builder.iconId(binderConfig2.iconId);
        builder.mediaId(binderConfig2.mediaId);
        builder.titleId(binderConfig2.titleId);
        builder.bodyId(binderConfig2.bodyId);
        builder.callToActionId(binderConfig2.ctaId);
        builder.adChoicesId(binderConfig2.adChoicesId);
        NativeAdViewBinder binder = builder.build();
        nativeAd = new NativeAd(AbstractAdChain.getControllers(), sdkAppId, sdkPlacementId, binder);
        nativeAd.setAdListener(new AdListener() {

            @Override
            public void onAdClicked(Ad ad) {
                getAnalytics().onClick();
            }

            @Override
            public void onAdClose(Ad ad) {
            }

            @Override
            public void onAdLoadFailure(Ad ad, AdError error) {
                // The first load result sets loaded, and any later success or failure is dropped.
                // This flag is shared with loadAd's failure branch, so primaryDelegate hears at
                // most one result.
                if (!loaded) {
                    loaded = true;
                    primaryDelegate.onAdLoadFailure(AvazuNativeAd.this
                            , AdError2.create(AvazuNativeAd.this, error.getErrorCode(),
                                    error.getErrorMessage()));
                }
            }

            @Override
            public void onAdLoadSuccess(Ad ad) {
                if (!loaded) {
                    loaded = true;
                    // Assets are filled before primaryDelegate is called, so anything it reads
                    // already sees them.
                    fillAssets(nativeAd.getNativeAdData());
                    primaryDelegate.onAdLoadSuccess(AvazuNativeAd.this);
                }
            }

            @Override
            public void onAdRequest(Ad ad) {
                // Requests are forwarded every time, not guarded by loaded, so a repeated request
                // still reaches primaryDelegate.
                primaryDelegate.onAdRequest(AvazuNativeAd.this);
            }

            @Override
            public void onAdShow(Ad ad) {
            }
        });
    }


    /**
     * A new ImpressionTracker2 is made on each call, so registering the same view twice starts two
     * trackers.
     */
    public void trackImpression(@NonNull View view, @NonNull AvazuNativeAd avazuAd) {
        ImpressionTracker2 tracker2 = new ImpressionTracker2(view.getContext());
        tracker2.startTracking(view, new ImpressionListener() {
            @Override
            public int getImpressionMinTimeViewed() {
                // Thresholds given to the tracker are 1_000 as the minimum viewed time and 50 as
                // the minimum viewed percentage.
                return 1_000;
            }

            @Override
            public int getImpressionMinPercentageViewed() {
                return 50;
            }

            @Override
            public boolean isImpressionRecorded() {
                return false;
            }

            @Override
            public void recordImpression(View view2) {
            }

            @Override
            public void setImpressionRecorded() {
                getAnalytics().onImpression();
            }
        });
    }


    @Override
    protected void onRelease() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        notifyListeners();
    }

    public void loadAd() {
        AdLog.logFine("Avazu：loadAd");
        // nativeAd is set by initAd during construction; if it is null, the failure goes through
        // the same loaded guard the SDK listener uses, so primaryDelegate still hears at most one
        // result.
        if (nativeAd != null) {
            nativeAd.loadAd();
        } else if (!loaded) {
            loaded = true;
            primaryDelegate.onAdLoadFailure(this
                    , AdError2.createWithoutCode(this, "Failed to build Native"));
        }
    }

    @Nullable
    @Override
    public View createAdView(@Nullable ViewGroup parentView) {
        if (nativeAd != null) {
            AdLog.logFine("Avazu：createAdView");
            if (parentView != null) {
                // Old children are dropped with removeAllViewsInLayout, which does not request a
                // new layout pass, before the SDK builds the new view.
                parentView.removeAllViewsInLayout();
            }
            View adView = nativeAd.createAdView(parentView);
            binderConfig2.applyStyle(adView);
            return adView;
        }
        return null;
    }

    @Override
    public void registerView(@Nullable View adView) {
        registerViewForInteraction(adView, null);
    }

    @Override
    public void registerViewForInteraction(@Nullable View adView, List<View> clickableViews) {
        // Registration and impression tracking both need the SDK ad and a view; if either is
        // missing, nothing is registered and no impression can be counted.
        if (nativeAd != null && adView != null) {
            AdLog.logFine("Avazu：prepare");
            nativeAd.registerViewForInteraction(adView, clickableViews);
            trackImpression(adView, this);
        }
    }

    @Nullable
    @Override
    public AdViewHolder renderAdView(@Nullable View adView) {
        if (nativeAd != null) {
            AdLog.logFine("Avazu：renderAdView");
            nativeAd.renderAdView(adView);
        }
        // The holder is built from the view and style whenever a view is given, even when nativeAd
        // is null and nothing was rendered.
        return adView == null ? null : AdViewHolder.create(adView, binderConfig2);
    }
}
