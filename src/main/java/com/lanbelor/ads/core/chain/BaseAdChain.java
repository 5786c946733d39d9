/*
 * Holds the values an ad chain reads from its BaseAdConfig, copied into fields once at
 * construction, and maps them onto the AdInfo getters. It also derives several values. The eCPM
 * reads as -1 when unset, and the final eCPM is scaled by a multiplier. The ad name joins the
 * platform and type names. The app and placement ids switch to the test ids when the SDK is in
 * test-ad mode.
 */
package com.lanbelor.ads.core.chain;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.names.AdPlatformNames;
import com.lanbelor.ads.names.AdTypeNames;

public abstract class BaseAdChain implements AdInfo {

    @NonNull
    protected final BaseAdConfig config;

    // AdChain层的数据
    protected final int step;
    protected final int platformId;
    protected final int adTypeId;
    protected final int originLoadMethod;

    @NonNull
    protected final String amberAppId;
    @NonNull
    protected final String amberPlacementId;
    @NonNull
    protected final String sdkAppId;
    @NonNull
    protected final String sdkPlacementId;
    @NonNull
    protected final String sdkTestAppId;
    @NonNull
    protected final String sdkTestPlacementId;

    @NonNull
    protected double ecpm;

    protected double ecpmMultiplier = 1.0f;

    /**
     * The fields are copied only once, so later writes to the config's non-final sdkTestAppId and
     * sdkTestPlacementId never reach this chain.
     */
    protected BaseAdChain(@NonNull BaseAdConfig config) {
        this.config = config;
        this.step = config.step;
        this.adTypeId = config.adTypeId;
        this.platformId = config.platformId;
        this.originLoadMethod = config.loadMethod;
        this.amberAppId = config.amberAppId;
        this.amberPlacementId = config.amberPlacementId;
        this.sdkAppId = config.sdkAppId;
        this.sdkPlacementId = config.sdkPlacementId;
        this.sdkTestAppId = config.sdkTestAppId;
        this.sdkTestPlacementId = config.sdkTestPlacementId;
        this.ecpm = config.ecpm;
    }

    public final String getAdTypeName() {
        return AdTypeNames.getAdTypeName(getAdTypeId());
    }

    /**
     * Any ecpm of zero or below reads as -1, for example 0 gives -1 and 2.5 gives 2.5; a config
     * that never set ecpm therefore reports -1.
     */
    public double getEcpm() {
        return (ecpm > 0 ? ecpm : -1);
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    /**
     * This uses the raw ecpm rather than getEcpm's -1. With ecpm 2.0 and multiplier 1.5 the result
     * is 3.0, and with ecpm 0 it is 0. The multiplier starts at 1.0, so without setEcpmMultiplier
     * this equals the raw value.
     */
    public double getFinalEcpm() {
        return ecpm * ecpmMultiplier;
    }

    public void setEcpmMultiplier(double ecpmMultiplier) {
        this.ecpmMultiplier = ecpmMultiplier;
    }

    @NonNull
    @Override
    public String getAdId() {
        return sdkPlacementId;
    }

    /**
     * Each name is looked up from its numeric id, and the two are joined with an underscore.
     */
    @Override
    public String getAdName() {
        int adPlatformId = getPlatformId();
        int adTypeId = getAdTypeId();
        String adPlatformName = AdPlatformNames.getPlatformName(adPlatformId);
        String adTypeName = AdTypeNames.getAdTypeName(adTypeId);
        return adPlatformName + '_' + adTypeName;
    }

    @Override
    public int getPlatformId() {
        return platformId;
    }

    /**
     * The priority is the config's loadMethod, passed through unchanged.
     */
    @Override
    public final int getPriority() {
        return originLoadMethod;
    }

    @Override
    public final int getAdTypeId() {
        return adTypeId;
    }

    @Override
    public int getAdStep() {
        return step;
    }

    @NonNull
    @Override
    public final BaseAdConfig getAdRequest() {
        return config;
    }

    @NonNull
    @Override
    public final String getAdDescription() {
        return amberPlacementId;
    }

    /**
     * getAdId gives the SDK placement id, getAdDescription the amber placement id, this getter the
     * SDK app id and getAdTag the amber app id; toString labels its fields through these same
     * getters.
     */
    @NonNull
    @Override
    public String getPlacementId() {
        return sdkAppId;
    }

    @NonNull
    @Override
    public final String getAdTag() {
        return amberAppId;
    }

    /**
     * In test-ad mode the test app id is used unless it is null or empty; otherwise, and always
     * outside test mode, sdkAppId is returned.
     */
    public String getEffectiveSdkAppId() {
        String appId = (AmberAdSdk.getInstance().isTestAd() ? sdkTestAppId : null);
        return TextUtils.isEmpty(appId) ? sdkAppId : appId;
    }

    public final String getEffectiveSdkPlacementId() {
        String placementId = (AmberAdSdk.getInstance().isTestAd() ? sdkTestPlacementId : null);
        return TextUtils.isEmpty(placementId) ? sdkPlacementId : placementId;
    }

    /**
     * Built from overridable getters, so a subclass's getAdUnitId or getPlatformId shows up here;
     * the ecpm entry is the final, multiplied value.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "UniqueChainId='" + getAdUnitId() + '\'' +
                ", mAdStep=" + getAdStep() +
                ", mAdOriginLoadMethod=" + getAdRequest().platformName +
                ", mTransformedAdLoadMethod=" + getPriority() +
                ", mAdTypeId=" + getAdTypeId() +
                ", mAdTypeName='" + getAdTypeName() + '\'' +
                ", mAdPlatformId=" + getPlatformId() +
                ", mAdPlatformName='" + getAdName() + '\'' +
                ", mAmberAppId='" + getAdTag() + '\'' +
                ", mAmberPlacementId='" + getAdDescription() + '\'' +
                ", mSdkAppId='" + getPlacementId() + '\'' +
                ", mSdkPlacementId='" + getAdId() + '\'' +
                ", mSdkTestAppId='" + sdkTestAppId + '\'' +
                ", mSdkTestPlacementId='" + sdkTestPlacementId + '\'' +
                ", mEcpm='" + getFinalEcpm() + '\'' +
                '}';
    }

}
