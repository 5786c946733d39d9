/*
 * Config that adds an int variant to the base fields and always has ad type id 2. toBuilder copies
 * the variant from a variant config, leaves it at 0 for a plain config, and throws
 * IllegalArgumentException for any other subclass. InterstitialAdConfig.toBuilder reads this
 * variant as its retry count.
 */
package com.lanbelor.ads.core.config;

import androidx.annotation.NonNull;

public class VariantAdConfig extends BaseAdConfig {

    public final int variant;

    private VariantAdConfig(Builder b) {
        super(b);
        this.variant = b.variant;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder toBuilder(@NonNull BaseAdConfig config) {
        Builder builder = new Builder(config);
        if (config instanceof VariantAdConfig) {
            VariantAdConfig c = (VariantAdConfig) config;
            builder.setVariant(c.variant);
        } else if (config instanceof PlainAdConfig) {
        } else {
            throw new IllegalArgumentException(String.format("Don't support BaseAdConfig:%s", config));
        }
        return builder;
    }

    public static final class Builder extends BaseAdConfigBuilder<Builder, VariantAdConfig> {
        private int variant;

        Builder() {
            setAdTypeId(2);
        }

        Builder(@NonNull BaseAdConfig config) {
            super(config);
            setAdTypeId(2);
        }

        public Builder setVariant(int variant) {
            this.variant = variant;
            return this;
        }

        public VariantAdConfig build() {
            return new VariantAdConfig(this);
        }
    }
}
