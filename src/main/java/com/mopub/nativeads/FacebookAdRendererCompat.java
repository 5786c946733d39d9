/*
 * Renders Facebook native ads, NativeAd or NativeBannerAd, into the layout described by an
 * AdViewStyle. createAdView inflates that layout inside a new NativeAdLayout and keeps this layout
 * in a field. renderAdView then gets or builds an AdViewHolder for the view and calls bindAdViews.
 * bindAdViews fills the texts, swaps the icon, media and ad-choices slots for Facebook views, and
 * registers the clickable views with the ad. When the holder's root is not itself a
 * NativeAdLayout, the ad-choices view uses the layout kept by the latest createAdView, so
 * createAdView must run before renderAdView.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.mopub.common.Preconditions;
import com.lanbelor.ads.view2.AdViewHolder;
import com.lanbelor.ads.view2.AdViewStyle;
import com.lanbelor.ads.view2.ViewReplacer;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class FacebookAdRendererCompat implements MoPubAdRenderer<FacebookNative.FacebookNativeAd> {

    /**
     * Supplies the layout id, the clickable view ids and the extra ids.
     */
    private final AdViewStyle viewBinder;
    @NonNull
    final WeakHashMap<View, AdViewHolder> viewHolders;
    @NonNull
    private NativeAdLayout adLayout;

    public FacebookAdRendererCompat(final AdViewStyle viewBinder) {
        this.viewBinder = viewBinder;
        this.viewHolders = new WeakHashMap<>();
    }

    /**
     * Only views found under the root for the configured ids are collected, and ids with no match
     * are skipped. The collected list is then passed to the registration overload that matches the
     * ad type.
     */
    private static void registerClickableViews(final NativeAdBase nativeAd, @Nullable final MediaView iconView,
                                               final MediaView coverImageView, @NonNull final AdViewStyle viewBinder,
                                               @NonNull final AdViewHolder viewHolder) {
        if (nativeAd != null) {
            View adRoot = viewHolder.rootView;
            List<View> clickableViews = new ArrayList<>();
            List<Integer> clickableIds = viewBinder.getClickableIds();
            if (clickableIds != null) {
                for (Integer id : clickableIds) {
                    View clickableView = adRoot.findViewById(id);
                    if (clickableView != null) {
                        clickableViews.add(clickableView);
                    }
                }
            }

            // A NativeAd is registered only when an icon MediaView was created; with iconView null
            // neither branch matches and nothing is registered.
            if (nativeAd instanceof com.facebook.ads.NativeAd && iconView != null) {
                // without configured clickable views, the call-to-action view is registered when present
                if (clickableViews.size() == 0) {
                    if (viewHolder.ctaView == null) {
                        ((com.facebook.ads.NativeAd) nativeAd).registerViewForInteraction(adRoot, iconView, coverImageView);
                    } else {
                        clickableViews.add(viewHolder.ctaView);
                        ((com.facebook.ads.NativeAd) nativeAd).registerViewForInteraction(adRoot, iconView, coverImageView, clickableViews);
                    }
                } else {
                    ((com.facebook.ads.NativeAd) nativeAd).registerViewForInteraction(adRoot, iconView, coverImageView, clickableViews);
                }
            } else if (nativeAd instanceof NativeBannerAd) {
                // The media slot holds the banner icon; only a layout without that slot falls back
                // to the shown icon slot instead of a detached view.
                MediaView bannerIcon = viewHolder.mediaView == null && iconView != null ? iconView : coverImageView;
                // With no configured clickable views, a banner ad registers its call-to-action
                // view when there is one, and otherwise only the root and icon.
                if (clickableViews.size() == 0) {
                    if (viewHolder.ctaView == null) {
                        ((NativeBannerAd) nativeAd).registerViewForInteraction(adRoot, bannerIcon);
                    } else {
                        clickableViews.add(viewHolder.ctaView);
                        ((NativeBannerAd) nativeAd).registerViewForInteraction(adRoot, bannerIcon, clickableViews);
                    }
                } else {
                    ((NativeBannerAd) nativeAd).registerViewForInteraction(adRoot, bannerIcon, clickableViews);
                }
            }
        }
    }

    /**
     * Does nothing unless a root view, a wrapper and its Facebook ad are all present.
     */
    private void bindAdViews(@NonNull final AdViewHolder viewHolder, final FacebookNative.FacebookNativeAd facebookNativeAd) {
        if (viewHolder.rootView != null && facebookNativeAd != null) {
            NativeAdBase nativeAd = facebookNativeAd.getFacebookNativeAd();
            if (nativeAd == null) {
                return;
            }

            // Detaches the ad from views registered by an earlier render before it is bound again.
            nativeAd.unregisterView();

            Context context = viewHolder.rootView.getContext();
            NativeRendererHelper.addTextView(viewHolder.titleView, facebookNativeAd.getTitle());
            NativeRendererHelper.addTextView(viewHolder.bodyView, facebookNativeAd.getText());
            NativeRendererHelper.addTextView(viewHolder.ctaView, facebookNativeAd.getCallToAction());
            MediaView iconView = null;
            // The holder keeps the new MediaView, so the next render of this view replaces that
            // MediaView in turn.
            if (viewHolder.iconView != null) {
                iconView = new MediaView(context);
                ViewReplacer.replaceView(viewHolder.iconView, iconView);
                viewHolder.iconView = iconView;

                final MediaView iconCopy = iconView;
                iconView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewGroup.LayoutParams params = iconCopy.getLayoutParams();
                        // The height follows a 1.91:1 ratio, so a width of 382 gives 382 / 1.91 =
                        // 200. Before layout the width is 0, which gives height 0, and the
                        // listener stays to try again.
                        params.height = (int) ((float) iconCopy.getWidth() / (float) 1.91);
                        iconCopy.setLayoutParams(params);

                        if (params.height > 1) {
                            iconCopy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
            }

            // Created even when the layout has no media slot, because registration still needs it
            // as the cover view.
            MediaView mediaView = new MediaView(context);
            if (viewHolder.mediaView != null) {
                ViewReplacer.replaceView(viewHolder.mediaView, mediaView);
                viewHolder.mediaView = mediaView;
            }

            // A root that is a NativeAdLayout is used directly, and otherwise the layout from the
            // latest createAdView.
            NativeAdLayout ownLayout = viewHolder.rootView instanceof NativeAdLayout
                    ? (NativeAdLayout) viewHolder.rootView : adLayout;
            AdOptionsView adChoicesView = new AdOptionsView(context, nativeAd, ownLayout);
            ViewReplacer.replaceView(viewHolder.adChoicesView, adChoicesView);
            // The holder is updated only when the layout had an ad-choices slot.
            if (viewHolder.adChoicesView != null) {
                viewHolder.adChoicesView = adChoicesView;
            }
            // iconView is null here when the layout has no icon slot.
            registerClickableViews(nativeAd, iconView, mediaView, viewBinder, viewHolder);
        }
    }

    @Override
    public View createAdView(@NonNull final Context context, final ViewGroup parent) {
        Preconditions.checkNotNull(context);
        adLayout = new NativeAdLayout(context);
        // The layout is inflated without attaching to parent, so it can be added to the
        // NativeAdLayout, which is the view returned.
        final View adView = LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
        adLayout.addView(adView);
        return adLayout;
    }

    @Override
    public boolean supports(@NonNull final BaseNativeAd nativeAd) {
        Preconditions.checkNotNull(nativeAd);
        return nativeAd instanceof FacebookNative.FacebookNativeAd;
    }

    @Override
    public void renderAdView(@NonNull final View view, @NonNull final FacebookNative.FacebookNativeAd facebookNativeAd) {
        Preconditions.checkNotNull(facebookNativeAd);
        Preconditions.checkNotNull(view);

        // One holder is cached per ad view, so re-rendering a recycled view reuses its looked-up
        // child views.
        AdViewHolder adViewHolder = viewHolders.get(view);
        if (adViewHolder == null) {
            adViewHolder = AdViewHolder.create(view, viewBinder);
            viewHolders.put(view, adViewHolder);
        }
        bindAdViews(adViewHolder, facebookNativeAd);
        // Extras are applied after binding, using the ids and values named in the view style.
        NativeRendererHelper.updateExtras(adViewHolder.rootView, viewBinder.extraIds, facebookNativeAd.getExtras());
    }
}
