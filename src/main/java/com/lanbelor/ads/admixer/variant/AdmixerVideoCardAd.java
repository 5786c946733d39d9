/*
 * Wraps the SDK video card for one AdmixerAd controller; AdmixerAd picks it when the app id ends
 * in a video token. Two listeners are involved. The one given to the VideoCardAd constructor
 * reports impressions and learn-more taps. The one given to load reports the first load result,
 * storing the ad view and handling price and bid callbacks before the primary delegate hears of
 * success. Release destroys the SDK card and then notifies listeners.
 */
package com.lanbelor.ads.admixer.variant;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.sdk.api.VideoCardAd;
import com.lanbelor.ads.admixer.AdmixerAd;
import com.lanbelor.ads.banner.base.TrackedBannerAd;
import com.lanbelor.ads.bidding.BidCallback;
import com.lanbelor.ads.bidding2.EcpmRecorder;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.track.AdTrackListener;
import com.lanbelor.ads.track.AdTrackerHolder;

import java.util.List;

public class AdmixerVideoCardAd extends TrackedBannerAd implements AdTrackerHolder {
    /**
     * Created by initVideoCard in the constructor, so load and release find it set.
     */
    @NonNull
    private VideoCardAd videoCard;

    public AdmixerVideoCardAd(@NonNull Context context, @NonNull AdController controller) {
        super(context, controller);
        initVideoCard();
    }

    @Override
    public AdTrackListener getTracker() {
        return viewabilityTracker;
    }

    @Override
    protected void onRelease() {
        videoCard.destroy();
        notifyListeners();
    }

    public void loadAd() {
        primaryDelegate.onAdRequest(this);
        // The price hint is the best recorded eCPM for this ad description and ad type 2, the same
        // type the banner uses.
        videoCard.setPrefabEcpm(EcpmRecorder.getInstance().getBestEcpm(getAdDescription(),
                2));
        videoCard.load(new VideoCardAd.VideoCardAdLoadListener() {
            @Override
            public void onLoadSuccess(View adView, int width,
                    int height) {
                // Only the first load result is reported; a later success or failure returns once
                // callbackSent is true.
                if (callbackSent) {
                    return;
                }
                callbackSent = true;
                setAdView(adView);
                handleLoaded();
                primaryDelegate.onAdLoadSuccess(AdmixerVideoCardAd.this);
            }

            @Override
            public void onFailed(int errorCode) {
                if (callbackSent) {
                    return;
                }

                callbackSent = true;

                primaryDelegate.onAdLoadFailure(AdmixerVideoCardAd.this,
                        AdError2.create(AdmixerVideoCardAd.this, errorCode,
                                String.valueOf(errorCode)));
            }
        });
    }

    /**
     * Copies the SDK price to this ad and to the controller, and tags the tracker. It then calls
     * onBidSuccess on each non-null callback in a copy of the controller's list.
     */
    private void handleLoaded() {
        setEcpm(videoCard.getPrice());
        AdmixerAd admixerAd = (AdmixerAd) controller;
        admixerAd.setEcpm(videoCard.getPrice());
        admixerAd.bindRenderer(this);
        List<BidCallback> listeners = admixerAd.getBidListeners();
        for (BidCallback l : listeners) {
            if (l != null) {
                l.onBidSuccess(admixerAd);
            }
        }
    }

    protected void initVideoCard() {
        videoCard = new VideoCardAd(AbstractAdChain.getControllers(), getAdId(),
                new VideoCardAd.BrandVideoCardAdListener() {
                    @Override
                    public void onImpression() {
                        viewabilityTracker.trackImpression(AdmixerVideoCardAd.this);
                    }

                    // Skip, replay, progress and finish events are ignored; only impressions and
                    // learn-more taps are acted on.
                    @Override
                    public void onSkip() {

                    }

                    @Override
                    public void onReplay() {

                    }

                    @Override
                    public void onKeyPercentProgress(float v) {

                    }

                    @Override
                    public void onFinished() {

                    }

                    // A learn-more tap counts as the ad click, for both the secondary delegate and
                    // the tracker.
                    @Override
                    public void onLearnMore(String s) {
                        secondaryDelegate.onAdClicked(AdmixerVideoCardAd.this);
                        viewabilityTracker.trackClick(AdmixerVideoCardAd.this);
                    }
                });
        videoCard.setRequestMode(2);
        // Horizontal videos are allowed, the learn-more button that drives the click path is
        // shown, and the skip button is hidden.
        videoCard.setHorizontalVideoForbidden(false);
        videoCard.setShowLearnMoreButton(true);
        videoCard.setShowSkipButton(false);
        videoCard.setVideoScaleType(1);
    }
}
