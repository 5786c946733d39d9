/*
 * Initializer for the TT international ad network. startSdk resolves an app id, builds the
 * network's TTAdConfig, and reports the asynchronous result through onInitSuccess or onInitFailed.
 * After that, createLoader builds TtAdLoader instances, but only once the adapter is initialized.
 * In test-ad mode the test app id replaces the real one at init, and configs of type 3 or 2 get
 * test app and placement ids before a loader is built. The adapter identifies itself with platform
 * id 50021 and the name tt_international.
 */
package com.lanbelor.ads.tt_international;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.tools.AppUtil;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lanbelor.ads.AdInitializer;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.core.config.NativeAdConfig;
import com.lanbelor.ads.core.config.VariantAdConfig;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.init.InitError;
import com.lanbelor.ads.remote.AdConfigManager;
import com.lanbelor.ads.utils.SdkUtils;
import com.lanbelor.ads.utils.consent.ConsentUtils;

public class TtInternationalAdapter extends AdInitializer {

    /**
     * In test mode the given id is ignored entirely; otherwise it is returned as it is.
     */
    private static String resolveAppId(String appId) {
        final String testAppId = "5001121"; //测试集 app Id
        if (AmberAdSdk.getInstance().isTestAd()) {
            return testAppId;
        }
        return appId;
    }

    @Override
    public int getAdTypeId() {
        // The type id is read from app metadata under this key.
        return SdkUtils.getMetaInt("LIB_AD_TT_INTERNATIONAL_VERSION_CODE");
    }

    @Override
    protected synchronized void startSdk(@NonNull Context context, @Nullable String appId) {
        // An id passed in is used as is. Only a null or empty one is looked up in AdConfigManager
        // for this platform id; if that is also empty, init fails with NO_APP_KEY and the SDK is
        // never started.
        if (TextUtils.isEmpty(appId)) {
            appId = AdConfigManager.getInstance().getAppId(getPlatformId());
        }
        if (TextUtils.isEmpty(appId)) {
            onInitFailed(InitError.NO_APP_KEY);
            return;
        }
        // setGDPR receives 0 when consent allows data collection and 1 otherwise, and the SDK's
        // debug mode follows test-ad mode.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(resolveAppId(appId))
                .useTextureView(true)
                .appName(AppUtil.getAppName(context))
                .allowShowPageWhenScreenLock(true)
                .debug(AmberAdSdk.getInstance().isTestAd())
                .supportMultiProcess(false)
                .coppa(0)
                .setGDPR(ConsentUtils.isDataCollectionAllowed(context) ? 0 : 1)
                .build();
        TTAdSdk.init(context, config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                onInitSuccess();
            }

            @Override
            public void fail(int code, String s) {
                // The network's code and message go through InitError.create, which turns an empty
                // message into "unknown error".
                onInitFailed(InitError.create(code, s));
            }
        });
    }

    @Override
    public String getPlatformName() {
        return "tt_international";
    }

    @Override
    public int getPlatformId() {
        return 50021;
    }

    @Override
    protected AdController createLoader(@NonNull BaseAdLoader adLoader, @NonNull BaseAdConfig config) {
        // Returns null before init succeeds, so callers must handle a missing loader.
        if (!isInitialized()) return null;
        if (AmberAdSdk.getInstance().isTestAd()) {
            // In test mode the network's test app and placement ids are used
            final int typeId = config.adTypeId;
            if (typeId == 3) {
                NativeAdConfig.Builder builder = NativeAdConfig.toBuilder(config);
                builder.setSdkTestAppId("5001121");
                builder.setSdkTestPlacementId("901121375");
                // The parameter is reassigned to the rebuilt config, so the TtAdLoader below
                // receives the test ids.
                config = builder.build();
            } else if (typeId == 2) {
                VariantAdConfig.Builder builder = VariantAdConfig.toBuilder(config);
                builder.setSdkTestAppId("5001121");
                builder.setSdkTestPlacementId("945509744");
                config = builder.build();
            }
        }
        try {
            return new TtAdLoader(adLoader, config);
        } catch (AdException e) {
            return null;
        }
    }
}
