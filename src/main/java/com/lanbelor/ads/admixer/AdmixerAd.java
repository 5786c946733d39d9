/*
 * Acts as the controller for one Admixer placement. The constructor rejects configs it cannot
 * serve, and loadAd creates an interstitial, video card or banner ad object for the accepted type
 * and starts it. After a load, those ad objects call back into this class to record the price, tag
 * their tracker through bindRenderer and read the bid callbacks gathered by addListener. A missing
 * placement id or app id fails the load here, before any ad object exists.
 */
package com.lanbelor.ads.admixer;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.admixer.variant.AdmixerBannerAd;
import com.lanbelor.ads.admixer.variant.AdmixerVideoCardAd;
import com.lanbelor.ads.admixer.interstitial.AdmixerInterstitialAd;
import com.lanbelor.ads.bidding.BidCallback;
import com.lanbelor.ads.bidding.BiddingController;
import com.lanbelor.ads.controller.AdControllerBase;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.core.config.VariantAdConfig;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.names.AdPlatformNames;
import com.lanbelor.ads.names.AdTypeNames;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.track.AdTrackListener;
import com.lanbelor.ads.track.AdTrackerHolder;
import com.lanbelor.ads.utils.AdLog;

import java.util.ArrayList;
import java.util.List;


public class AdmixerAd extends AdControllerBase implements BiddingController {

    /**
     * Bid callbacks registered through addListener, which drops nulls.
     */
    @Nullable
    private List<BidCallback> listeners = new ArrayList<>();

    /**
     * Accepts ad type 3 as is, and ad type 2 only with variant 1003. Any other type or variant
     * throws AdException, which AdmixerAdapter turns into a null controller. The checks read
     * this.config, so they can only run after super has stored it.
     */
    protected AdmixerAd(@NonNull BaseAdLoader adLoader,
            @NonNull BaseAdConfig config) throws AdException {
        super(adLoader, config);
        switch (this.config.adTypeId) {
            case 3: {
                // interstitial needs no further check
            }
            break;
            case 2: {
                // Type-2 configs are assumed to be VariantAdConfig; any other config class fails
                // this cast with ClassCastException instead of AdException.
                VariantAdConfig variantAdConfig = (VariantAdConfig) config;
                switch (variantAdConfig.variant) {
                    case 1003: {
                        // only this variant is supported
                    }
                    break;
                    default: {
                        throw new AdException(
                                String.format(
                                        "Don't support AdTypeId:%d for %d.",
                                        this.config.adTypeId,
                                        variantAdConfig.variant));
                    }
                }
            }
            break;
            default: {
                throw new AdException(
                        String.format(
                                "Don't support AdTypeId:%d.",
                                this.config.adTypeId));
            }
        }
    }

    /**
     * Returns a copy, so the ad objects can loop over it while callbacks are still being added.
     */
    @Nullable
    public List<BidCallback> getBidListeners() {
        return new ArrayList<>(listeners);
    }

    @Override
    public void addListener(@Nullable BidCallback l) {
        if (l != null) {
            listeners.add(l);
        }
    }

    @Override
    public void notifyLoss() {

    }

    @Override
    public void notifyWin() {

    }

    @Override
    public double getPrice() {
        return -1;
    }

    @Override
    public void reportBid(String eventType, double price, String extra,
            double targetPrice) {

    }

    /**
     * Adds this config's ad name to the bid parameters of the ad's tracker. Ads without a tracker,
     * or with a null one, are left as they are.
     */
    public void bindRenderer(AdInfo adInfo) {
        if (adInfo instanceof AdTrackerHolder) {
            AdTrackListener listener = ((AdTrackerHolder) adInfo).getTracker();
            if (listener != null) {
                listener.addBidParams(config.adName, null, null);
            }
        }
    }

    @Override
    public void loadAd() {
        // A missing placement id fails the load at once, with a warning naming the ad type and
        // platform.
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLog.logWarning(String.format("%s %s placementId is null.",
                    AdTypeNames.getAdTypeName(adTypeId),
                    AdPlatformNames.getPlatformName(platformId)));
            statusListener.onAdLoadFailure(this,
                    AdError2.createWithoutCode(this, "placementId is null"));
            return;
        }
        switch (config.adTypeId) {
            case 3: {
                new AdmixerInterstitialAd(context, this).loadAd();
            }
            break;
            case 2: {
                // Type 2 also needs an app id, and the last underscore-separated token of that id
                // chooses the format.
                if (TextUtils.isEmpty(getEffectiveSdkAppId())) {
                    statusListener.onAdLoadFailure(this,
                            AdError2.createWithoutCode(this, "AppId is null"));
                    return;
                }
                // Example: "123_Video" splits into ["123", "Video"]; the last token matches
                // "video" ignoring case, so a video card loads. "123" or "123_banner" loads a
                // banner. An id with no underscore is a single token, so there is still an element
                // to read.
                String[] token = getEffectiveSdkAppId().split("_");
                if ("video".equalsIgnoreCase(token[token.length - 1])) {
                    new AdmixerVideoCardAd(context, this).loadAd();
                } else {
                    new AdmixerBannerAd(context, this).loadAd();
                }
            }
            break;
            default: {
                statusListener.onAdLoadFailure(this,
                        AdError2.createWithoutCode(this,
                                String.format("Don't support AdTypeId:%d.", config.adTypeId)));
            }
        }
    }
}
