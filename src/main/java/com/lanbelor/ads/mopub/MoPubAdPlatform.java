/*
 * Registers the MoPub SDK as ad platform 50003: startSdk resolves an app placement, adds mediated
 * networks, initializes the SDK and reports success or failure to the base initializer, while
 * createLoader wraps each ad config in a MoPubAd controller. In test mode, createLoader swaps the
 * placement for a fixed test placement chosen by ad type before building the controller.
 */
package com.lanbelor.ads.mopub;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.privacy.PersonalInfoManager;
import com.lanbelor.ads.AdInitializer;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.core.config.BannerAdConfig;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.core.config.NativeAdConfig;
import com.lanbelor.ads.core.config.RewardedAdConfig;
import com.lanbelor.ads.core.config.VariantAdConfig;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.init.InitError;
import com.lanbelor.ads.remote.AdConfigManager;
import com.lanbelor.ads.utils.SdkUtils;
import com.lanbelor.ads.utils.consent.ConsentUtils;

public class MoPubAdPlatform extends AdInitializer {

    /**
     * Looks up the creator registered under 50003, the same id getPlatformId returns, and casts it
     * to this class.
     */
    public static MoPubAdPlatform getMoPubAd() {
        return (MoPubAdPlatform) AmberAdSdk.getInstance().getAdPlatformCreators().get(50003);
    }

    @Override
    protected AdController createLoader(@NonNull BaseAdLoader adLoader, @NonNull BaseAdConfig config) {
        // Test placements replace the configured ones only in test mode; each builder copies the
        // config through toBuilder, and the rebuilt config replaces the parameter.
        if (AmberAdSdk.getInstance().isTestAd()) {
            switch (config.adTypeId) {
                case 1:
                    BannerAdConfig.Builder builder0 = BannerAdConfig.toBuilder(config);
                    builder0.setSdkTestPlacementId("11a17b188668469fb0412708c3d16813");
                    config = builder0.build();
                    break;
                case 2:
                    VariantAdConfig variantConfig = (VariantAdConfig) config;
                    VariantAdConfig.Builder builder1 = VariantAdConfig.toBuilder(config);
                    // Variant configs with variant 1003 get one test placement and all other
                    // variants get another; the cast assumes type 2 configs are VariantAdConfig.
                    builder1.setSdkTestPlacementId((variantConfig.variant == 1003)
                            ? "252412d5e9364a05ab77d9396346d73d"
                            : "b195f8dd8ded45fe847ad89ed1d016da");
                    config = builder1.build();
                    break;

                case 3:
                    NativeAdConfig.Builder builder2 = NativeAdConfig.toBuilder(config);
                    builder2.setSdkTestPlacementId("24534e1901884e398f1253216226017e");
                    config = builder2.build();
                    break;

                case 4:
                    RewardedAdConfig.Builder builder3 = RewardedAdConfig.toBuilder(config);
                    builder3.setSdkTestPlacementId("920b6145fb1546cf8b5cf2ac34638bb7");
                    config = builder3.build();
                    break;

                default:
                    break;
            }
        }
        try {
            // If MoPubAd construction throws AdException, the exception is dropped and null is
            // returned to the caller.
            return new MoPubAd(adLoader, config);
        } catch (AdException ignored) {
        }
        return null;
    }

    @Override
    public int getAdTypeId() {
        return SdkUtils.getMetaInt("LIB_AD_MOPUB_VERSION_CODE");
    }

    @Override
    protected void startSdk(@Nullable Context context, @Nullable String config) {
        String placementId = config;
        // A non-empty config string is used as the placement directly; only when it is empty is
        // the placement looked up for id 50003, and if that is also empty, initialization fails
        // with NO_APP_KEY before any SDK call.
        if (TextUtils.isEmpty(config)) {
            placementId = AdConfigManager.getInstance().getPlacementId(50003);
            if (TextUtils.isEmpty(placementId)) {
                onInitFailed(InitError.NO_APP_KEY);// 没有 placementId
                return;
            }
        }
        SdkConfiguration.Builder builder = new SdkConfiguration.Builder(placementId);
        MoPubLog.LogLevel logLevel = AmberAdSdk.getInstance().isTestAd() ? MoPubLog.LogLevel.DEBUG : MoPubLog.LogLevel.NONE;
        builder.withLogLevel(logLevel);
        // configure networks
        MoPubHelper.configureNetworks(context, builder);
        // Networks must be added to the builder before build, since the built configuration is
        // what initializeSdk receives.
        SdkConfiguration sdkConfiguration = builder.build();
        try {
            MoPub.initializeSdk(context, sdkConfiguration, new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    // Consent is applied before onInitSuccess so it is already set when success is
                    // reported: EEA users get consent granted when data collection is allowed and
                    // revoked otherwise, and non-EEA users or a null manager skip this step.
                    if (ConsentUtils.isEeaUser(context)) {
                        PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();
                        if (personalInfoManager != null) {
                            if (ConsentUtils.isDataCollectionAllowed(context)) {
                                personalInfoManager.grantConsent();
                            } else {
                                personalInfoManager.revokeConsent();
                            }
                        }
                    }
                    onInitSuccess();
                }
            });
        } catch (Resources.NotFoundException e) {
            // Only a Resources.NotFoundException thrown by initializeSdk is turned into an init
            // failure; other exceptions propagate.
            onInitFailed(InitError.fromMessage("android.content.res.Resources$NotFoundException"));
        }
    }

    @Override
    public String getPlatformName() {
        return "mopub";
    }

    @Override
    public int getPlatformId() {
        return 50003;
    }
}
