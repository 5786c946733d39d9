/*
 * Base config with no type of its own: the builder leaves adTypeId at 0 unless setAdTypeId is
 * called.
 */
package com.lanbelor.ads.core.config;

public class PlainAdConfig extends BaseAdConfig {

    private PlainAdConfig(Builder b) {
        super(b);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends BaseAdConfigBuilder<Builder, PlainAdConfig> {

        Builder() {}

        public PlainAdConfig build() {
            return new PlainAdConfig(this);
        }
    }
}
