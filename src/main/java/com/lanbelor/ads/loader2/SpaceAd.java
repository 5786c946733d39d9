/*
 * Loader for a native ad that, once ads are filtered, inflates the style's layout into a view and
 * reports itself to the controller as the result. Controllers for individual ads are built by
 * AdFactory from this loader's style and layout type, with its ad info cast to RatioConverter. A
 * global layout listener keeps the inflated view's icon at a 1.91:1 width-to-height ratio.
 */
package com.lanbelor.ads.loader2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.tools.ToolUtils;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.ratio.RatioConverter;
import com.lanbelor.ads.listener.status.VideoAdStatusListener;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.version.AdSdkVersion;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.view2.ViewUtils;
import com.lanbelor.ads.view2.AdViewStyle;

import java.util.List;

public class SpaceAd extends BaseAdLoader implements NativeAd2 {
    /**
     * Supplies the layout and icon view ids. When it is null, no view is built and the controller
     * is not notified.
     */
    @Nullable
    private AdViewStyle adConfig;
    /**
     * Chosen by the caller, this value also serves as the loader's priority and picks the
     * minimum-height rule.
     */
    private int layoutType;
    private View spaceView;
    private ViewGroup container;

    SpaceAd(@NonNull Context context,
           @NonNull String unitId,
           @NonNull String placementId,
           @NonNull AdViewStyle style,
           int layoutType,
           @NonNull VideoAdStatusListener listener) {
        super(context, 5, unitId, placementId, listener);
        adConfig = style;
        this.layoutType = layoutType;
    }

    @Override
    public int getPriority() {
        return layoutType;
    }

    @Override
    public AdController createController(@NonNull BaseAdLoader adLoader, int position, @NonNull ControllerData controllerData, @NonNull AdData adData) throws AdException {
        // The cast requires the inherited adInfo to be a RatioConverter; otherwise it throws
        // ClassCastException.
        return AdFactory.createNativeAd(adLoader, position, adConfig, layoutType, controllerData, adData, (RatioConverter) adInfo);
    }

    @Override
    protected void onAdsFiltered(@NonNull List<AdData> adsToShow) {
        if (!(adConfig == null)) {
            // The view is built before controller.onResult, so spaceView is already set when the
            // result is delivered.
            spaceView = inflateSpaceView(adsToShow);
            controller.onResult(this);
            AdLog.logFine("inflateSpaceView");
        }
    }

    private View inflateSpaceView(@NonNull final List<AdData> adsToShow) {
        if (adConfig == null) {
            return null;
        }

        // Inflating without a parent drops the root's layout params from XML, so the width
        // (MATCH_PARENT) and height (WRAP_CONTENT) are set explicitly below.
        View v = LayoutInflater.from(context).inflate(adConfig.layoutId, null);
        v.setVisibility(View.VISIBLE);
        v.setBackgroundColor(Color.TRANSPARENT);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A missing icon view is allowed; the layout is then returned without the ratio listener.
        final View iconView = v.findViewById(adConfig.iconId);
        if (iconView != null) {
            iconView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int width = iconView.getWidth();

                    // keep a 1.91:1 aspect ratio
                    if (width > 0) {
                        // Example: a width of 382 px gives (int)(382 / 1.91) = 200 px, and
                        // requestLayout triggers another pass with the new height.
                        iconView.getLayoutParams().height = (int) (width / 1.91f);
                        iconView.requestLayout();
                    }

                    if (container != null) {
                        ViewGroup.LayoutParams params = container.getLayoutParams();
                        final int bannerHeight = spaceView.getMeasuredHeight();
                        final int adViewHeight = (int) (width / 1.91f);
                        final int totalHeight = adViewHeight + bannerHeight;
                        int minHeight = 0;
                        // For layout type 1001 the minimum is ToolUtils.dpToPx with 52, raised to the
                        // adaptive height when an ad with platform 50002 and style 2 is present;
                        // other types use ToolUtils.dpToPx with 252.
                        if (layoutType == 1001) {
                            int minBannerHeight = 0;
                            boolean hasAP = anyMatch(adsToShow, adData -> adData != null
                                    && adData.getPlatform() == 50002
                                    && adData.getAdStyle() == 2);
                            if (hasAP) {
                                minBannerHeight = AdSdkVersion.getInstance().getAdaptiveHeight();
                            }
                            minHeight = Math.max(ToolUtils.dpToPx(context, 52), minBannerHeight);
                        } else {
                            minHeight = ToolUtils.dpToPx(context, 252);
                        }

                        if (totalHeight > minHeight) {
                            minHeight = totalHeight;
                        }
                        params.height = minHeight;
                        container.setLayoutParams(params);
                        container = null;
                    }

                    // The listener stays attached until the icon's height exceeds 1. Passes with
                    // width 0 keep it, and so does a width of 3, which gives height 1. A height
                    // above 1 set in XML removes it on the first pass.
                    if (iconView.getLayoutParams().height > 1) {
                        iconView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }

        ViewUtils.applyLayout((ViewGroup) v);
        return v;
    }
}
