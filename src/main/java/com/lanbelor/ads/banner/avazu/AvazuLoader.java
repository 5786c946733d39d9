/*
 * Checks the placement id and then starts an Avazu banner load. Apart from that early failure,
 * results come back through the new ad's delegates.
 */
package com.lanbelor.ads.banner.avazu;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.banner.base.BaseBannerLoader;
import com.lanbelor.ads.core.config.VariantAdConfig;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.utils.AdLog;


public class AvazuLoader extends BaseBannerLoader {
    public AvazuLoader(@NonNull BaseAdLoader adLoader, @NonNull VariantAdConfig adConfig) throws AdException {
        super(adLoader, adConfig);
    }

    @Override
    public void loadAd() {
        // A null or empty id fails at once through statusListener, and no ad is created.
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLog.logWarning("avazu placementId is null");
            statusListener.onAdLoadFailure(this, AdError2.createWithoutCode(AvazuLoader.this, "placementId is null"));
            return;
        }
        // The ad is passed this loader as its controller and is kept in no field here.
        AvazuBannerAd avazuBannerAd = new AvazuBannerAd(context, this);
        avazuBannerAd.loadAd();
    }
}
