/*
 * Turns a controller's config and a platform's source data into an ad controller for one ad
 * source. Each entry point builds a PlainAdConfig through buildAdRequest, rebuilds it with
 * toBuilder as a specific config subclass and adds its own settings. All of them except
 * createNativeAd then pass it to createAd, which picks the loader class from the platform id and
 * the ad type. For platforms 50010 and 50017 createAd casts the request by type: 1 to
 * BannerAdConfig, 2 to VariantAdConfig and 3 to NativeAdConfig. A caller must therefore pair each
 * entry point with the type its config class matches.
 */
package com.lanbelor.ads.loader2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.AdPlatformCreator;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.banner.avazu.AvazuLoader;
import com.lanbelor.ads.banner.flow.FlowLoader;
import com.lanbelor.ads.view2.AdViewStyle;
import com.lanbelor.ads.core.config.BannerAdConfig;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.core.config.InterstitialAdConfig;
import com.lanbelor.ads.core.config.NativeAdConfig;
import com.lanbelor.ads.core.config.PlainAdConfig;
import com.lanbelor.ads.core.config.VariantAdConfig;
import com.lanbelor.ads.controller.AdControllerBase;
import com.lanbelor.ads.ratio.AdRatio;
import com.lanbelor.ads.ratio.ConfiguredRatio;
import com.lanbelor.ads.ratio.FixedRatio;
import com.lanbelor.ads.ratio.RatioConverter;
import com.lanbelor.ads.ratio.SourceRatio;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.data.TestForceConfig;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.interstitial.flow.FlowInterstitialAdLoader;
import com.lanbelor.ads.interstitialad.avazu.AvazuInterstitialLoader;
import com.lanbelor.ads.avazu.nativead.AvazuNativeLoader;
import com.lanbelor.ads.flow.nativead.FlowNativeLoader;
import com.lanbelor.ads.wrapper.ad.AdWrapperLoader;

public class AdFactory {

    /**
     * Returns null rather than throwing when nothing matches. That covers a type other than 1, 2
     * or 3 for platforms 50010 and 50017, an invalid flow payload, or another platform with no
     * registered creator.
     */
    public static AdControllerBase createAd(@NonNull BaseAdLoader loader, @NonNull BaseAdConfig request) throws AdException {
        int adType = request.adTypeId;
        int platformId = request.platformId;
        if (platformId != 50010) {
            if (platformId == 50017) {
                if (adType == 1) {
                    return new AvazuNativeLoader(loader, (BannerAdConfig) request);
                } else if (adType == 2) {
                    return new AvazuLoader(loader, (VariantAdConfig) request);
                } else if (adType == 3) {
                    return new AvazuInterstitialLoader(loader, (NativeAdConfig) request);
                }
            } else {
                // Any other platform id is looked up in the SDK's creator map. The creator's
                // result is cast to AdControllerBase, so a creator must return that type.
                AdPlatformCreator creator = AmberAdSdk.getInstance()
                        .getAdPlatformCreators().get(request.platformId);
                if (creator != null) {
                    return (AdControllerBase)
                            creator.createAdAdapter(loader, request);
                }
            }
        } else {
            // For platform 50010 the request's extra must hold a FlowAdData, which buildAdRequest
            // copies from the source data's flow data. An invalid payload skips every type branch
            // and ends in null.
            FlowAdData data = (FlowAdData) request.extra;
            if (FlowAdData.isValid(data)) {
                if (adType == 1) {
                    // A type 1 request builds a native ad only for a source-set ad; otherwise it
                    // yields null.
                    if (FlowAdData.isSourceSetAd(data)) {
                        return new FlowNativeLoader(loader, (BannerAdConfig) request);
                    }
                } else if (adType == 2) {
                    return new FlowLoader(loader, (VariantAdConfig) request);
                } else if (adType == 3) {
                    return new FlowInterstitialAdLoader(loader, (NativeAdConfig) request);
                }
            }
        }
        return null;
    }

    @Nullable
    public static AdControllerBase createFlowAd(@NonNull BaseAdLoader loader, final int adType, final int variant, @NonNull ControllerData controllerData, @NonNull AdData sourceData, @Nullable FixedRatio ratio) throws AdException {
        // The request is rebuilt as a VariantAdConfig and given the variant, matching the cast
        // createAd applies to type 2.
        VariantAdConfig.Builder builder = VariantAdConfig.toBuilder(buildAdRequest(adType, loader.getAppId(), controllerData, sourceData, ratio));
        builder.setVariant(variant);
        return createAd(loader, builder.build());
    }

    @Nullable
    static AdControllerBase createInterstitialAd(@NonNull BaseAdLoader loader, final int adType, @NonNull ControllerData controllerData, @NonNull AdData sourceData, @Nullable ConfiguredRatio ratio) throws AdException {
        // The request is rebuilt as a NativeAdConfig, the class createAd casts to for type 3, with
        // no further settings.
        NativeAdConfig.Builder builder = NativeAdConfig.toBuilder(buildAdRequest(adType, loader.getAppId(), controllerData, sourceData, ratio));
        return createAd(loader, builder.build());
    }

    @Nullable
    static AdWrapperLoader createNativeAd(@NonNull BaseAdLoader loader, final int adType, @NonNull AdViewStyle customView, final int layout, @NonNull ControllerData controllerData, @NonNull AdData sourceData, @Nullable RatioConverter ratio) throws AdException {
        // Unlike the other entry points, this one bypasses createAd and wraps the request in an
        // AdWrapperLoader, which also receives the controller and source data.
        InterstitialAdConfig.Builder builder = InterstitialAdConfig.toBuilder(buildAdRequest(adType, loader.getAppId(), controllerData, sourceData, ratio));
        // customView is stored through setLoaderConfig and the layout value through setMaxRetries.
        builder.setLoaderConfig(customView);
        builder.setMaxRetries(layout);
        InterstitialAdConfig req = builder.build();
        AdWrapperLoader adLoader = new AdWrapperLoader(loader, req, controllerData, sourceData);
        // A wrapper that reports itself empty is dropped, so the caller sees null, as with the
        // other entry points when nothing can be built.
        return adLoader.isEmptyAd() ? null : adLoader;
    }

    @Nullable
    public static AdControllerBase createRewardAd(@NonNull BaseAdLoader loader, final int adType, @NonNull AdViewStyle customView, @NonNull ControllerData controllerData, @NonNull AdData sourceData, @Nullable SourceRatio ratio) throws AdException {
        // The request is rebuilt as a BannerAdConfig, the class createAd casts to for type 1, with
        // the custom view set as its loader config.
        BannerAdConfig.Builder builder = BannerAdConfig.toBuilder(buildAdRequest(adType, loader.getAppId(), controllerData, sourceData, ratio));
        builder.setLoaderConfig(customView);
        return createAd(loader, builder.build());
    }

    @NonNull
    private static BaseAdConfig buildAdRequest(final int adType, @NonNull String appId, @NonNull ControllerData controllerData, @NonNull AdData sourceData, @Nullable AdRatio ratio) {
        PlainAdConfig.Builder builder = PlainAdConfig.newBuilder();
        builder.setAdName(controllerData.getConfigId());
        builder.setStep(adType);
        builder.setPlatformName(controllerData.getOriginLoadMethod());
        builder.setLoadMethod(controllerData.getLoadMethod());
        builder.setPlatformId(sourceData.getPlatform());
        builder.setAmberAppId(appId);
        builder.setAmberPlacementId(controllerData.getUnitId());
        builder.setSdkAppId(sourceData.getAppId());
        builder.setSdkPlacementId(sourceData.getPlacementId());
        builder.setEcpm(sourceData.getEcpm());
        builder.setAdLoader(ratio);
        builder.setExtra(sourceData.getFlowData());
        // With a test-force config, the request is marked skippable and takes the forced success
        // delay and the success-to-failure flag. Without one, these setters are not called and the
        // builder keeps its defaults.
        final TestForceConfig testForceConfig = sourceData.getTestForceConfig();
        if (testForceConfig != null) {
            builder.setSkippable(true);
            builder.setDelay(testForceConfig.getForceLoadSuccessDelay());
            builder.setAutoPlay(testForceConfig.getForceLoadSuccess2Failure());
        }
        return builder.build();
    }

}
