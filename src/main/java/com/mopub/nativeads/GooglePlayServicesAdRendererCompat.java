package com.mopub.nativeads;

import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CUSTOM;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED;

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
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mopub.common.Preconditions;
import com.mopub.common.logging.MoPubLog;
import com.lanbelor.ads.view2.AdViewHolder;
import com.lanbelor.ads.view2.AdViewStyle;
import com.lanbelor.ads.view2.ViewReplacer;

import java.util.WeakHashMap;


/**
 * Renders Google native ads. createAdView wraps the layout in a marked FrameLayout. renderAdView
 * binds assets to a new NativeAdView and then moves the inflated layout inside it.
 */
public class GooglePlayServicesAdRendererCompat
        implements MoPubAdRenderer<GooglePlayServicesNative.GooglePlayServicesNativeAd> {

    public static final String VIEW_BINDER_KEY_ADVERTISER = "key_advertiser";
    public static final String VIEW_BINDER_KEY_PRICE = "key_price";
    public static final String VIEW_BINDER_KEY_STORE = "key_store";
    public static final String VIEW_BINDER_KEY_STAR_RATING = "key_star_rating";
    public static final String VIEW_BINDER_KEY_AD_CHOICES_ICON_CONTAINER = "ad_choices_container";


    private static final String logTag = "GooglePlayServicesAdRendererCompat";

    /**
     * wrapNativeAdView refuses any wrapper that lacks this id. NATIVE_AD_VIEW_ID marks the
     * inserted NativeAdView.
     */
    private static final int AD_VIEW_ROOT_ID = 1001;
    private static final int NATIVE_AD_VIEW_ID = 1002;
    private final AdViewStyle viewBinder;
    private final WeakHashMap<View, AdViewHolder> viewHolders;

    /**
     * Constructs a renderer from the view style describing the ad layout.
     *
     * @param viewBinder representing the views in your layout XML file
     */
    public GooglePlayServicesAdRendererCompat(final AdViewStyle viewBinder) {
        this.viewBinder = viewBinder;
        viewHolders = new WeakHashMap<>();
    }

    /**
     * Wraps {@param adView} in {@param wrappingView} so we reuse the existing native ad
     * wrapper.
     *
     * @param adView               NativeAdView to wrap
     * @param wrappingView         existing wrappingView
     * @param shouldIncludeSpacing whether the internal view's margins are moved onto the ad view
     */
    private static void wrapNativeAdView(final NativeAdView adView, final View wrappingView,
                                         final boolean shouldIncludeSpacing) {
        MoPubLog.log(SHOW_ATTEMPTED, logTag);
        // Views not made by createAdView are only logged. The bound NativeAdView is then never
        // attached.
        if (!(wrappingView instanceof FrameLayout) || wrappingView.getId() != AD_VIEW_ROOT_ID) {
            MoPubLog.log(CUSTOM, logTag,
                    "Couldn't add Google native ad view. Wrapping view not found.");
            return;
        }
        adView.setId(NATIVE_AD_VIEW_ID);
        final FrameLayout wrapper = (FrameLayout) wrappingView;
        // On the first render, child 0 is the layout inflated in createAdView.
        View internalView = wrapper.getChildAt(0);
        if (internalView instanceof NativeAdView && internalView.getId() == NATIVE_AD_VIEW_ID) {
            // A reused wrapper still holds the previous NativeAdView; take the layout back out.
            final NativeAdView previousAdView = (NativeAdView) internalView;
            internalView = previousAdView.getChildAt(0);
            previousAdView.removeView(internalView);
            wrapper.removeView(previousAdView);
            final ViewGroup.LayoutParams previousParams = previousAdView.getLayoutParams();
            final ViewGroup.LayoutParams innerParams = internalView.getLayoutParams();
            if (previousParams instanceof ViewGroup.MarginLayoutParams
                    && innerParams instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams prev = (ViewGroup.MarginLayoutParams) previousParams;
                final ViewGroup.MarginLayoutParams inner = (ViewGroup.MarginLayoutParams) innerParams;
                inner.setMargins(inner.leftMargin + prev.leftMargin, inner.topMargin + prev.topMargin,
                        inner.rightMargin + prev.rightMargin, inner.bottomMargin + prev.bottomMargin);
            }
            wrapper.addView(internalView);
        }

        // ad margins
        if (shouldIncludeSpacing) {
            final FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The cast holds because the child was added to a FrameLayout.
            final FrameLayout.LayoutParams internalLayoutParams =
                    (FrameLayout.LayoutParams) internalView.getLayoutParams();

            // match the internal view's current margins
            adLayoutParams.setMargins(internalLayoutParams.leftMargin, internalLayoutParams.topMargin,
                    internalLayoutParams.rightMargin, internalLayoutParams.bottomMargin);
            adView.setLayoutParams(adLayoutParams);
            // Margins move rather than duplicate. A 16px left margin ends up on the NativeAdView,
            // and the internal view's margin becomes 0, so the spacing appears once.
            internalLayoutParams.setMargins(0, 0, 0, 0);
        } else {
            // We need to set the LayoutParams again so that the internal view will match the
            // NativeAdView.
            adView.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // It must leave its current parent first, because Android throws IllegalStateException
        // when adding a view that already has a parent.
        wrapper.removeView(internalView);
        adView.addView(internalView);
        wrapper.addView(adView);
    }

    /**
     * Binds the ad's assets to the holder's views and registers them on the NativeAdView.
     *
     * @param staticAd   ad to render
     * @param viewHolder views of the ad layout
     * @param adView     NativeAdView receiving the asset views
     */
    private void bindAdViews(final GooglePlayServicesNative.GooglePlayServicesNativeAd staticAd,
                             final AdViewHolder viewHolder,
                             final NativeAdView adView) {
        // Set text
        NativeRendererHelper.addTextView(viewHolder.titleView, staticAd.getTitle());
        // Each text view is registered as an asset view, so the SDK attributes clicks on it to the
        // ad.
        adView.setHeadlineView(viewHolder.titleView);

        NativeRendererHelper.addTextView(viewHolder.bodyView, staticAd.getText());
        adView.setBodyView(viewHolder.bodyView);

        NativeRendererHelper.addTextView(viewHolder.ctaView, staticAd.getCallToAction());
        adView.setCallToActionView(viewHolder.ctaView);

        // Set icon
        if (viewHolder.iconView != null) {
            // The icon placeholder becomes a MediaView, registered below as the ad's media view.
            final MediaView iconMediaView = new MediaView(adView.getContext());
            iconMediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewReplacer.replaceView(viewHolder.iconView, iconMediaView);

            viewHolder.iconView = iconMediaView;
            iconMediaView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams params = iconMediaView.getLayoutParams();
                    // Height is width / 1.91, truncated, so width 382 gives 200. The listener is
                    // removed once the height exceeds 1, from a width of 4 onwards.
                    params.height = (int) ((float) iconMediaView.getWidth() / (float) 1.91);
                    iconMediaView.setLayoutParams(params);

                    if (params.height > 1) {
                        iconMediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
            adView.setMediaView(iconMediaView);
        }
        final Object mediaView = viewHolder.mediaView;
        if (mediaView instanceof ImageView) {
            final ImageView imageView = (ImageView) viewHolder.mediaView;
            NativeImageHelper.loadImageView(staticAd.getIconImageUrl(), imageView);
            // An ImageView in the media slot is registered as the ad's image asset.
            adView.setImageView(viewHolder.mediaView);
        }

        // The native ad is set after the asset views.
        adView.setNativeAd(staticAd.getNativeAd());
    }

    @Override
    @NonNull
    public View createAdView(@NonNull final Context context, @Nullable final ViewGroup parent) {
        Preconditions.checkNotNull(context);

        final View adView = LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);

        // Wrap the inflated layout in a FrameLayout so the NativeAdView can be inserted later
        final FrameLayout wrapperView = new FrameLayout(context);
        // This id is what wrapNativeAdView checks for.
        wrapperView.setId(AD_VIEW_ROOT_ID);
        wrapperView.addView(adView);
        MoPubLog.log(CUSTOM, logTag, "Ad view created.");
        return wrapperView;
    }

    @Override
    public boolean supports(@NonNull final BaseNativeAd nativeAd) {
        Preconditions.checkNotNull(nativeAd);
        return nativeAd instanceof GooglePlayServicesNative.GooglePlayServicesNativeAd;
    }

    @Override
    public void renderAdView(@NonNull final View view, @NonNull final GooglePlayServicesNative.GooglePlayServicesNativeAd staticAd) {
        Preconditions.checkNotNull(view);
        Preconditions.checkNotNull(staticAd);

        // Holders are cached per wrapper view, with weak keys, and reused on re-render.
        AdViewHolder viewHolder = viewHolders.get(view);
        if (viewHolder == null) {
            viewHolder = AdViewHolder.create(view, viewBinder);
            viewHolders.put(view, viewHolder);
        }

        // Use a trivial native ad wrapper to handle the actual rendering
        final NativeAdView adView = new NativeAdView(view.getContext());
        // Assets are bound before wrapping, so the NativeAdView is complete when it enters the
        // hierarchy.
        bindAdViews(staticAd, viewHolder, adView);

        // Wrap the rendered ad content before adding it back to the
        // wrapping frame layout ad view
        wrapNativeAdView(adView, view, staticAd.shouldSwapMargins());
    }
}
