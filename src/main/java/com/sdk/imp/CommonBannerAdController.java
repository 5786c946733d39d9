/*
 * Adapts a single BannerView to the shared AdViewListener. bindAd builds and configures the banner
 * from an AdItem and starts its load, and two inner listeners turn the banner's load events and
 * webview-preparation events into listener calls. An optional placeholder view, set through
 * setPlaceholderView, is hidden when the banner loads or its webview fails, and shown when the
 * webview is prepared. The banner lives in one field: bindAd replaces it, load destroys and clears
 * it, and isReady and prepareBanner check it.
 */
package com.sdk.imp;

import android.content.Context;
import android.view.View;

import com.sdk.api.BannerView;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.utils.LogUtils;

public class CommonBannerAdController extends AbstractAdView {

    private BannerView bannerView;
    /**
     * Optional view whose visibility the callbacks toggle; it stays null unless setPlaceholderView
     * is called, and while null every toggle is skipped.
     */
    private View hideOnLoadView = null;

    public CommonBannerAdController(final Context context, final String placementid, final AdViewListener adViewListener) {
        super(context, placementid, adViewListener);
    }

    @Override
    public void pause() {}

    @Override
    public void release() {}

    @Override
    public void bindAd(AdItem commonItem) {
        // A fresh BannerView is built on every call and is also stored in the inherited adRequest
        // field.
        bannerView = new BannerView(context);
        adRequest = bannerView;
        bannerView.setPosId(this.placementId);
        // Whether the banner must prepare its view is taken from the item's isEnabled flag.
        bannerView.setNeedPrepareView(commonItem.isEnabled());
        bannerView.setCommonRawAd(commonItem);
        bannerView.setBannerAdListener(new BannerEventListener());
        bannerView.setPrepareWebviewListener(new PrepareWebviewListener());
        bannerView.loadCommonAd();
    }

    @Override
    public boolean isReady() {
        // Ready means only that a banner is bound; it does not wait for any load callback.
        return bannerView != null;
    }

    @Override
    public void load() {
        // Destroys the bound banner and nulls the field, so isReady returns false and
        // prepareBanner does nothing until bindAd runs again.
        LogUtils.logVerboseWithTag("CommonAdView", "CommonBannerAdController onDestroy");
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    public void prepareBanner() {
        // Does nothing before bindAd or after load.
        if (bannerView != null) {
            bannerView.prepareLoad();
        }
    }

    public void setPlaceholderView(View hideview) {
        hideOnLoadView = hideview;
    }

    private class BannerEventListener implements BannerView.BannerListener {

        @Override
        public void onBannerFailed(BannerView banner, int errorcode) {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonBannerAdController onBannerFailed");
            if (listener != null) {
                listener.onViewPrepareFailed(errorcode);
            }
        }

        @Override
        public void onBannerPrepared(BannerView banner) {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonBannerAdController onBannerPrepared");
            // This callback and onBannerLoaded both report onViewPrepared with the banner itself,
            // so if the banner fires both, the listener receives it twice.
            if (listener != null) {
                listener.onViewPrepared(banner);
            }
        }

        @Override
        public void onBannerClicked(BannerView banner) {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonBannerAdController onBannerClicked");
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onBannerImpression(BannerView banner) {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonBannerAdController onBannerImpression");
            if (listener != null) {
                listener.onImpresssion();
            }
        }

        @Override
        public void onBannerLoaded(BannerView banner, int pcache) {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonBannerAdController onBannerLoaded and pcache=" + pcache);
            // The placeholder is hidden once the banner content has loaded; pcache is only logged.
            if (null != hideOnLoadView) {
                hideOnLoadView.setVisibility(View.GONE);
            }
            if (listener != null) {
                listener.onViewPrepared(banner);
            }
        }

    }

    private class PrepareWebviewListener implements BannerView.BannerPrepareWebviewListener {

        @Override
        public void onWebViewPreparedFailed(int errorcode) {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonBannerAdController onWebViewPreparedFailed");
            // On webview failure the placeholder is hidden as well, and the error code is passed
            // through unchanged.
            if (hideOnLoadView != null) {
                hideOnLoadView.setVisibility(View.GONE);
            }
            if (listener != null) {
                listener.onViewPrepareFailed(errorcode);
            }
        }

        @Override
        public void onWebViewPreparedSuccess() {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonBannerAdController onWebViewPreparedSuccess");
            // Webview success is the only event that makes the placeholder visible.
            if (hideOnLoadView != null) {
                hideOnLoadView.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onWebViewReady();
            }
        }

    }

}
