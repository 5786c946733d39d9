/*
 * Turns ad lifecycle callbacks into analytics events named lib_ad_*, each dispatched through
 * AdEventTracker with a Bundle of string parameters. Every callback delegates to one private
 * EventTracker per listener, which holds the shared state: the loader set by setAdConfig, a base
 * parameter bundle, the request, fill and show times, the filled ad and a captured page name.
 * setAdConfig must run before any reporting callback, because every event reads the loader for its
 * scene name. A tracking-start call records the request time and fills the base bundle, which
 * later fill, show, click, close and failure events copy and extend.
 */
package com.lanbelor.ads.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.ad.view.AdMarker;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.listener.ExtendedAdListener;
import com.lanbelor.ads.listener2.AdPresenter;
import com.lanbelor.ads.ratio.AdRatio;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.utils.ActivityLifeAware;
import com.lanbelor.ads.utils.AdEventTracker;
import com.lanbelor.ads.utils.NetworkTypeUtils;
import com.lanbelor.ads.version.AdSdkVersion;

import java.util.Arrays;
import java.util.List;

/**
 * 广告生命周期相关的事件上报。
 */
public class AdAnalyticsListener implements ExtendedAdListener {

    /**
     * One tracker per listener, so the timings and base parameters of separate listeners never
     * mix.
     */
    private final EventTracker tracker = new EventTracker();

    @Override
    public void onAdClosed(@NonNull AdInfo info) {
        tracker.reportAdClose(info);
    }

    @Override
    public void onAdClicked(@NonNull AdInfo info) {
        tracker.reportAdClick(info);
    }

    @Override
    public void onAdRequest(@NonNull AdInfo info) {
        // Nothing to do
    }

    @Override
    public void onAdShown(@NonNull AdInfo info) {
        tracker.reportAdShow(info);
    }

    @Override
    public void onAdLoadSuccess(@NonNull AdInfo info) {
        tracker.reportAdFill(info);
    }

    @Override
    public void onAdFailed(@NonNull AdInfo info, @NonNull AdError2 error) {
        tracker.reportAdFailShow(info, error);
    }

    @Override
    public void onAdLoadFailure(@NonNull AdInfo info, @NonNull AdError2 error) {
        tracker.reportAdLoadFailure(info, error);
    }

    @Override
    public void onShowRequested() {
        // Remembers the page at the moment a show is asked for; reportAdShow prefers this name
        // over resolving the page at show time.
        tracker.captureCurrentPage();
    }

    @Override
    public void onResult(@NonNull AdMarker marker) {
        // Nothing to do
    }

    @Override
    public void onAdImpression(@NonNull AdInfo info) {
        // Nothing to do
    }

    @Override
    public void onAdTrackingStart(@Nullable AdRatio ratio, @NonNull BaseAdConfig adConfig) {
        // Both tracking start and tracking end go through reportAdRequest, so each one resets the
        // request time and sends lib_ad_request again.
        tracker.reportAdRequest(ratio, adConfig);
    }

    /**
     * Set by the first onAdDestroyed, so lib_ad_call_return is sent only once per listener for
     * calls made in sequence.
     */
    private volatile boolean started;

    @Override
    public void onAdDestroyed() {
        if (!started) {
            started = true;
            tracker.reportAdCallReturn();
        }
    }

    @Override
    public void onAdTrackingEnd(@Nullable AdRatio ratio, @NonNull BaseAdConfig adConfig) {
        tracker.reportAdRequest(ratio, adConfig);
    }

    /**
     * 设置请求信息。
     *
     * @param adConfig 当前的广告配置
     */
    public void setAdConfig(@NonNull BaseAdLoader adConfig) {
        tracker.setAdConfig(adConfig);
    }

    /**
     * Version code string with a fixed suffix; for example, a code string of 123 gives 123_v3.
     */
    public static String getVersionKey() {
        return AdSdkVersion.getInstance().getVersionCodeString() + "_v3";
    }

    @Nullable
    public static String getCurrentPageName() {
        // Simple class name of the last activity ActivityLifeAware knows of, or null when it has
        // none.
        Activity activity = ActivityLifeAware.INSTANCE.getLastActivity();
        return activity == null ? null : activity.getClass().getSimpleName();
    }

    private static class EventTracker {

        @NonNull
        private final Context context;
        /**
         * Filled in place by reportAdRequest; every event copies it first, so its own extra keys
         * never leak into later events.
         */
        @NonNull
        private final Bundle baseParams;
        @NonNull
        private BaseAdLoader adConfig;
        @NonNull
        private String adId;
        /**
         * Zero until the first reportAdRequest; every duration measured from it is reported as -1
         * while it is zero.
         */
        @SuppressWarnings("FieldCanBeLocal")
        private long requestTime;
        @SuppressWarnings("FieldCanBeLocal")
        private long fillTime;
        @SuppressWarnings("FieldCanBeLocal")
        private long showTime;
        @Nullable
        private String currentPageName;
        /**
         * The ad from the latest fill; it is null before any fill, which makes is_loaded false in
         * the call-return event.
         */
        @NonNull
        private AdInfo currentAd;

        EventTracker() {
            context = GlobalConfig.getInstance().getGlobalContext();
            baseParams = new Bundle();
        }

        private void reportAdCallReturn() {
            // is_loaded is true only when the filled ad is an AdPresenter that still reports
            // itself available.
            boolean isLoaded = currentAd != null && currentAd instanceof AdPresenter && ((AdPresenter) currentAd).isAvailable();

            Bundle params = new Bundle(baseParams);
            // Time since the request; for example, a request at 10000 ms and a return at 12500 ms
            // gives 2500.
            params.putLong("req_call_return_dur", requestTime == 0L ? -1L : SystemClock.elapsedRealtime() - requestTime);
            AdEventTracker.putEventParam(params, "is_loaded", String.valueOf(isLoaded));
            AdEventTracker.putEventParam(params, "scene", adConfig.getAdInfo().getName());
            AdEventTracker.putEventParam(params, "page", AdAnalyticsListener.getCurrentPageName());

            AdEventTracker.dispatchEvent("lib_ad_call_return", params);
        }

        private void captureCurrentPage() {
            currentPageName = AdAnalyticsListener.getCurrentPageName();
        }

        @NonNull
        private Bundle buildEventParams(@Nullable AdInfo info) {
            // Starts from a copy of the base parameters and overrides platform, placement and
            // scene with the given ad's values. A null ad leaves only the base copy.
            Bundle params = new Bundle(baseParams);
            if (info != null) {
                AdEventTracker.putEventParam(params, "platform", String.valueOf(info.getPlatformId()));
                AdEventTracker.putEventParam(params, "placement_id", info.getAdId());
                AdEventTracker.putEventParam(params, "scene", adConfig.getAdInfo().getName());
                // 添加额外的信息
                if (info instanceof AbstractAdChain) {
                    // For an ad chain whose own loader carries a non-empty request id different
                    // from this tracker's, the id and request fields are replaced with that
                    // chain's values. The event is then tagged with the request that produced the
                    // ad rather than the current one, while unit_id_4_cache still comes from this
                    // tracker's loader.
                    BaseAdLoader baseAdConfig = (BaseAdLoader) ((AbstractAdChain) info).getAdInfo();
                    if (baseAdConfig != null) {
                        String baseRequestId = baseAdConfig.getRequestId();
                        if (!TextUtils.isEmpty(baseRequestId) && !TextUtils.equals(baseRequestId, adId)) {
                            AdEventTracker.putEventParam(params, "id", baseRequestId);
                            AdEventTracker.putEventParam(params, "conf_id", info.getAdRequest().adName);
                            AdEventTracker.putEventParam(params, "ad_type", String.valueOf(info.getAdRequest().adTypeId));
                            AdEventTracker.putEventParam(params, "unit_id", info.getAdDescription());
                            AdEventTracker.putEventParam(params, "load_method", info.getAdRequest().platformName);

                            AdEventTracker.putEventParam(params, "unit_id_4_cache", adConfig.getUnitId());
                        }
                    }
                }
            }
            return params;
        }

        private String resolvePageName(@NonNull AdInfo currentAd) {
            String pageName;
            // 这些类型的广告自身占用一个页面，取其下方的页面
            List<Integer> transparentAdTypes = Arrays.asList(3, 4, 8);
            if (transparentAdTypes.contains(currentAd.getAdTypeId())) {
                List<Activity> activities = ActivityLifeAware.INSTANCE.getActivities();
                // With an activity stack of Main, Detail and the ad's own activity, size 3 selects
                // index 1, which is Detail. With one activity or none, the page is null.
                pageName = (activities.size() > 1) ? activities.get(activities.size() - 2).getClass().getSimpleName() : null;
            } else {
                pageName = getCurrentPageName();
            }
            return pageName;
        }

        private void reportAdClick(@NonNull AdInfo info) {
            Bundle params = buildEventParams(info);
            // The page comes from resolvePageName, so types 3, 4 and 8 report the activity beneath
            // them; net is read at event time.
            AdEventTracker.putEventParam(params, "page", resolvePageName(info));
            AdEventTracker.putEventParam(params, "net", NetworkTypeUtils.getNetworkName(context));

            AdEventTracker.dispatchEvent("lib_ad_click", params);
        }

        private void reportAdClose(@NonNull AdInfo info) {
            Bundle params = buildEventParams(info);
            AdEventTracker.putEventParam(params, "page", resolvePageName(info));
            AdEventTracker.putEventParam(params, "net", NetworkTypeUtils.getNetworkName(context));

            AdEventTracker.dispatchEvent("lib_ad_close", params);
        }

        private void reportAdFailShow(@NonNull AdInfo info, @NonNull AdError2 error) {
            Bundle params = buildEventParams(info);
            AdEventTracker.putEventParam(params, "page", resolvePageName(info));
            AdEventTracker.putEventParam(params, "net", NetworkTypeUtils.getNetworkName(context));
            // Adds the error key on top of the page and network fields that click and close also
            // send.
            AdEventTracker.putEventParam(params, "err", error.getKey());

            AdEventTracker.dispatchEvent("lib_ad_fail_show", params);
        }

        private void reportAdLoadFailure(@NonNull AdInfo info, @NonNull AdError2 error) {
            // Unlike the other ad events, this one skips buildEventParams, so it carries only the
            // base parameters plus duration, error and scene, without the ad's platform or
            // placement.
            Bundle params = new Bundle(baseParams);
            params.putLong("load_dur", requestTime == 0L ? -1L : SystemClock.elapsedRealtime() - requestTime);
            String errorDescription = error.getErrorMsg();
            // An empty message falls back to the numeric error code. Text longer than 99
            // characters keeps its first 99, so a 150-character message is cut to 99.
            if (TextUtils.isEmpty(errorDescription)) {
                errorDescription = String.valueOf(error.getErrorCode());
            }
            // 限制错误描述的长度
            if (errorDescription.length() > 99) {
                errorDescription = errorDescription.substring(0, 99);
            }
            AdEventTracker.putEventParam(params, "err", errorDescription);
            AdEventTracker.putEventParam(params, "scene", adConfig.getAdInfo().getName());
            AdEventTracker.dispatchEvent("lib_ad_fail", params);
        }

        private void reportAdFill(@NonNull AdInfo info) {
            // Keeps the ad and the fill time for the later show and call-return events.
            this.currentAd = info;
            this.fillTime = SystemClock.elapsedRealtime();

            Bundle params = buildEventParams(info);
            // A request at 1000 ms and a fill at 3000 ms gives load_dur 2000.
            params.putLong("load_dur", requestTime == 0L ? -1L : fillTime - requestTime);

            AdEventTracker.dispatchEvent("lib_ad_fill", params);
        }

        private void reportAdRequest(@Nullable AdRatio ratio, @NonNull BaseAdConfig adConfig) {
            // Writes straight into baseParams, so these values stay in every later event until the
            // next request. The id is the request id stored by setAdConfig, and the dispatched
            // bundle is a copy.
            requestTime = SystemClock.elapsedRealtime();
            // ratio 不参与上报
            AdEventTracker.putEventParam(baseParams, "version", AdAnalyticsListener.getVersionKey());
            AdEventTracker.putEventParam(baseParams, "app_id", adConfig.amberAppId);
            AdEventTracker.putEventParam(baseParams, "id", adId);
            AdEventTracker.putEventParam(baseParams, "conf_id", adConfig.adName);
            AdEventTracker.putEventParam(baseParams, "ad_type", String.valueOf(adConfig.adTypeId));
            AdEventTracker.putEventParam(baseParams, "unit_id", adConfig.amberPlacementId);
            AdEventTracker.putEventParam(baseParams, "load_method", adConfig.platformName);
            AdEventTracker.putEventParam(baseParams, "scene", this.adConfig.getAdInfo().getName());
            AdEventTracker.putEventParam(baseParams, "page", AdAnalyticsListener.getCurrentPageName());
            AdEventTracker.putEventParam(baseParams, "net", NetworkTypeUtils.getNetworkName(context));
            AdEventTracker.dispatchEvent("lib_ad_request", new Bundle(baseParams));
        }

        private void reportAdShow(@NonNull AdInfo info) {
            this.showTime = SystemClock.elapsedRealtime();

            Bundle params = buildEventParams(info);
            // With a request at 1000, a fill at 3000 and a show at 3500 ms, load_dur is 2000,
            // fill_show_dur is 500 and req_show_dur is 2500.
            params.putLong("load_dur", requestTime == 0L ? -1L : fillTime - requestTime);
            params.putLong("fill_show_dur", showTime - fillTime);
            params.putLong("req_show_dur", requestTime == 0L ? -1L : showTime - requestTime);
            // A page captured by onShowRequested wins; only without it is the page resolved now.
            if (!TextUtils.isEmpty(currentPageName)) {
                AdEventTracker.putEventParam(params, "page", currentPageName);
            } else {
                AdEventTracker.putEventParam(params, "page", resolvePageName(info));
            }

            AdEventTracker.dispatchEvent("lib_ad_show", params);
        }

        public void setAdConfig(@NonNull BaseAdLoader adConfig) {
            // The request id is cached as adId; reportAdRequest tags the base parameters with it,
            // and buildEventParams compares chain ids against it.
            this.adConfig = adConfig;
            this.adId = adConfig.getRequestId();
        }

    }
}
