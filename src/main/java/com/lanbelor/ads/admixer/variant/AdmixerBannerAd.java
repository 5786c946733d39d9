/*
 * Wraps the SDK BannerView for one AdmixerAd controller, in the same way as the interstitial. A
 * banner is built in the constructor, and loadAd starts it with a price hint for ad type 2. The
 * banner listener reports the first load result to the primary delegate and passes on clicks and
 * impressions. A loaded banner's view becomes this ad's view before the price and bid callbacks
 * are handled.
 */
package com.lanbelor.ads.admixer.variant;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sdk.api.BannerView;
import com.lanbelor.ads.admixer.AdmixerAd;
import com.lanbelor.ads.banner.base.TrackedBannerAd;
import com.lanbelor.ads.bidding.BidCallback;
import com.lanbelor.ads.bidding2.EcpmRecorder;
import com.lanbelor.ads.callback.Releasable;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.track.AdTrackListener;
import com.lanbelor.ads.track.AdTrackerHolder;

import java.util.List;

public class AdmixerBannerAd extends TrackedBannerAd implements Releasable,
                                                                AdTrackerHolder {
    /**
     * Assigned by initBanner from the constructor, so it is set before any other method runs.
     */
    @NonNull
    private BannerView banner;

    public AdmixerBannerAd(@NonNull Context context, @NonNull AdController controller) {
        super(context, controller);
        initBanner();
    }

    @Override
    public AdTrackListener getTracker() {
        return viewabilityTracker;
    }

    @Override
    public void release() {
        banner.prepareLoad();
    }

    @Override
    protected void onRelease() {
        // The SDK banner is destroyed before listeners hear of the release.
        banner.destroy();
        notifyListeners();
    }

    public void loadAd() {
        primaryDelegate.onAdRequest(this);
        banner.setPrefabEcpm(EcpmRecorder.getInstance().getBestEcpm(getAdDescription(),
                2));
        banner.loadAd();
    }

    private void handleLoaded() {
        setEcpm(banner.getPrice());
        AdmixerAd admixerAd = (AdmixerAd) controller;
        admixerAd.setEcpm(banner.getPrice());
        admixerAd.bindRenderer(this);
        List<BidCallback> listeners = admixerAd.getBidListeners();
        for (BidCallback l : listeners) {
            if (l != null) {
                l.onBidSuccess(admixerAd);
            }
        }
    }

    protected void initBanner() {
        banner = new BannerView(AbstractAdChain.getControllers());
        banner.setRequestMode(2);
        banner.setNeedPrepareView(false);
        banner.setPosId(getAdId());
        banner.setBannerAdListener(new BannerView.BannerListener() {

            @Override
            public void onBannerLoaded(BannerView adView, int adHeight) {
                // Only the first of the loaded and failed callbacks is reported; callbackSent
                // stays true afterwards.
                if (callbackSent) {
                    return;
                }
                callbackSent = true;
                // The view is stored before handleLoaded and onAdLoadSuccess, so it is in place
                // when the delegate is told of the load.
                setAdView(adView);
                handleLoaded();
                primaryDelegate.onAdLoadSuccess(AdmixerBannerAd.this);
            }

            @Override
            public void onBannerFailed(BannerView adView, int adId) {
                if (callbackSent) {
                    return;
                }
                callbackSent = true;
                // The second argument serves as the error code and, as a string, as the message.
                primaryDelegate.onAdLoadFailure(AdmixerBannerAd.this, AdError2.create(AdmixerBannerAd.this, adId, String.valueOf(adId)));
            }

            @Override
            public void onBannerPrepared(BannerView adView) {

            }

            // Impressions come from the SDK's own impression callback and go only to the tracker,
            // while clicks also reach the secondary delegate.
            @Override
            public void onBannerImpression(BannerView adView) {
                viewabilityTracker.trackImpression(AdmixerBannerAd.this);
            }

            @Override
            public void onBannerClicked(BannerView adView) {
                secondaryDelegate.onAdClicked(AdmixerBannerAd.this);
                viewabilityTracker.trackClick(AdmixerBannerAd.this);
            }
        });
    }
}
