/*
 * Holds one ad slot's settings: names, step, load method, type and platform ids, app and placement
 * ids, an eCPM, an optional ratio loader, an extra object and options. Configs come only from
 * BaseAdConfigBuilder subclasses, whose build passes the builder to the package-private
 * constructor, which copies every field. A second builder constructor copies a config back into a
 * builder, which lets the subclasses convert one config type into another. T is the concrete
 * builder, so chained setters keep returning it.
 */
package com.lanbelor.ads.core.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.ratio.AdRatio;

public class BaseAdConfig {

    public final String adName;
    public final String platformName;
    public final int step;
    public final int loadMethod;
    public final int adTypeId;
    public final int platformId;
    @NonNull
    public final String amberAppId;
    @NonNull
    public final String amberPlacementId;
    @NonNull
    public final String sdkAppId;
    @NonNull
    public final String sdkPlacementId;
    @Nullable
    public final AdRatio adLoader;
    /**
     * This is 0.0 when never set, which BaseAdChain.getEcpm reports as -1.
     */
    public final double ecpm;

    /**
     * These two test ids are not final and can be changed after build, unlike the other fields.
     */
    @Nullable
    public String sdkTestAppId;
    @Nullable
    public String sdkTestPlacementId;

    @Nullable public final Object extra;

    @NonNull public final ConfigOptions options;

    public static final class ConfigOptions {

        public void setAutoPlay(boolean autoPlay) {
        }

        public void setSkippable(boolean skippable) {
        }

        public void setDelay(long delay) {
        }
    }

    /**
     * Nothing is checked at build. Any field never set stays null, 0 or 0.0, including those
     * marked NonNull on the config, so callers must set the ids they rely on.
     */
    abstract static class BaseAdConfigBuilder<T, R> {
        private String adName;
        private String platformName;
        private int step;
        private int loadMethod;
        private int adTypeId;
        private int platformId;
        private String amberAppId;
        private String amberPlacementId;
        private String sdkAppId;
        private String sdkPlacementId;
        private String sdkTestAppId;
        private String sdkTestPlacementId;
        private double ecpm;
        private AdRatio adLoader;
        private Object extra;

        /**
         * Each new builder gets a fresh ConfigOptions, which the copying constructor replaces with
         * the source config's options.
         */
        private ConfigOptions options = new ConfigOptions();

        BaseAdConfigBuilder() {
        }

        /**
         * The unchecked cast is correct when T is the builder's own class, as it is in every
         * subclass here.
         */
        public T setAdName(String adName) {
            this.adName = adName;
            return (T) this;
        }

        public T setLoadMethod(int loadMethod) {
            this.loadMethod = loadMethod;
            return (T) this;
        }

        public T setAdLoader(AdRatio adLoader) {
            this.adLoader = adLoader;
            return (T) this;
        }

        public T setStep(int step) {
            this.step = step;
            return (T) this;
        }

        public T setAdTypeId(int adTypeId) {
            this.adTypeId = adTypeId;
            return (T) this;
        }

        public T setPlatformId(int platformId) {
            this.platformId = platformId;
            return (T) this;
        }

        public T setPlatformName(String platformName) {
            this.platformName = platformName;
            return (T) this;
        }

        public T setAmberAppId(String amberAppId) {
            this.amberAppId = amberAppId;
            return (T) this;
        }

        public T setAmberPlacementId(String amberPlacementId) {
            this.amberPlacementId = amberPlacementId;
            return (T) this;
        }

        public T setSdkAppId(String sdkAppId) {
            this.sdkAppId = sdkAppId;
            return (T) this;
        }

        public T setSdkPlacementId(String sdkPlacementId) {
            this.sdkPlacementId = sdkPlacementId;
            return (T) this;
        }

        public T setSdkTestAppId(String sdkTestAppId) {
            this.sdkTestAppId = sdkTestAppId;
            return (T) this;
        }

        public T setSdkTestPlacementId(String sdkTestPlacementId) {
            this.sdkTestPlacementId = sdkTestPlacementId;
            return (T) this;
        }

        public T setEcpm(double ecpm) {
            this.ecpm = ecpm;
            return (T) this;
        }

        public T setDelay(long durationMillis) {
            options.setDelay(durationMillis);
            return (T) this;
        }

        public T setAutoPlay(boolean autoPlay) {
            options.setAutoPlay(autoPlay);
            return (T) this;
        }

        public T setSkippable(boolean skippable) {
            options.setSkippable(skippable);
            return (T) this;
        }

        public T setExtra(Object extra) {
            this.extra = extra;
            return (T) this;
        }

        /**
         * Copies every field of the config. The options object is shared rather than recreated, so
         * both configs hold the same instance.
         */
        BaseAdConfigBuilder(@NonNull BaseAdConfig config) {
            this.adName = config.adName;
            this.step = config.step;
            this.platformName = config.platformName;
            this.loadMethod = config.loadMethod;
            this.adTypeId = config.adTypeId;
            this.platformId = config.platformId;
            this.amberAppId = config.amberAppId;
            this.amberPlacementId = config.amberPlacementId;
            this.sdkAppId = config.sdkAppId;
            this.sdkPlacementId = config.sdkPlacementId;
            this.sdkTestAppId = config.sdkTestAppId;
            this.sdkTestPlacementId = config.sdkTestPlacementId;
            this.ecpm = config.ecpm;
            this.adLoader = config.adLoader;
            this.extra = config.extra;
            this.options = config.options;
        }
    }

    /**
     * The constructor is package-private, so configs come only from builders in this package.
     */
    BaseAdConfig(BaseAdConfigBuilder<?, ?> builder) {
        adName = builder.adName;
        step = builder.step;
        loadMethod = builder.loadMethod;
        platformName = builder.platformName;
        adTypeId = builder.adTypeId;
        platformId = builder.platformId;
        amberAppId = builder.amberAppId;
        amberPlacementId = builder.amberPlacementId;
        sdkAppId = builder.sdkAppId;
        sdkPlacementId = builder.sdkPlacementId;
        sdkTestAppId = builder.sdkTestAppId;
        sdkTestPlacementId = builder.sdkTestPlacementId;
        ecpm = builder.ecpm;
        adLoader = builder.adLoader;
        extra = builder.extra;
        options = builder.options;
    }

}
