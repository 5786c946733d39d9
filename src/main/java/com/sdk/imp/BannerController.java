/*
 * Runs one banner ad load at a time, from request to a sized banner view. loadAd sets the loading
 * flag and starts a timeout. It then either uses queued ads or issues an AdRequest2 whose callback
 * appends the returned ads to cachedAds. When web view preparation is on, prepareNextAd takes ads
 * off the front of the queue and skips non-banners; parseHtml hands the markup to a UsBannerLoader
 * on a background thread, and BannerCallback routes the resulting view back to size it and notify
 * the listener. The loading flag is shared by all terminal notifications: the first failure,
 * timeout or load clears it, and later ones are dropped until the next loadAd.
 */
package com.sdk.imp;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.sdk.api.AdSdk;
import com.sdk.api.AdStatus;
import com.sdk.api.Const;
import com.sdk.imp.base.HtmlBannerWebView;
import com.sdk.imp.base.mraid.MraidBridge;
import com.sdk.imp.click.ClickHandler;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.imp.request.AdEventReporter;
import com.sdk.imp.request.AdReporter;
import com.sdk.imp.request.AdRequest2;
import com.sdk.imp.request.AdResponse;
import com.sdk.utils.DisplayUtils;
import com.sdk.utils.LogUtils;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Requests banner ads and prepares their web views.
 */
public class BannerController {

    /**
     * Used to decode and size the banner, to build the loader and to dispatch deeplink clicks.
     */
    private Context context;
    /**
     * At most one timer is held; startTimeout cancels any previous one before creating a new one.
     */
    private Timer timeoutTimer;

    /**
     * FIFO queue of ads. Responses and addCachedAd append to the end, prepareNextAd removes from
     * the front, and notifyAdPrepared reports the head without removing it.
     */
    private List<AdItem> cachedAds = new ArrayList<>();
    /**
     * Sent with every request; setAdType accepts only 1, 2 or 3.
     */
    private int adType = 1;

    /**
     * Becomes true only after notifyLoaded has applied layout params and delivered the view.
     */
    private boolean loaded = false;
    /**
     * True from loadAd until the first of notifyLoaded, notifyFailed or notifyPrepareFail clears
     * it; while true, loadAd ignores further calls.
     */
    private boolean loading = false;
    /**
     * Default 10 * 60 * 1000 = 600000 ms, i.e. ten minutes, before the load is failed with code
     * 128.
     */
    private int timeoutMillis = 10 * 60 * 1000;

    private BannerListener listener;

    private BannerCallback bannerCallback;

    private HtmlBannerWebView htmlWebView;
    private MraidBridge.MraidWebView mraidWebView;

    /**
     * When true, a successful load continues into decoding the ad and building its web view; when
     * false, the prepared notification ends the load and cancels the timeout.
     */
    private boolean needPrepareWebView = true;
    /**
     * Lets the first prepareLoad always prepare an ad; later calls prepare only when web view
     * preparation is off.
     */
    private boolean prepared = false;
    private String placementId;

    /**
     * Written by parseHtml and read by the background runnable when it runs, so the runnable sees
     * whatever these fields hold at that moment.
     */
    private String htmlData = "";
    private boolean mraidEnabled = false;

    private AdRequest2 adRequest;
    /**
     * When non-null, sent on each load as the "bidf" request parameter.
     */
    private Double bidFloor;
    private AdRequest2.RequestCallback adRequestListener;

    public BannerController(Context context) {
        this.context = context;
        // Created once here; loadAd attaches it to the lazily created request, so every response
        // comes through these two methods.
        adRequestListener = new AdRequest2.RequestCallback() {
            @Override
            public void onAdLoaded(final AdResponse response) {
                // A null response is routed to onFailed, which falls back to error 124.
                if (response != null) {
                    LogUtils.logVerboseWithTag("UsBannerView", "banner ad response load success:" + needPrepareWebView);
                    // Appending keeps ads left from earlier responses ahead of the new ones.
                    cachedAds.addAll(response.getAds());
                    if (cachedAds.size() > 0) {
                        // onCachedAdsAvailable checks emptiness again, so an empty response
                        // produces no prepared event. With preparation on, prepareNextAd then
                        // finds the queue empty and fails with 124.
                        onCachedAdsAvailable();
                    }
                    if (needPrepareWebView) {
                        prepareNextAd();
                    }

                    Map<String, String> extra = new HashMap<>();
                    extra.put("need_prepare_webview", needPrepareWebView ? "1" : "0");
                    extra.put("ad_count", "" + response.getAds().size());
                    AdEventReporter.report(Const.Event.BannerViewController_onAdLoaded,
                            null, placementId, 0, 0L, extra);
                } else {
                    onFailed(response);
                }
            }

            @Override
            public void onFailed(AdResponse response) {
                // 124 is used when there is no response to read an error code from.
                int error = 124;
                if (response != null) {
                    error = response.getErrorCode();
                    LogUtils.logErrorWithTag("UsBannerView", "banner ad response load error :" + error);
                }

                // Request failures are reported as prepare failures (onAdPrepareFail), not as load
                // failures (onFailed).
                notifyPrepareFail(error);

                Map<String, String> extra = new HashMap<>();
                extra.put("need_prepare_webview", needPrepareWebView ? "1" : "0");
                AdEventReporter.report(Const.Event.BannerViewController_onFailed,
                        null, placementId, 0, 0L, extra);
            }
        };
    }

    /**
     * ad prepared callback
     */
    private void notifyAdPrepared() {
        // With preparation off, this event finishes the load, so the timer is stopped. Otherwise
        // the timer keeps running until the web view loads or fails.
        if (!needPrepareWebView) {
            cancelTimeout();
        }

        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Does not clear loading, so a later load or failure notification can still reach
                // the listener.
                if (loading && listener != null) {
                    // Reports the current head of the queue, or null if the queue is empty when
                    // the runnable runs.
                    AdItem item = cachedAds != null && !cachedAds.isEmpty() ? cachedAds.get(0) : null;
                    listener.onAdPrepared(item);
                }
            }
        });
    }

    /**
     * ad load failed callback
     */
    private void notifyFailed(final int errorCode) {
        // The timer is cancelled on the caller's thread before the listener call is posted to the
        // main thread.
        cancelTimeout();
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    loading = false;
                    if (listener != null) {
                        listener.onFailed(errorCode);
                    }
                }
            }
        });
    }

    /**
     * banner view loaded callback
     */
    private void notifyLoaded(int showType, View view, final int cacheSeconds, AdItem adItem) {
        // Unlike the other notifications, this one is not posted to the main thread; the listener
        // runs on whatever thread delivered the view.
        LogUtils.logVerboseWithTag("UsBannerView", "banner controller notifyLoaded:" + loading);
        cancelTimeout();
        if (loading) {
            loading = false;
            if (listener != null) {
                // If layout fails, the load ends as onFailed(125) and loaded stays false. Loading
                // is cleared even when no listener is set.
                if (applyLayoutParams(showType, view)) {
                    loaded = true;
                    listener.onLoaded(view, cacheSeconds, adItem);
                } else {
                    listener.onFailed(125);
                }
            }
        }
    }

    /**
     * ad prepare failed
     */
    private void notifyPrepareFail(final int errorCode) {
        cancelTimeout();
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    loading = false;
                    if (listener != null) {
                        listener.onAdPrepareFail(errorCode);
                    }
                }
            }
        });
    }

    // Decodes the ad's Base64 html and starts loading it in the background
    private boolean parseHtml(AdItem adItem) {
        // The event, including the raw encoded content, is reported before any input checks.
        Map<String, String> extra = new HashMap<>();
        extra.put("need_prepare_webview", needPrepareWebView ? "1" : "0");
        extra.put("html", adItem.getAdContent());
        AdEventReporter.report(Const.Event.BannerViewController_parseHtmlData,
                null, placementId, 0, 0L, extra);

        if (adItem == null || context == null || TextUtils.isEmpty(adItem.getAdContent())) {
            return false;
        }


        byte[] htmlDecodes;
        try {
            // Malformed Base64 throws here; returning false makes prepareNextAd abandon this ad
            // and try the next one.
            htmlDecodes = Base64.decode(adItem.getAdContent(), Base64.DEFAULT);
        } catch (Exception e) {
            LogUtils.logVerboseWithTag("UsBannerView", "banner Base64 decode html error");
            return false;
        }
        if (htmlDecodes == null || htmlDecodes.length == 0) {
            LogUtils.logVerboseWithTag("UsBannerView", "banner parse html is empty");
            return false;
        }

        // Test mode replaces the decoded markup with the SDK's MRAID test markup and forces MRAID
        // rendering.
        if (AdSdk.isForceUseMraidTestModel()) {
            htmlData = AdSdk.mraidTestModel;
            mraidEnabled = true;
        } else {
            // Decoded with the platform default charset, which is UTF-8 on Android.
            htmlData = new String(htmlDecodes);
            // MRAID rendering is chosen only when the ad's flow weight equals 5.
            mraidEnabled = adItem.getFlowWeight() == 5;

            // Test data replaces only the markup; the MRAID choice made above stays.
            if (AdSdk.isTestDataEnable() && !TextUtils.isEmpty(TestData.html)) {
                htmlData = TestData.html;
            }
        }

        // One callback is made per parsed ad; applyLayoutParams later reads its ad for the
        // banner's size.
        bannerCallback = new BannerCallback(adItem);

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                new UsBannerLoader(context, bannerCallback, htmlData, mraidEnabled, placementId).loadBanner();
            }
        });

        // True means the background load was started, not that it succeeded; failures arrive later
        // through BannerCallback.onError.
        return true;
    }

    private boolean applyLayoutParams(int showType, View view) {
        // A zero style or missing view makes the caller fail the load with 125.
        if (showType == 0 || view == null) {
            return false;
        }

        try {
            AdItem adItem = bannerCallback.ad;
            // The ad's width and height are scaled by screen density into pixels.
            int width = DisplayUtils.scaleByDensityInt(adItem.getWidth(), context);
            int height = DisplayUtils.scaleByDensityInt(adItem.getHeight(), context);

            FrameLayout.LayoutParams layoutParams = null;
            // If either size is non-positive, the view keeps its own params and the method still
            // returns true.
            if (width > 0 && height > 0) {
                layoutParams = new FrameLayout.LayoutParams(width, height);
            }

            if (layoutParams != null) {
                int screeWidth = DisplayUtils.getScreenWidth(context);
                int screeHeight = DisplayUtils.getScreenHeight(context);

                // Scale down to fit the screen, keeping the aspect ratio
                if (screeWidth < layoutParams.width || screeHeight < layoutParams.height) {
                    // Compares aspect ratios by cross-multiplying to find which side limits the
                    // fit. Example: a 400x100 px ad on a 360x640 screen gives 400*640 = 256000 >
                    // 100*360 = 36000, so the width limits. The scale is 0.9, giving 360x90.
                    if (layoutParams.width * screeHeight > layoutParams.height * screeWidth) {
                        float scale = ((float) screeWidth) / layoutParams.width;
                        layoutParams.width = screeWidth;
                        // height equals the unscaled layoutParams.height here, so the aspect ratio
                        // is kept.
                        layoutParams.height = (int) (height * scale);
                    } else {
                        float scale = ((float) screeHeight) / layoutParams.height;
                        layoutParams.height = screeHeight;
                        layoutParams.width = (int) (width * scale);
                    }
                }

                view.setLayoutParams(layoutParams);
            }

        } catch (Exception e) {
            // Any exception during sizing is logged, and the caller turns it into failure 125.
            Log.e("stacktrace_tag", "stackerror:", e);
            return false;
        }

        return true;
    }

    private void startTimeout() {
        // Cancelling first keeps an older timer from failing a newer load.
        cancelTimeout();
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread; notifyPrepareFail posts the listener call to the
                // main thread.
                cancelTimeout();
                notifyPrepareFail(128);
            }
        }, timeoutMillis);
    }

    private void cancelTimeout() {
        if (timeoutTimer != null) {
            // Nulling the field after cancel makes repeated cancelTimeout calls harmless.
            timeoutTimer.purge();
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    private void onCachedAdsAvailable() {
        if (cachedAds != null && !cachedAds.isEmpty()) {
            notifyAdPrepared();
        }
    }

    /**
     * Tries ads in queue order until one starts loading. Each rejected ad is reported ABANDON and
     * the method recurses. For example, with [native, banner] the native ad is abandoned and the
     * banner is parsed. An empty queue fails with 124. A null entry is dropped without moving on.
     */
    private void prepareNextAd() {
        if (cachedAds != null && !cachedAds.isEmpty()) {
            AdItem adItem = cachedAds.remove(0);
            if (adItem != null) {
                if (!parseAd(adItem)) {
                    LogUtils.logVerboseWithTag("UsBannerView", "banner has cache ad data");
                    AdReporter.reportAdStatus(placementId, adItem, AdStatus.ABANDON);
                    prepareNextAd();
                }
            }
        } else {
            notifyPrepareFail(124);
        }
    }

    /**
     * The first call always prepares one ad. Later calls return early when preparation is on,
     * because loadAd and the request callback already prepare ads in that mode.
     */
    public void prepareLoad() {
        if (!prepared) {
            LogUtils.logVerboseWithTag("UsBannerView", "prepareLoad");
            prepareNextAd();
            prepared = true;
        } else {
            if (needPrepareWebView) {
                return;
            }

            prepareNextAd();
        }
    }

    public void updateAdStatus(final AdItem ad) {
        if (ad != null) {
            LogUtils.logVerboseWithTag("UsBannerView", "banner ad to update AdStatus :" + ad.getTitle());
            // Status is reported keyed by the ad's position.
            AdReporter.reportStatus(ad.getPosition(), ad);
        }
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public void addCachedAd(AdItem adItem) {
        if (adItem != null) {
            // Ads added here are served by the next loadAd without a network request. Null is
            // ignored.
            cachedAds.add(adItem);
        }
    }

    public void setTimeout(int timeoutMillis) {
        // Zero or negative values are ignored and the previous timeout stays.
        if (timeoutMillis > 0) {
            this.timeoutMillis = timeoutMillis;
        }
    }

    public void setNeedPrepareWebView(boolean needPrepareWebView) {
        this.needPrepareWebView = needPrepareWebView;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBidFloor(Double bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void setAdType(int adType) {
        // Any other value is ignored, keeping the previous type.
        if (adType == 1 || adType == 3 || adType == 2) {
            this.adType = adType;
        }
    }

    /**
     * Stops the timer, destroys whichever web views were captured, and drops the callback
     * references. The loading flag and queued ads are left as they are.
     */
    public void destroy() {
        LogUtils.logVerboseWithTag("UsBannerView", "banner controller destroy");

        cancelTimeout();
        if (htmlWebView != null) {
            htmlWebView.destroy();
        }

        if (mraidWebView != null) {
            mraidWebView.destroy();
        }

        adRequestListener = null;
        listener = null;
        bannerCallback = null;
    }

    public boolean isBannerAd(AdItem adItem) {
        // A banner is an ad of style 2 with non-empty content.
        return adItem != null && adItem.getStyle() == 2 && !adItem.getAdContent().isEmpty();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd() {
        if (loading) {
            return;
        }

        loading = true;
        // The timer starts before the placement check; notifyPrepareFail below cancels it again.
        startTimeout();

        if (TextUtils.isEmpty(placementId)) {
            // 129 reports a missing placement id; loading is cleared when the posted notification
            // runs.
            notifyPrepareFail(129);
            return;
        }

        // Serve cached ads before requesting new ones
        if (!cachedAds.isEmpty()) {
            LogUtils.logVerboseWithTag("UsBannerView", "banner has cache ad data");
            // The queued path reports prepared at once and, if needed, prepares the head ad, so no
            // request is sent.
            notifyAdPrepared();
            if (needPrepareWebView) {
                prepareNextAd();
            }
            return;
        }


        // The request is created once per controller and reused, keeping the same placement and
        // callback.
        if (adRequest == null) {
            adRequest = new AdRequest2(placementId);
            adRequest.setTimeout(10);
            adRequest.setCallback(adRequestListener);
        }

        // The bid floor parameter is added on every load while it is set.
        if (bidFloor != null) {
            Map<String, String> extra = new HashMap<>();
            extra.put("bidf", String.valueOf(bidFloor));
            adRequest.addParams(extra);
        }

        adRequest.setAdType(adType);
        adRequest.load();

        HashMap<String, String> extra = new HashMap<>();
        AdEventReporter.report(Const.Event.BannerViewController_loadAd,
                null, placementId, 0, 0L, extra);

    }

    /**
     * Reports a non-banner ad and returns false, which prepareNextAd uses to skip it. A banner ad
     * gets the result of parseHtml.
     */
    public boolean parseAd(AdItem adItem) {
        if (adItem == null) {
            return false;
        }

        if (!isBannerAd(adItem)) {
            LogUtils.logErrorWithTag("UsBannerView",
                    adItem.getTitle() + " is not banner ad,ad extension :" + adItem.getTrackAction() + ",showtype:" + adItem.getStyle());

            Map<String, String> extra = new HashMap<>();
            extra.put("need_prepare_webview", needPrepareWebView ? "1" : "0");
            extra.put("ad_extension", adItem.getTrackAction());
            extra.put("showType", "" + adItem.getStyle());
            AdEventReporter.report(Const.Event.BannerViewController_loadBannerFromAd,
                    null, placementId, 0, 0L, extra);

            return false;
        } else {
            return parseHtml(adItem);
        }


    }


    public boolean isNeedPrepareWebView() {
        return needPrepareWebView;
    }

    /**
     * Created for one parsed ad. It carries that ad back to the controller for sizing, click
     * handling and click tracking.
     */
    public class BannerCallback implements UsBannerLoader.UsBannerCallback {
        private AdItem ad;

        public BannerCallback(AdItem ad) {
            this.ad = ad;
        }

        /**
         * The click is handled only when the ad has a non-empty click URL.
         */
        private void setClickHandler(final MraidBridge.MraidWebView webView) {
            webView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ad != null) {
                        String clickUrl = ad.getClickUrl();
                        if (TextUtils.isEmpty(clickUrl))
                            return;
                        LogUtils.logVerboseWithTag("UsBannerView", "banner mraid register perform click");
                        webView.handleClick(clickUrl);
                    }
                }
            });
        }

        @Override
        public void onDeepLink(Uri deepLink) {
            if (deepLink != null) {
                LogUtils.logVerboseWithTag("UsBannerView", "banner handle deeplink");

                try {
                    // The ad is built from the deeplink's pkg, pkg_url and link query parameters.
                    // Any exception while doing so fails the load with 126.
                    String pkg = deepLink.getQueryParameter("pkg");
                    String pkg_url = deepLink.getQueryParameter("pkg_url");

                    String link = deepLink.getQueryParameter("link");

                    // Build an ad from the deeplink parameters and dispatch the click
                    final AdItem adItem = AdItem.create(pkg);
                    adItem.setAdType(4);
                    adItem.setClickUrl(pkg_url);
                    adItem.setDeepLinkUrl(link);

                    ClickHandler.dispatchClick(context, adItem.getPosition(), adItem, null);
                } catch (Exception e) {
                    notifyFailed(126);
                }
            }
        }

        @Override
        public void onLoaded2(View view) {
            LogUtils.logVerboseWithTag("UsBannerView", "banner controller onBannerLoaded:" + view);
            // A null view sends no notification, so the load ends only when the timeout fires.
            if (view != null) {
                if (view instanceof HtmlBannerWebView) {
                    htmlWebView = (HtmlBannerWebView) view;
                } else if (view instanceof FrameLayout) {
                    FrameLayout frameLayout = (FrameLayout) view;


                    int count = frameLayout.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View childView = frameLayout.getChildAt(i);
                        if (childView != null && childView instanceof MraidBridge.MraidWebView) {
                            mraidWebView = (MraidBridge.MraidWebView) childView;

                            if (ad != null) {
                                setClickHandler(mraidWebView);
                            }
                        }
                    }
                }

                // The ad's style is passed as the show type, so style 0 fails the load with 125.
                notifyLoaded(ad.getStyle(), view, ad.getCacheSeconds(), ad);
            }
        }

        @Override
        public void onClicked2() {
            // The click is tracked only when a listener is set.
            if (BannerController.this.listener != null) {
                BannerController.this.listener.onClicked();

                if (ad != null) {
                    LogUtils.logVerboseWithTag("UsBannerView", "banner report clicktrackingurl");
                    AdReporter.reportClickUrl(ad.getClickTrackUrl());
                }
            }
        }

        @Override
        public void onError(int errorCode) {
            notifyFailed(errorCode);
        }
    }

    /**
     * onAdPrepared may be followed by onLoaded or onFailed. onAdPrepareFail carries request
     * errors, 124 (nothing to prepare), 128 (timeout) and 129 (no placement). onFailed carries
     * loader errors, 125 (layout) and 126 (deeplink).
     */
    public interface BannerListener {
        void onAdPrepared(final AdItem adItem);

        void onAdPrepareFail(final int error);

        void onLoaded(View view, int adTimeout, final AdItem adItem);

        void onClicked();

        void onFailed(final int error);
    }
}
