/*
 * Registers the AdMob platform with the ad SDK. The constructor stores the adaptive banner height
 * in the shared extras, and startSdk initializes the Google Mobile Ads SDK and reports the outcome
 * back to the AdInitializer base. createLoader builds an AdMobAdLoader for each ad request. In
 * test-ad mode createLoader first rewrites the config through the matching typed builder so that
 * test app and placement ids are set. getExtraConfig supplies the adapter class name and a native
 * renderer built from the given view style.
 */
package com.lanbelor.ads.admob;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.mopub.mobileads.GooglePlayServicesAdapterConfiguration;
import com.mopub.nativeads.GooglePlayServicesAdRendererCompat;
import com.lanbelor.ads.AdInitializer;
import com.lanbelor.ads.AdProvider;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.BaseAdNetwork;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.core.config.BannerAdConfig;
import com.lanbelor.ads.core.config.NativeAdConfig;
import com.lanbelor.ads.core.config.RewardedAdConfig;
import com.lanbelor.ads.core.config.VariantAdConfig;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.utils.SdkUtils;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.init.InitError;
import com.lanbelor.ads.view2.AdViewStyle;

import java.util.Arrays;
import java.util.List;

public class AdMobProvider extends AdInitializer {

    public AdMobProvider() {
        // The height is computed once, in pixels, from the global context, so it reflects the
        // screen and orientation at construction time. The full screen width is the input to
        // getAdaptiveBannerSize.
        final Context context = GlobalConfig.getInstance().getGlobalContext();
        getExtras().putInt("key_admob_adaptive_ad_size_height", AdMobUtils.getAdaptiveBannerSize(context).getHeightInPixels(context));
    }

    @Override
    protected AdController createLoader(@NonNull BaseAdLoader adLoader, @NonNull BaseAdConfig adConfig) {
        if (AmberAdSdk.getInstance().isTestAd()) {
            BaseAdConfig resolvedConfig = null;
            // Each known type id is copied into its typed builder with the test app and placement
            // ids set. An unknown id leaves resolvedConfig null, so the original config is used
            // unchanged.
            switch (adConfig.adTypeId) {
                case 1: {
                    BannerAdConfig.Builder builder = BannerAdConfig.toBuilder(adConfig);
                    builder.setSdkTestAppId("B46UAK1");
                    builder.setSdkTestPlacementId("B46UAK1");
                    resolvedConfig = builder.build();
                    break;
                }
                case 2: {
                    VariantAdConfig.Builder builder = VariantAdConfig.toBuilder(adConfig);
                    builder.setSdkTestAppId("B46UAK1");
                    builder.setSdkTestPlacementId("B46UAK1");
                    resolvedConfig = builder.build();
                    break;
                }
                case 3: {
                    NativeAdConfig.Builder builder = NativeAdConfig.toBuilder(adConfig);
                    builder.setSdkTestAppId("B46UAK1");
                    builder.setSdkTestPlacementId("B46UAK1");
                    resolvedConfig = builder.build();
                    break;
                }
                case 4: {
                    RewardedAdConfig.Builder builder = RewardedAdConfig.toBuilder(adConfig);
                    builder.setSdkTestAppId("B46UAK1");
                    builder.setSdkTestPlacementId("B46UAK1");
                    resolvedConfig = builder.build();
                    break;
                }
            }

            if (resolvedConfig != null) {
                adConfig = resolvedConfig;
            }
        }

        // If the AdMobAdLoader constructor throws AdException, the exception is dropped and null
        // is returned, so callers must handle a null controller.
        try {
            return new AdMobAdLoader(adLoader, adConfig);
        } catch (AdException e) {
            return null;
        }
    }

    @Override
    public int getAdTypeId() {
        return SdkUtils.getMetaInt("LIB_AD_ADMOB_VERSION_CODE");
    }

    @Nullable
    @Override
    public AdProvider getExtraConfig() {
        return new BaseAdNetwork() {
            @Nullable
            @Override
            public String getName() {
                return GooglePlayServicesAdapterConfiguration.class.getName();
            }

            @Nullable
            @Override
            public List<Object> fetchAds(@NonNull AdViewStyle adViewStyle) {
                // A single-element, fixed-size list is returned, and Arrays.asList rejects adding
                // or removing elements.
                return Arrays.asList(new GooglePlayServicesAdRendererCompat(adViewStyle));
            }
        };
    }

    @Override
    protected void startSdk(@Nullable Context context, @Nullable String sdkAppId) {
        try {
            // onInitSuccess runs from the SDK completion callback whatever the per-adapter
            // statuses in InitializationStatus say. Only an exception thrown synchronously by
            // initialize leads to onInitFailed.
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(final InitializationStatus initializationStatus) {
                    onInitSuccess();
                }
            });
        } catch (Exception e) {
            onInitFailed(InitError.fromMessage("Init Exception"));
        }
    }

    @Override
    public String getPlatformName() {
        return "admob";
    }

    @Override
    public int getPlatformId() {
        return 50002;
    }
}
