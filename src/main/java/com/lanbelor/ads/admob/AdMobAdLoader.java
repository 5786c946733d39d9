/*
 * Turns one configured ad slot into a load request on the Google Mobile Ads SDK. loadAd checks the
 * placement id, then picks a format-specific ad object by config.adTypeId and hands it this
 * controller as its owner. Each failure found here, a missing placement or an unknown type, is
 * reported synchronously through statusListener.onAdLoadFailure instead of being thrown.
 */
package com.lanbelor.ads.admob;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.admob.banner.AdMobBannerAd;
import com.lanbelor.ads.admob.appopen.AdMobAppOpenAd;
import com.lanbelor.ads.admob.interstitial.AdMobInterstitialAd;
import com.lanbelor.ads.admob.nativead.AdmobNativeAd;
import com.lanbelor.ads.admob.rewarded.AdmobRewardedAd;
import com.lanbelor.ads.controller.AdControllerBase;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.loader2.BaseAd2;
import com.lanbelor.ads.names.AdPlatformNames;
import com.lanbelor.ads.names.AdTypeNames;
import com.lanbelor.ads.ratio.ConfiguredRatio;
import com.lanbelor.ads.utils.AdLog;


public class AdMobAdLoader extends AdControllerBase {

    protected AdMobAdLoader(@NonNull BaseAd2 baseAdLoader,
                            @NonNull BaseAdConfig adConfig)
            throws AdException {
        super(baseAdLoader, adConfig);
    }

    @Override
    public void loadAd() {
        // An empty or null sdkPlacementId stops the load before any ad object is built. The
        // warning names the ad type and platform, and the return keeps the switch from running.
        if (TextUtils.isEmpty(sdkPlacementId)) {
        	AdLog.logWarning(String.format("%s %s placementId is null.",
        			AdTypeNames.getAdTypeName(this.adTypeId),
                    AdPlatformNames.getPlatformName(this.platformId)));
            statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(this, "placementId is null"));
            return;
        }

        switch (config.adTypeId) {
            case 2:
                new AdMobBannerAd(context, this).loadAd();
                break;
            case 3:
                // config.extra is cast without an instanceof check, so for type 3 it must be a
                // ConfiguredRatio or null. A null extra or a disabled ratio falls back to the
                // interstitial format.
                ConfiguredRatio configuredMoPubRatio = (ConfiguredRatio) config.extra;
                if (configuredMoPubRatio != null && configuredMoPubRatio.enabled) {
                    new AdMobAppOpenAd(context, this).loadAd();
                } else {
                    new AdMobInterstitialAd(context, this).loadAd();
                }
                break;
            case 4:
                new AdmobRewardedAd(context, this).loadAd();
                break;
            case 1:
                new AdmobNativeAd(context, this).loadAd();
                break;
            // Any other type id, including 0, fails the load with a message such as "Don't support
            // AdTypeId:7.".
            default:
                statusListener.onAdLoadFailure(this,
                        AdError2.createWithoutCode(this, String.format("Don't support AdTypeId:%d.", config.adTypeId)));
                break;
        }
    }
}
