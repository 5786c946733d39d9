/*
 * Turns a FlowNativeAd into views: inflateAdView builds the layout from the style config,
 * bindAdView wraps it in an AdViewHolder and fills in text and images, and
 * registerViewWithClickables attaches click handlers and an impression tracker. bindAdView must
 * run before anything reads renderedView, since that field is only set there. An impression is
 * reported as onAdShown to the listener of the AdController given at construction.
 */
package com.lanbelor.ads.flow.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.analytics.impression.ImpressionListener;
import com.lanbelor.ads.analytics.impression.ImpressionTracker2;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.view2.AdViewHolder;
import com.lanbelor.ads.view2.AdViewStyle;
import com.lanbelor.ads.view2.ViewUtils;

import java.util.List;

/**
 * 广告渲染类
 */
public class NativeAdRenderer {

    /**
     * Holder from the latest bindAdView call; bindAdFields and its layout listener read this
     * field, so a later bindAdView call changes which views a still-pending listener resizes.
     */
    private AdViewHolder renderedView = null;

    @Nullable
    private AdViewStyle binderConfig = null;

    @NonNull
    private AdController sdkConfig;

    public NativeAdRenderer(@NonNull AdViewStyle binderConfig,
                            @NonNull AdController sdkConfig) {
        this.binderConfig = binderConfig;
        this.sdkConfig = sdkConfig;
    }

    private void bindAdFields(final FlowNativeAd flowAd) {
        ViewUtils.setTextSafely(renderedView.titleView, flowAd.getTitle());
        ViewUtils.setTextSafely(renderedView.bodyView, flowAd.getDescription());
        ViewUtils.setTextSafely(renderedView.ctaView, flowAd.getCallToAction());
        // The media view is loaded with the icon URL here, while the icon view below gets the main
        // image URL.
        ViewUtils.loadImage(renderedView.mediaView, flowAd.getIconImageUrl());

        if (renderedView.iconView != null) {
            renderedView.iconView.getViewTreeObserver().addOnGlobalLayoutListener
                    (new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Keep a 1.91:1 aspect ratio for the image
                            ViewGroup.LayoutParams layoutParams = renderedView.iconView.getLayoutParams();
                            // Height is width divided by 1.91, truncated to int: a 382-pixel-wide
                            // view gets 200.
                            layoutParams.height = (int) (renderedView.iconView.getWidth() / 1.91f);
                            renderedView.iconView.setLayoutParams(layoutParams);
                            // A width of 0 to 3 gives a height of 0 or 1, so the listener stays
                            // and retries on the next layout pass; from width 4 on (height 2) it
                            // removes itself, and the image is loaded on every pass until then.
                            if (layoutParams.height > 1) {
                                renderedView.iconView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                            ViewUtils.loadImage(renderedView.iconView, flowAd.getMainImageUrl());
                        }
                    });
        }
    }


    @Nullable
    public View inflateAdView(@NonNull Context context, @Nullable ViewGroup parentView) {
        if (binderConfig == null) {
            return null;
        }

        if (parentView != null) {
            // The parent's old children are cleared without requesting a layout pass.
            parentView.removeAllViewsInLayout();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // the view itself.
        View adView = inflater.inflate(binderConfig.layoutId, parentView, false);
        binderConfig.applyStyle(adView);
        return adView;
    }


    public void registerView(@Nullable View adView, @NonNull FlowNativeAd flowAd) {
        registerViewWithClickables(adView, null, flowAd);
    }

    public void registerViewWithClickables(@Nullable View adView,
                                           @Nullable List<View> clickableViews,
                                           @NonNull FlowNativeAd flowAd) {
        // Without a view, neither click listeners nor impression tracking are set up.
        if (adView == null)
            return;
        flowAd.bindClickViews(adView, clickableViews);
        trackImpression(adView, flowAd);
    }


    @Nullable
    public AdViewHolder bindAdView(@Nullable View adView, @NonNull FlowNativeAd flowAd) {
        if (binderConfig == null || adView == null) {
            return null;
        }

        renderedView = AdViewHolder.create(adView, binderConfig);
        this.bindAdFields(flowAd);
        return renderedView;
    }

    public void trackImpression(@NonNull View view
            , @NonNull final FlowNativeAd flowAd) {
        // A new tracker is made per call, with 1_000 as the minimum viewed time and 50 as the
        // minimum viewed percentage; isImpressionRecorded always answers false here.
        ImpressionTracker2 tracker2 = new ImpressionTracker2(view.getContext());
        tracker2.startTracking(view, new ImpressionListener() {
            @Override
            public int getImpressionMinTimeViewed() {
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
                sdkConfig.getAdListener().onAdShown(flowAd);
            }
        });
    }


}
