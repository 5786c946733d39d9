/*
 * Turns the network SDK's AdView into a tracked banner ad. The constructor builds the view through
 * initAd, and loadAd starts the SDK request. The SDK listener then passes each callback on to the
 * delegates. callbackSent is shared by the success and failure handlers, so primaryDelegate hears
 * only the first load outcome. On success the view goes through setAdView, which wraps it and
 * starts impression tracking. onRelease destroys the view and then notifies listeners.
 */
package com.lanbelor.ads.banner.avazu;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanbelor.ads.avazusdk.banner.AdSize;
import com.lanbelor.ads.avazusdk.banner.AdView;
import com.lanbelor.ads.avazusdk.base.Ad;
import com.lanbelor.ads.avazusdk.base.AdError;
import com.lanbelor.ads.avazusdk.base.AdListener;
import com.lanbelor.ads.banner.base.TrackedBannerAd;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.utils.AdLog;


public class AvazuBannerAd extends TrackedBannerAd {
    private final String tag = AvazuBannerAd.class.getSimpleName();

    private AdView adView;

    protected AvazuBannerAd(@NonNull Context context, @NonNull AdController controller) {
        super(context, controller);

        // initAd runs in the constructor, so loadAd can use adView without creating it first.
        initAd();
    }

    @Override
    protected void onRelease() {
        if (null != adView) {
            // The SDK view is destroyed before listeners are told about the release.
            adView.destroy();
        }

        notifyListeners();
    }

    protected void loadAd() {
        AdLog.logFine(tag + " loadAd");
        // adView is the view that the most recent initAd call made.
        AdView view = adView;
        view.loadAd();
    }

    protected void initAd() {
        AdLog.logFine(tag + "initAd"
                + "==>AmberAppId "
                + amberAppId + " AmberAdUnitId "
                + amberPlacementId + " SdkAppId "
                + sdkAppId + " SdkPlacementId "
                + sdkPlacementId);
        AdSize adSize = AdSize.BANNER_HEIGHT_50;
        int code = sizeCode;
        // sizeCode 1003 picks the 250-high banner. 1001 and any other code fall to the default, so
        // a code of 1002 gives BANNER_HEIGHT_50.
        switch (code) {
            case 1003:
                adSize = AdSize.BANNER_HEIGHT_250;
                break;
            case 1001:
            default:
                adSize = AdSize.BANNER_HEIGHT_50;
                break;
        }

        // Destroys a view left over from an earlier initAd call before a new one takes its place.
        if (null != adView) {
            adView.destroy();
            adView = null;
        }

        adView = new AdView(getControllers(), sdkAppId, sdkPlacementId, adSize);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdRequest(Ad ad) {
                primaryDelegate.onAdRequest(AvazuBannerAd.this);
            }

            @Override
            public void onAdLoadSuccess(Ad ad) {
                // Failure shares this flag, so after either outcome any later success or failure
                // callback is dropped.
                if (!callbackSent) {
                    callbackSent = true;

                    // Wraps the view and starts impression tracking before success is reported, so
                    // the delegate already has a ready view.
                    setAdView(adView);
                    primaryDelegate.onAdLoadSuccess(AvazuBannerAd.this);
                }
            }

            @Override
            public void onAdLoadFailure(Ad ad, AdError adError) {
                if (!callbackSent) {
                    callbackSent = true;
                    // Passes the SDK's error code and message on inside an AdError2.
                    primaryDelegate.onAdLoadFailure(AvazuBannerAd.this, AdError2.create(AvazuBannerAd.this, adError.getErrorCode(), adError.getErrorMessage()));
                }
            }

            @Override
            public void onAdShow(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Clicks skip the callbackSent guard, so each click reaches secondaryDelegate.
                secondaryDelegate.onAdClicked(AvazuBannerAd.this);
            }

            @Override
            public void onAdClose(Ad ad) {

            }
        });
    }
}
