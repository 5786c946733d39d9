/*
 * Registers the Admixer platform with the ad framework. startSdk points the SDK at its ad server
 * and starts it with the user's consent state. createLoader wraps each ad config in an AdmixerAd
 * controller. In test-ad mode, SDK logging and test data are switched on and placements are
 * replaced by a fixed test id.
 */
package com.lanbelor.ads.admixer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sdk.api.AdSdk;
import com.sdk.api.Const;
import com.sdk.imp.internal.loader.SdkPrefs;
import com.lanbelor.ads.AdInitializer;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.core.config.NativeAdConfig;
import com.lanbelor.ads.core.config.VariantAdConfig;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.utils.SdkUtils;
import com.lanbelor.ads.utils.consent.ConsentUtils;

public class AdmixerAdapter extends AdInitializer {
    @Override
    @Nullable
    protected AdController createLoader(@NonNull BaseAdLoader adLoader,
            @NonNull BaseAdConfig config) {
        // test ads use a fixed placement id
        if (AmberAdSdk.getInstance().isTestAd()) {
            // Configs are rebuilt through their builders with the test placement id; types other
            // than 2 and 3 keep their own id.
            if (config.adTypeId == 2) {
                VariantAdConfig.Builder configBuilder = VariantAdConfig.toBuilder(config);
                configBuilder.setSdkPlacementId("4008");
                config = configBuilder.build();
            } else if (config.adTypeId == 3) {
                NativeAdConfig.Builder configBuilder = NativeAdConfig.toBuilder(config);
                configBuilder.setSdkPlacementId("4008");
                config = configBuilder.build();
            }
        }

        // A config that AdmixerAd rejects yields null instead of an exception, so the framework
        // gets no controller for it.
        try {
            return new AdmixerAd(adLoader, config);
        } catch (AdException exception) {
            return null;
        }
    }

    @Override
    public int getAdTypeId() {
        return SdkUtils.getMetaInt("LIB_AD_ADMIXER_VERSION_CODE");
    }

    @Override
    protected void startSdk(@Nullable Context context, String appKey) {
        if (AmberAdSdk.getInstance().isTestAd()) {
            AdSdk.enableLog();
            AdSdk.setTestDataEnable(true);
        }
        // The host, path and base URL are set before AdSdk.init, so the SDK starts with these
        // endpoints.
        SdkPrefs.host = "adx.adserver.example";
        SdkPrefs.path = "/sdk.aspx";
        Const.BASE_URL = "https://adx.adserver.example";
        AdSdk.init(context, "YOUR_APP_ID",
                ConsentUtils.isEeaUser(context),
                AdSdk.isPersonalizationEnabled(context,
                        ConsentUtils.isDataCollectionAllowed(context)));
        // Success is reported as soon as AdSdk.init returns; no SDK callback is awaited.
        onInitSuccess();
    }

    @Override
    public String getPlatformName() {
        return "admixer";
    }

    @Override
    public int getPlatformId() {
        return 50025;
    }
}
