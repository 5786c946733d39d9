/*
 * Shows one ad at a time in a RelativeLayout, using an AdRequest2 to fetch a batch of ads and a
 * CommonAdView2 controller to build the view. loadAd and preLoad check network, platform level and
 * posId, refuse to start while a load runs, then send the request. The shared request callback
 * appends the returned ads to adList and, by loadMode, either renders the first one or hands a
 * copy of the list to the controller for preloading. Controller events come back through
 * CommonAdControllerListener, which moves on to the next ad when one fails. Results reach the
 * listeners on the main thread through notifyResult and notifyPreload.
 */
package com.sdk.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sdk.imp.CommonAdView2;
import com.sdk.imp.internal.loader.AdItem;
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
import java.util.List;
import java.util.Map;

public class CommonAdView extends RelativeLayout {
    private CommonAdView2 controller;
    public static final String TAG = "CommonAdView";
    /**
     * Queue of ads waiting to be shown: loadNextAd takes from the front and responses append to
     * the back.
     */
    private List<AdItem> adList = new ArrayList<>();

    private AdRequest2 request;
    /**
     * Set to true by loadAd, preLoad and loadAdFromList, and cleared when a load or preload
     * finishes. A second loadAd or preLoad while one is running therefore fails with 119.
     */
    private boolean loading = false;
    private String posId;
    /**
     * Number of ads asked for on each request.
     */
    private int adNum = 10;
    private AdRequest2.RequestCallback requestCallback;
    private AdItem currentAd = null;
    private Context context;
    private CommonLoadListener loadListener;
    private CommonPreLoadListener preLoadListener;
    private WebViewReadyListener webViewReadyListener;
    /**
     * Chooses what the request callback does with a response; the entry points set it before each
     * request.
     */
    private LoadMode loadMode = LoadMode.LOAD;
    private Double prefabEcpm;

    private int requestMode = 1;
    boolean videoOnlyWifi = false;

    /**
     * Result types read by notifyResult; the PRELOAD values below share numbers but are read only
     * by notifyPreload.
     */
    public static final int LOADED = 1;
    public static final int FAILED = 2;
    public static final int WebViewReady=3;

    public static final int PRELOAD_SUCCESS=1;
    public static final int PRELOAD_FAILED=2;


    public static final int SHOW = 4;
    public static final int CLICK=5;

    private enum LoadMode {LOAD, PRELOAD}
    public interface CommonLoadListener {
        void onAdLoaded(CommonAdView view);

        void onAdFailed(CommonAdView view, int error);

        void onAdImpression();

        void onAdClicked();
    }

    public interface WebViewReadyListener{
        /**
         * 广告可以打开后回调，告诉客户端网页加载完成
         */
        void onWebViewReady();
    }

    public interface CommonPreLoadListener {
        void onAdPreLoaded(int flag);
        void onAdPreloadFailed(int error);
    }

    public CommonAdView(Context context) {
        this(context, null);
    }

    public CommonAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        controller = new CommonAdView2(context);
        initRequestCallback();
    }

    /**
     * Checks run in order and the first failure wins; with no network and an empty posId the
     * result is 115.
     */
    private boolean checkLoadConditions(){
        if (!NetworkUtils.isNetworkConnected(context)) {
            notifyResult(FAILED, null, 115);
            return false;
        }
        // 判断当前设备的webview版本,API ≥ 14
        if (Build.VERSION.SDK_INT < 14) {
            notifyResult(FAILED, null, 127);
            return false;
        }
        if (TextUtils.isEmpty(posId)) {
            notifyResult(FAILED, null, 129);
            return false;
        }
        return true;
    }

    private void initRequestCallback() {
        requestCallback = new AdRequest2.RequestCallback() {
            @Override
            public void onAdLoaded(AdResponse adResponse) {
                // A null response and an empty ad list both end in onFailed(null), which reports
                // 124.
                if (adResponse != null){
                    // Appends, so ads left over from an earlier response or preload stay ahead of
                    // the new ones.
                    adList.addAll(adResponse.getAds());
                    LogUtils.logDebugWithTag(TAG, "CommonAd ad response load success:"+adList.size() + " loadmode:"+ String.valueOf(loadMode));
                    if (!adList.isEmpty()){
                        switch (loadMode){
                            case LOAD:
                                loadNextAd();
                                break;
                            case PRELOAD:
                                preloadAds();
                                break;
                        }
                    } else onFailed(null);
                }else onFailed(adResponse);
            }

            @Override
            public void onFailed(AdResponse adResponse) {
                // 124 is used when no response is given. loading is cleared before reporting, so a
                // load started from the failure callback is not refused with 119.
                int errorCode = 124;
                if (adResponse != null){
                    errorCode = adResponse.getErrorCode();
                    LogUtils.logDebugWithTag(TAG, "CommonAd ad response load error:"+errorCode + " loadmode:"+ String.valueOf(loadMode));
                }
                loading = false;
                switch (loadMode){
                    case LOAD:
                        notifyResult(FAILED, null, errorCode);
                        break;
                    case PRELOAD:
                        notifyPreload(PRELOAD_FAILED, errorCode, 0);
                        break;
                }
            }
        };
    }

    /**
     * Takes the first queued ad as currentAd and asks the controller to render it; the outcome
     * returns through CommonAdControllerListener. With nothing left, the load ends with 124.
     */
    private void loadNextAd() {
        if (!(adList == null || adList.isEmpty())){
            currentAd = adList.remove(0);
            currentAd.setClicked(videoOnlyWifi);
            controller.loadAdView(currentAd);
        }else {
            loading = false;
            notifyResult(FAILED, null, 124);
        }
    }

    /**
     * Nothing is posted when no preload listener is set.
     */
    private void notifyPreload(int type, int errorCode, int flag) {
        if (preLoadListener!=null){
            final int finalType = type;
            final int finalErrorCode = errorCode;
            final int finalFlag = flag;
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (finalType==PRELOAD_SUCCESS){
                        preLoadListener.onAdPreLoaded(finalFlag);
                        LogUtils.logDebugWithTag(TAG,"CommonAd ad notifyPreloadResult success");
                    }else  if (finalType == PRELOAD_FAILED){
                        preLoadListener.onAdPreloadFailed(finalErrorCode);
                        LogUtils.logDebugWithTag(TAG, "CommonAd ad notifyPreloadResult failed:"+finalErrorCode);
                    }
                }
            });

        }
    }
    /**
     * 通知结果分发到对应的listener
     * @param type 广告结果
     * @param code 错误码
     */
    private void notifyResult(int type, View view, int code) {
        // Every result, including WebViewReady, SHOW and CLICK, is dropped unless a loadListener
        // is set.
        if (loadListener!=null){
            final int finalType = type;
            final int finalCode = code;
            final  View finalView = view;
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (finalType==LOADED){
                        // LOADED swaps the rendered view in before telling the listener and
                        // reporting success.
                        removeAllViews();
                        addView(finalView);
                        loadListener.onAdLoaded(CommonAdView.this);
                        AdEventReporter.report(Const.Event.BS_LOAD_SUCCESS, null, posId, finalCode, 0);
                        LogUtils.logDebugWithTag(TAG,"CommonAd ad notifyResult view success");
                    }else if (finalType == FAILED){
                        loadListener.onAdFailed(CommonAdView.this, finalCode);
                        AdEventReporter.report(Const.Event.BS_LOAD_FAIL, null, posId, finalCode, 0);
                        LogUtils.logDebugWithTag(TAG, "CommonAd ad notifyResult view failed:"+finalCode);
                    }else if (finalType==WebViewReady){
                        if (webViewReadyListener != null)
                            webViewReadyListener.onWebViewReady();
                    } else if (finalType == SHOW){
                        if (loadListener != null)
                            loadListener.onAdImpression();
                    }else if (finalType == CLICK){
                        if (loadListener != null)
                            loadListener.onAdClicked();
                    }
                }
            });

        }

    }

    /**
     * The controller receives a copy of the queue, so adList keeps its ads. loading is cleared
     * only when the controller's preload callback fires.
     */
    private void preloadAds() {
        if (!(adList == null || adList.isEmpty())){
            controller.setPreloadListener(new CommonAdView2.PreloadListener() {
                @Override
                public void preloadListener(int flag) {
                    loading = false;
                    notifyPreload(PRELOAD_SUCCESS, 0, flag);
                }
            });
            controller.preloadAds(new ArrayList<AdItem>(adList));

        }else {
            loading = false;
            notifyPreload(PRELOAD_FAILED, 124, 0);
        }
    }


    /**
     * The AdRequest2 and its callback are created on the first call and reused afterwards; floor,
     * count and mode are applied again on each call.
     */
    private void requestAd() {
        if (request == null){
            request = new AdRequest2(posId);
            request.setCallback(requestCallback);
        }
        if (prefabEcpm!=null){
            Map<String, String> extra = new HashMap<>();
            // The floor is sent as the bidf parameter in String.valueOf form; for example 1.5
            // becomes "1.5".
            extra.put("bidf", String.valueOf(prefabEcpm));
            request.addParams(extra);
        }
        request.setAdCount(adNum);
        request.setRequestMode(requestMode);
        if (loadMode == LoadMode.PRELOAD) request.setPreload(true);
        request.load();
    }

    /*
    Webview 是否加载完毕 可以显示
     */
    public boolean canShow() {
        if (controller!=null)
            return controller.isAdReady();
        return false;
    }

    public String getPkg(){
        if (currentAd!=null){
            return currentAd.getPackageName();
        }
        return "";
    }

    /**
     * Position of the ad being shown, not the configured posId; "0" before any ad has been taken.
     */
    public String getPosId() {
        if (currentAd!=null){
            return currentAd.getPosition();
        }
        return "0";
    }

    public float getPrice(){
        if (currentAd!=null){
            return currentAd.getPrice();
        }
        return 0;
    }

    /**
     * Conditions are checked before the loading guard, so a failing condition reports its own code
     * even while a load is running.
     */
    public void loadAd(){
        if (!checkLoadConditions()) return;
        if (loading){
            notifyResult(FAILED, null, 119);
            return;
        }
        LogUtils.logDebugWithTag(TAG, "CommonAd ad response loadAd start");
        loading = true;
        loadMode = LoadMode.LOAD;
        controller.setListener(new CommonAdControllerListener());
        AdEventReporter.report(Const.Event.BS_LOAD, null, posId, 0, 0);
        requestAd();
    }

    /**
     * 适用于没有使用SDK 进行广告请求的情况
     * @param adItems
     */
    public void loadAdFromList(ArrayList<AdItem> adItems){
        // Skips the condition checks and the 119 guard. The caller's list becomes the queue
        // itself, so loadNextAd removes items from that list. Unlike loadAd, this also installs
        // the WebViewReady listener.
        loading = true;
        loadMode = LoadMode.LOAD;

        controller.setListener(new CommonAdControllerListener());
        controller.setWebViewReadyListener(new CommonAdWebViewReadyListener());
        adList = adItems;
        loadNextAd();
    }

    public void onDestroy() {
        if (controller!=null)
            controller.destroy();
        // Clearing the listener makes later notifyResult calls drop their results.
        if (loadListener != null){
            loadListener = null;
        }
    }

    public void onPause() {
        if (controller!=null)
            controller.onPause();
    }

    public void onResume() {
        if (controller!=null)
            controller.onResume();
    }

    /**
     * Same checks as loadAd but in PRELOAD mode. No controller listener is set here; the outcome
     * arrives through notifyPreload.
     */
    public void preLoad(){
        if (!checkLoadConditions()) return;
        if (loading){
            notifyResult(FAILED, null, 119);
            return;
        }
        LogUtils.logDebugWithTag(TAG, "CommonAd ad response preLoad start");
        loading = true;
        loadMode = LoadMode.PRELOAD;
        requestAd();
    }

    public void prepareLoad() {
        if (controller!=null)
            controller.resetBanner();
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    public void setBannerNeedPrepareView(boolean b) {
        controller.setCanAutoPlay(b);
    }

    public void setCommonAdLoadListener(CommonLoadListener listenerWeakReference){
        this.loadListener = listenerWeakReference;
    }

    public void setCommonAdPreLoadListener(CommonPreLoadListener listenerWeakReference){
        this.preLoadListener = listenerWeakReference;
    }

    public void setDefaultMute(boolean b) {
        if (controller!=null)
            controller.setMuted(b);
    }

    /**
     * Kept here for requests and reports, and also handed to the controller.
     */
    public void setPosId(String posId) {
        this.posId = posId;
        controller.setPlacementId(posId);
    }

    public void setPrefabEcpm(Double prefabEcpm) {
        this.prefabEcpm = prefabEcpm;
    }

    public void setRequestMode(int requestType) {
        requestMode = requestType;
    }

    public void setVideoOnlyWifi(boolean videoOnlyWifi){
        this.videoOnlyWifi = videoOnlyWifi;
    }

    public void setWebViewReadyListener(WebViewReadyListener listener){
        this.webViewReadyListener = listener;
    }

    /**
     * Reports the shown ad on BackgroundExecutor instead of the calling thread.
     */
    private void setAdShowed(final AdItem adItem) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AdReporter.reportShown(posId, adItem);
            }
        });
    }

    private class CommonAdControllerListener implements CommonAdView2.CommonAdViewListener {

        @Override
        public void onViewPrepared(View view) {
            LogUtils.logDebugWithTag(TAG, "CommonAd onViewPrepared");
            loading = false;
            notifyResult(LOADED, view, 0);
        }

        @Override
        public void onViewPrepareFailed(int error) {
            // Tries the next queued ad and ends the load with the controller's error only when the
            // queue is empty. For example, three ads that all fail give two retries, then
            // onAdFailed with the third error.
            LogUtils.logDebugWithTag(TAG, "CommonAd onViewPrepareFailed:"+error);
            //加载失败时尝试加载下一个listData
            if (!(adList == null || adList.isEmpty())){
                loadNextAd();
            }else {
                loading = false;
                notifyResult(FAILED, null, error);
            }
        }

        @Override
        public void onAdClick() {
            notifyResult(CLICK, null, 0);
        }

        @Override
        public void onImpresssion() {
            notifyResult(SHOW, null, 0);
        }
    }

    /**
     * Forwards readiness as a WebViewReady result, which needs a loadListener to be delivered.
     */
    private class CommonAdWebViewReadyListener implements CommonAdView2.WebViewReadyListener {

        @Override
        public void onWebViewReady() {
            notifyResult(WebViewReady, null, 0);
        }
    }
}
