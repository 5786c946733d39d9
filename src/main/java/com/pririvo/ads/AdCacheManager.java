/*
 * Keeps one shared cache of native and interstitial ad loaders and of the ads they deliver, keyed
 * by the string-resource id of each placement. Each load method builds a proxy and a listener,
 * starts the request, and stores the proxy in bannerAds or interstitialAds. With supportCache set,
 * the listener puts the result into a single shared holder that the next caller takes for any
 * placement; otherwise it goes into nativeViews or interstitialAdsById under its own id. The
 * check, take and show methods read the holder first and then the maps, while releaseCaches and
 * destroyBanner destroy loaders. All state is plain instance fields that callers and listener
 * callbacks read and write.
 */
package com.pririvo.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.pririvo.App;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.cleaner.util.ForegroundUtils;
import com.pririvo.core.event.FeedbackBuilder;
import com.pririvo.event.MessageEvent;
import com.pririvo.event.ScanStartEvent;
import com.pririvo.event.TextEvent;
import com.lanbelor.ads.base2.ContextAd;
import com.lanbelor.ads.base2.ContextAdListener;
import com.lanbelor.ads.loader2.AdManagerProxy;
import com.lanbelor.ads.loader2.AdManagerProxy2;
import com.lanbelor.ads.loader2.NativeAd2;
import com.lanbelor.ads.view2.AdViewStyle;
import com.lanbelor.ads.wrapper.ad.AdWrapperListener;
import com.lanbelor.ads.wrapper.ad.WrappedAd;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdCacheManager {

    /**
     * Interstitial loaders keyed by placement id; loadInterstitial destroys any earlier loader
     * under the same id before storing the new one.
     */
    public HashMap<Integer, AdManagerProxy> interstitialAds = new HashMap<>();
    /**
     * Native views from loads made without supportCache, filled by onAdLoaded under the placement
     * id.
     */
    public HashMap<Integer, View> nativeViews = new HashMap<>();
    /**
     * Interstitials from loads made without supportCache; onAdClosed destroys the ad and leaves
     * the key mapped to null, which the readers treat as no ad.
     */
    public HashMap<Integer, ContextAd> interstitialAdsById = new HashMap<>();
    /**
     * Native loaders keyed by placement id; takeNativeView moves the cached loader to the key of
     * the placement that consumed its view.
     */
    public HashMap<Integer, AdManagerProxy2> bannerAds = new HashMap<>();

    /**
     * Set by any interstitial onAdLoaded and cleared by any onError or onAdClosed, so it reflects
     * the latest event of whichever loader fired last.
     */
    public boolean interstitialLoaded;

    private static AdCacheManager instance;

    private AdCacheManager() {
    }

    /**
     * The instance is created on the first call and returned on every later one.
     */
    public static AdCacheManager getInstance() {
        if (null == instance) {
            instance = new AdCacheManager();
        }
        return instance;
    }

    /**
     * Gives the name set on a loader's ad info. For example, FM_CPU_Result_Interstitial_New gives
     * "cpucool_interstitial". Every id not listed, including the boost placement and 0, falls
     * through to "boost_interstitial".
     */
    private String getInterstitialCacheKey(int adId) {
        String cacheKey;
        if (adId == R.string.FM_Clean_Result_Interstitial_New) {
            cacheKey = "clean_interstitial";
        } else if (adId == R.string.FM_Security_Result_Interstitial_New) {
            cacheKey = "security_interstitial";
        } else if (adId == R.string.FM_Saver_Result_Interstitial_New) {
            cacheKey = "battery_interstitial";
        } else if (adId == R.string.FM_CPU_Result_Interstitial_New) {
            cacheKey = "cpucool_interstitial";
        } else if (adId == R.string.FM_InstallScan_Result_Interstitial) {
            cacheKey = "analysis_interstitial";
        } else {
            cacheKey = "boost_interstitial";
        }
        return cacheKey;
    }

    /**
     * Native counterpart of the interstitial key lookup; any id not listed gives "home_native".
     */
    private String getNativeCacheKey(int adId) {
        String cacheKey;
        if (adId == R.string.FM_Clean_Result_Native_New) {
            cacheKey = "clean_native";
        } else if (adId == R.string.FM_Security_Result_Native_New) {
            cacheKey = "security_native";
        } else if (adId == R.string.FM_Saver_Result_Native_New) {
            cacheKey = "battery_native";
        } else if (adId == R.string.FM_CPU_Result_Native_New) {
            cacheKey = "cpucool_native";
        } else if (adId == R.string.FM_Boost_Result_Native_New) {
            cacheKey = "boost_native";
        } else if (adId == R.string.FM_InstallScan_Result_Native) {
            cacheKey = "analysis_native";
        } else {
            cacheKey = "home_native";
        }
        return cacheKey;
    }

    /**
     * Passes resetLoader true, so the shared holder is checked before the per-placement map.
     */
    public boolean isInterstitialReady(int position) {
        return checkInterstitialReady(position, true);
    }

    /**
     * When resetLoader is true and the holder has an ad, only the holder decides the result, and
     * its loader is renamed to this position's key. Otherwise the per-placement path is used. With
     * resetLoader false the holder is skipped even when it holds a usable ad.
     */
    public boolean checkInterstitialReady(int position, boolean resetLoader) {
        boolean isReady = false;
        String cacheKey = getInterstitialCacheKey(position);
        if (resetLoader && interstitialHolder != null && interstitialHolder.getAd() != null) {
            ContextAd interstitialAd = interstitialHolder.getAd();
            AdManagerProxy interstitialAdLoader = interstitialHolder.getLoader();
            if (interstitialAdLoader != null) {
                interstitialAdLoader.getAdInfo().setName(cacheKey);
            }
            // Ready means the holder is not past 2400 s, the ad exists, and isAvailable() returns true.
            isReady = !interstitialHolder.isExpired() && interstitialAd != null && interstitialAd.isAvailable();
        } else {
            ContextAd interstitialAdById = null;
            // A position of 0 never reads the map, so it always yields false.
            if (position != 0 && interstitialAdsById != null) {
                AdManagerProxy interstitialAdLoader = interstitialAds.get(position);
                if (null != interstitialAdLoader) {
                    // The name is written only when it differs from the current one.
                    if (!TextUtils.equals(interstitialAdLoader.getAdInfo().getName(), cacheKey)) {
                        interstitialAdLoader.getAdInfo().setName(cacheKey);
                    }
                    // load() runs on the loader before the stored ad is read and tested.
                    interstitialAdLoader.load();
                }
                // The result comes from interstitialAdsById, which onAdLoaded fills only for loads
                // made with supportCache false.
                interstitialAdById = interstitialAdsById.get(position);
            }
            isReady = interstitialAdById != null && interstitialAdById.isAvailable();
        }
        String tips = "canShowInterstitialAd: " + isReady;
        return isReady;
    }

    /**
     * Only the reference is dropped; the holder's loader is not destroyed here.
     */
    public void clearNativeHolder() {
        if (null != nativeHolder) {
            nativeHolder = null;
        }
    }

    /**
     * Destroys and clears every native loader, drops the native views, and destroys every
     * interstitial loader except the first guide page one. It then drops the native holder. The
     * interstitial holder and interstitialAdsById are left as they are.
     */
    public void releaseCaches() {
        if (bannerAds != null) {
            for (Map.Entry<Integer, AdManagerProxy2> entry : bannerAds.entrySet()) {
                entry.getValue().destroy();
            }
            bannerAds.clear();
        }
        if (null != nativeViews) {
            nativeViews.clear();
        }

        // The first guide page interstitial survives the release.
        AdManagerProxy guideLoader = null;
        int guide = R.string.FM_GuidePage_1st_New;
        if (null != interstitialAds) {
            for (Map.Entry<Integer, AdManagerProxy> entry : interstitialAds.entrySet()) {
                // The guide loader is skipped so it escapes destroy(); clear() still removes its
                // entry, which is put back below.
                if (R.string.FM_GuidePage_1st_New == entry.getKey()) {
                    guideLoader = entry.getValue();
                    continue;
                }
                AdManagerProxy interstitialAdLoader = entry.getValue();
                if (null != interstitialAdLoader) {
                    interstitialAdLoader.destroy();
                }
            }
            interstitialAds.clear();
        }

        // The put happens after clear() so the guide page loader stays registered and can still be
        // refreshed or shown.
        if (guideLoader != null) {
            interstitialAds.put(guide, guideLoader);
        }

        // If the holder's loader was registered in bannerAds, it was already destroyed in the loop
        // above.
        nativeHolder = null;
    }

    /**
     * Removes and destroys the native loader for one placement and forgets its view. The log line
     * resolves caseId as a string resource, so this path needs caseId to be one.
     */
    public void destroyBanner(int caseId) {
        AdManagerProxy2 cachedBannerAds = bannerAds.get(caseId);
        if (cachedBannerAds != null) {
            bannerAds.remove(caseId);
            Log.e("BoosterAds", "销毁" + App.getContext().getString(caseId) + "--amberBannerManagerMap 缓存数量" + bannerAds.size());
            cachedBannerAds.destroy();
        }
        View bannericView = nativeViews.get(caseId);
        if (bannericView != null) {
            nativeViews.remove(caseId);
        }
    }

    /**
     * Single shared slot for the cached native ad. loadNative creates it, onAdLoaded fills it, and
     * it is cleared on load failure, when taken, or on release.
     */
    private NativeHolder nativeHolder;

    /**
     * Passes fromCache true, so a pending cached view is preferred over the per-placement map.
     */
    public View getNativeView(Context context, int position) {
        return takeNativeView(context, position, true);
    }

    /**
     * When a holder exists and fromCache is true, the holder is always consumed and nativeViews is
     * not consulted. Its view is returned only if it is unexpired and present, otherwise null.
     * Without a holder, the result is the view stored under this position, or null.
     */
    public View takeNativeView(Context context, int position, boolean fromCache) {
        View view = null;
        String cacheKey = getNativeCacheKey(position);
        if (nativeHolder != null && fromCache) {
            if (!nativeHolder.isExpired() && nativeHolder.getView() != null) {
                view = nativeHolder.getView();
                if (nativeHolder.getLoader() != null) {
                    nativeHolder.getLoader().getAdInfo().setName(cacheKey);
                    int oldCaseId = 0;
                    // Finds, by identity, the id the loader is registered under. For example, a
                    // loader requested for the Clean native id and taken for the CPU id moves from
                    // the Clean key to the CPU key, so destroyBanner(CPU id) later destroys it.
                    for (Map.Entry<Integer, AdManagerProxy2> entry : bannerAds.entrySet()) {
                        if (entry.getValue() == nativeHolder.getLoader()) {
                            oldCaseId = entry.getKey();
                        }
                    }
                    // oldCaseId stays 0 when the loader is not found, so nothing is removed.
                    if (oldCaseId > 0) {
                        bannerAds.remove(oldCaseId);
                    }
                    bannerAds.put(position, nativeHolder.getLoader());
                }
            }
            // The holder is cleared even when it was expired or had no view, so the next call
            // falls back to nativeViews.
            nativeHolder = null;
        } else if (null != nativeViews) {
            view = nativeViews.get(position);
        }
        return view;
    }

    public void loadFinishNative(Context context, int caseKey, boolean useCache) {
        loadNative(context, caseKey, useCache, R.layout.ad_layout_finish_native);
    }

    /**
     * With supportCache, the previous holder's loader is destroyed and a fresh holder is created
     * before the request, so the callback fills the new slot. The style maps the layout's child
     * ids to media, icon, AdChoices, CTA, body and title, so the layout must contain those ids.
     * The new loader replaces any earlier entry for resId in bannerAds, and request events are
     * logged.
     */
    public void loadNative(final Context context, final int resId, final boolean supportCache, int layout) {
        // Resources, string lookups and stats use the application context, while the proxy itself
        // receives the context that was passed in.
        final Context appContext = context.getApplicationContext();
        if (supportCache) {
            if (nativeHolder != null) {
                AdManagerProxy2 loader = nativeHolder.getLoader();
                if (loader != null) {
                    loader.destroy();
                }
            }
            nativeHolder = new NativeHolder();
        }
        final String caseName = appContext.getResources().getString(resId);
        StatsHelper.logDiscardedKeyValue(appContext, "ad_native", "case", caseName);
        final AdManagerProxy2 amberBannerManager;
        AdViewStyle.Builder builder = new AdViewStyle.Builder(layout);
        builder.setMediaId(R.id.iv_ad_main_img);
        builder.setIconId(R.id.iv_ad_logo);
        builder.setAdChoicesId(R.id.iv_ad_privacy_line);
        builder.setCtaId(R.id.btn_ad_learn_more);
        builder.setBodyId(R.id.tv_des);
        builder.setTitleId(R.id.tv_head_line);
        AdViewStyle adViewStyle = builder.build();
        // Only the CTA button, main image and logo respond to clicks; the body and title do not.
        final List<Integer> clickableList = new ArrayList<>();
        clickableList.add(R.id.btn_ad_learn_more);
        clickableList.add(R.id.iv_ad_main_img);
        clickableList.add(R.id.iv_ad_logo);
        adViewStyle.setClickableIds(clickableList);
        if (bannerAds == null) {
            bannerAds = new HashMap<>();
        }
        // The listener captures resId, caseName and supportCache, so each callback reports and
        // stores the result for the placement that made this request.
        amberBannerManager = new AdManagerProxy2(context, appContext.getString(R.string.amber_ad_app_id), caseName, adViewStyle, new AdWrapperListener() {
            // Reused by every callback of this loader; the "loaded" and "case" entries are
            // overwritten on each report.
            private HashMap<String, String> params = new HashMap<>();

            @Override
            public void onAdClicked(WrappedAd wrappedAd) {
                // Placement events are sent only when a placement name exists. Each one is logged
                // under the name with "_click" appended and under the suffixed name from
                // StatsHelper, while the discarded key-value event is always sent.
                String sspName = StatsHelper.getPlacementName(resId);
                String adClickName = StatsHelper.getAdPlacementWithSuffix(resId, "_click");
                if (!TextUtils.isEmpty(sspName)) {
                    sspName = sspName + "_click";
                    HashMap<String, String> eventParams = new HashMap<>();
                    eventParams.put("ads_id", caseName);
                    StatsHelper.logEventWithMap(appContext, sspName, eventParams);
                    StatsHelper.logEventWithMap(appContext, adClickName, eventParams);
                }
                StatsHelper.logDiscardedKeyValue(appContext, "ad_native_click", "case", caseName);
            }

            @Override
            public void onAdClosed(WrappedAd wrappedAd) {

            }

            @Override
            public void onAdShown(WrappedAd wrappedAd) {
                String sspName = StatsHelper.getPlacementName(resId);
                String adShowName = StatsHelper.getAdPlacementWithSuffix(resId, "_show");
                if (!TextUtils.isEmpty(sspName)) {
                    sspName = sspName + "_show";
                    HashMap<String, String> eventParams = new HashMap<>();
                    eventParams.put("ads_id", caseName);
                    StatsHelper.logEventWithMap(appContext, sspName, eventParams);
                    StatsHelper.logEventWithMap(appContext, adShowName, eventParams);
                }
                StatsHelper.logDiscardedKeyValue(appContext, "ad_native_logging", "case", caseName);
                String tag = "onNativeAdShow: " + caseName;
            }

            @Override
            public void onAdMessage(String s) {
                String content = "onNativeAdLoadFailed: " + caseName + "errorMsg=" + s;
                // The shared native holder is cleared on failure whatever supportCache was for
                // this request.
                nativeHolder = null;
                params.put("loaded", String.valueOf(false));
                params.put("case", caseName);
                StatsHelper.sendAbilityEvent(appContext, "ad_native_loaded", params);
            }

            @Override
            public void onAdError(NativeAd2 nativeAd2) {

            }

            @Override
            public void onAdLoaded(WrappedAd wrappedAd) {
                String content = "原生缓存广告加载成功" + caseName;

                // Nothing is stored and no loaded events are sent when no view can be created.
                View view = wrappedAd.createView(null);
                if (view != null) {
                    if (supportCache) {
                        // The holder may have been cleared by takeNativeView or onAdMessage since
                        // the request. It is recreated so the view is kept, but the new holder has
                        // no loader attached.
                        if (null == nativeHolder) {
                            nativeHolder = new NativeHolder();
                        }
                        // The age restarts when the ad arrives, so the 2400 s expiry counts from
                        // delivery rather than from the request.
                        nativeHolder.setCreatedTime(System.currentTimeMillis());
                        nativeHolder.setView(view);
                    } else {
                        nativeViews.put(resId, view);
                    }
                    params.put("loaded", String.valueOf(true));
                    params.put("case", caseName);
                    StatsHelper.sendAbilityEvent(appContext, "ad_native_loaded", params);

                    String sspName = StatsHelper.getPlacementName(resId);
                    String loadedName = StatsHelper.getAdPlacementWithSuffix(resId, "_loaded");
                    if (!TextUtils.isEmpty(sspName)) {
                        sspName = sspName + "_loaded";
                        HashMap<String, String> eventParams = new HashMap<>();
                        eventParams.put("ads_id", caseName);
                        StatsHelper.logEventWithMap(appContext, sspName, eventParams);
                        StatsHelper.logEventWithMap(appContext, loadedName, eventParams);
                    }
                }
            }

            @Override
            public void onAdRewarded(WrappedAd wrappedAd) {

            }
        }, 1003);
        // Non-cached loaders get their placement key at once; a cached loader is named when
        // takeNativeView hands its view to a placement.
        if (!supportCache) {
            amberBannerManager.getAdInfo().setName(getNativeCacheKey(resId));
        } else if (null != nativeHolder) {
            nativeHolder.setLoader(amberBannerManager);
        }
        // The key and the holder link are set before load() is called on the loader.
        amberBannerManager.load();
        // An earlier loader under the same id is removed from the map but not destroyed here.
        AdManagerProxy2 addedAds = bannerAds.get(resId);
        if (null != addedAds) {
            bannerAds.remove(resId);
        }
        bannerAds.put(resId, amberBannerManager);
        String tips = "initBannerAndNativeAd: " + caseName;
        String sspName = StatsHelper.getPlacementName(resId);
        String reqName = StatsHelper.getAdPlacementWithSuffix(resId, "_request");
        if (!TextUtils.isEmpty(sspName)) {
            sspName = sspName + "_request";
            HashMap<String, String> eventParams = new HashMap<>();
            eventParams.put("ads_id", caseName);
            StatsHelper.logEventWithMap(appContext, sspName, eventParams);
            StatsHelper.logEventWithMap(appContext, reqName, eventParams);
        }
        StatsHelper.logDiscardedKeyValue(appContext, "ad_native_request", "case", caseName);
    }

    public void loadNativeWithLayout(Context context, int resId, boolean supportCache, boolean isHome) {
        // The home layout is used for home placements and the finish layout for everything else.
        int layout = isHome ? R.layout.ad_layout_home_native : R.layout.ad_layout_finish_native;
        loadNative(context, resId, supportCache, layout);
    }

    /**
     * Single shared slot for the cached interstitial; loadInterstitial with supportCache replaces
     * it without destroying the previous loader.
     */
    private InterstitialHolder interstitialHolder;

    /**
     * With supportCache, a new empty holder takes over before the request, and onAdLoaded fills
     * it; otherwise the ad goes into interstitialAdsById under resId. The proxy's request is
     * started with show(), and the proxy then replaces and destroys any earlier loader for resId
     * before request events are logged.
     */
    public void loadInterstitial(final Context context, final int resId, final boolean supportCache) {
        if (supportCache) {
            interstitialHolder = new InterstitialHolder();
        }
        final String caseName = context.getResources().getString(resId);
        StatsHelper.logDiscardedKeyValue(context, "ad_interstitial", "case", caseName);
        AdManagerProxy adLoader;
        adLoader = new AdManagerProxy(context, context.getString(R.string.amber_ad_app_id), caseName, new ContextAdListener() {
            private HashMap<String, String> params = new HashMap<>();

            @Override
            public void onAdShown(ContextAd ctxAd) {
                // A FeedbackBuilder event is posted each time any interstitial is shown.
                EventBus.getDefault().post(new FeedbackBuilder());
                String sspName = StatsHelper.getPlacementName(resId);
                String showName = StatsHelper.getAdPlacementWithSuffix(resId, "_show");
                if (!TextUtils.isEmpty(sspName)) {
                    sspName = sspName + "_show";
                    HashMap<String, String> eventParams = new HashMap<>();
                    eventParams.put("ads_id", caseName);
                    StatsHelper.logEventWithMap(context, sspName, eventParams);
                    StatsHelper.logEventWithMap(context, showName, eventParams);
                }
                StatsHelper.logDiscardedKeyValue(context, "ad_interstitial_show", "case", context.getResources().getString(resId));

                StatsHelper.logDiscardedKeyValue(context, "ad_interstitial_logging", "case", context.getResources().getString(resId));

                // Any of the three guide page variants also posts a "logging" text event and a
                // first-open show event.
                if (isGuidePage(caseName, context)) {
                    EventBus.getDefault().post(new TextEvent("logging"));
                    StatsHelper.logDiscardedEvent(context, "first_open_1st_interstitial_show");
                }
                String log = "onLoggingImpression: " + caseName;
            }

            @Override
            public void onAdLoaded(ContextAd ctxAd) {
                interstitialLoaded = true;
                String tips = "onAdLoaded: unitID=" + caseName;
                if (supportCache) {
                    if (interstitialHolder == null) {
                        interstitialHolder = new InterstitialHolder();
                    }
                    interstitialHolder.setAd(ctxAd);
                } else {
                    // The per-placement path stores the ad so that checkInterstitialReady and
                    // showCachedOrLoadedInterstitial can find it by resId.
                    interstitialAdsById.put(resId, ctxAd);
                }
                params.clear();
                params.put("loaded", String.valueOf(true));
                params.put("case", caseName);
                StatsHelper.sendAbilityEvent(context, "ad_interstitial_loaded", params);
                String sspName = StatsHelper.getPlacementName(resId);
                String loadedName = StatsHelper.getAdPlacementWithSuffix(resId, "_loaded");
                if (!TextUtils.isEmpty(sspName)) {
                    sspName = sspName + "_loaded";
                    HashMap<String, String> eventParams = new HashMap<>();
                    eventParams.put("ads_id", caseName);
                    StatsHelper.logEventWithMap(context, sspName, eventParams);
                    StatsHelper.logEventWithMap(context, loadedName, eventParams);
                }
            }

            @Override
            public void onAdClosed(ContextAd contextAd) {
                // Destroys the closed placement's ad and its loader, so refreshInterstitial finds
                // nothing for resId until the next loadInterstitial. After the put, the entry
                // holds null, so the removal check below does not fire and the key stays mapped to
                // null.
                ContextAd oldAd = interstitialAdsById.get(resId);
                if (oldAd != null) {
                    oldAd.destroy();
                    interstitialAdsById.put(resId, null);
                }
                if (interstitialAdsById != null && interstitialAdsById.get(resId) != null) {
                    interstitialAdsById.remove(resId);
                }

                if (interstitialAds != null && interstitialAds.get(resId) != null) {
                    AdManagerProxy oldAdLoader = interstitialAds.get(resId);
                    interstitialAds.remove(resId);
                    if (oldAdLoader != null) {
                        oldAdLoader.destroy();
                    }
                }

                // Closing the Clean interstitial also drops the shared holder and posts
                // ScanStartEvent. The Boost interstitial posts ScanStartEvent without touching the
                // holder. Every close ends with a MessageEvent carrying the case name.
                if (caseName.equals(context.getString(R.string.FM_Clean_Result_Interstitial_New))) {
                    if (interstitialHolder != null) {
                        interstitialHolder = null;
                    }

                    EventBus.getDefault().post(new ScanStartEvent());
                }

                if (caseName.equals(context.getString(R.string.FM_Boost_Result_Interstitial_New))) {
                    EventBus.getDefault().post(new ScanStartEvent());
                }

                if (isGuidePage(caseName, context)) {
                    EventBus.getDefault().post(new TextEvent("close"));
                }

                EventBus.getDefault().post(new MessageEvent(caseName));

                interstitialLoaded = false;
            }

            @Override
            public void onAdCompleted(ContextAd contextAd) {

            }

            @Override
            public void onAdClicked(ContextAd contextAd) {
                String sspName = StatsHelper.getPlacementName(resId);
                String clickName = StatsHelper.getAdPlacementWithSuffix(resId, "_click");
                if (!TextUtils.isEmpty(sspName)) {
                    sspName = sspName + "_click";
                    HashMap<String, String> eventParams = new HashMap<>();
                    eventParams.put("ads_id", caseName);
                    StatsHelper.logEventWithMap(context, sspName, eventParams);
                    StatsHelper.logEventWithMap(context, clickName, eventParams);
                }

                StatsHelper.logDiscardedKeyValue(context, "ad_interstitial_click", "case", context.getResources().getString(resId));
                if (isGuidePage(caseName, context)) {
                    StatsHelper.logDiscardedEvent(context, "first_open_1st_interstitial_click");
                }
            }

            @Override
            public void onError(String s) {
                interstitialLoaded = false;
                String str = "onInterSLoadError: " + caseName + "error=" + s;
                params.clear();
                params.put("loaded", String.valueOf(false));
                params.put("case", caseName);
                StatsHelper.sendAbilityEvent(context, "ad_interstitial_loaded", params);

                // Only a cached Clean request drops the shared holder on error; other failures
                // leave it in place.
                if (supportCache && resId == R.string.FM_Clean_Result_Interstitial_New) {
                    interstitialHolder = null;
                }
            }
        });
        // The guide page loader is always named "first_open_1st_interstitial" and is never
        // attached to the holder. Otherwise, the key is set only when no holder exists. A cached
        // loader is attached to the holder and renamed later by checkInterstitialReady. A
        // non-cached request made while an older holder exists gets neither a name nor a holder
        // link.
        if (caseName.equals(context.getString(R.string.FM_GuidePage_1st_New))) {
            adLoader.getAdInfo().setName("first_open_1st_interstitial");
        } else {
            if (null == interstitialHolder) {
                adLoader.getAdInfo().setName(getInterstitialCacheKey(resId));
            } else if (supportCache) {
                interstitialHolder.setLoader(adLoader);
            }
        }
        adLoader.show();
        if (interstitialAds == null) {
            interstitialAds = new HashMap<>();
        }
        // Unlike the native path, an earlier loader for the same id is destroyed as well as
        // removed.
        AdManagerProxy addedAds = interstitialAds.get(resId);
        if (null != addedAds) {
            interstitialAds.remove(resId);
            addedAds.destroy();
        }
        interstitialAds.put(resId, adLoader);
        String tips = "initInterstitialAd: " + caseName;
        String sspName = StatsHelper.getPlacementName(resId);
        String reqName = StatsHelper.getAdPlacementWithSuffix(resId, "_request");
        if (!TextUtils.isEmpty(sspName)) {
            sspName = sspName + "_request";
            HashMap<String, String> eventParams = new HashMap<>();
            eventParams.put("ads_id", caseName);
            StatsHelper.logEventWithMap(context, sspName, eventParams);
            StatsHelper.logEventWithMap(context, reqName, eventParams);
        }
        StatsHelper.logDiscardedKeyValue(context, "ad_interstitial_request", "case", caseName);
    }

    /**
     * Matches the three guide page variants by their resource strings; caseName must be non-null.
     */
    public boolean isGuidePage(String caseName, Context context) {
        return caseName.equals(context.getString(R.string.FM_GuidePage_1st_New)) || caseName.equals(context.getString(R.string.FM_GuidePage_1st_New_A)) || caseName.equals(context.getString(R.string.FM_GuidePage_1st_New_B));
    }

    /**
     * An expired holder is discarded and a load is requested. Otherwise load() runs on its loader,
     * and a load is needed unless the cached ad's isAvailable() returns true.
     */
    public boolean needLoadInterstitial() {
        // A holder that is unexpired but has no ad yet is kept and still yields true, as does a
        // missing holder.
        boolean needLoad = true;
        if (interstitialHolder != null) {
            if (interstitialHolder.isExpired()) {
                interstitialHolder = null;
            } else {
                AdManagerProxy adLoader = interstitialHolder.getLoader();
                if (adLoader != null) {
                    adLoader.load();
                }
                ContextAd interstitialAd = interstitialHolder.getAd();
                needLoad = !(interstitialAd != null && interstitialAd.isAvailable());
            }
        }
        String tips = "needLoadInterstitialAd: " + needLoad;
        return needLoad;
    }

    /**
     * NativeHolder never sets ready, so expiry alone decides. An unexpired holder means no new
     * load, even if its view has not arrived yet, while an expired holder is dropped and a load is
     * requested.
     */
    public boolean needLoadNative() {
        boolean needLoad = true;
        if (null != nativeHolder) {
            if (!nativeHolder.isReady() && !nativeHolder.isExpired()) {
                nativeHolder.getView();
                needLoad = false;
            } else {
                nativeHolder = null;
            }
        }
        return needLoad;
    }

    /**
     * Calls load() on the loader registered for caseKey; an id with no loader does nothing.
     */
    public void refreshInterstitial(int caseKey) {
        if (interstitialAds != null && null != interstitialAds.get(caseKey)) {
            AdManagerProxy adLoader = interstitialAds.get(caseKey);
            adLoader.load();
        }
    }

    /**
     * Passes supportCache true, so an ad in the shared holder is preferred.
     */
    public void showInterstitial(final Activity activity, final int caseKey) {
        showCachedOrLoadedInterstitial(activity, caseKey, true);
    }

    /**
     * If the holder has an ad, the method returns after that branch whether or not the ad was
     * shown, with no fallback to the per-placement map. The per-placement path returns for key 0
     * or a missing or unavailable ad. In both paths the ad is shown only while the app is in the
     * foreground.
     */
    public void showCachedOrLoadedInterstitial(final Activity activity, final int caseKey, boolean supportCache) {
        Context appContext = App.getContext();
        String caseName = null;
        if (appContext != null) {
            caseName = appContext.getResources().getString(caseKey);
        }
        if (supportCache && interstitialHolder != null && interstitialHolder.getAd() != null) {
            ContextAd interstitialAd = interstitialHolder.getAd();
            if (!interstitialHolder.isExpired() && interstitialAd != null && interstitialAd.isAvailable()) {
                if (ForegroundUtils.isAppForeground(App.getContext())) {
                    TextUtils.isEmpty(caseName);
                    Log.e("BoosterAds", "showInterstitialAd: 展示缓存的插屏广告");
                    interstitialAd.show(activity);
                }
            }
            return;
        }
        if (caseKey != 0 && interstitialAdsById == null) {
            return;
        }
        // Key 0 returns here before the map is read.
        if (caseKey == 0 || interstitialAdsById.get(caseKey) == null || !interstitialAdsById.get(caseKey).isAvailable()) {
            return;
        }
        if (ForegroundUtils.isAppForeground(App.getContext())) {
            TextUtils.isEmpty(caseName);
            interstitialAdsById.get(caseKey).show(activity);
        }
    }
}
