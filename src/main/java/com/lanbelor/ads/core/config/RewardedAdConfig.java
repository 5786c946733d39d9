/*
 * Rewarded config with no fields beyond the base. toBuilder copies every base field of any config
 * type and then forces ad type id 4, replacing the source's id.
 */
package com.lanbelor.ads.core.config;

import androidx.annotation.NonNull;

public class RewardedAdConfig extends BaseAdConfig {

    private RewardedAdConfig(Builder b) {
        super(b);
    }

    public static Builder toBuilder(@NonNull BaseAdConfig config) {
        return new Builder(config);
    }

    public static final class Builder extends BaseAdConfigBuilder<Builder, RewardedAdConfig> {

        Builder() {
            setAdTypeId(4);
        }

        Builder(@NonNull BaseAdConfig config) {
            super(config);
            setAdTypeId(4);
        }

        public RewardedAdConfig build() {
            return new RewardedAdConfig(this);
        }
    }
}
