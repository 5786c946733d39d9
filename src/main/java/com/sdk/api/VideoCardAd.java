/*
 * Loads and hands out a single video card ad for one placement id, either building a playable view
 * (load) or only fetching materials ahead of time (preload). A load or preload first checks the
 * network, the API level and the parameters. Then loadAdList requests a batch of ads,
 * filterInvalidAds and filterByAppFilter prune it, and loadNextMaterial and loadMaterial try the
 * remaining ads one at a time until one succeeds or the list runs out. loadState only moves
 * forward through LoadState, and once it is past IDLE it blocks any further list request, so each
 * instance runs at most one. Results reach the load or preload listener on the main thread, while
 * playback events from the built view pass through a wrapping listener that reports each one
 * before forwarding it to the app.
 */
package com.sdk.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.sdk.imp.VCViewBase;
import com.sdk.imp.AdConfig;
import com.sdk.imp.VastModel;
import com.sdk.imp.VastTracker;
import com.sdk.imp.VideoCardLoader;
import com.sdk.imp.VideoCardViewFactory;
import com.sdk.imp.cache.VideoCache;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.imp.internal.loader.SdkPrefs;
import com.sdk.imp.request.AdEventReporter;
import com.sdk.imp.request.AdReporter;
import com.sdk.imp.request.AdRequest2;
import com.sdk.imp.request.AdResponse;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.LogUtils;
import com.sdk.utils.NetworkUtils;
import com.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoCardAd {


    private static final String TAG = "VideoCardAd";

    /**
     * Values for setVideoScaleType, which stores them in displayConfig.version for the view
     * factory.
     */
    public static final int SCALE_CENTER_INSIDE = 1;
    public static final int SCALE_CENTER_CROP = 2;


    /**
     * Returned by getAdShowTime; setAdShowTime only replaces it with a positive value, so the
     * default of 5 stays after a call with 0 or less.
     */
    private int adShowTime = 5;

    /**
     * Counts materials that loaded successfully in either mode and is never reset; preload
     * compares it with preloadCount and passes it to the preload listener.
     */
    private int loadedCount = 0;
    /**
     * Number of loaded materials after which a preload stops and reports success; with the default
     * of 1, the first successful material ends the preload.
     */
    private int preloadCount = 1;
    /**
     * Start of the ad-list request, used to time the LOAD_PICKS_AD_SUCCESS and LOAD_PICKS_AD_FAIL
     * reports.
     */
    private long adRequestStartTime;
    /**
     * Start times of load and preload; reportError and the notify methods subtract them from the
     * current time to report durations.
     */
    private long loadStartTime;
    private long preloadStartTime;
    private Context context;

    /**
     * View built for the successful ad in LOAD mode; the control getters below return null while
     * it is unset.
     */
    private VCViewBase adView;
    private String posId;

    private BrandVideoCardAdListener brandListener;
    private VideoCardAdLoadListener loadCallback;
    private VideoCardAdPreloadListener preloadCallback;
    /**
     * Ad whose view was built, or the ad given to loadCommonAd; preload never sets it, so canShow
     * stays false after a preload alone.
     */
    private AdItem currentAd;
    private VastModel vastModel;
    private String appFilter;// Add for app locker
    /**
     * When set, its String.valueOf text is sent as the bidf request parameter; for example, 1.5 is
     * sent as "1.5".
     */
    private Double prefabEcpm;
    private boolean videoOnlyWifi = false;
    //是否由客户端来处理点击跳转
    private boolean clientHandleClickThrough = false;
    private boolean skipEnabled = true;
    /**
     * Set by the wrapped listener's onImpression; once it is true, canShow returns false.
     */
    private boolean impressed = false;
    private boolean clickMp4ToLandingPage = false;

    /**
     * 不允许横屏显示视频广告
     */
    private boolean horizontalVideoForbidden = false;

    /**
     * 不允许竖屏显示视频广告
     */
    private boolean verticalVideoForbidden = false;

    /**
     * Only the value 3000 changes the request, by adding reward=1.
     */
    private int vext = 0;

    /**
     * Visibility switches for the view's controls plus the scale type, filled in by the setShow
     * setters and setVideoScaleType and handed to VideoCardViewFactory.createView.
     */
    private AdConfig displayConfig = new AdConfig();

    /**
     * Number of ads asked for in the list request.
     */
    private int adsPerRequest = 20;

    /**
     * Kept here and also pushed to the current view by setVideoAspectRatio.
     */
    private float videoAspectRatio = 0;

    /**
     * Set by the last call to load, loadCommonAd or preload; it decides which listener and which
     * failure event reportError uses, and how material results are handled.
     */
    private LoadMode loadMode = LoadMode.LOAD;

    /**
     * Moves forward through LoadState; isLoading and the one-time guard in loadAdList both read
     * it.
     */
    private LoadState loadState = LoadState.IDLE;

    /**
     * Passed unchanged to AdRequest2.setRequestMode.
     */
    private int requestMode = 1;

    public VideoCardAd(Context context, String posId, BrandVideoCardAdListener brandListener) {
        this.context = context;
        this.posId = posId;
        this.brandListener = brandListener;

        // 默认adid缓存一小时
        SdkPrefs.setPosidExpireTime(posId, 3600L);
        // Cache setup runs on a background executor and only when the shared flag says it has not
        // run yet, so the constructor returns without waiting for it.
        if (!VideoCache.initialized) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    //初始化 video cache
                    VideoCache.init(VideoCardAd.this.context);
                }
            });
        }
    }


    public boolean canShow() {


        // All four conditions must hold; because impressed becomes true on the first impression,
        // an ad can be shown once per instance.
        return currentAd != null && currentAd.isCacheValid()
                && !impressed && NetworkUtils.isNetworkConnected(context);
    }

    public void destroy() {

        // Later deliveries from notifyLoadSuccess, notifyPreloadSuccess and the wrapped brand
        // listener read these fields when they run, so clearing them stops those deliveries; the
        // view is released and dropped, so the control getters return null.
        brandListener = null;
        loadCallback = null;
        preloadCallback = null;
        if (null != adView) {
            adView.release();
            adView = null;
        }
    }

    public String getExtension() {
        // The track action is the same JSON text that the app filter parses for its "app" list.
        return currentAd == null ? "" : currentAd.getTrackAction();
    }

    public int getAppShowType() {
        return currentAd == null ? 0 : currentAd.getStyle();
    }

    public String getPosId() {
        return posId;
    }

    /**
     * Only style 3 ads pass. Width is compared with height, so a 1280x720 ad and a square ad use
     * the horizontal rule and a 720x1280 ad uses the vertical rule; either rule also requires
     * non-empty ad content.
     */
    private boolean isAdValid(AdItem ad) {
        boolean result = false;
        if (ad == null) {
            Log.e(TAG, "checkAdIsValid: ad == null");
        } else if (ad.getStyle() == 3) {
            result = ad.getWidth() >= ad.getHeight() ? isHorizontalValid(ad) : isVerticalValid(ad);
        }
        return result;
    }

    /***
     * This function returns if the app str contains the specified pkg name
     *
     * @param appStr,  defines the app str string
     * @param pkgName, defines the pkg name which is to be checked
     * @return true---if the app str contains the specified str
     * false---if the app str does not contain the specified str
     */
    private boolean isAppListContainsTarget(String appStr, String pkgName) {
        // An empty filter or an empty app list counts as a match, so ads without an app list are
        // kept.
        if (TextUtils.isEmpty(pkgName) || isAppListEmpty(appStr)) {
            return true;
        }
        try {

            JSONObject json = new JSONObject(appStr);
            // The "app" value is read as text and parsed again as a JSON array; for
            // {"app":"[\"a.b\",\"c.d\"]"} and pkgName c.d, the loop returns true at index 1.
            String ext = json.optString("app", "");
            JSONArray jsonArray = new JSONArray(ext);


            for (int i = 0; i < jsonArray.length(); i++) {
                String checkLog = "check app pkgName:" + pkgName + ",app str:" + jsonArray.get(i);
                if (pkgName.equals(jsonArray.get(i))) {
                    return true;
                } else {
                    continue;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, such as text that is not a JSON object, returns false, and
            // filterByAppFilter then removes the ad.
            return false;
        }
    }

    /***
     * This function check if the ext field (in json format) contains an empty app list
     *
     * @param ext, defines the extension string
     * @return true --- if the ext is empty or is mapped to an empty app'str json array
     * false---if the ext is not empty
     */
    private boolean isAppListEmpty(String ext) {
        if (TextUtils.isEmpty(ext)) {
            return true;
        }
        try {
            JSONObject json = new JSONObject(ext);
            ext = json.optString("app", "");
            String extLog = "extension app:" + ext;
            if (TextUtils.isEmpty(ext)) {
                return true;
            } else {
                JSONArray jsonArray = new JSONArray(ext);
                if (jsonArray.length() <= 0) {
                    return true;
                } else {
                    // A list counts as empty only when every entry is an empty string, so ["", ""]
                    // is empty while ["", "a.b"] is not.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The cast throws for a non-string entry such as a number; the catch then
                        // returns false, so the text goes on to the entry comparison in
                        // isAppListContainsTarget.
                        String appStr = (String) jsonArray.get(i);
                        if (!TextUtils.isEmpty(appStr)) {
                            return false;
                        }
                        continue;
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returning false on a parse error passes the text on to isAppListContainsTarget,
            // whose own parse then fails and returns false.
            return false;
        }
    }

    private boolean isHorizontalValid(AdItem ad) {
        return !TextUtils.isEmpty(ad.getAdContent()) && !horizontalVideoForbidden;
    }

    private boolean checkParameters() {
        if (TextUtils.isEmpty(posId) || context == null) {
            Log.e(TAG, "checkParameter: invalid parameter");
            // Error 129 goes to the listener of the current mode.
            reportError(129);
            return false;
        } else {
            return true;
        }
    }

    private boolean isVerticalValid(AdItem ad) {
        return !TextUtils.isEmpty(ad.getAdContent()) && !verticalVideoForbidden;
    }

    /**
     * Removes failing ads from the given list in place and reports each one as abandoned on a
     * background thread; the caller ignores the return value and relies on the mutation.
     */
    private ArrayList<AdItem> filterInvalidAds(ArrayList<AdItem> adArrayList) {
        LoadMode tempLoadMode = this.loadMode;
        LoadMode preloadMode = LoadMode.PRELOAD;
        for (Iterator<AdItem> iterator = adArrayList.iterator(); iterator.hasNext(); ) {
            AdItem ad = iterator.next();
            if (!isAdValid(ad)) {
                String filterLog = "filterAdList: filter invalid ad, title = " + ad.getTitle();
                abandonAd(ad);
                iterator.remove();
            }
        }

        return adArrayList;
    }

    /**
     * Keeps only ads whose track action lists appFilter; unlike filterInvalidAds, it does not
     * report the ads it removes as abandoned.
     */
    private ArrayList<AdItem> filterByAppFilter(ArrayList<AdItem> adArrayList) {
        for (Iterator<AdItem> iterator = adArrayList.iterator(); iterator.hasNext(); ) {
            AdItem ad = iterator.next();
            LogUtils.logVerboseWithTag(TAG, "app locker get ad:" + ad.getPackageName());
            if (!isAppListContainsTarget(ad.getTrackAction(), appFilter)) {
                iterator.remove();
            }
        }
        return adArrayList;
    }

    /**
     * Each wrapper method reports its event with the current ad and posId before forwarding. The
     * app listener field is read at call time, so after destroy the events are still reported but
     * no longer forwarded.
     */
    private BrandVideoCardAdListener createBrandListener() {
        return new BrandVideoCardAdListener() {
            @Override
            public void onLearnMore(String value) {
                String clickLog = "splash ad view on clicked: url = " + value;
                doReport(Const.Event.BS_LEARN_MORE, com.sdk.imp.ErrorCodes.bannerShowCode, 0);
                if (brandListener != null) {
                    brandListener.onLearnMore(value);
                }
            }

            @Override
            public void onKeyPercentProgress(float percent) {
                if (brandListener != null) {
                    brandListener.onKeyPercentProgress(percent);
                }
            }

            @Override
            public void onSkip() {
                doReport(Const.Event.BS_SKIP, com.sdk.imp.ErrorCodes.bannerClickCode, 0);
                if (brandListener != null) {
                    brandListener.onSkip();
                }
            }

            @Override
            public void onReplay() {
                doReport(Const.Event.BS_REPLAY, com.sdk.imp.ErrorCodes.bannerErrorCode, 0);
                if (brandListener != null) {
                    brandListener.onReplay();
                }
            }

            @Override
            public void onFinished() {
                doReport(Const.Event.BS_FINISHED, com.sdk.imp.ErrorCodes.bannerPrepareCode, 0);
                if (brandListener != null) {
                    brandListener.onFinished();
                }
            }

            @Override
            public void onImpression() {
                // The impression is marked before forwarding, so canShow already returns false if
                // the app listener calls it from onImpression.
                impressed = true;
                doReport(Const.Event.BS_IMPRESSION, com.sdk.imp.ErrorCodes.bannerLoadCode, 0);
                if (brandListener != null) {
                    brandListener.onImpression();
                }
            }
        };
    }

    private void loadAdList() {
        if (!NetworkUtils.isNetworkConnected(context)) {
            Log.e(TAG, "loadAdList: network unavailable");
            reportError(115);
            return;
        }


        // Every state after IDLE, including READY and ERROR, rejects a new request with 119, so a
        // second load or preload on the same instance fails.
        if (loadState.isAfter(LoadState.IDLE)) {
            Log.e(TAG, "loadAdList: load/preload can only be called one time");
            reportError(119);
            return;
        }

        // Set before the request starts, so isLoading returns true while the list is being
        // fetched.
        loadState = LoadState.LOADING_AD;

        adRequestStartTime = System.currentTimeMillis();
        doReport(Const.Event.LOAD_PICKS_AD_START, 0, 0);

        AdRequest2 request = new AdRequest2(posId);
        request.setRequestMode(requestMode);
        request.setAdCount(adsPerRequest);
        if (vext == 3000) {
            Map<String, String> params = new HashMap<>();
            params.put("reward", "1");
            request.addParams(params);
        }

        if (null != prefabEcpm) {
            Map<String, String> params = new HashMap<>();
            params.put("bidf", String.valueOf(prefabEcpm));
            request.addParams(params);
        }

        // The preload flag is the only difference between the two modes in the request itself.
        if (loadMode == LoadMode.PRELOAD) {
            request.setPreload(true);
        }
        request.setCallback(new AdRequest2.RequestCallback() {
            @Override
            public void onAdLoaded(AdResponse response) {
                loadState = LoadState.AD_LOADED;
                // The ads are copied into a new ArrayList so the filters and loadNextMaterial can
                // remove entries without touching the response's list.
                ArrayList<AdItem> adArrayList = new ArrayList<>(response.getAds());

                // An empty response sets the state to ERROR, so a later load() is
                // rejected.
                if (adArrayList.isEmpty()) {
                    loadState = LoadState.ERROR;
                    reportError(124);
                    return;
                }
                doReport(Const.Event.LOAD_PICKS_AD_SUCCESS, 0,
                        System.currentTimeMillis() - adRequestStartTime);
                String countLog = "onAdLoaded: loaded ad count = " + adArrayList.size();
                // Invalid ads are removed before the app filter runs; an ad removed here is
                // reported as abandoned, while one removed by the app filter is not.
                filterInvalidAds(adArrayList);
                if ((appFilter != null) && (!appFilter.isEmpty())) {
                    /*add for app locker*/
                    filterByAppFilter(adArrayList);
                }
                // For example, a response of three ads that all have style 2 ends here with
                // LOAD_PICKS_AD_FAIL code 108 and error 120.
                if (adArrayList.isEmpty()) {
                    doReport(Const.Event.LOAD_PICKS_AD_FAIL, 108,
                            System.currentTimeMillis() - adRequestStartTime);
                    Log.e(TAG, "onAdLoaded: no valid ad after filtered(adList == null)");
                    loadState = LoadState.ERROR;
                    reportError(120);
                } else {
                    loadNextMaterial(adArrayList);
                }
            }

            @Override
            public void onFailed(AdResponse response) {
                Log.e(TAG, "onFailed: loadAdList error = " + response.getErrorCode());
                loadState = LoadState.ERROR;
                // The response's error code is both reported and passed to the listener unchanged.
                doReport(Const.Event.LOAD_PICKS_AD_FAIL, response.getErrorCode(),
                        System.currentTimeMillis() - adRequestStartTime);
                reportError(response.getErrorCode());
            }
        });
        request.load();
    }

    /**
     * Takes the head of the list, so each retry uses up one candidate; a null or empty list ends
     * the attempt with error 124.
     */
    private void loadNextMaterial(List<AdItem> adList) {
        loadState = LoadState.LOADING_MATERIAL;
        if (adList != null && !adList.isEmpty()) {
            AdItem ad = adList.remove(0);
            loadMaterial(ad, adList);
        } else {
            loadState = LoadState.ERROR;
            reportError(124);
        }
    }

    private void loadMaterial(final AdItem adItem, final List<AdItem> adList) {
        // adList is null when this is called from loadCommonAd, so any path that asks for the next
        // ad ends in loadNextMaterial with error 124.
        VideoCardLoader.loadMaterial(this, context, adItem, new VideoCardLoader.MaterialCallback() {
            @Override
            public void onSuccess(HashMap<String, String> videoData, VastModel vastModel) {
                loadedCount++;
                switch (loadMode) {
                    case PRELOAD:
                        // Preload stops when the candidates run out or loadedCount reaches
                        // preloadCount; with preloadCount 2 and four candidates, two successes end
                        // it and the other two are never fetched.
                        if (adList != null && adList.isEmpty()) {
                            notifyPreloadSuccess();
                        } else {
                            if (loadedCount >= preloadCount) {
                                notifyPreloadSuccess();
                            } else {
                                loadNextMaterial(adList);
                            }
                        }
                        break;
                    case LOAD: {
                        BrandVideoCardAdListener brandListener = createBrandListener();
                        VCViewBase videoView = VideoCardViewFactory
                                .createView(context, VideoCardAd.this, adItem, videoData, vastModel, brandListener, displayConfig, appFilter);
                        // Both fields are assigned before the null check, so a failed view
                        // creation leaves adView null and vastModel set to this ad's model.
                        VideoCardAd.this.adView = videoView;
                        VideoCardAd.this.vastModel = vastModel;
                        if (videoView == null) {
                            if (adList != null && adList.isEmpty()) {
                                loadState = LoadState.ERROR;
                                reportError(124);
                            } else {
                                loadNextMaterial(adList);
                            }
                        } else {
                            loadState = LoadState.MATERIAL_LOADED;
                            VideoCardAd.this.currentAd = adItem;
                            // Width greater than height gives 0 and anything else gives 1, so a
                            // square ad is reported as 1.
                            int screenType = adItem.getWidth() > adItem.getHeight() ? 0 : 1;
                            notifyLoadSuccess(videoView, screenType, currentAd.getCacheSeconds());
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onFailed(InternalAdError error) {
                // Abandonment is reported only while the network is connected; with no connection,
                // the ad is skipped without that report.
                boolean networkAvailable = NetworkUtils.isNetworkConnected(context);
                if (networkAvailable) {
                    abandonAd(adItem);
                }
                switch (loadMode) {
                    case PRELOAD:
                        if (adList != null && adList.isEmpty()) {
                            // Once the candidates are used up, a preload that already loaded at
                            // least one material still reports success with that count.
                            if (loadedCount > 0) {
                                notifyPreloadSuccess();
                            } else {
                                loadState = LoadState.ERROR;
                                reportError(error.getErrorCode());
                            }
                        } else {
                            loadNextMaterial(adList);
                        }
                        break;
                    case LOAD:
                        // In LOAD mode, the error code of the last failed material reaches the
                        // listener; earlier failures only move on to the next candidate.
                        if (adList != null && adList.isEmpty()) {
                            Log.e(TAG, "onFailed: load material failed");
                            loadState = LoadState.ERROR;
                            reportError(error.getErrorCode());
                        } else {
                            Log.e(TAG, "onFailed: last ad failed to load material, try to load next"
                                    + ", errorcode=" + error.getErrorCode());
                            loadNextMaterial(adList);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The listener and the failure event follow loadMode. The listener is captured before the post
     * to the main thread, so it is still called if destroy clears the field in between.
     */
    private void reportError(final int errorCode) {
        ErrorCallback callback = null;
        switch (loadMode) {
            case PRELOAD:
                callback = preloadCallback;
                doReport(Const.Event.BS_PRELOAD_FAIL, errorCode, System.currentTimeMillis() - preloadStartTime);
                break;
            case LOAD:
                callback = loadCallback;
                doReport(Const.Event.BS_LOAD_FAIL, errorCode, System.currentTimeMillis() - loadStartTime);
                break;
            default:
                break;
        }
        if (callback != null) {
            final ErrorCallback target = callback;
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (target != null) {
                        target.onFailed(errorCode);
                    }
                }
            });
        }
    }

    private void notifyLoadSuccess(final View view, final int screenType, final int cacheSeconds) {
        // READY is set and the success event is reported on the calling thread; the listener field
        // is checked again on the main thread.
        loadState = LoadState.READY;
        doReport(Const.Event.BS_LOAD_SUCCESS, 0, System.currentTimeMillis() - loadStartTime);
        if (loadCallback != null) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (loadCallback != null) {
                        loadCallback.onLoadSuccess(view, screenType, cacheSeconds);
                    }
                }
            });
        }
    }

    private void notifyPreloadSuccess() {
        loadState = LoadState.READY;
        doReport(Const.Event.BS_PRELOAD_SUCCESS, 0, System.currentTimeMillis() - preloadStartTime);
        if (preloadCallback != null) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (preloadCallback != null) {
                        // loadedCount is read when the runnable runs on the main thread, not when
                        // it was posted.
                        preloadCallback.onLoadSuccess(loadedCount);
                    }
                }
            });
        }
    }

    /**
     * Empty strings stand for an unknown video length and URL; the report carries currentAd, which
     * is still null in LOAD mode while the ad list is being requested.
     */
    public void doReport(Const.Event event, int errorCode, long runTime) {
        Map<String, String> byteInfo = new HashMap<String, String>();
        byteInfo.put("video_length", "");
        byteInfo.put("video_url", "");

        AdEventReporter.report(event, currentAd, posId, errorCode, runTime, byteInfo);
    }

    /**
     * Variant for events that know the video; the length is sent as decimal text.
     */
    public void doReport(Const.Event event, int errorCode, long runTime, long videoLength, String videoUrl) {
        Map<String, String> byteInfo = new HashMap<String, String>();
        byteInfo.put("video_length", String.valueOf(videoLength));
        byteInfo.put("video_url", videoUrl);

        AdEventReporter.report(event, currentAd, posId, errorCode, runTime, byteInfo);
    }

    private void abandonAd(final AdItem ad) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Reported under the ad's own position rather than posId.
                AdReporter.reportAdStatus(ad.getPosition(), ad,
                        AdStatus.ABANDON);
            }
        });
    }

    public int getAdShowTime() {
        return adShowTime;
    }

    public float getPrice() {
        return currentAd == null ? 0 : currentAd.getPrice();
    }

    public String getPkgName() {
        return currentAd == null ? "" : currentAd.getPackageName();
    }

    public VastTracker getVastAgent() {
        return adView == null ? null : adView.getVastAgent();
    }

    public VastModel getVastModel() {
        return vastModel;
    }

    public View getSkipView() {
        return adView == null ? null : adView.getSkipView();
    }

    public View getReplayView() {
        return adView == null ? null : adView.getReplayView();
    }

    public View getLearnMoreView() {
        return adView == null ? null : adView.getLearnMoreView();
    }

    public View getMuteView() {
        return adView == null ? null : adView.getMuteView();
    }

    public View getCountDownView() {
        return adView == null ? null : adView.getCountDownVIew();
    }

    public View getProgressBarView() {
        return adView == null ? null : adView.getProgressBarView();
    }

    public View getSponsoredView() {
        return adView == null ? null : adView.getSponsoredView();
    }

    public View getSplashView() {
        // Returns the whole ad view, or null if no view was built.
        return adView == null ? null : adView;
    }

    public float getVideoAspectRatio() {
        return videoAspectRatio;
    }

    public boolean getVideoOnlyWifi() {
        return videoOnlyWifi;
    }

    public boolean isClientHandleClickThrough() {
        return clientHandleClickThrough;
    }

    public boolean isLoading() {
        // True only for the states strictly between IDLE and READY, codes 1 to 4; READY and ERROR
        // both count as not loading.
        return loadState.isAfter(LoadState.IDLE) && LoadState.READY.isAfter(loadState);
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }

    public boolean ismClickMp4ToLandingPage() {
        return clickMp4ToLandingPage;
    }

    /**
     * The mode, listener and start time are set before network and API level are checked, so
     * failures from these two checks reach this listener.
     */
    public void load(VideoCardAdLoadListener listener) {
        loadMode = LoadMode.LOAD;
        this.loadCallback = listener;
        loadStartTime = System.currentTimeMillis();
        if (!NetworkUtils.isNetworkConnected(context)) {
            reportError(115);
            return;
        }
        // Devices below API level 14 get error 127 before the BS_LOAD event is reported.
        if (Build.VERSION.SDK_INT < 14) {
            reportError(127);
            return;
        }

        doReport(Const.Event.BS_LOAD, 0, 0);

        // checkParameters reports 129 itself, so nothing more is needed when it returns false.
        if (checkParameters()) {
            loadAdList();
        }
    }

    public void load(VideoCardAdLoadListener listener, String appFilter) {
        // The filter is stored before delegating because onAdLoaded reads it when the list
        // arrives.
        this.appFilter = appFilter;
        load(listener);
    }

    /**
     * Skips the list request and the one-time guard in loadAdList and loads material for the given
     * ad directly, taking posId from the ad's position; currentAd is set first, so every report
     * from this path carries it.
     */
    public void loadCommonAd(AdItem ad, VideoCardAdLoadListener listener) {
        currentAd = ad;
        loadMode = LoadMode.LOAD;
        loadCallback = listener;
        posId = ad.getPosition();
        loadStartTime = System.currentTimeMillis();
        if (!NetworkUtils.isNetworkConnected(context)) {
            reportError(115);
            return;
        }
        if (Build.VERSION.SDK_INT < 14) {
            reportError(127);
            return;
        }

        doReport(Const.Event.BS_LOAD, 0, 0);

        if (checkParameters()) {
            // No candidate list is passed, so there is no fallback if this ad's material or view
            // fails.
            loadMaterial(ad, null);
        }
    }

    public void mute() {
        if (adView != null) {
            adView.mute();
        }
    }

    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    public void onResume() {

        if (adView != null) {
            adView.resumeOrFinish();
        }
    }

    public void preload(VideoCardAdPreloadListener listener) {
        // Works like load, but a successful preload only fetches materials and calls the preload
        // listener with the number loaded; no view is built.
        loadMode = LoadMode.PRELOAD;
        this.preloadCallback = listener;
        preloadStartTime = System.currentTimeMillis();
        if (!NetworkUtils.isNetworkConnected(context)) {
            reportError(115);
            return;
        }
        if (Build.VERSION.SDK_INT < 14) {
            reportError(127);
            return;
        }

        doReport(Const.Event.BS_PRELOAD, 0, 0);

        if (checkParameters()) {
            loadAdList();
        }
    }

    public void preload(VideoCardAdPreloadListener listener, String appFilter) {
        this.appFilter = appFilter;
        preload(listener);
    }

    public VideoCardAd setAdShowTime(int adShowTime) {
        if (adShowTime > 0) {
            this.adShowTime = adShowTime;
        }
        // Returns this so that calls can be chained.
        return this;
    }

    public void setClickMp4ToLandingPage(boolean clickMp4ToLandingPage) {
        this.clickMp4ToLandingPage = clickMp4ToLandingPage;
    }

    public void setClientHandleClickThrough(boolean clientHandleClickThrough) {
        this.clientHandleClickThrough = clientHandleClickThrough;
    }

    public void setHorizontalVideoForbidden(boolean horizontalVideoForbidden) {
        this.horizontalVideoForbidden = horizontalVideoForbidden;
    }

    public void setPrefabEcpm(Double prefabEcpm) {
        this.prefabEcpm = prefabEcpm;
    }

    public void setPreloadCount(int count) {
        // Negative counts are ignored; 0 is accepted and acts like 1, because the comparison runs
        // after loadedCount has already been incremented.
        if (count >= 0) {
            this.preloadCount = count;
        }
    }

    public void setRequestMode(int requestMode) {
        this.requestMode = requestMode;
    }

    public void setShowCountDownView(boolean showCountDownView) {
        // The setShow setters pair each control with one settings object in displayConfig:
        // countdown with splashSettings, learn more with bannerSettings, mute with videoSettings,
        // progress bar with nativeSettings, replay with fullscreenSettings, skip with
        // rewardSettings and sponsored with interstitialSettings.
        displayConfig.splashSettings.enabled = showCountDownView;
    }

    public void setShowLearnMoreButton(boolean showLearnMoreButton) {
        displayConfig.bannerSettings.enabled = showLearnMoreButton;
    }

    public void setShowMuteButton(boolean showMuteButton) {
        displayConfig.videoSettings.enabled = showMuteButton;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        displayConfig.nativeSettings.enabled = showProgressBar;
    }

    public void setShowReplayButton(boolean showReplayButton) {
        displayConfig.fullscreenSettings.enabled = showReplayButton;
    }

    public void setShowSkipButton(boolean showSkipButton) {
        displayConfig.rewardSettings.enabled = showSkipButton;
    }

    public void setShowSponsoredView(boolean showSponsoredView) {
        displayConfig.interstitialSettings.enabled = showSponsoredView;
    }

    public void setSkipEnabled(boolean skipEnabled) {
        this.skipEnabled = skipEnabled;
    }

    public void setSplashAdListener(BrandVideoCardAdListener listener) {
        // Only fills in a missing listener, so a listener given to the constructor is never
        // replaced here.
        if (brandListener == null) {
            brandListener = listener;
        }
    }

    public void setVerticalVideoForbidden(boolean verticalVideoForbidden) {
        this.verticalVideoForbidden = verticalVideoForbidden;
    }

    public void setVext(int vext) {
        this.vext = vext;
    }

    public void setVideoAspectRatio(float videoAspectRatio) {
        this.videoAspectRatio = videoAspectRatio;
        // Also applied to the current view, so a change made after a successful load reaches it
        // too.
        if (adView != null) {
            adView.setVideoAspectRatio(videoAspectRatio);
        }
    }

    public void setVideoOnlyWifi(boolean only) {
        this.videoOnlyWifi = only;
    }

    public void setVideoScaleType(int scaleType) {
        // Expected values are SCALE_CENTER_INSIDE or SCALE_CENTER_CROP; the value is stored
        // without any check.
        this.displayConfig.version = scaleType;
    }

    public void unmute() {
        if (adView != null) {
            adView.unmute();
        }
    }

    /**
     * States are ordered by code, and isAfter compares codes strictly, so a state is never after
     * itself and every state is after null.
     */
    private enum LoadState {
        IDLE(0),
        LOADING_AD(1),
        AD_LOADED(2),
        LOADING_MATERIAL(3),
        MATERIAL_LOADED(4),
        READY(5),
        ERROR(6);

        private int code;

        LoadState(int code) {
            this.code = code;
        }

        private boolean isAfter(LoadState state) {
            return state == null || this.code > state.code;
        }
    }


    private enum LoadMode {
        LOAD,
        PRELOAD
    }

    /**
     * Receives the codes passed to reportError, such as 115 for no network, 127 for an API level
     * below 14, 129 for a bad posId or context, 119 for a repeated request, 120 when filtering
     * leaves no ad, and 124 when there are no candidates left or no view could be built.
     */
    public interface ErrorCallback {
        /**
         * 加载失败
         *
         * @param code 错误码
         */
        void onFailed(final int code);
    }

    public interface VideoCardAdLoadListener extends ErrorCallback {
        // screenType = 1 是竖屏,screenType = 0 是横屏
        void onLoadSuccess(View view, int screenType, int cacheSeconds);
    }

    public interface VideoCardAdPreloadListener extends ErrorCallback {
        /**
         * count is loadedCount, which is at least 1 when this is called.
         */
        void onLoadSuccess(int count);
    }

    public interface BrandVideoCardAdListener {
        void onLearnMore(String value);

        /**
         * 广告消耗百分比
         */
        void onKeyPercentProgress(float percent);

        void onSkip();

        /**
         * 重播回调
         */
        void onReplay();

        /**
         * 播放完毕
         */
        void onFinished();

        /**
         * 广告样式成功显示时回调
         */
        void onImpression();
    }
}
