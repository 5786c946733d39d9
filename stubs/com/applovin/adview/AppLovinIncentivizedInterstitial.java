// Stand-in for AppLovin's AppLovinIncentivizedInterstitial: preload loads through the ad service;
// show opens the stand-in ad screen for the preloaded ad (playback began and displayed when shown,
// clicked, hidden when closed).
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.lanbelor.ads.stub.StubAdActivity;

public class AppLovinIncentivizedInterstitial {
    private final Context context;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(Context context) {
        this.context = context;
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial(context);
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void preload(AppLovinAdLoadListener listener) {
        AppLovinSdk.getInstance(context).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd received) {
                ad = received;
                if (listener != null) {
                    listener.adReceived(received);
                }
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (listener != null) {
                    listener.failedToReceiveAd(errorCode);
                }
            }
        });
    }

    /**
     * The reward listener is ignored, so no reward validation is reported, unlike the real SDK,
     * which passes reward results to it.
     */
    public void show(Context showContext, Object rewardListener, AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        AppLovinAd shown = ad;
        ad = null;
        StubAdActivity.show(showContext, "AppLovin rewarded", new StubAdActivity.Listener() {
            @Override
            public void onShown() {
                if (displayListener != null) {
                    displayListener.adDisplayed(shown);
                }
                if (playbackListener != null) {
                    playbackListener.videoPlaybackBegan(shown);
                }
            }

            @Override
            public void onClicked() {
                if (clickListener != null) {
                    clickListener.adClicked(shown);
                }
            }

            @Override
            public void onClosed() {
                if (playbackListener != null) {
                    // Always reports 100 percent viewed and fully watched on close; the real SDK
                    // reports how much was actually played.
                    playbackListener.videoPlaybackEnded(shown, 100, true);
                }
                if (displayListener != null) {
                    displayListener.adHidden(shown);
                }
            }
        });
    }
}
