/*
 * Banner config that adds an AdViewStyle to the base fields and can be made only through its
 * Builder, which always sets ad type id 1. toBuilder copies a config's base fields and, from a
 * banner, its style. A plain config gives a builder with no style, and any other subclass throws
 * IllegalArgumentException.
 */
package com.lanbelor.ads.core.config;

import androidx.annotation.NonNull;

import com.lanbelor.ads.view2.AdViewStyle;

public class BannerAdConfig extends BaseAdConfig {
    @NonNull public final AdViewStyle loaderConfig;

    private BannerAdConfig(Builder b) {
        super(b);
        this.loaderConfig = b.loaderConfig;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder toBuilder(@NonNull BaseAdConfig config) {
        Builder builder = new Builder(config);
        if (config instanceof BannerAdConfig) {
            BannerAdConfig c = (BannerAdConfig) config;
            builder.setLoaderConfig(c.loaderConfig);
        } else if (config instanceof PlainAdConfig) {
        } else {
            throw new IllegalArgumentException(String.format("Don't support BaseAdConfig:%s", config));
        }
        return builder;
    }

    public static final class Builder extends BaseAdConfigBuilder<Builder, BannerAdConfig> {
        @NonNull private AdViewStyle loaderConfig;

        Builder() {
            setAdTypeId(1);
        }

        /**
         * setAdTypeId runs after the copy, so a copied config's type id is always replaced by 1.
         */
        Builder(@NonNull BaseAdConfig config) {
            super(config);
            setAdTypeId(1);
        }

        public Builder setLoaderConfig(@NonNull AdViewStyle loaderConfig) {
            this.loaderConfig = loaderConfig;
            return this;
        }

        public BannerAdConfig build() {
            return new BannerAdConfig(this);
        }
    }

}
