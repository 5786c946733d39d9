/*
 * Shows one ad in an inflated container and picks a controller by ad style: 1 native, 2 banner, 3
 * video. Other styles are rejected and reported as abandoned. Controller callbacks pass through
 * CommonAdControlImpl into notifyViewEvent, which posts them to the main thread. On a prepared
 * event, that step places the ad view in the container and hands the root view to the listener.
 * preloadAds works through a list one ad at a time, counting successes for a preload listener.
 * Pause, resume and destroy are passed on to the current controller.
 */
package com.sdk.imp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.sdk.api.AdStatus;
import com.sdk.api.InternalAdError;
import com.sdk.api.R;
import com.sdk.imp.download.ImageDownloader;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.imp.request.AdReporter;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.LogUtils;
import com.sdk.utils.ThreadUtils;

import java.util.List;

public class CommonAdView2 {

    private Context context;
    /**
     * This view is what the listener receives; banner controllers also get it as their
     * placeholder.
     */
    private View rootView;
    private String placementId;

    private RelativeLayout container = null;
    private CommonAdViewListener viewListener;

    private WebViewReadyListener webViewReadyListener;

    /**
     * Replaced on each loadAdView call and set to null for unsupported styles, so isAdReady and
     * the lifecycle calls act only on the latest ad.
     */
    private AbstractAdView adController;


    /**
     * Set per load; Video gives the container a black background when the view is placed.
     */
    private AdViewType viewType = AdViewType.Unknown;

    /**
     * Counts each successful preload and is reported when a preload list runs out.
     */
    private int loadedCount = 0;
    private PreloadListener preloadListener = null;
    /**
     * Copied to a banner ad's enabled flag at loadAdView, so changing it affects only later loads.
     */
    private boolean autoPlay = true;

    public CommonAdView2(Context context) {
        this.context = context;
        // Inflated without a parent, so the layout params of the XML root element are not applied.
        rootView = LayoutInflater.from(context).inflate(R.layout.common_ad_layout, null);
        container = rootView.findViewById(R.id.common_ad_container);
    }



    private boolean isBannerType(AdItem adItem) {
        return adItem.getStyle() == 2;
    }

    private boolean isNativeType(AdItem adItem) {
        return adItem.getStyle() == 1;
    }

    private boolean isVideoType(AdItem adItem) {
        return adItem.getStyle() == 3;
    }

    // code: 1 prepared, 2 prepare failed, 3 web view ready, 4 impression, 5 click
    private void notifyViewEvent(final int code, final View view, final int errorcode) {
        // Checked both before posting and inside the runnable, since destroy can clear the
        // listener in between and queued events are then dropped.
        if (viewListener == null) return;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (viewListener == null) return;
                switch (code) {
                    case 1: {
                        if (container == null) return;
                        if (viewType == AdViewType.Video) {
                            container.setBackgroundColor(context.getResources().getColor(R.color.common_ad_black_bg));
                        }
                        // Removing old views first keeps only one ad view in the container.
                        container.removeAllViews();
                        container.addView(view);
                        viewListener.onViewPrepared(rootView);

                    }
                    break;
                    case 2: {
                        viewListener.onViewPrepareFailed(errorcode);
                    }
                    break;
                    // Only webViewReadyListener is needed here, yet the event still needs a
                    // non-null viewListener because of the early return.
                    case 3: {
                        if (webViewReadyListener != null) {
                            webViewReadyListener.onWebViewReady();
                        }
                    }
                    break;
                    case 4: {
                        if (viewListener != null) {
                            viewListener.onImpresssion();
                        }
                    }
                    break;
                    case 5: {
                        if (viewListener != null) {
                            viewListener.onAdClick();
                        }
                    }
                }
            }
        });
    }

    private void abandonAd(final AdItem adItem) {
        // Status is reported off the calling thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AdReporter.reportAdStatus(placementId, adItem, AdStatus.ABANDON);
            }
        });
    }

    public void setWebViewReadyListener(WebViewReadyListener webViewReadyListener) {
        this.webViewReadyListener = webViewReadyListener;
    }

    public boolean isAdReady() {
        return adController != null && adController.isReady();
    }

    public void loadAdView(final AdItem adItem) {

        if (isNativeType(adItem)) {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonAdControllerCenter commonAdControl isNative");
            viewType = AdViewType.Native;
            adController = new CommonNativeAdController(context, placementId, new CommonAdControlImpl());
        } else if (isBannerType(adItem)) {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonAdControllerCenter commonAdControl isIabBanner");
            viewType = AdViewType.Banner;

            // Set before the controller is created so it sees the current auto-play choice.
            adItem.setEnabled(autoPlay);
            adController = new CommonBannerAdController(context, placementId, new CommonAdControlImpl());
            ((CommonBannerAdController) adController).setPlaceholderView(rootView);
        } else if (isVideoType(adItem)) {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonAdControllerCenter commonAdControl isVideo");
            viewType = AdViewType.Video;

            adController = new CommonVideoAdController(context, placementId, new CommonAdControlImpl());
        } else {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonAdControllerCenter commonAdControl not support appshowtype:" + adItem.getStyle());
            adController = null;
            // 108 reports an unsupported style; the ad is also reported as abandoned.
            notifyViewEvent(2, null, 108);
            abandonAd(adItem);
        }
        if (adController != null) {
            // Binding the ad starts the controller's preparation; its results come back through
            // the CommonAdControlImpl given above.
            adController.bindAd(adItem);
        }


    }

    public void destroy() {
        // In this SDK's controllers load() is the teardown (it destroys the ad) and release()
        // resumes it.
        if (adController != null) {
            adController.load();
        }

        if (viewListener != null) {
            // Clearing the listener makes events posted earlier drop at the runnable's check.
            viewListener = null;
        }
    }

    public void onPause() {
        if (adController != null) {
            adController.pause();
        }
    }

    public void onResume() {
        if (adController != null) {
            adController.release();
        }

    }

    /**
     * The caller's list is consumed in place, one ad at a time, each step starting from the
     * previous one's callback. For example, [video prepared, native without image, banner] reports
     * 1. An empty or null list reports the count straight away.
     */
    public void preloadAds(final List<AdItem> adItems) {
        if (adItems == null || adItems.isEmpty()) {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonAdControllerCenter preLoadAds adlist is empty:" + loadedCount);
            if (preloadListener != null) {
                preloadListener.preloadListener(loadedCount);
            }
            return;
        }

        final AdItem adItem = adItems.remove(0);

        // Video ads are prepared ahead, native ads get their image downloaded
        if (isVideoType(adItem)) {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonAdControllerCenter preLoadAds:" + adItem.getPackageName());
            // This local controller hides the field, so preloading leaves the displayed ad's
            // controller untouched.
            CommonVideoAdController adController = new CommonVideoAdController(context, placementId, new AbstractAdView.AdViewListener() {
                @Override
                public void onViewPrepared(View view) {
                    LogUtils.logVerboseWithTag("CommonAdView", "CommonAdControllerCenter preLoadAds success:" + adItem.getPackageName());
                    loadedCount++;
                    preloadAds(adItems);
                }

                @Override
                public void onViewPrepareFailed(int errorCode) {
                    LogUtils.logVerboseWithTag("CommonAdView", "CommonAdControllerCenter preLoadAds failed:" + adItem.getPackageName());
                    preloadAds(adItems);
                }

                @Override
                public void onImpresssion() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onWebViewReady() {

                }
            });

            adController.bindAd(adItem);
        } else if (isNativeType(adItem)) {
            // The bag params value is used as the image URL to download.
            String imgUrl = adItem.getBagParams();
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageDownloader.download(context, imgUrl, false, new ImageDownloader.DownloadCallback() {
                    @Override
                    public void onSuccess(String url, String filePath, boolean cached) {
                        loadedCount++;
                        preloadAds(adItems);
                    }

                    @Override
                    public void onFailed(String url, InternalAdError error) {
                        preloadAds(adItems);
                    }
                });
            } else {
                // A native ad without an image URL moves on without being counted.
                preloadAds(adItems);
            }
        } else {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonAdControllerCenter preLoadAds:" + adItem.getPackageName() + " donnt need preload");
            // Styles other than video and native are skipped and not counted.
            preloadAds(adItems);
        }
    }


    public void resetBanner() {
        if (adController == null) return;
        // Only banner controllers can be reset; other types are ignored.
        if (adController instanceof CommonBannerAdController) {
            ((CommonBannerAdController) adController).prepareBanner();
        }
    }

    public void setCanAutoPlay(boolean canPlay) {
        autoPlay = canPlay;

    }

    public void setMuted(boolean isMuted) {
        if (adController != null) {
            adController.setMuted(isMuted);
        }
    }

    public void setListener(CommonAdViewListener listener) {
        this.viewListener = listener;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPreloadListener(PreloadListener listener) {
        this.preloadListener = listener;
    }

    enum AdViewType {
        Unknown, Native, Banner, Video
    }


    public interface CommonAdViewListener {

        void onViewPrepared(View view);

        void onViewPrepareFailed(int errorCode);

        void onImpresssion();

        void onAdClick();
    }
    public interface WebViewReadyListener {
        void onWebViewReady();
    }

    public interface PreloadListener {
        void preloadListener(int loadedCount);
    }



    /**
     * Turns each controller callback into the matching event code for notifyViewEvent.
     */
    private class CommonAdControlImpl implements AbstractAdView.AdViewListener {

        @Override
        public void onViewPrepared(final View view) {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonAdControllerCenter CommonAdControlInterfaceImp onViewPrepared:" + view);
            notifyViewEvent(1, view, 0);
        }

        @Override
        public void onViewPrepareFailed(int errorCode) {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonAdControllerCenter CommonAdControlInterfaceImp onViewPrepareFailed:" + errorCode);
            notifyViewEvent(2, null, errorCode);
        }

        @Override
        public void onImpresssion() {
            notifyViewEvent(4, null, 0);
        }

        @Override
        public void onAdClick() {
            notifyViewEvent(5, null, 0);
        }

        @Override
        public void onWebViewReady() {
            notifyViewEvent(3, null, 0);
        }
    }
}
