/*
 * Creates, fills and tracks the views for AdmobNativeAd. createAdView inflates the configured
 * layout, and renderAdView builds an AdViewHolder and an AdViewBinder from the current ad data. It
 * fills the binder's asset views and moves the container's first child inside the binder's view.
 * The holder and binder are kept between calls, so a cached refresh refills the existing views
 * instead of rebuilding them. prepareAdView attaches a visibility-based impression tracker that
 * reports shown ads to the controller's listener.
 */
package com.lanbelor.ads.admob.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lanbelor.ads.AdConstants;
import com.lanbelor.ads.analytics.impression.ImpressionListener;
import com.lanbelor.ads.analytics.impression.ImpressionTracker2;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.view2.AdViewHolder;
import com.lanbelor.ads.view2.AdViewStyle;
import com.lanbelor.ads.view2.ViewReplacer;
import com.lanbelor.ads.view2.ViewUtils;
import com.lanbelor.ads.utils.AdLog;

import java.util.List;

/**
 *用于渲染Admob Native Ad
 */
class NativeAdRenderer {

    @Nullable
    private AdViewStyle layoutConfig;
    /**
     * Reused as the return value of renderAdView and as the target of cached refills.
     */
    private AdViewHolder adViewHolder = null;
    /**
     * Binder from the last full render; when it is non-null and caching is on, renderAdView only
     * refills it.
     */
    private AdViewBinder nativeAdHolder = null;
    private AdController adHost;

    NativeAdRenderer(@NonNull AdViewStyle layoutConfig, @NonNull AdController adHost) {
        this.layoutConfig = layoutConfig;
        this.adHost = adHost;
    }

    /**
     * 容器操作:view tree设置一层
     */
    private void wrapAdView(AdViewBinder adView, View wrapper) {
        // Acts only on a FrameLayout carrying the AdConstants.requestCode id; other wrappers are
        // left unchanged, and only a warning is logged.
        if (wrapper instanceof FrameLayout && wrapper.getId() == AdConstants.requestCode) {
            ViewGroup nativeAdView = adView.getAdView();
            // 包装层 ID
            nativeAdView.setId(1002);
            FrameLayout container = (FrameLayout) wrapper;

            View childView = container.getChildAt(0);
            nativeAdView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

            // The first child is moved into the binder's view, and that view is added back to the
            // container in its place, filling it.
            container.removeView(childView);
            nativeAdView.addView(childView);
            container.addView(nativeAdView);
        } else {
            AdLog.logWarning("AdmobAdvancedRender：Couldn't add admob native ad view. Wrapping view not found.");
        }
    }

    /**
     * 容器操作：删除包装层
     */
    private void unwrapAdView(@NonNull View wrapper) {
        // Reverses wrapAdView. Running it before each full render stops binder layers from nesting
        // when the same view is rendered again.
        if (wrapper instanceof FrameLayout && wrapper.getId() == AdConstants.requestCode) {
            View adView = wrapper.findViewById(1002);
            if (adView != null) {
                ViewGroup container = (ViewGroup) wrapper;
                int index = container.indexOfChild(adView);
                container.removeView(adView);
                ViewGroup adViewContainer = (ViewGroup)adView;
                View childView = adViewContainer.getChildAt(0);
                if (childView != null) {
                    adViewContainer.removeView(childView);
                    // The child is put back at the index the binder layer had, so the order of the
                    // container's children is kept.
                    container.addView(childView, index);
                }
            }
        }
    }

    /**
     * Populate Native ad view: 设置广告内容
     */
    private void populateNativeAdView(@NonNull AdViewHolder adViewHolder,
                                      NativeAdWrapper nativeAd, @NonNull AdViewBinder adViewBinder) {
        // A null wrapper leaves the views untouched.
        if (nativeAd != null) {
            adViewBinder.setNativeAd(nativeAd);
            ViewUtils.setTextSafely(adViewHolder.titleView, nativeAd.getHeadline());
            adViewBinder.setHeadlineView(adViewHolder.titleView);
            ViewUtils.setTextSafely(adViewHolder.bodyView, nativeAd.getBody());
            adViewBinder.setBodyView(adViewHolder.bodyView);
            ViewUtils.setTextSafely(adViewHolder.ctaView, nativeAd.getCallToAction());
            adViewBinder.setCallToActionView(adViewHolder.ctaView);

            // A new MediaView takes the place of the holder's iconView in the view tree. The
            // holder field is updated so later lookups find the media view.
            final MediaView mediaView = new MediaView(adViewHolder.rootView.getContext());
            ViewReplacer.replaceView(adViewHolder.iconView, mediaView);
            adViewHolder.iconView = mediaView;
            AdLog.logFine("AdmobAdvancedRender：updateNativeAdView");
            mediaView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ViewGroup.LayoutParams layoutParams =
                                    mediaView.getLayoutParams();
                            int mediaViewWidth = mediaView.getWidth();
                            AdLog.logFine("AdmobAdvancedRender：change media view size width:" + mediaViewWidth);
                            //按 1.91:1 的宽高比设置高度
                            layoutParams.height = (int) (mediaViewWidth / 1.91f);
                            mediaView.setLayoutParams(layoutParams);
                            // The listener stays attached while the computed height is 1 or less,
                            // that is, until the width reaches at least 4 px. A view that is not
                            // laid out yet, with a width of 0, keeps being resized on later
                            // layouts.
                            if (layoutParams.height > 1) {
                                mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
            adViewBinder.setMediaView(mediaView);

            // The holder's mediaView slot is cast to ImageView and shows the ad icon. Clearing it
            // first keeps a refreshed ad without an icon from showing the previous one.
            if (adViewHolder.mediaView != null) {
                ((ImageView) adViewHolder.mediaView).setImageResource(0);
                NativeAd.Image image = nativeAd.getIcon();
                if (image != null) {
                    ((ImageView) adViewHolder.mediaView).setImageDrawable(image.getDrawable());
                    adViewBinder.setIconView(adViewHolder.mediaView);
                }
            }
            // The ad is set on the binder again last, after every asset view has been assigned.
            adViewBinder.setNativeAd(nativeAd);
        }
    }

    @Nullable
    public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
        if (layoutConfig == null) {
            return null;
        }
        AdLog.logFine("AdmobAdvancedRender：createAdView");
        if (parent != null) {
            // Removes the parent's old children, and inflation does not attach the result, so the
            // caller decides where the new view goes.
            parent.removeAllViewsInLayout();
        }
        View adView = LayoutInflater.from(context)
                .inflate(layoutConfig.layoutId, parent, false);
        layoutConfig.applyStyle(adView);

        return adView;
    }

    public void prepareAdView(@Nullable View adView,
                       @Nullable List<View> clickableViews, @NonNull AdmobNativeAd admobNative) {

        if (adView != null) {
            trackImpression(adView, admobNative);
        }
    }

    /**
     * @param adView      视图
     * @param admobNative AdmobNativeAd
     * @return 用于和广告内容绑定
     */
    @Nullable
    public AdViewHolder renderAdView(@Nullable View adView, @NonNull AdmobNativeAd admobNative) {
        if (layoutConfig == null) {
            return null;
        }
        AdLog.logFine("AdmobAdvancedRender：renderAdView");
        if (adView != null) {
            // Cached refresh path: only the contents change, using the newest wrapper from
            // AdmobNativeAd, and no unwrap or wrap is done.
            if (admobNative.isCacheEnabled() && nativeAdHolder != null) {
                populateNativeAdView(adViewHolder, admobNative.getNativeAdData(), nativeAdHolder);
            } else {
                adViewHolder = AdViewHolder.create(adView, layoutConfig);
                unwrapAdView(adView);
                nativeAdHolder = AdViewBinder.createBinder(admobNative.getNativeAdData(), adViewHolder.rootView.getContext());
                populateNativeAdView(adViewHolder, admobNative.getNativeAdData(), nativeAdHolder);
                wrapAdView(nativeAdHolder, adView);
            }
        }

        // When adView is null this returns the holder from an earlier render, or null if none was
        // created.
        return adViewHolder;
    }

    public void trackImpression(@NonNull View adView, @NonNull final AdmobNativeAd admobNative) {
        // A new tracker is made on every call, so each registration of a view adds its own
        // tracking.
        ImpressionTracker2 tracker = new ImpressionTracker2(
                adView.getContext()
        );
        tracker.addView(adView, new ImpressionListener() {
            @Override
            public int getImpressionMinPercentageViewed() {
                // An impression counts once at least 50 percent of the view is visible for 1000
                // ms. The controller's listener then gets onAdShown.
                return 50;
            }

            @Override
            public int getImpressionMinTimeViewed() {
                return 1000;
            }

            @Override
            public void setImpressionRecorded() {
                adHost.getAdListener().onAdShown(admobNative);
            }

            @Override
            public boolean isImpressionRecorded() {
                return false;
            }

            @Override
            public void recordImpression(View adView) {

            }
        });
    }
}
