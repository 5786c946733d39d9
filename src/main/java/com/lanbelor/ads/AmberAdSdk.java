/*
 * Defines the public entry point of the ad SDK: an abstract singleton reached through getInstance,
 * plus the configuration types passed to it. Callers build an InitialConfig with
 * InitialConfigBuilder and hand it to initSDK. Afterwards the stored config, the platform creator
 * registry and the global settings are read back through the abstract getters. AdsGlobalConfig
 * holds values that can be tuned at runtime, such as bidding eCPM factors. InitialConfig holds
 * values fixed at setup, including the five optional cache loaders that AdConfigResolver chooses
 * from.
 */
package com.lanbelor.ads;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.protocol.impl.ImplUtil;
import com.lanbelor.ads.analytics.BaseAnalytics;
import com.lanbelor.ads.banner.base.BaseBannerAd;
import com.lanbelor.ads.base.AbstractAd;
import com.lanbelor.ads.base2.ContextAd;
import com.lanbelor.ads.compliance.AdCompliance;
import com.lanbelor.ads.listener.status.FullStatusListener;
import com.lanbelor.ads.listener.status.LegacyAdStatusListener;
import com.lanbelor.ads.listener.status.RewardAdStatusListener;
import com.lanbelor.ads.listener.status.VideoAdStatusListener;
import com.lanbelor.ads.listener.status.ViewAdStatusListener;
import com.lanbelor.ads.imagecore.ImageEngine;
import com.lanbelor.ads.init.InitResultListener;
import com.lanbelor.ads.loader2.AdFactory2;
import com.lanbelor.ads.base.nativead.AbstractNativeViewAd;
import com.lanbelor.ads.wrapper.ad.WrappedAd;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

@Keep
public abstract class AmberAdSdk {

    public static final String KEY_FLOW_INTERSTITIAL_ACTIVITY = "key_flow_interstitial_activity";

    /**
     * Settings that may change after initialization; the implementation keeps one instance and
     * exposes it through getGlobalConfig().
     */
    public static class AdsGlobalConfig {

        @Nullable
        private double[] biddingEcpmFactors;

        public double[] getBiddingEcpmFactors() {
            return biddingEcpmFactors;
        }

        /**
         * Replaces the factor array with the given reference. Null is accepted, and neither the
         * length nor the values are checked.
         */
        public void setBiddingEcpmFactors2(@Nullable double[] factors) {
            biddingEcpmFactors = factors;
        }
    }

    /**
     * 广告初始配置.
     */
    public static class InitialConfig {
        protected String appId;
        protected boolean logEnabled;
        /**
         * Registry keyed by both platform ID and SDK type ID. LinkedHashMap keeps registration
         * order. initSDK adopts this same map object rather than a copy.
         */
        protected Map<Integer, AdPlatformCreator> adPlatformCreators = new LinkedHashMap<>();
        /**
         * Only has an effect together with test mode; AmberAdSdkImpl.isMockedAd() combines the
         * two.
         */
        protected boolean mockedAd = false;
        protected boolean complianceIntercept = false;
        private boolean cacheEnabled = false;

        protected InitResultListener platformCallback;

        @Nullable protected ImageEngine imageLoaderEngine;
        @Nullable protected AdEventListener eventListener;

        /**
         * All five loaders are optional. AdConfigResolver returns whichever one matches a
         * listener's type, or null when that loader is unset.
         */
        @Nullable protected RewardAdStatusListener<AbstractNativeViewAd> nativeCacheLoader;
        @Nullable protected FullStatusListener<BaseBannerAd> interstitialCacheLoader;
        @Nullable protected ViewAdStatusListener<ContextAd> rewardCacheLoader;
        @Nullable protected VideoAdStatusListener<WrappedAd> bannerCacheLoader;
        @Nullable protected LegacyAdStatusListener<AbstractAd> splashCacheLoader;

        @Nullable
        public AdEventListener getEventListener() {
            return eventListener;
        }

        public boolean isComplianceIntercept() {
            return complianceIntercept;
        }

        public boolean isMockedAd() {
            return mockedAd;
        }

        public boolean isCacheEnabled() {
            return cacheEnabled;
        }

        /**
         * Private, so an InitialConfig can only be created through InitialConfigBuilder.
         */
        private InitialConfig() {
        }

        /**
         * Fills a single InitialConfig in place. build() hands back that same object, so setter
         * calls made after build() still change the config that was returned.
         */
        public static class InitialConfigBuilder {
            private InitialConfig config;

            /**
             * appId and logEnabled are the only required values. Every other field keeps its
             * default until a setter changes it.
             */
            public InitialConfigBuilder(String appId, boolean logEnabled) {
                this.config = new InitialConfig();
                this.config.appId = appId;
                this.config.logEnabled = logEnabled;
            }

            /**
             * add ad platform creator, keyed by both {@link AdPlatformCreator#getPlatformId()}
             * and {@link AdPlatformCreator#getSdkTypeId()}; existing keys are kept.
             */
            public InitialConfigBuilder addAdPlatformCreator(@NonNull AdPlatformCreator creator) {
                // Explicit check because @NonNull is only an annotation and does not stop a null
                // argument at runtime.
                if (creator == null) {
                    throw new IllegalArgumentException("IAdPlatformCreator must be not null.");
                }

                // Example: registering creator A (platform 3, SDK type 7) and then creator B
                // (platform 7, SDK type 9) leaves key 7 pointing at A, and stores B only under 9.
                // A creator whose two IDs are equal takes a single entry.
                int platformId = creator.getPlatformId();
                if (!config.adPlatformCreators.containsKey(platformId)) {
                    config.adPlatformCreators.put(platformId, creator);
                }

                int sdkTypeId = creator.getSdkTypeId();
                if (!config.adPlatformCreators.containsKey(sdkTypeId)) {
                    config.adPlatformCreators.put(sdkTypeId, creator);
                }

                return this;
            }

            public InitialConfig build() {
                return config;
            }

            public InitialConfigBuilder setMockedAd(boolean mockedAd) {
                config.mockedAd = mockedAd;
                return this;
            }

            public InitialConfigBuilder setCacheEnabled(boolean cacheEnabled) {
                config.cacheEnabled = cacheEnabled;
                return this;
            }

            public InitialConfigBuilder setEventListener(@Nullable AdEventListener eventListener) {
                config.eventListener = eventListener;
                return this;
            }

            public InitialConfigBuilder setPlatformCallback(@Nullable InitResultListener platformCallback) {
                config.platformCallback = platformCallback;
                return this;
            }

            public InitialConfigBuilder setImageLoaderEngine(@Nullable ImageEngine imageLoaderEngine) {
                config.imageLoaderEngine = imageLoaderEngine;
                return this;
            }

            public InitialConfigBuilder setComplianceIntercept(boolean complianceIntercept) {
                config.complianceIntercept = complianceIntercept;
                return this;
            }

            /**
             * Replaces all five loaders together, so passing null for one of them clears any value
             * set earlier.
             */
            public InitialConfigBuilder setCacheLoaders(@Nullable RewardAdStatusListener<AbstractNativeViewAd> nativeCacheLoader,
                                                        @Nullable FullStatusListener<BaseBannerAd> interstitialCacheLoader,
                                                        @Nullable ViewAdStatusListener<ContextAd> rewardCacheLoader,
                                                        @Nullable VideoAdStatusListener<WrappedAd> bannerCacheLoader,
                                                        @Nullable LegacyAdStatusListener<AbstractAd> splashCacheLoader) {
                config.nativeCacheLoader = nativeCacheLoader;
                config.interstitialCacheLoader = interstitialCacheLoader;
                config.rewardCacheLoader = rewardCacheLoader;
                config.bannerCacheLoader = bannerCacheLoader;
                config.splashCacheLoader = splashCacheLoader;
                return this;
            }
        }
    }

    /**
     * Receives a named event with an optional payload. The listener is supplied through
     * setEventListener and read back with getEventListener.
     */
    public interface AdEventListener {
        void onEvent(@NonNull String eventName, @Nullable Bundle bundle);
    }


    /**
     * static method.
     *
     * @return AmberAdSdk Instance.
     */
    public static AmberAdSdk getInstance() {
        // Resolves the concrete implementation through ImplUtil, keyed by this abstract class.
        return ImplUtil.getInstance(AmberAdSdk.class);
    }

    /**
     * init SDK with {@link InitialConfig}.
     */
    public abstract AmberAdSdk initSDK(@NonNull InitialConfig config);

    /**
     * UnInit SDK.
     */
    @Deprecated
    public abstract void unInit();

    /**
     * 获取应用ID.
     */
    public abstract String getAppID();

    /**
     * 是否为测试广告模式, Debug状态下为true.
     */
    public abstract boolean isTestAd();

    /**
     * 获取sdk初始化设置的应用上下文.
     */
    public abstract Context getContext();

    /**
     * 获取初始化的配置信息.
     */
    @Nullable
    public abstract InitialConfig getInitialConfig();

    /**
     * @return 首次拉起时间; 未记录时返回安装时间.
     */
    public abstract long getFirstOpenTime();


    /**
     * Get {@link AdFactory2} from inner implementation.
     */
    public abstract AdFactory2 getAdManagerFactory();

    /**
     * 获取广告PV埋点统计.
     */
    public abstract BaseAnalytics getAdPvAnalytics();

    /**
     * Because keys include both platform IDs and SDK type IDs, one creator may appear under two
     * keys.
     */
    public abstract Map<Integer, AdPlatformCreator> getAdPlatformCreators();

    /**
     * 设置bidding ecpm系数.
     *
     * @param factors
     */
    public abstract void setBiddingEcpmFactors(double[] factors);

    /**
     * 设置日志级别
     *
     * @param level
     */
    public abstract void logLevel(Level level);

    /**
     * 设置自定义的广告拦截插件
     * @param adBlockPlugin
     */
    public abstract void setAdBlockPlugin(@Nullable AdBlockPlugin adBlockPlugin);

    /**
     * 设置广告点点点位置.
     * @param position
     */
    public abstract void setAdChoicesPlacement(int position);

    /**
     * 获取广告点点点位置.
     */
    public abstract int getAdChoicesPlacement();

    /**
     * Never null. Values set through setBiddingEcpmFactors are stored in this object.
     */
    @NonNull
    public abstract AdsGlobalConfig getGlobalConfig();

    @NonNull
    public abstract AdCompliance getAdComplianceService();
}
