/*
 * Wraps a MoPubView as a tracked banner: the constructor builds the view and attaches an
 * impression tracker and a listener, and loadAd starts a request. Auto refresh starts off and is
 * switched on only while the tracker reports the view as viewable. The load outcome goes to
 * primaryDelegate once, guarded by callbackSent, while clicks go to secondaryDelegate; onRelease
 * tears down the view and the tracker.
 */
package com.lanbelor.ads.mopub.banner;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.analytics.impression.ImpressionTracker;
import com.lanbelor.ads.banner.base.TrackedBannerAd;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.utils.AdLog;

public class MoPubBannerAd extends TrackedBannerAd {

    private MoPubView mopubView;

    private ImpressionTracker viewabilityTracker2;

    public MoPubBannerAd(@NonNull Context context, @NonNull AdController adController) {
        super(context, adController);
        initAd();
    }

    @Override
    protected void onRelease() {
        if (mopubView != null) {
            mopubView.destroy();
        }
        if (viewabilityTracker2 != null) {
            viewabilityTracker2.stop();
        }
        notifyListeners();
    }

    public void loadAd() {
        AdLog.logFine("MoPubBannerAd:: loadAd");
        // The request is reported before the view starts loading, so the delegate sees it before
        // any load callback.
        primaryDelegate.onAdRequest(this);
        mopubView.loadAd();
    }

    protected void initAd() {
        AdLog.logFine("MoPubBannerAd:: initAd");
        // An earlier view is destroyed first, so it is not left alive once the field points at the
        // new one.
        if (mopubView != null) {
            mopubView.destroy();
            mopubView = null;
        }
        mopubView = new MoPubView(getContext());
        mopubView.setTesting(AmberAdSdk.getInstance().isTestAd());
        mopubView.setAdUnitId(getEffectiveSdkPlacementId());
        // Refresh stays off until the impression tracker reports the view as viewable.
        mopubView.setAutorefreshEnabled(false);
        AdLog.logFine("MoPubBannerAd:: placementId = " + sdkPlacementId);
        // This must run after mopubView is assigned, since the tracker is attached to that view.
        startViewability();
        mopubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                AdLog.logFine("MoPubBannerAd:: MoPub onBannerLoaded");
                // Only the first loaded or failed callback is reported; later ones are ignored
                // while callbackSent stays true.
                if (!callbackSent) {
                    callbackSent = true;
                    // The view is handed to the base class before success is reported, so
                    // listeners can read it.
                    setAdView(mopubView);
                    primaryDelegate.onAdLoadSuccess(MoPubBannerAd.this);
                }
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                AdLog.logFine("MoPubBannerAd:: MoPub onBannerFailed " + errorCode.toString());
                if (!callbackSent) {
                    callbackSent = true;
                    primaryDelegate.onAdLoadFailure(MoPubBannerAd.this, AdError2.create(MoPubBannerAd.this, errorCode.getIntCode(), errorCode.toString()));
                }
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                secondaryDelegate.onAdClicked(MoPubBannerAd.this);
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
            }
        });
    }

    private void startViewability() {
        if (viewabilityTracker2 != null) {
            viewabilityTracker2.stop();
        }
        viewabilityTracker2 = new ImpressionTracker(AbstractAdChain.getControllers());
        viewabilityTracker2.track(mopubView, new ImpressionTracker.ImpressionListener() {
            @Override
            public void onVisibilityChanged(View view, boolean viewable) {
                // Changes for any view other than the current mopubView are ignored.
                if (view == mopubView) {
                    mopubView.setAutorefreshEnabled(viewable);
                    AdLog.logFine("MoPubBannerAd:: onViewableChanged:" + viewable);
                }
            }

            @Override
            public int getImpressionMinPercentageViewed() {
                // These are the thresholds the tracker reads through the two getters: 1 for
                // percentage viewed and 1000 for time viewed.
                return 1;
            }

            @Override
            public int getImpressionMinTimeViewed() {
                return 1000;
            }
        });
    }

    private Context getContext() {
        Context context = getActivity();
        if (context == null) {
            // Without an activity, the Context returned by AbstractAdChain.getControllers() is
            // used instead.
            context = AbstractAdChain.getControllers();
        }
        return context;
    }
}
