/*
 * Builds and fills the view tree for a FacebookNativeAd. createAdView inflates the configured
 * layout. renderAdView builds a view holder, binds the ad's text, replaces placeholder views with
 * SDK media and ad-options views, and wraps the content in a NativeAdLayout. The register methods
 * then hand the ad's media, icon and click views to the SDK and start a visibility-based
 * impression tracker that reports onAdShown to the listener given at construction. The holder and
 * wrapper from the last full render stay in the renderer and are reused when the ad has caching
 * enabled, so a refresh rebinds into the same views.
 */
package com.lanbelor.ads.facebook.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.lanbelor.ads.AdConstants;
import com.lanbelor.ads.analytics.impression.ImpressionListener;
import com.lanbelor.ads.analytics.impression.ImpressionTracker2;
import com.lanbelor.ads.listener.AdListener2;
import com.lanbelor.ads.view2.AdViewHolder;
import com.lanbelor.ads.view2.AdViewStyle;
import com.lanbelor.ads.view2.ViewReplacer;
import com.lanbelor.ads.view2.ViewUtils;
import com.lanbelor.ads.utils.AdLog;

import java.util.Collections;
import java.util.List;

/**
 * AdRenderer for Facebook NativeAd.
 */
class NativeAdRenderer {

    /**
     * Supplies the layout id, the style applied after inflation and the view lookup used by
     * AdViewHolder.create; every public method returns early when it is null.
     */
    @NonNull
    private AdViewStyle renderConfig;

    /**
     * Comes from the last full render and is reused on cached refreshes; bindAdView swaps its
     * slots for the SDK views.
     */
    private AdViewHolder adViewHolder = null;

    /**
     * Receives onAdShown for the ad whenever an impression tracker set up by trackImpression
     * reports.
     */
    private AdListener2 impressionListener;

    NativeAdRenderer(
            @NonNull AdViewStyle renderConfig,
            @NonNull AdListener2 impressionListener) {
        this.renderConfig = renderConfig;
        this.impressionListener = impressionListener;
    }

    @Nullable
    public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
        if (renderConfig == null) return null;

        AdLog.logFine("FacebookAdRender：createAdView");
        if (parent != null) {
            // Clears the parent's existing children, and the view is inflated unattached, so the
            // caller must add it.
            parent.removeAllViewsInLayout();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View adView = inflater.inflate(renderConfig.layoutId, parent, false);
        renderConfig.applyStyle(adView);
        return adView;
    }

    @Nullable
    public AdViewHolder renderAdView(@Nullable View adView, @NonNull FacebookNativeAd ad) {
        if (renderConfig == null) {
            return null;
        }
        if (adView != null) {
            // A cached refresh only rebinds the data and reuses the holder and wrapper, which
            // needs a previous full render.
            if (ad.isCacheEnabled() && wrapperLayout != null && adViewHolder != null) {
                bindAdView(ad, adView);
                return adViewHolder;
            }
            // A new wrapper is made for each full render; unwrapLayout first takes out any
            // previous wrapper so repeated renders do not nest wrappers.
            wrapperLayout = new NativeAdLayout(adView.getContext());
            unwrapLayout(adView);
            // create view holder.
            adViewHolder = AdViewHolder.create(adView, renderConfig);
            // bind data to view holder.
            bindAdView(ad, adView);
            // insert wrapperLayout into adView.
            wrapWithLayout(wrapperLayout, adView);
        }
        // When adView is null, the holder from the previous render is returned, or null if there
        // was none.
        return adViewHolder;
    }

    /**
     * Update AdViewHolder item from Facebook NativeAd instance.
     *
     * @param ad     Facebook NativeAd instance.
     * @param adView AdView.
     */
    private void bindAdView(FacebookNativeAd ad, @NonNull View adView) {
        // When the ad has no SDK object, nothing is bound and the holder keeps its old views.
        NativeAd nativeAd = ad.getNativeAd();
        if (nativeAd != null) {
            // Drops the SDK's previous view registration before the views are replaced.
            nativeAd.unregisterView();
            // set ad title.
            ViewUtils.setTextSafely(adViewHolder.titleView, nativeAd.getAdvertiserName());
            // set ad body text.
            ViewUtils.setTextSafely(adViewHolder.bodyView, nativeAd.getAdBodyText());
            // set cta click text.
            ViewUtils.setTextSafely(adViewHolder.ctaView, nativeAd.getAdCallToAction());
            // ad cover image.
            final MediaView mainMediaView = new MediaView(adView.getContext());
            // The new MediaView that the ad stores as its media view takes the place of the
            // holder's iconView slot.
            ViewReplacer.replaceView(adViewHolder.iconView, mainMediaView);
            adViewHolder.iconView = mainMediaView;
            // The CTA view becomes the single click target when registration is done without
            // clickable views.
            ad.setClickView(adViewHolder.ctaView);

            AdLog.logFine("FacebookAdRender：updateNativeAdView");
            mainMediaView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Sets height = width / 1.91, so a width of 1080 gives 565. The
                            // listener stays attached until the height exceeds 1; a width of 0
                            // gives 0, so it tries again on the next layout.
                            ViewGroup.LayoutParams lp = mainMediaView.getLayoutParams();
                            int vW = mainMediaView.getWidth();

                            AdLog.logFine("FacebookAdRender：change media view size width:" + vW);
                            lp.height = (int) (vW / (1.91f));
                            mainMediaView.setLayoutParams(lp);
                            if (lp.height > 1) {
                                mainMediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
            ad.setMediaView(mainMediaView);
            // ad icon.
            final MediaView adIconView = new MediaView(adView.getContext());
            View oldAdLogo = adViewHolder.mediaView;
            // Without a mediaView slot in the holder, the icon MediaView is still stored on the ad
            // but never added to the layout.
            if (oldAdLogo != null) {
                if (oldAdLogo instanceof ImageView) {
                    ((ImageView) oldAdLogo).setImageResource(0);
                }
                ViewReplacer.replaceView(adViewHolder.mediaView, adIconView);
                adViewHolder.mediaView = adIconView;
            }
            ad.setIconView(adIconView);

            // ad choices logo.
            AdOptionsView adChoicesView = new AdOptionsView(adView.getContext(), nativeAd, wrapperLayout);
            ViewReplacer.replaceView(adViewHolder.adChoicesView, adChoicesView);
            adViewHolder.adChoicesView = adChoicesView;
        }
    }

    /**
     * Kept for cached refreshes and as the container the ad-options view is given.
     */
    private NativeAdLayout wrapperLayout = null;

    private void wrapWithLayout(NativeAdLayout wrapperLayout, View adView) {
        // Wraps only a FrameLayout whose id is AdConstants.requestCode; otherwise it logs a
        // warning and the content stays unwrapped.
        if (adView instanceof FrameLayout && adView.getId() == AdConstants.requestCode) {
            // id by which unwrapLayout finds the wrapper again
            wrapperLayout.setId(1012);
            FrameLayout wrappedView = (FrameLayout) adView;
            // Only the first child is moved into the wrapper; any other children stay in the
            // frame.
            View child = wrappedView.getChildAt(0);
            wrapperLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The child is removed from the frame before it is added to the wrapper, because a
            // view can have only one parent.
            wrappedView.removeView(child);
            wrapperLayout.addView(child);
            wrappedView.addView(wrapperLayout);
        } else {
            AdLog.logWarning("FacebookAdRender：Couldn't add facebook native ad view. Wrapping view not found.");
        }
    }

    /**
     * Undoes wrapWithLayout by finding the wrapper through its id.
     */
    private void unwrapLayout(@NonNull View adView) {
        if (adView instanceof FrameLayout && adView.getId() == AdConstants.requestCode) {
            View warpperLayout = adView.findViewById(1012);
            if (warpperLayout != null) {
                ViewGroup wrappedView = (ViewGroup) adView;
                // The index is read before removal so that the child goes back where the wrapper
                // was.
                int position = wrappedView.indexOfChild(warpperLayout);
                wrappedView.removeView(warpperLayout);
                ViewGroup wrapper = (ViewGroup) warpperLayout;
                View child = wrapper.getChildAt(0);
                // An empty wrapper is simply removed.
                if (child != null) {
                    wrapper.removeView(child);
                    wrappedView.addView(child, position);
                }
            }
        }
    }

    /**
     * Register the ad view for interaction.
     *
     * @param adView Ad Top View.
     * @param ad     Facebook NativeAd.
     */
    public void registerView(View adView, FacebookNativeAd ad) {
        registerViewWithClickables(adView, null, ad);
    }

    /**
     * Register the ad view for interaction with Clickable Views.
     *
     * @param adView        Ad Top View.
     * @param clickableViews Facebook Clickable views.
     * @param ad            Facebook NativeAd.
     */
    public void registerViewWithClickables(View adView, List<View> clickableViews, FacebookNativeAd ad) {
        // A null view gets neither SDK registration nor impression tracking.
        if (adView != null) {
            // register clickable views.
            NativeAd nativeAd = ad.getNativeAd();
            if (nativeAd != null) {
                // Explicit clickables win. Otherwise the ad's click view, which bindAdView sets to
                // the CTA view, is the only click target, and without it the SDK's default
                // registration is used.
                if (clickableViews == null || clickableViews.size() == 0) {
                    if (ad.getClickView() != null) {
                        nativeAd.registerViewForInteraction(
                                adView,
                                ad.getMediaView(), ad.getIconView(),
                                Collections.singletonList(ad.getClickView()));
                    } else {
                        nativeAd.registerViewForInteraction(adView, ad.getMediaView(), ad.getIconView());
                    }
                } else {
                    nativeAd.registerViewForInteraction(
                            adView, ad.getMediaView(), ad.getIconView(), clickableViews);
                }
            }

            // Impression tracking starts even when the ad has no SDK object.
            trackImpression(adView, ad);
        }
    }

    public void trackImpression(@NonNull View adView, @NonNull final FacebookNativeAd ad) {
        // Each call creates its own tracker, so each registration, including one on a cache
        // refresh, can report onAdShown again.
        ImpressionTracker2 tracker = new ImpressionTracker2(adView.getContext());
        tracker.addView(adView, new ImpressionListener() {
            @Override
            public void recordImpression(View view) {
            }

            @Override
            public boolean isImpressionRecorded() {
                // Returning false means the tracker never sees this impression as already
                // recorded.
                return false;
            }

            @Override
            public void setImpressionRecorded() {
                // The shown event is forwarded here; recordImpression above does nothing.
                impressionListener.onAdShown(ad);
            }

            @Override
            public int getImpressionMinPercentageViewed() {
                // This value and the 1000 below are the minimum percentage visible and minimum
                // time viewed passed to ImpressionTracker2.
                return 50;
            }

            @Override
            public int getImpressionMinTimeViewed() {
                return 1000;
            }
        });
    }

}
