/*
 * Native config with no fields beyond the base. toBuilder copies any config and forces ad type id
 * 3, and the package-private Builder constructors keep fresh builders within this package.
 */
package com.lanbelor.ads.core.config;

import androidx.annotation.NonNull;

public class NativeAdConfig extends BaseAdConfig {

    private NativeAdConfig(Builder b) {
        super(b);
    }

    public static Builder toBuilder(@NonNull BaseAdConfig config) {
        return new Builder(config);
    }

    public static final class Builder extends BaseAdConfigBuilder<Builder, NativeAdConfig> {

        Builder() {
            setAdTypeId(3);
        }

        Builder(@NonNull BaseAdConfig config) {
            super(config);
            setAdTypeId(3);
        }

        public NativeAdConfig build() {
            return new NativeAdConfig(this);
        }
    }
}
