/*
 * Interstitial config that adds an AdViewStyle and a maxRetries count, and always carries ad type
 * id 5. toBuilder accepts any config and passes the source loader through RatioConverter.wrap. It
 * copies the style from a banner or interstitial, and takes maxRetries from an interstitial's own
 * value or from a variant config's variant. Other config types get no style and zero retries.
 */
package com.lanbelor.ads.core.config;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ratio.RatioConverter;
import com.lanbelor.ads.view2.AdViewStyle;

public class InterstitialAdConfig extends BaseAdConfig {
    @NonNull public final AdViewStyle loaderConfig;

    public final int maxRetries;

    /**
     * The cast relies on adLoader being a RatioConverter or null; any other AdRatio set through
     * setAdLoader makes this throw ClassCastException.
     */
    public RatioConverter getAdLoader() {
        return (RatioConverter) adLoader;
    }

    private InterstitialAdConfig(Builder b) {
        super(b);
        this.loaderConfig = b.loaderConfig;
        this.maxRetries = b.maxRetries;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder toBuilder(@NonNull BaseAdConfig config) {
        Builder builder = new Builder(config);
        builder.setAdLoader(RatioConverter.wrap(config.adLoader));
        if (config instanceof BannerAdConfig) {
            BannerAdConfig c = (BannerAdConfig) config;
            builder.setLoaderConfig(c.loaderConfig);
        } else if (config instanceof VariantAdConfig) {
            VariantAdConfig c = (VariantAdConfig) config;
            // The variant config's variant value becomes the retry count here.
            builder.setMaxRetries(c.variant);
        } else if (config instanceof InterstitialAdConfig) {
            InterstitialAdConfig c = (InterstitialAdConfig) config;
            builder.setLoaderConfig(c.loaderConfig);
            builder.setMaxRetries(c.maxRetries);
        }
        return builder;
    }

    public static final class Builder extends BaseAdConfig.BaseAdConfigBuilder<InterstitialAdConfig.Builder, InterstitialAdConfig> {
        @NonNull private AdViewStyle loaderConfig;
        private int maxRetries;

        Builder() {
            setAdTypeId(5);
        }

        Builder(@NonNull BaseAdConfig config) {
            super(config);
            setAdTypeId(5);
        }

        public InterstitialAdConfig.Builder setLoaderConfig(@NonNull AdViewStyle loaderConfig) {
            this.loaderConfig = loaderConfig;
            return this;
        }

        public InterstitialAdConfig.Builder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        public InterstitialAdConfig build() {
            return new InterstitialAdConfig(this);
        }
    }

}
