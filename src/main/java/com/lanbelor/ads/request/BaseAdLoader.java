/*
 * Runs one ad request from configuration to loader. load() passes its guards once, then asks
 * AdConfigManager for the placement's ControllerData. The success callback resolves the load
 * method, filterAds drops platforms by consent, device, excluded ids and limits, and buildAdChain
 * turns each remaining entry into an AdController through the subclass's createController.
 * startLoading then lets LoaderSelector pick a loader by load method and start it. Every early
 * exit goes through reportRequestStartFailure to the same wrapped controller. The requested,
 * destroyed and parallelLoad flags are the mutable state shared across these steps.
 */
package com.lanbelor.ads.request;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.AdBlockPlugin;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.AmberAdSdkImpl;
import com.lanbelor.ads.ad.adapter.parallel.wrapper.ParallelAdapter;
import com.lanbelor.ads.bidding2.BiddingSupport;
import com.lanbelor.ads.config.limit.AdLimitManager;
import com.lanbelor.ads.core.config.PlainAdConfig;
import com.lanbelor.ads.controller.AbstractAdController;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.chain.AdGroupSplitter;
import com.lanbelor.ads.chain.ParallelChainLoader;
import com.lanbelor.ads.fill.parallel.ParallelLoadController;
import com.lanbelor.ads.fill.parallel.TimedLoader;
import com.lanbelor.ads.listener.AdEventListener;
import com.lanbelor.ads.listener.ExtendedAdListener;
import com.lanbelor.ads.mode.Direction;
import com.lanbelor.ads.listener.status.AdStatusListener;
import com.lanbelor.ads.loader.AdLoader2;
import com.lanbelor.ads.ratio.AdRatio;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.event.dispatch.AdEventDispatcher;
import com.lanbelor.ads.event.dispatch.AdListenerChain;
import com.lanbelor.ads.event.dispatch.ConditionalAdListener;
import com.lanbelor.ads.loader2.BaseAd2;
import com.lanbelor.ads.names.AdTypeNames;
import com.lanbelor.ads.recycle.AdRecycler;
import com.lanbelor.ads.remote.AdConfigManager;
import com.lanbelor.ads.remote.AdTypeUtils;
import com.lanbelor.ads.test.TestManager;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.utils.Filter;
import com.lanbelor.ads.utils.consent.ConsentUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 广告加载基类: 获取广告配置, 过滤平台, 构建广告链并选择加载器
 */
public abstract class BaseAdLoader extends AdBase {
    /**
     * Built in the constructor around this loader and returned by getAdInfo.
     */
    @NonNull
    protected final BaseAd2.AdInfo loadCallback;
    /**
     * true: 已经执行过 load 方法
     */
    private boolean requested = false;
    /**
     * true: 当前广告已经销毁
     */
    private boolean destroyed;
    /**
     * bidding 广告数量超过3个时为true
     */
    private boolean parallelLoad;

    public BaseAdLoader(@NonNull Context context, int adType,
                        @NonNull String appId, @NonNull String unitId,
                        @NonNull AdStatusListener listener) {
        // The status listener is wrapped before it reaches AdBase, so controller is the
        // OUT-direction ConditionalAdListener.
        super(context, adType, appId, unitId, wrapStatusListener(listener));
        // wrapStatusListener always returns a ConditionalAdListener, so this branch runs and hands
        // this loader to the wrapper through setReport.
        if (controller instanceof ConditionalAdListener) {
            ((ConditionalAdListener) controller).setReport(this);
        }
        loadCallback = new BaseAd2.AdInfo(this);
    }

    /**
     * Becomes true only in destroy() and is never reset.
     */
    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Hook called by LoaderSelector right after the chosen loader's load(); the default does
     * nothing.
     */
    public void onLoaderAttached(AdLoader2 loader) {

    }

    /**
     * return null 的时候跳过该广告
     */
    @Nullable
    public abstract AdController createController(@NonNull BaseAdLoader container, int loadCount,
                                                  @NonNull ControllerData data, @NonNull AdData adData) throws AdException;

    @NonNull
    @Override
    public BaseAd2.AdInfo getAdInfo() {
        return loadCallback;
    }

    /**
     * 上报广告加载请求失败
     *
     * @param report 错误描述
     */
    private void reportRequestStartFailure(@NonNull String report) {
        // Sends tracking end with load method -1 and no ad name or platform, then a load failure
        // with a null ad and a message-only error, then logs a warning. For example, a second
        // load() call sends the report "AdManager is requested".
        ExtendedAdListener listener = controller;
        AdRatio ad = adInfo;
        PlainAdConfig.Builder builder = PlainAdConfig.newBuilder();
        builder.setAdTypeId(adType);
        builder.setAmberAppId(appId);
        builder.setAmberPlacementId(placementId);
        builder.setLoadMethod(-1);
        listener.onAdTrackingEnd(ad, builder.build());
        AdEventListener chain = controller;
        if (chain != null) {
            AdError2 result = AdError2.createMessageOnly(report);
            chain.onAdLoadFailure(null, result);
        }
        AdLog.logWarning("onAdRequestStartFailure " + report);
    }

    /**
     * 上报广告请求开启
     *
     * @param data 当前广告数据配置
     */
    private void reportRequestStart(@NonNull ControllerData data) {
        // The load method here is already resolved by processControllerData, and the original
        // method is sent as the platform name. adInfo fills both the ad argument and the builder's
        // loader field.
        ExtendedAdListener listener = controller;
        AdRatio ad = adInfo;
        PlainAdConfig.Builder builder = PlainAdConfig.newBuilder();
        builder.setAdTypeId(adType);
        builder.setAmberAppId(appId);
        builder.setAmberPlacementId(placementId);
        builder.setAdName(data.getConfigId());
        builder.setLoadMethod(data.getLoadMethod());
        builder.setPlatformName(data.getOriginLoadMethod());
        builder.setAdLoader(adInfo);
        listener.onAdTrackingStart(ad, builder.build());
    }

    @Override
    public synchronized void load() {
        // requested is set before the init and block checks, so a request that fails those checks
        // still uses up this loader. A later load() then reports "AdManager is requested" instead
        // of retrying.
        if (requested) {
            reportRequestStartFailure("AdManager is requested");
            return;
        }
        requested = true;
        // The SDK instance is cast to its implementation to read hasInit; if it is not
        // initialised, nothing is fetched.
        if (!((AmberAdSdkImpl) AmberAdSdk.getInstance()).hasInit()) {
            reportRequestStartFailure("Ad not init");
            return;
        }
        // 如果广告被plugin 拦截, 不请求广告
        AdBlockPlugin plugin = ((AmberAdSdkImpl) AmberAdSdk.getInstance()).getAdBlockPlugin();
        // A null plugin means nothing is blocked; otherwise the plugin decides by type, app id and
        // placement id.
        if (plugin != null && plugin.shouldBlock(adType, appId, placementId)) {
            reportRequestStartFailure("Ad block_plugin");
            return;
        }

        // The configuration result comes back through this callback. Only the success path
        // continues the request.
        AdConfigManager.getInstance().loadAdConfigWithCallback(appId, placementId, new AdConfigManager.ConfigCallback() {
            @Override
            public void onSuccess(@NonNull ControllerData data) {
                AdLog.logInfo(String.format("%s ==> AdTypeId:%d,AmberAppId:%s,AmberPlacementId:%s",
                        "广告配置获取成功",
                        adType, appId, placementId));
                AdLog.logInfo("======================================================");
                processControllerData(data);
            }

            @Override
            public void onError(String reason) {
                // The error reason is ignored and a fixed message is reported.
                reportRequestStartFailure("controller_data_is_null");
            }
        });
    }

    private void processControllerData(@NonNull ControllerData data) {
        // The resolved method is written back into data, so logging, tracking and LoaderSelector
        // all see it rather than the remote value.
        int resolved = AdTypeUtils.resolveAdType(adType, data.getLoadMethod());
        data.setLoadMethod(resolved);
        logAndPrepare(data);
    }

    private void logAndPrepare(@NonNull ControllerData data) {
        AdLog.logInfo(String.format("AdTypeId:%d,LoadMethod:%d,AmberAppId:%s,AmberPlacementId:%s==>%s",
                adType, data.getLoadMethod(), appId, placementId, null == data.getAdList() ? "NULL" : data.getAdList().toString()));
        AdLog.logInfo("======================================================");
        // Ad Filter
        List<AdData> filtered = filterAds(data.getAdList());
        // transfer data
        List<AdController> controllers = buildAdChain(filtered, data);
        // Filtering happens before the chain is built. After this line data holds only the kept
        // entries, so loaders that read the list from data see the same filtered set.
        data.setAdList(filtered);
        startLoading(controllers, data);
    }

    @NonNull
    private List<AdData> filterAds(List<AdData> ads) {
        List<AdData> result = new ArrayList<>();
        if (null != ads && ads.size() != 0) {
            for (AdData data : ads) {
                int platform = data.getPlatform();
                // 合规与隐私检测
                if (!AmberAdSdk.getInstance().isTestAd() && !ConsentUtils.isDataCollectionAllowed(context)) {
                    if (!(Arrays.asList(50002, 50001, 50010, 50017, 50021).contains(platform))) {
                        // 【%s->Privacy】广告移除 %d 平台
                        AdLog.logWarning(String.format("【%s->Privacy】广告移除 %d 平台",
                                AdTypeNames.getAdTypeName(adType).toUpperCase(), platform));
                        continue;
                    }
                }

                // Remove
                if (platform == 50003) {
                    // Platform 50003 is removed only for ad types 2, 3 and 5, and only when the
                    // SDK's bad-device flag is set; for other types it stays.
                    if (AmberAdSdkImpl.getInnerInstance().isMoPubBadDevice()
                            && (adType == 2 || adType == 3 || adType == 5)) {
                        // 【%s->Disable】广告移除 MoPub 平台 (因为没有安装WebView)
                        AdLog.logWarning(String.format("【%s->Disable】广告移除 MoPub 平台 (因为没有安装WebView)",
                                AdTypeNames.getAdTypeName(adType).toUpperCase()));
                        continue;
                    }
                }

                // removed by id
                boolean skip = false;
                // The field is copied to a local first. Null or empty means no id-based removal;
                // with ids {50003}, an entry on platform 50003 is skipped.
                int[] ids = platformIds;
                // Normal
                if (null != ids && ids.length > 0) {
                    for (int id : ids) {
                        if (platform == id) {
                            // 【%s->Disable】广告移除 %d 平台
                            AdLog.logWarning(String.format("【%s->Disable】广告移除 %d 平台",
                                    AdTypeNames.getAdTypeName(adType).toUpperCase(), platform));
                            skip = true;
                            break;
                        }
                    }

                }
                if (skip) {
                    continue;
                }

                // Limited Ad
                if (!AmberAdSdk.getInstance().isTestAd()) {
                    // In test mode the limit check is bypassed. Limits are looked up by the
                    // platform id as a string.
                    AdLimitManager manager = AdLimitManager.getInstance(context);
                    if (manager.isLimited(String.valueOf(platform))) {
                        // 【%s->Limit】广告移除 %d 平台
                        AdLog.logWarning(String.format("【%s->Limit】广告移除 %d 平台",
                                AdTypeNames.getAdTypeName(adType).toUpperCase(), platform));
                        // Remove by limit
                        continue;
                    }
                }
                result.add(data);
            } // end for loop
        } // end null != ads
        return result;
    }

    /**
     * 包装加载监听器 ({@link Direction#IN})
     *
     * @param listener
     * @return
     */

    @NonNull
    public static AdEventListener wrapLoadListener(@NonNull AdEventListener listener) {
        // Public static helper: the listener goes through an AdEventDispatcher, then a TestManager
        // proxy, then an IN-direction ConditionalAdListener.
        AdEventListener proxy = TestManager.createInLoadListenerProxy(new AdEventDispatcher(listener));
        return new ConditionalAdListener(proxy, Direction.IN);
    }

    /**
     * 包装状态监听器 ({@link Direction#OUT})
     *
     * @param listener
     * @return
     */

    @NonNull
    private static ExtendedAdListener wrapStatusListener(@NonNull AdStatusListener listener) {
        // Used only by the constructor; the status listener goes into an AdListenerChain, then
        // into an OUT-direction ConditionalAdListener.
        AdListenerChain proxy = new AdListenerChain(listener);
        return new ConditionalAdListener(proxy, Direction.OUT);
    }

    /**
     * @param adDataList 过滤后的广告配置列表
     * @param data       广告配置
     * @return 创建成功的广告控制器列表 (不可修改)
     */
    @NonNull
    private List<AdController> buildAdChain(@NonNull List<AdData> adDataList,
                                            @NonNull ControllerData data) {
        AdLog.logInfo("广告请求链的最终配置：" + adDataList.toString());

        List<AdController> results = new ArrayList<>();
        final int size = adDataList.size();
        if (size > 0) {
            // 广告过滤
            onAdsFiltered(adDataList);

            int bidding = 0;
            // Null entries are skipped.
            for (int i = 0; i < adDataList.size(); i++) {
                AdData adData = adDataList.get(i);
                if (adData == null) {
                    continue;
                }
                AdController request = null;
                try {
                    // results.size() is passed as loadCount, so it counts only controllers
                    // actually created. If the second entry throws AdException or returns null,
                    // the third entry gets loadCount 1. An AdException simply drops that entry.
                    request = createController(this, results.size(), data, adData);
                } catch (AdException e) {
                    // 创建失败时跳过
                }
                if (null != request) {
                    if (request instanceof AbstractAdController) {
                        AbstractAdController parent = (AbstractAdController) request;
                        // Every AbstractAdController receives this same growing list, so it also
                        // sees controllers added after it.
                        parent.setControllers(results);
                        // Only platform 50002 entries under a bidding load method get a
                        // multiplier, indexed by how many such entries came before. The first gets
                        // AdRatio.getRatio(adInfo, 0) and the second gets index 1.
                        if (adData.getPlatform() == 50002) {
                            if (BiddingSupport.getInstance().isBiddingLoadMethod(data.getLoadMethod())) {
                                parent.setEcpmMultiplier(AdRatio.getRatio(adInfo, bidding));
                                bidding += 1;
                            }
                        }
                    }
                    results.add(request);
                }
            }
        } else {
            AdLog.logFine("inflateSpaceView 广告链为空 不Inflate占位");
        }
        // This is a read-only view over the same list handed to the controllers, so they and the
        // caller see identical contents.
        return Collections.unmodifiableList(results);
    }

    /**
     * filter ads
     * 过滤广告
     *
     * @param ads {@link AdData} 广告列表
     */
    protected void onAdsFiltered(@NonNull List<AdData> ads) {

    }

    /**
     * @param loaders         广告请求的数据列表
     * @param controllerData  广告相关的配置
     */
    private void startLoading(@NonNull List<AdController> loaders,
                              @NonNull ControllerData controllerData) {
        // No Config AD
        if (loaders.size() == 0) {
            // An empty chain, including one where every entry was filtered out or failed to build,
            // ends the request without a start report.
            reportRequestStartFailure("controller_data_is_empty");
            return;
        }
        // The start report is sent only when at least one controller exists.
        reportRequestStart(controllerData);

        // The selector's constructor already picks the loader and calls its load().
        LoaderSelector selector = new LoaderSelector(this, controller, controllerData, loaders);
        selector.start();
    }

    /**
     * 根据 loadMethod 选择加载器
     */
    private static class LoaderSelector {
        @NonNull
        private final AdLoader2 loader;

        public LoaderSelector(@NonNull BaseAdLoader baseLoader, @NonNull ExtendedAdListener listener,
                              @NonNull ControllerData data, @NonNull List<AdController> loaders) {
            // Method 1 picks TimedLoader, 5 picks ParallelLoadController, and video methods are
            // examined further. Every other method falls back to ParallelAdapter.
            int method = data.getLoadMethod();
            if (method == 1) {
                loader = new TimedLoader(baseLoader, listener,
                        listener, data, loaders);
            } else if (method == 5) {
                loader = new ParallelLoadController(baseLoader, listener,
                        listener, data, loaders);
            } else {
                if (AdTypeUtils.isVideoType(method)) {
                    // Only data's load method is rewritten, to 8 for ad type 3 and 7 otherwise;
                    // the local method keeps the original value, which the code below uses.
                    data.setLoadMethod(baseLoader.adType == 3 ? 8 : 7);
                    int sp = 0;
                    boolean hasAdmob = false;
                    // Counts controllers on platform 50002 and records whether any is on 50001.
                    for (AdController adController : loaders) {
                        if (adController.getPlatformId() == 50002) {
                            sp++;
                        } else if (adController.getPlatformId() == 50001) {
                            hasAdmob = true;
                        }
                    }
                    // More than three 50002 controllers switches to group splitting and sets
                    // parallelLoad, which isReady() returns. Example: four 50002 controllers and
                    // no 50001 give newMethod 9, so ParallelChainLoader is used. When 50001 is
                    // present the original method is kept, and only 10 selects AdGroupSplitter.
                    if (sp > 3) {
                        baseLoader.parallelLoad = true;
                        final int newMethod = hasAdmob ? method : 9;
                        if (newMethod == 10) {
                            loader = new AdGroupSplitter(baseLoader, listener,
                                    listener, data);
                        } else {
                            // The group and chain loaders receive only data, whose ad list is the
                            // filtered AdData list, not the built controllers.
                            loader = new ParallelChainLoader(baseLoader, listener,
                                    listener, data);
                        }
                    } else {
                        // With three or fewer 50002 controllers, the built controllers go to
                        // ParallelAdapter and parallelLoad stays false.
                        loader = new ParallelAdapter(baseLoader, listener,
                                listener, data, loaders);
                    }
                } else {
                    loader = new ParallelAdapter(baseLoader, listener,
                            listener, data, loaders);
                }
            }
            loader.load();
            // The subclass hook sees the loader only after load() has been called on it.
            baseLoader.onLoaderAttached(loader);
        }

        public void start() {
            loader.destroy();
        }
    }

    /**
     * 销毁Ad, 当前广告销毁
     */
    @Override
    public void destroy() {
        // A second call does nothing; the first marks this loader destroyed and asks AdRecycler to
        // recycle what is stored under this requestId.
        if (destroyed) {
            return;
        }
        destroyed = true;
        AdRecycler.getInstance().recycleByPlacement(requestId);
    }

    @Override
    public boolean isReady() {
        // True only after LoaderSelector took the video branch with more than three 50002
        // controllers.
        return parallelLoad;
    }

    /**
     * 是否匹配当前数据
     *
     * @param list   原始数据
     * @param filter 过滤器
     * @return 是否符合条件
     */
    protected boolean anyMatch(@Nullable List<AdData> list, @NonNull Filter<AdData> filter) {
        // A null list gives false.
        if (null == list) {
            return false;
        } else {
            // Iteration runs over a copy, so changes to the caller's list during the scan do not
            // affect it. Null elements are skipped, and the first element the filter accepts
            // returns true.
            List<AdData> safeCopy = new ArrayList<>(list);
            for (AdData ad : safeCopy) {
                if (null != ad && filter.apply(ad)) {
                    return true;
                }
            }
            return false;
        }
    }
}
