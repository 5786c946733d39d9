/*
 * Adapts a TT full-screen video ad to MoPub's interstitial BaseAd contract. load checks the
 * extras, initializes the platform adapter only when it is not yet initialized, builds an AdSlot
 * and starts a load with this object as the load listener. onFullScreenVideoAdLoad then stores the
 * ad and makes this object its playback listener. show() needs both the stored ad and the Activity
 * kept by load, so a successful load must come first. Load outcomes go to mLoadListener, playback
 * events to mInteractionListener, and onInvalidate detaches and drops the ad.
 */
package com.mopub.mediation.tt_international;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.tools.AppUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.mopub.common.LifecycleListener;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.AdInitializer;
import com.lanbelor.ads.tt_international.TtInternationalAdapter;

import java.util.Map;

@Keep
class CustomEventInterstitial extends BaseAd implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    private Activity mActivity;
    private TTAdNative mTTAdNative;
    private TTFullScreenVideoAd mInterstitialAd;
    private String mAdUnitId;

    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_PLACEMENT_ID = "placement_id";

    /**
     * Impressions and clicks are reported only through the forwarded onAdShow and
     * onAdVideoBarClick callbacks, not automatically.
     */
    private CustomEventInterstitial() {
        setAutomaticImpressionAndClickTracking(false);
    }

    @NonNull
    @Override
    protected String getAdNetworkId() {
        // Falls back to an empty string until load sets the placement id, so the @NonNull contract
        // holds.
        return mAdUnitId == null ? "" : mAdUnitId;
    }

    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity, @NonNull AdData adData) throws Exception {
        // No SDK setup happens here; load initializes the platform adapter itself when it is not
        // yet initialized.
        return false;
    }

    @Override
    protected void load(@NonNull Context context, @NonNull AdData adData) throws Exception {
        // Both app_id and placement_id must be non-empty; a missing one fails the load at once
        // with INTERNAL_ERROR.
        if (!isExtrasValid(adData)) {
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
            return;
        }
        // An Activity is required because show() presents the video on the one kept here.
        if (!(context instanceof Activity)) {
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
            return;
        }

        final Context applicationContext = context.getApplicationContext();
        // 50021 is the platform id of the TT international adapter
        AdInitializer adapter = (TtInternationalAdapter) AmberAdSdk.getInstance().getAdPlatformCreators().get(50021);
        if(!adapter.isInitialized()) {
            adapter.loadAd(applicationContext, 50021, getAppId(adData), null);
        }

        mActivity = ((Activity) context);
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(applicationContext);

        mAdUnitId = getPlacementId(adData);
        // The placement id from extras becomes the code id, and the accepted image size is the
        // screen width by height.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdUnitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(AppUtil.getScreenWidth(applicationContext), AppUtil.getScreenHeight(applicationContext))
                .setOrientation(1)
                .build();
        // The result arrives later through onError or onFullScreenVideoAdLoad on this object.
        mTTAdNative.loadFullScreenVideoAd(adSlot, this);
    }

    @Override
    protected void show() {
        // Without a loaded ad or kept Activity, the listener still gets shown then dismissed, in
        // that order, so the show cycle ends without playback.
        if(mInterstitialAd != null && mActivity != null) {
            mInterstitialAd.showFullScreenVideoAd(mActivity);
        }else {
            if(mInteractionListener != null) {
                mInteractionListener.onAdShown();
                mInteractionListener.onAdDismissed();
            }
        }
    }

    @Override
    protected void onInvalidate() {
        if (mInterstitialAd != null) {
            // Clearing the listener stops later playback callbacks from reaching this invalidated
            // instance.
            mInterstitialAd.setFullScreenVideoAdInteractionListener(null);
            mInterstitialAd = null;
        }
    }

    @Nullable
    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    private static boolean isExtrasValid(@NonNull AdData adData) {
        final Map<String, String> extras = adData.getExtras();
        return !TextUtils.isEmpty(extras.get(KEY_APP_ID))
                && !TextUtils.isEmpty(extras.get(KEY_PLACEMENT_ID));
    }

    private static String getPlacementId(@NonNull AdData adData) {
        final Map<String, String> extras = adData.getExtras();
        return extras.get(KEY_PLACEMENT_ID);
    }

    private static String getAppId(@NonNull AdData adData) {
        final Map<String, String> extras = adData.getExtras();
        return extras.get(KEY_APP_ID);
    }

    @Override
    public void onError(int code, String message) {
        // Every error code and message maps to INTERNAL_ERROR.
        mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
    }

    /**
     * Caching needs no action, because the load is reported in onFullScreenVideoAdLoad.
     */
    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // The playback listener is attached before the ad is stored and reported as loaded, so a
        // later show() sends its events here.
        ad.setFullScreenVideoAdInteractionListener(this);
        mInterstitialAd = ad;
        mLoadListener.onAdLoaded();
    }

    @Override
    public void onAdShow() {
        mInteractionListener.onAdShown();
    }

    @Override
    public void onAdVideoBarClick() {
        mInteractionListener.onAdClicked();
    }

    @Override
    public void onAdClose() {
        mInteractionListener.onAdDismissed();
    }

    /**
     * Completion and skip events are not forwarded.
     */
    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onSkippedVideo() {

    }
}
