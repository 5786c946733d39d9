/*
 * Shows a single banner ad inside a RelativeLayout by driving a BannerController that fetches and
 * renders it, and turns the controller's callbacks into BannerListener and
 * BannerPrepareWebviewListener calls on the main thread. A caller sets posId and, optionally, the
 * floor, timeout, mode and prepare flag, then calls loadAd, which pushes them into the controller
 * before starting it. The time of that call is used to time every later callback event. When the
 * controller delivers a view, it replaces this layout's children and starts an ImpressionTracker
 * over the banner, whose impression is forwarded as onBannerImpression. destroy stops tracking,
 * empties the layout and destroys the controller.
 */
package com.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewDatabase;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.sdk.imp.BannerController;
import com.sdk.imp.ImpressionTracker;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.imp.request.AdEventReporter;
import com.sdk.imp.request.AdReporter;
import com.sdk.imp.request.AdRequest3;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.LogUtils;
import com.sdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class BannerView extends RelativeLayout  implements AdRequest3 {
    public static final String TAG = "UsBannerView";

    private Context context;
    private BannerController adController;

    /**
     * needPrepareView is passed to the controller in loadAd, and the controller's copy then
     * decides which result reports onBannerLoaded: true means LOADED, false means PREPARED.
     * prepareStarted lets prepareWebview start the controller's preparation at most once per view.
     */
    private boolean needPrepareView = true;
    private boolean prepareStarted = false;
    private BannerListener bannerListener;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Default load timeout given to the controller on every loadAd; it changes only through
     * setLoadAdTimeout.
     */
    int loadAdTimeout = 15000;

    private int requestMode = 1;

    private long loadStartTime;

    /**
     * Filled by registerViewForInteraction with the banner and all its descendants, and emptied by
     * unregisterView.
     */
    private Set<View> interactionViews = new HashSet<>();
    /**
     * Last ad handed over by onAdPrepared or onLoaded; getPrice reads it and returns 0 until one
     * arrives.
     */
    private AdItem loadedAd;
    private Double prefabEcpm;
    private String posId;

    /**
     * bannerView相关
     */
    private ImpressionTracker impressionTracker;
    private ImpressionListener impressionListener;
    /**
     * Reset each time a tracker starts for a new ad, so at most one impression is reported per
     * tracked ad.
     */
    private boolean impressionReported = false;
    private BannerPrepareWebviewListener prepareWebviewListener;
    public BannerView(Context context) {
        this(context, (AttributeSet)null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
        // If the WebView database is unavailable or the lookup throws, the constructor returns
        // before adController exists. Every method then guards on null, so loadAd fails with 129
        // and preparation never starts.
        try{
            if (WebViewDatabase.getInstance(context) == null){
                LogUtils.logWarning(TAG, "WebView data base is null");
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        adController = new BannerController(context);
    }

    /**
     * Builds a fresh listener and tracker for the given ad. The listener captures adItem, so each
     * tracker reports for the ad it was started with; with a null adItem tracking still runs but
     * nothing is reported.
     */
    private void initImpressionTracker(final AdItem adItem) {
        impressionReported = false;
        impressionListener = new ImpressionListener() {
            @Override
            public void onLoggingImpression() {
                if (adItem != null){
                    if (impressionReported) return;
                    impressionReported = true;
                    LogUtils.logDebugWithTag("UsAppLockerAd", "to report imp pkg:" + adItem.getPackageName());
                    // The impression URL is reported and the controller updates this ad's status
                    // before the listener is told.
                    AdReporter.reportImpression(adItem.getImpTrackUrl());
                    if (adController!=null)
                        adController.updateAdStatus(adItem);
                    if (bannerListener!=null){
                        // Posted to the main looper so onBannerImpression runs on the main thread.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                bannerListener.onBannerImpression(BannerView.this);
                            }
                        });
                    }
                }
            }
        };
        impressionTracker = new ImpressionTracker(AdSdk.getContext(), BannerView.this, impressionListener);
        impressionTracker.start();
    }

    /**
     * Depth-first: adds the container, then recurses into each child. A banner holding a frame
     * with one WebView therefore adds three views. The passed set is not cleared here.
     */
    private void collectViews(Set<View> sets, View container) {
        sets.add(container);
        if (container instanceof ViewGroup) {
            ViewGroup view = (ViewGroup) container;
            for (int i = 0; i < view.getChildCount(); ++i) {
                collectViews(sets, view.getChildAt(i));
            }
        }
    }

    /**
     * Only schedules preparation; the work itself runs on BackgroundExecutor.
     */
    public void prepareLoad() {
        LogUtils.logDebugWithTag(TAG, "Banner>>>>>>> AdManager will load this Ad");
        LogUtils.logDebugWithTag(TAG,"prepareLoad");
        prepareWebview();
    }

    public void loadCommonAd() {
        loadAd();
    }

    private void prepareWebview() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (adController != null){
                    // Starts controller preparation once, and only when needPrepareView is false;
                    // with the default true this runnable does nothing.
                    if (!prepareStarted && !needPrepareView){
                        LogUtils.logDebugWithTag(TAG, "Banner>>>>>>>preparedWebview()");
                        prepareStarted = true;
                        adController.prepareLoad();
                    }
                }
            }
        });
    }
    /**
     * Tracking is stopped before the views are removed and the controller is destroyed.
     */
    public void destroy() {
        LogUtils.logDebugWithTag(TAG, "banner destroy");
        unregisterView();
        this.removeAllViews();
        if (adController!=null)
            adController.destroy();
    }

    public boolean getNeedPrepareView() {
        return needPrepareView;
    }

    public float getPrice() {
        if (loadedAd != null){
            return loadedAd.getPrice();
        }
        return 0;
    }


    /**
     * Reports the controller's loaded state, or false while no controller exists.
     */
    public boolean isIsWebViewPrepared() {
        if (adController!=null)
            return adController.isLoaded();
        return false;
    }

    /**
     * Fails with 129 without touching the controller when the controller is missing or posId is
     * empty. Such a FAILED result reaches only prepareWebviewListener, and only if a
     * bannerListener is set.
     */
    public void loadAd() {
        if (adController == null || TextUtils.isEmpty(posId)){
            notifyResult(IUsViewListener.FAILED, null, 129);
            return;
        }
        // Start time for the durations reported by every IUsViewListener callback.
        loadStartTime = System.currentTimeMillis();

        LogUtils.logDebugWithTag(TAG, "loadAd");
        // All settings are pushed before adController.loadAd, so field changes made afterwards
        // apply only to the next loadAd. A fresh IUsViewListener is attached on each call.
        adController.setBidFloor(prefabEcpm);
        adController.setPlacementId(posId);
        adController.setTimeout(loadAdTimeout);
        adController.setNeedPrepareWebView(needPrepareView);
        adController.setAdType(requestMode);
        adController.setListener(new IUsViewListener());
        adController.loadAd();
        HashMap<String, String> ext = new HashMap<String, String>();
            AdEventReporter.report(Const.Event.BannerView_loadAd, null, posId, 0, 0, ext);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Forwards to the current tracker and does nothing before the first ad has been registered.
     */
    public void onPause() {
        if (impressionTracker!=null)
            impressionTracker.pause();
    }


    public void onResume() {
        if (impressionTracker!=null)
            impressionTracker.resume();
    }

    /**
     * Stops the previous tracker and clears the old views before collecting the new ones and
     * starting a tracker for this ad.
     */
    public void registerViewForInteraction(View view, AdItem adItem) {
        unregisterView();
        collectViews(interactionViews, view);
        initImpressionTracker(adItem);
    }



    public void setBannerAdListener(BannerListener listener){
        this.bannerListener = listener;
    }

    public void setCommonRawAd(AdItem adItem) {
        if (adController != null)
            adController.addCachedAd(adItem);
    }

    /**
     * Values up to 100 are refused with a warning and keep the old timeout; for example 100 is
     * rejected and 101 is stored.
     */
    public void setLoadAdTimeout(int timeout) {
        if (timeout > 100){
            this.loadAdTimeout = timeout;
        }else {
            LogUtils.logWarning(TAG, "invalid params:" + timeout + " is too short" );
        }
    }

    public void setNeedPrepareView(boolean b) {
        this.needPrepareView = b;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setPrepareWebviewListener(BannerPrepareWebviewListener listener) {
        this.prepareWebviewListener = listener;
    }


    public void setRequestMode(int requestType) {
        requestMode = requestType;
    }

    public void setPrefabEcpm(Double prefabEcpm) {
        this.prefabEcpm = prefabEcpm;
    }

    /**
     * The tracker is stopped but its reference is kept, so onPause and onResume still reach it
     * afterwards.
     */
    public void unregisterView() {
        if (impressionTracker!=null)
            impressionTracker.stop("unregisterView");
        if(interactionViews!=null){
            interactionViews.clear();
        }
        impressionListener = null;
    }

    /**
     * Shortcut for results that carry no status code and no ad.
     */
    private void notifyResult(int type, View view, int code) {
        dispatchResult(type, view, code, 0, null);
    }

    /**
     * Nothing is dispatched unless a bannerListener is set, even for results meant for
     * prepareWebviewListener. Each type is handled by one branch on the main thread: CLICKED goes
     * to onBannerClicked, FAILED goes to onWebViewPreparedFailed, and PREPARE_FAILED goes to
     * onBannerFailed.
     */
    private void dispatchResult(final int type, final View view, final int code, final int statusCode, final AdItem adItem) {
        if (bannerListener!=null)
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (type == IUsViewListener.CLICKED){
                        bannerListener.onBannerClicked(BannerView.this);
                        return;
                    }
                    if (type == IUsViewListener.FAILED){
                        if (prepareWebviewListener!=null)
                            prepareWebviewListener.onWebViewPreparedFailed(code);
                        return;
                    }
                    if (type == IUsViewListener.PREPARE_FAILED){
                        bannerListener.onBannerFailed(BannerView.this, code);
                        return;
                    }
                    // PREPARED and LOADED split onBannerLoaded by the controller's prepare flag:
                    // with the flag false it is sent here, with it true it is sent in the LOADED
                    // branch.
                    if (type == IUsViewListener.PREPARED){
                        if (adController!=null)
                            if (!adController.isNeedPrepareWebView()){
                                LogUtils.logDebugWithTag(TAG, "banner notifyResult onBannerPrepared type PREPARED");
                                bannerListener.onBannerLoaded(BannerView.this,statusCode);
                            }
                        return;
                    }

                    if (type == IUsViewListener.LOADED){
                        // The delivered view replaces earlier content before tracking starts on
                        // the whole layout. onWebViewPreparedSuccess follows whatever the prepare
                        // flag is.
                        removeAllViews();
                        addView(view);
                        if (adController!=null)
                            if(adController.isNeedPrepareWebView()){
                                LogUtils.logDebugWithTag(TAG, "banner notifyResult onBannerLoaded type LOADED");
                                bannerListener.onBannerLoaded(BannerView.this,statusCode);
                            }
                        registerViewForInteraction(BannerView.this, adItem);
                        if (prepareWebviewListener!=null)
                            prepareWebviewListener.onWebViewPreparedSuccess();
                        return;
                    }

                }
            });
    }

    /**
     * Receives BannerController events, stores the loaded ad, forwards each event as a result
     * type, and reports a timed event with posId. The constants are the types read by
     * dispatchResult.
     */
    private class IUsViewListener implements BannerController.BannerListener {
        public static final int LOADED = 0;
        public static final int FAILED = 1;
        public static final int CLICKED = 2;
        public static final int PREPARED = 3;
        public static final int PREPARE_FAILED = 4;
        @Override
        public void onAdPrepareFail(int error) {
            LogUtils.logDebugWithTag(TAG, "banner view prepared failed");
            notifyResult(PREPARE_FAILED, null, error);
            HashMap<String, String> ext = new HashMap<String, String>();
            // Measured from the last loadAd; for example, a failure 1200 ms after loadAd reports
            // 1200.
            long duration = System.currentTimeMillis() - loadStartTime;
                AdEventReporter.report(Const.Event.BannerView_onAdPrepareFail, null, posId, error, duration, ext);
        }

        @Override
        public void onAdPrepared(@Nullable AdItem adItem) {
            LogUtils.logDebugWithTag(TAG, "banner view prepared");
            loadedAd = adItem;
            notifyResult(PREPARED, null, 0);
            HashMap<String, String> ext = new HashMap<String, String>();
            long duration = System.currentTimeMillis() - loadStartTime;
                AdEventReporter.report(Const.Event.BannerView_onAdPrepared, null, posId, 0, duration, ext);
        }

        @Override
        public void onClicked() {
            LogUtils.logDebugWithTag(TAG, "banner view onClicked");
            notifyResult(CLICKED, null, 0);
            HashMap<String, String> ext = new HashMap<String, String>();
            long duration = System.currentTimeMillis() - loadStartTime;
                AdEventReporter.report(Const.Event.BannerView_onClicked, null, posId, 0, duration, ext);
        }

        @Override
        public void onFailed(int error) {
            LogUtils.logDebugWithTag(TAG, "banner view onFailed:"+ error);
            notifyResult(FAILED, null, error);
            HashMap<String, String> ext = new HashMap<String, String>();
            long duration = System.currentTimeMillis() - loadStartTime;
                AdEventReporter.report(Const.Event.BannerView_onFailed, null, posId, error, duration, ext);
        }

        @Override
        public void onLoaded(View view, int code, AdItem adItem) {
            LogUtils.logDebugWithTag(TAG, "banner view onLoaded:" + view);
            loadedAd = adItem;
            // Calls dispatchResult directly so the controller's code travels as statusCode and the
            // ad reaches impression tracking.
            dispatchResult(LOADED, view, 0, code, adItem);
            HashMap<String, String> ext = new HashMap<String, String>();
            long duration = System.currentTimeMillis() - loadStartTime;
                AdEventReporter.report(Const.Event.BannerView_onLoaded, null, posId, 0, duration, ext);
        }

    }

    /**
     * Every call this view makes on this listener arrives on the main thread, through
     * dispatchResult or mainHandler.
     */
    public interface BannerListener {
        void onBannerLoaded(BannerView bannerView, int code);

        void onBannerClicked(BannerView bannerView);

        void onBannerFailed(BannerView bannerView, int error);

        void onBannerImpression(BannerView bannerView);

        void onBannerPrepared(BannerView bannerView);
    }

    public interface ImpressionListener{
        void onLoggingImpression();
    }
    /**
     * Its calls come only through dispatchResult, so they are delivered only while a
     * bannerListener is also set.
     */
    public interface BannerPrepareWebviewListener {
        void onWebViewPreparedSuccess();
        void onWebViewPreparedFailed(int code);
    }
}
