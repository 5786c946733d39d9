/*
 * Holds one native ad item (rawAd) for a position id and connects it to views the app draws.
 * load() may run once per instance: it calls getPicksAd() on BackgroundExecutor, and the request
 * callback takes the first item of the response and reports through notifyLoadResult. An item can
 * also be injected with setRawAd or setCommonRawAd and reported through loadCommonAd.
 * registerViewForInteraction makes this object the click listener of every view in the tree and
 * starts a ViewCheckHelper whose callback, like handleShow(), sends the "view" report at most
 * once. Clicks go to ClickHandler unless the app handles them itself or a delegate declines.
 */
package com.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import com.sdk.imp.ViewCheckHelper;
import com.sdk.imp.click.ClickHandler;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.imp.request.AdEventReporter;
import com.sdk.imp.request.AdReporter;
import com.sdk.imp.request.AdRequest2;
import com.sdk.imp.request.AdRequest3;
import com.sdk.imp.request.AdResponse;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.LogUtils;
import com.sdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NativeAd implements View.OnClickListener, AdRequest3 {

    public static final String TAG = "NativeAd";
    private AdRequest2 picksAd;
    protected String posId;
    private NativeListener nativeListener;
    private ImpressionListener loggingListener;

    protected AdItem rawAd;
    /**
     * dispatchAction compares its argument with these two codes to choose onAdImpression (1) or
     * onAdClick (2).
     */
    private int impressionType = 1;
    private int clickType = 2;
    /**
     * Guards takeFirstAd's removal from the response list; protected so subclasses can share it.
     */
    protected Object lock = new Object();
    /**
     * Set by the first load() and by setRawAd; after that, load() fails with code 119.
     */
    private boolean loadRequested = false;
    private NativeImpressionListener impressionListener;
    /**
     * Shared by the tracker callback and handleShow, so the "view" report goes out once per
     * instance, while onAdImpression is dispatched on every call.
     */
    private boolean impressionReported = false;
    private Set<View> interactionViews = new HashSet<>();
    private ViewCheckHelper impressionTracker;
    /**
     * Filled by registerViewForInteraction(view, map) and never cleared; sent with the "view"
     * report and to ClickHandler.
     */
    private HashMap<String, String> clickParams = new HashMap<>();
    private HashMap<String, String> extraParams = new HashMap<>();
    private boolean delayCheckVisibility = false;
    private boolean appHandleClick = false;
    private View adView;
    private long loadStartTime;
    private ClickDelegateListener clickDelegate;

    public NativeAd(String posId) {
        this.posId = posId;
    }

    private void startImpressionTracking() {
        loggingListener = new ImpressionListener() {

            @Override
            public void onLoggingImpression() {
                dispatchAction(impressionType);
                if (rawAd != null && !impressionReported) {
                    impressionReported = true;
                    LogUtils.logVerboseWithTag("UsAppLockerAd", "to report imp pkg:" + rawAd.getPackageName());
                    AdReporter.report("view", rawAd, posId, "", clickParams);
                }
            }
        };
        // Dereferences rawAd, so views must be registered only after a load succeeded or setRawAd
        // was called. The last flag is true when delayCheckVisibility is set or the item's rating
        // count equals 56.
        impressionTracker = new ViewCheckHelper(AdSdk.getContext(), adView, loggingListener, delayCheckVisibility || rawAd.getRatingCount() == 56);
        impressionTracker.startCheck();
    }

    /**
     * Depth-first walk that adds the view and all its descendants. A layout holding a TextView and
     * a Button adds three views; the Set ignores repeats.
     */
    private void collectViews(Set<View> collectedViews, View nextView) {
        collectedViews.add(nextView);
        if (nextView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) nextView;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                collectViews(collectedViews, viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * Runs on ThreadUtils.runOnMainThread; nothing is dispatched without an impressionListener or
     * for a code other than 1 or 2.
     */
    private void dispatchAction(int action) {
        final int finalAction = action;

        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (impressionListener != null) {
                    if (finalAction == impressionType) {
                        impressionListener.onAdImpression();
                    } else if (finalAction == clickType) {
                        impressionListener.onAdClick();
                    }
                }
            }
        });

    }

    private void bindViews(View adView, Set<View> views) {
        // A null view throws here, before any click listener is set.
        if (adView == null) {
            throw new IllegalArgumentException("registerViewForInteraction: must provide a view");
        }
        if (views != null && views.size() > 0) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }

        // Stored before tracking starts because startImpressionTracking hands this view to
        // ViewCheckHelper.
        this.adView = adView;
        startImpressionTracking();
    }

    /**
     * Stops tracking and detaches click listeners; rawAd and the listeners are kept.
     */
    public void destroy() {
        LogUtils.logVerboseWithTag(TAG, "native ad destroy");
        unregisterView();
        interactionViews.clear();
    }

    /**
     * When rawAd is null, these getters return "" for most strings, null from getClickTrackingUrl,
     * getDeepLink, getHtml, getMpa and getPosid, and 0 or false for numbers and flags.
     */
    public String getAdBody() {
        return rawAd == null ? "" : rawAd.getDescription();
    }

    public int getAppId() {
        return rawAd == null ? 0 : rawAd.getAdId();
    }

    public int getAppShowType() {
        return rawAd == null ? 0 : rawAd.getStyle();
    }

    public String getButtonTxt() {
        return rawAd == null ? "" : rawAd.getButtonText();
    }

    public String getClickTrackingUrl() {
        return rawAd == null ? null : rawAd.getClickTrackUrl();
    }

    public String getCoverImageUrl() {
        return rawAd == null ? "" : rawAd.getBagParams();
    }

    public long getCreateTime() {
        return rawAd == null ? 0 : rawAd.getCreateTime();
    }

    public String getDeepLink() {
        return rawAd == null ? null : rawAd.getDeepLinkUrl();
    }

    public String getHtml() {
        return rawAd == null ? null : rawAd.getAdContent();
    }

    public String getIconUrl() {
        return rawAd == null ? "" : rawAd.getLogo();
    }

    public String getMpa() {
        return rawAd == null ? null : rawAd.getDefaultText();
    }

    public int getMtType() {
        return rawAd == null ? 0 : rawAd.getAdType();
    }

    public String getPkg() {
        return rawAd == null ? "" : rawAd.getPackageName();
    }

    public String getPkgUrl() {
        return rawAd == null ? "" : rawAd.getClickUrl();
    }

    public String getPosid() {
        return rawAd == null ? null : rawAd.getPosition();
    }

    public float getPrice() {
        return rawAd == null ? 0.0f : rawAd.getPrice();
    }

    public double getRating() {
        return rawAd == null ? 0.0D : rawAd.getRating();
    }

    public AdItem getRawAd() {
        return rawAd;
    }

    public String getTitle() {
        return rawAd == null ? "" : rawAd.getTitle();
    }

    public void handleClick() {
        // onAdClick reaches the app only when ClickHandler calls onHandleDialogPositive.
        ClickHandler.handleClick(AdSdk.getContext(), posId, rawAd, "", clickParams, "", new ClickHandler.PositiveCallback() {
            @Override
            public void onHandleDialogPositive() {
                dispatchAction(clickType);
            }
        });
    }

    /**
     * Manual impression for apps that track visibility themselves; it shares the once-only flag
     * with the tracker callback.
     */
    public void handleShow() {
        dispatchAction(impressionType);
        if (rawAd != null && !impressionReported) {
            impressionReported = true;
            LogUtils.logVerboseWithTag("UsAppLockerAd", "to report imp pkg:" + rawAd.getPackageName());
            AdReporter.report("view", rawAd, posId, "", clickParams);
        }
    }

    public boolean isAvailAble() {
        return rawAd == null ? false : rawAd.isCacheValid();
    }

    public boolean isDownloadTypeAds() {
        return rawAd == null ? false : rawAd.getAdType() == 1;
    }

    public boolean isShowed() {
        return rawAd == null ? false : rawAd.hasShown();
    }

    /**
     * A non-null rawAd counts as success whatever the code is. reportLoaded runs on the caller's
     * thread, and the listener call goes through runOnMainThread; without a nativeListener only
     * reportLoaded happens.
     */
    protected void notifyLoadResult(final int code) {
        LogUtils.logVerboseWithTag(TAG, "native ad callback:" + (rawAd == null ? "code:" + code : rawAd.getTitle()));
        if (rawAd != null) {
            AdReporter.reportLoaded(posId, rawAd);
        }
        if (nativeListener != null) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (rawAd != null) {
                        nativeListener.onAdLoaded(NativeAd.this);
                        // Elapsed time is measured from loadStartTime, which getPicksAd sets when
                        // it creates the request.
                        AdEventReporter.report(Const.Event.LOADED, null, posId, 0, System.currentTimeMillis() - loadStartTime);
                    } else {
                        reportLoadFailed(code);
                    }
                }
            });
        }
    }

    private void reportLoadFailed(int code) {
        nativeListener.onFailed(code);
        AdEventReporter.report(Const.Event.LOADFAIL, null, posId, 0, System.currentTimeMillis() - loadStartTime);
    }

    public void load() {
        LogUtils.logVerboseWithTag(TAG, "native ad to load");
        // Only the first call requests an ad; later calls, or a call after setRawAd, report code
        // 119. Either way the LOAD event is sent and the flag is set.
        if (!loadRequested) {
            loadAsync();
        } else {
            LogUtils.logVerboseWithTag(TAG, "please new UsNativeAd(posid) every time");
            if (nativeListener != null) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        reportLoadFailed(119);
                    }
                });
            }
        }
        AdEventReporter.report(Const.Event.LOAD, null, posId, 0, 0L);
        loadRequested = true;
    }

    public void loadCommonAd() {
        // Reports an injected item: 0 when rawAd is present, 114 otherwise.
        notifyLoadResult(rawAd == null ? 114 : 0);
    }

    /**
     * Removes and returns the first item, changing the response's own list: [a, b] returns a and
     * leaves [b]. Returns null for a null or empty list.
     */
    protected AdItem takeFirstAd(List<AdItem> list) {
        synchronized (lock) {
            if (list != null && list.size() > 0)
                return list.remove(0);
            return null;
        }
    }

    /**
     * Created lazily. The first call starts the load clock and sends LOAD_PICKS_AD_START, so
     * setPkgName or setRequestMode before load() start it early.
     */
    protected AdRequest2 getPicksAd() {
        if (picksAd == null) {
            picksAd = new AdRequest2(posId);
            loadStartTime = System.currentTimeMillis();
            AdEventReporter.report(Const.Event.LOAD_PICKS_AD_START, null, posId, 0, 0L);
            picksAd.setCallback(new AdRequest2.RequestCallback() {
                @Override
                public void onAdLoaded(AdResponse response) {
                    LogUtils.logVerboseWithTag(TAG, "native ad loaded");
                    rawAd = takeFirstAd(response.getAds());
                    // A response with no items is reported as code 114.
                    notifyLoadResult(rawAd == null ? 114 : 0);
                }

                @Override
                public void onFailed(AdResponse response) {
                    LogUtils.logVerboseWithTag(TAG, "native ad load failed :" + response.getErrorCode());
                    notifyLoadResult(response.getErrorCode());
                }
            });
        }
        return picksAd;
    }

    @Override
    public void onClick(View v) {
        // 是否处理这次点击事件
        boolean handle = clickDelegate == null || clickDelegate.handleClick();
        // When the delegate returns false, the click is dropped with no report. With
        // appHandleClick the app gets onAdClick directly and ClickHandler is skipped; both
        // branches report "click" with the item's own position.
        if (handle) {
            if (appHandleClick) {
                if (impressionListener != null) {
                    impressionListener.onAdClick();
                }
                AdItem rawAd = getRawAd();
                AdReporter.report("click", rawAd, rawAd.getPosition(), null, null);
            } else {
                handleClick();
                AdItem rawAd = getRawAd();
                AdReporter.report("click", rawAd, rawAd.getPosition(), null, null);
            }
        }
    }

    public void onPause() {
        // No-op before a view is registered; the same holds for onResume.
        if (impressionTracker != null) {
            impressionTracker.pause();
        }
    }

    public void onResume() {
        if (impressionTracker != null) {
            impressionTracker.resume();
        }
    }

    protected void loadAsync() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // In the normal flow the request object is created here, on the background thread.
                getPicksAd().load();
            }
        });
    }

    public void registerViewForInteraction(View view) {
        // Unregistering first stops the previous tracker and detaches the previous views before
        // the new tree is collected; each call starts a new tracker.
        unregisterView();
        collectViews(interactionViews, view);
        bindViews(view, interactionViews);
    }

    public void setAppHandleClick(boolean appHandleClick) {
        this.appHandleClick = appHandleClick;
    }

    public void setClickDelegateListener(ClickDelegateListener clickDelegate) {
        this.clickDelegate = clickDelegate;
    }

    public void setCommonRawAd(AdItem rawAd) {
        setRawAd(rawAd);
    }

    public void setDelayCheckVisibility(boolean delayCheckVisibility) {
        this.delayCheckVisibility = delayCheckVisibility;
    }

    public void setImpressionListener(NativeImpressionListener impressionListener) {
        this.impressionListener = impressionListener;
    }

    public void setListener(NativeListener nativeListener) {
        this.nativeListener = nativeListener;
    }

    /**
     * Null or empty names are ignored; otherwise "bindapp" is put in extraParams and the whole map
     * is added to the request, creating the request if needed.
     */
    public void setPkgName(String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) {
            return;
        }
        if (extraParams != null) {

            extraParams.put("bindapp", pkgName);
            getPicksAd().addParams(extraParams);
        }
    }

    public void setRawAd(AdItem rawAd) {
        // Marking the instance as requested makes any later load() fail with 119.
        loadRequested = true;
        this.rawAd = rawAd;
    }

    public void setRequestMode(int requestMode) {
        getPicksAd().setRequestMode(requestMode);
    }

    public void unregisterView() {
        if (impressionTracker != null) {
            impressionTracker.stopCheck("unregisterView");
        }
        for (View view : interactionViews) {
            view.setOnClickListener(null);
        }

        interactionViews.clear();
        // The tracker is stopped but kept, so onPause and onResume still reach it.
        loggingListener = null;
    }

    public void registerViewForInteraction(View view, Map<String, String> map) {
        // Entries are merged into clickParams, overwriting keys that already exist.
        if (map != null && !map.isEmpty()) {
            clickParams.putAll(map);
        }
        registerViewForInteraction(view);
    }

    public interface ClickDelegateListener {

        // 是否处理这次点击事件
        boolean handleClick();
    }

    /**
     * The callback ViewCheckHelper calls when it counts an impression; startImpressionTracking
     * supplies it.
     */
    public interface ImpressionListener {
        void onLoggingImpression();
    }

    public interface NativeImpressionListener {
        void onAdClick();

        void onAdImpression();
    }

    public interface NativeListener {

        void onAdLoaded(NativeAd ad);

        void onFailed(int errorCode);
    }


}
