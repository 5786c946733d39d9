// Stand-in for AppLovin's AppLovinInterstitialAd: creates the dialog that shows a loaded ad on the
// stand-in ad screen (shown, clicked, closed). Ready once the SDK has started.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.lanbelor.ads.stub.StubAdActivity;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdDisplayListener displayListener;
            private AppLovinAdClickListener clickListener;

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                displayListener = listener;
            }

            @Override
            public void setAdClickListener(AppLovinAdClickListener listener) {
                clickListener = listener;
            }

            @Override
            public boolean isAdReadyToDisplay() {
                // Ready means only that the SDK has started, with no ad loaded; the real dialog
                // reports whether an ad is ready.
                return sdk.isInitialized();
            }

            @Override
            public void showAndRender(AppLovinAd ad) {
                StubAdActivity.show(context, "AppLovin interstitial", new StubAdActivity.Listener() {
                    @Override
                    public void onShown() {
                        if (displayListener != null) {
                            displayListener.adDisplayed(ad);
                        }
                    }

                    @Override
                    public void onClicked() {
                        if (clickListener != null) {
                            clickListener.adClicked(ad);
                        }
                    }

                    @Override
                    public void onClosed() {
                        if (displayListener != null) {
                            displayListener.adHidden(ad);
                        }
                    }
                });
            }
        };
    }
}
