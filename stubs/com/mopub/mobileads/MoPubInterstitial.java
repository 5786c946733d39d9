// Stand-in for the MoPub SDK: an interstitial; load answers on the main thread (fails on an empty
// ad unit id), show opens the stand-in ad screen, which reports shown, clicked and dismissed.
package com.mopub.mobileads;

import android.app.Activity;

import com.lanbelor.ads.stub.StubAdActivity;
import com.lanbelor.ads.stub.StubAds;

/**
 * Unlike MoPub's interstitial, no ad is requested: every load with a non-empty ad unit id
 * succeeds, setTesting is ignored, and no network failure is ever reported.
 */
public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final Activity activity;
    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setTesting(boolean testing) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        StubAds.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onInterstitialFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
                return;
            }
            ready = true;
            listener.onInterstitialLoaded(this);
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public boolean show() {
        if (!isReady()) {
            return false;
        }
        ready = false;
        StubAdActivity.show(activity, adUnitId, new StubAdActivity.Listener() {
            @Override public void onShown() { listener.onInterstitialShown(MoPubInterstitial.this); }
            @Override public void onClicked() { listener.onInterstitialClicked(MoPubInterstitial.this); }
            @Override public void onClosed() { listener.onInterstitialDismissed(MoPubInterstitial.this); }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
