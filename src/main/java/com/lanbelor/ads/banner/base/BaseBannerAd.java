/*
 * Base for banner ads. It stores the config's variant as sizeCode and hands wrappedView, which
 * subclasses set, back as the ad's view. getViewLayoutId returns sizeCode itself rather than a
 * layout resource.
 */
package com.lanbelor.ads.banner.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.ad.ViewAdInfo;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.core.config.VariantAdConfig;
import com.lanbelor.ads.controller.AdController;

public abstract class BaseBannerAd extends AbstractAdChain implements ViewAdInfo {
    protected View wrappedView;
    @NonNull
    protected VariantAdConfig adData;
    protected int sizeCode;

    public BaseBannerAd(@NonNull Context context, @NonNull AdController controller) {
        super(context, controller);
        // config must be a VariantAdConfig, or this cast throws. sizeCode takes its variant,
        // such as 1001 or 1003.
        adData = (VariantAdConfig) config;
        this.sizeCode = adData.variant;
    }

    /**
     * Returns the wrapped ad view.
     */
    @Override
    public View createView(@Nullable ViewGroup container) {
        // The container is ignored. The result is null until a subclass sets wrappedView, for
        // example through setAdView.
        return wrappedView;
    }

    @Override
    public int getViewLayoutId() {
        // Reports the size variant in place of a layout id.
        return sizeCode;
    }
}
