/*
 * Wraps a single MoPub native ad behind the AbstractNativeAdView contract. The constructor builds
 * a MoPubNative request object with a network listener and renderers taken from binderConfig, and
 * loadAd then starts the request. The inherited loaded flag lets the primary delegate hear at most
 * one outcome, success or failure. The loaded NativeAd is kept in a field that createAdView,
 * renderAdView and registerViewForInteraction read and that onRelease destroys. Clicks come from
 * MoPub's event listener, while shown events come from a separate visibility tracker attached in
 * registerViewForInteraction.
 */
package com.lanbelor.ads.mopub.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.ViewBinder;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.analytics.impression.ImpressionListener;
import com.lanbelor.ads.analytics.impression.ImpressionTracker2;
import com.lanbelor.ads.base.nativead.AbstractNativeAdView;
import com.lanbelor.ads.view2.AdViewHolder;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.mopub.MoPubHelper;
import com.lanbelor.ads.utils.AdLog;

import java.util.HashMap;
import java.util.List;

public class MopubNativeAd extends AbstractNativeAdView {
    @Nullable
    private MoPubNative mopubNative;
    @Nullable
    private NativeAd nativeAd;

    public MopubNativeAd(@NonNull Context context, @NonNull AdController controller) {
        super(context, controller);
        initAd();
    }

    @Override
    protected void onRelease() {
        // Each MoPub object is destroyed only when present, and listeners are notified after both.
        if (mopubNative != null) {
            mopubNative.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        notifyListeners();
    }

    public void initAd() {
        AdLog.logFine("Mopub：initAd");
        AdLog.logInfo("Mopub：placementId = " + sdkPlacementId);

        // The Context comes from getAdContext. The listener below writes nativeAd, so every view
        // method checks that field for null before touching the ad.
        mopubNative = new MoPubNative(getAdContext(), getEffectiveSdkPlacementId(), new MoPubNative.MoPubNativeNetworkListener() {
                    @Override
                    public void onNativeLoad(NativeAd ad) {
                        nativeAd = ad;
                        // Only the first result is reported. A later onNativeLoad still replaces
                        // nativeAd and re-attaches the click listener, but it copies no fields and
                        // sends no second success.
                        if (!loaded) {
                            loaded = true;
                            bindNativeAd(ad);
                            primaryDelegate.onAdLoadSuccess(MopubNativeAd.this);
                        }
                        // MoPub's own onImpression is left empty because onAdShown is sent from
                        // trackImpression; clicks go straight to the secondary delegate.
                        nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                            @Override
                            public void onImpression(View view) {
                            }

                            @Override
                            public void onClick(View view) {
                                secondaryDelegate.onAdClicked(MopubNativeAd.this);
                            }
                        });
                    }

                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {
                        // A failure that arrives after a success, or a second failure, is dropped
                        // because loaded is already true. The MoPub error's int code and text
                        // become the AdError2.
                        if (!loaded) {
                            loaded = true;
                            primaryDelegate.onAdLoadFailure(MopubNativeAd.this,
                                    AdError2.create(MopubNativeAd.this, errorCode.getIntCode(), errorCode.toString()));
                        }
                    }
                });
        HashMap<String, Object> localMap = new HashMap<>();
        // The ad choices placement from the SDK singleton reaches MoPub as a local extra under the
        // key ad_choices_placement.
        localMap.put("ad_choices_placement", AmberAdSdk.getInstance().getAdChoicesPlacement());
        mopubNative.setLocalExtras(localMap);
        // Each binderConfig view id is mapped to a MoPub static field, and bodyId fills the text
        // slot. The static renderer is registered before MoPubHelper.registerRenderers receives
        // the same binderConfig.
        ViewBinder viewBinder = new ViewBinder.Builder(binderConfig.layoutId)
                .iconImageId(binderConfig.iconId)
                .mainImageId(binderConfig.mediaId)
                .callToActionId(binderConfig.ctaId)
                .privacyInformationIconImageId(binderConfig.adChoicesId)
                .textId(binderConfig.bodyId)
                .titleId(binderConfig.titleId)
                .build();
        mopubNative.registerAdRenderer(new MoPubStaticNativeAdRenderer(viewBinder));

        MoPubHelper.registerRenderers(mopubNative, binderConfig);
    }

    private void bindNativeAd(NativeAd ad) {
        // Content is copied into the base view's fields only for a StaticNativeAd. Any other base
        // ad type leaves the title, description, images and call to action unset.
        if (ad != null && ad.getBaseNativeAd() instanceof StaticNativeAd) {
            StaticNativeAd nativeAd = (StaticNativeAd) ad.getBaseNativeAd();
            setTitle(nativeAd.getTitle());
            setDescription(nativeAd.getText());
            setMainImageUrl(nativeAd.getMainImageUrl());
            setIconImageUrl(nativeAd.getIconImageUrl());
            setCallToAction(nativeAd.getCallToAction());
        }
    }

    private Context getAdContext() {
        // Prefers the current Activity. When there is none, it falls back to the Context returned
        // by AbstractAdChain.getControllers().
        Context context = getActivity();
        if (context == null) {
            context = AbstractAdChain.getControllers();
        }
        return context;
    }

    public void loadAd() {
        AdLog.logFine("Mopub：loadAd");
        // When a request object exists, onAdRequest is reported before makeRequest so the request
        // event comes before any load result. Otherwise a single failure is reported, guarded by
        // loaded.
        if (mopubNative != null) {
            primaryDelegate.onAdRequest(this);
            mopubNative.makeRequest();
        } else if (!loaded) {
            loaded = true;
            primaryDelegate.onAdLoadFailure(this, AdError2.createWithoutCode(this, "Failed to build Native"));
        }
    }

    @Override
    @Nullable
    public View createAdView(@Nullable ViewGroup container) {
        if (nativeAd != null) {
            AdLog.logFine("Mopub：createAdView");
            if (container != null) {
                // Existing children are removed before MoPub inflates its layout into the
                // container. Before a load the method returns null and leaves the container
                // untouched.
                container.removeAllViewsInLayout();
            }
            View view = nativeAd.createAdView(AbstractAdChain.getControllers(), container);
            binderConfig.applyStyle(view);
            return view;
        }
        return null;
    }

    @Override
    public void registerView(@Nullable View container) {
        registerViewForInteraction(container, null);
    }

    @Override
    public void registerViewForInteraction(@Nullable View container, List<View> clickableViews) {
        if (nativeAd != null && container != null) {
            AdLog.logFine("Mopub：prepare");
            // Both prepare and impression tracking need a loaded ad and a non-null container, so a
            // call made before the load result does nothing.
            nativeAd.prepare(container);
            // 手动设置展示上报
            trackImpression(container, this);
        }
    }

    @Override
    @Nullable
    public AdViewHolder renderAdView(@Nullable View container) {
        if (nativeAd != null) {
            AdLog.logFine("Mopub：renderAdView");
            nativeAd.renderAdView(container);
        }
        // A holder is returned whenever a container is given, even when no ad was loaded and
        // nothing was rendered into it.
        return container == null ? null : AdViewHolder.create(container, binderConfig);
    }

    /**
     * 手动设置展示上报，只针对 Native 广告
     * @param view      广告 View
     * @param adInfo    Ad Info
     */
    public void trackImpression(@NonNull View view, @NonNull MopubNativeAd adInfo) {
        // A new tracker is made for each call. The listener gives it 50 as the minimum percentage
        // viewed and 1000 as the minimum time viewed, and its setImpressionRecorded callback
        // forwards onAdShown with the given ad.
        ImpressionTracker2 tracker = new ImpressionTracker2(view.getContext());
        tracker.addView(view, new ImpressionListener() {
            @Override
            public void recordImpression(View view) {
                // nothing to do
            }

            @Override
            public void setImpressionRecorded() {
                secondaryDelegate.onAdShown(adInfo);
            }

            @Override
            public boolean isImpressionRecorded() {
                return false;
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
}
