/*
 * Sends the analytics events for one ad load: request, fill, impression, click, return from click,
 * reward, timeout, error and failed impression. Each event clears and refills one shared parameter
 * map with the cached common parameters, the ad's base parameters and event-specific timings. It
 * then picks a name from the prefix chosen by adType and hands the event to dispatchEvent.
 * Timestamps saved by earlier events (request, fill, first impression, click) feed the durations
 * of later ones, so events are expected in load order.
 */
package com.lanbelor.ads.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.statistical.StatisticalManager;
import com.lanbelor.ads.config.limit.AdLimitManager;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.event.EventReporter;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.utils.AdResumeTracker;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AdEventTracker implements AdAnalytics {

    /**
     * Taken from the config and reported as ad_step, while the unique id uses the controller's
     * step instead.
     */
    private final int step;

    private String uniqueId;

    private Context context;

    /**
     * Used only to report whether the requesting page is still alive on fill; all sending goes
     * through the global context.
     */
    private WeakReference<Context> contextRef;

    // 事件前缀：1 n_，2 i_，3 b_，4 r_，5 f_
    private int adType;

    /**
     * Overwritten by every event. onReturnClick appends to it, so it rebuilds the name from adType
     * first.
     */
    private String eventName;

    /**
     * One map is reused across events. Every sender clears it first, so no parameter from an
     * earlier event carries into the next; onFailImpression builds its own map instead.
     */
    private HashMap<String, String> params;

    // 通用的参数
    private int platform;
    private String amberAppId;
    private String unitId;
    private String sdkAppId;
    private String placementId;
    private final int loadMethod;

    // 配置Id
    private String configId;
    // 赢的广告位Id
    private String winPlacementId;
    // 输的广告位Id
    private String lossPlacementId;

    /**
     * Stays false until setPlacementIds is called, and until then the three bidding ids are left
     * out rather than sent empty.
     */
    private boolean hasPlacementIds;

    private long requestTime;
    private long filledTime;
    private long impressionTime;
    private long clickTime;

    public AdEventTracker(@NonNull AdController controller, WeakReference<Context> contextRef) {

        BaseAdConfig config = controller.getAdRequest();
        context = GlobalConfig.getInstance().getGlobalContext();
        this.step = config.step;
        this.platform = config.platformId;
        this.amberAppId = config.amberAppId;
        this.unitId = config.amberPlacementId;
        this.sdkAppId = config.sdkAppId;
        this.placementId = config.sdkPlacementId;
        this.loadMethod = config.loadMethod;
        // Config type ids map to prefix codes as 1 to 1, 2 to 3, 3 to 2, 4 to 4 and 8 to 5. Any
        // other id leaves adType at 0, which no event-name switch matches, so eventName keeps its
        // previous value (null before the first event).
        switch (config.adTypeId) {
            case 1: {
                this.adType = 1;
                break;
            }
            case 2: {
                this.adType = 3;
                break;
            }
            case 3: {
                this.adType = 2;
                break;
            }
            case 4: {
                this.adType = 4;
                break;
            }
            case 8: {
                this.adType = 5;
                break;
            }
            default: {
                break;
            }
        }
        this.contextRef = contextRef;

        params = new HashMap<>();
        // getAdInfo() must be a BaseAdLoader or the cast throws. Example: request id "L7" with
        // step 3 gives "L7_3".
        uniqueId = ((BaseAdLoader) controller.getAdInfo()).getRequestId() + "_" + controller.getAdStep();
    }

    /**
     * Shared by onRequest and onBiddingRequest, with the suffix appended to the type's request
     * name; for example, adType 3 with "_4_bidding" gives b_ad_request_4_bidding. requestTime
     * restarts here, so a repeated request resets the fill latency.
     */
    private void sendRequestEvent(@NonNull String suffix) {
        requestTime = System.currentTimeMillis();
        params.clear();
        params.putAll(AnalyticsParams.buildCommonParams(context));

        putBaseParams(params);

        switch (adType) {
            case 1: {
                eventName = "n_request";
                break;
            }
            case 2: {
                eventName = "i_ad_request";
                break;
            }
            case 3: {
                eventName = "b_ad_request";
                break;
            }
            case 4: {
                eventName = "r_ad_request";
                break;
            }
            case 5: {
                eventName = "f_ad_request";
                break;
            }
        }

        String key = eventName + suffix;
        sendEvent(context, key, params);
        AdLog.logConfig("send_request_" + key + params.toString());
    }

    /**
     * Nulls are sent as empty strings, so all three keys are present together.
     */
    private void putPlacementIds(@NonNull HashMap<String, String> params) {
        if (!hasPlacementIds) return;
        params.put("config_id", configId == null ? "" : configId);
        params.put("win_placement_id", winPlacementId == null ? "" : winPlacementId);
        params.put("loss_placement_id", lossPlacementId == null ? "" : lossPlacementId);
    }

    private void putBaseParams(HashMap<String, String> params) {
        if (params == null) return;
        params.put("ad_platform", String.valueOf(platform));
        params.put("ad_amber_app_id", amberAppId);
        params.put("ad_unit_id", unitId);
        params.put("ad_sdk_app_id", sdkAppId);
        params.put("ad_placement_id", placementId);
        // Stamped when the map is built, so each event carries its own send time.
        params.put("ad_event_time", String.valueOf(System.currentTimeMillis()));
        params.put("ad_step", String.valueOf(getStep()));
        params.put("ad_load_method", String.valueOf(loadMethod));
        AdLog.logConfig("step" + step);
    }

    private void sendEvent(Context context, String key, HashMap<String, String> params) {
        dispatchEvent(context, key, params, false);
    }

    /**
     * ad_unique_id is written into the caller's map, so the map logged afterwards includes it.
     * With onlyFireBaseFilter true (impression, click, failed impression), the second copy goes to
     * every user under the same key. With false, it goes only to sampled users under a sample_
     * prefix; for example, n_filled becomes sample_n_filled.
     */
    private void dispatchEvent(Context context, String key, HashMap<String, String> params, boolean onlyFireBaseFilter) {
        if (params != null) {
            params.put("ad_unique_id", uniqueId);
        }
        StatisticalManager.getInstance().sendEvent(context, 16, key, params);

        // 其余事件只有抽样用户才会再发送一份，并加上 sample_ 前缀
        if (!onlyFireBaseFilter && !FrequencySampler.getInstance().isSampled()) {
            return;
        }
        key = (onlyFireBaseFilter ? "" : "sample_") + key; //sample_X_ad_request
        EventReporter.getInstance().sendEvent(this.context, 32, key, params);
    }

    @Override
    public void onClick() {
        clickTime = System.currentTimeMillis();
        // Records the click time that onReturnClick measures from, and hands this tracker to
        // AdResumeTracker before sending.
        AdResumeTracker.getInstance().setPendingAd(this);
        params.clear();
        params.putAll(AnalyticsParams.buildCommonParams(context));

        putBaseParams(params);

        switch (adType) {
            case 1: {
                eventName = "n_click";
                break;
            }
            case 2: {
                eventName = "i_ad_click";
                break;
            }
            case 3: {
                eventName = "b_ad_click";
                break;
            }
            case 4: {
                eventName = "r_ad_click";
                break;
            }
            case 5: {
                eventName = "f_ad_click";
                break;
            }
        }

        // Fill latency comes from the stored timestamps; for example, a request at 1000 ms and a
        // fill at 1600 ms gives 600. Both fields stay 0 if the matching event never ran.
        params.put("ad_re_time", String.valueOf(filledTime - requestTime));

        params.put("ad_to_filled_time", String.valueOf(System.currentTimeMillis() - filledTime));

        // Measured from the first impression only, because onImpression never moves impressionTime
        // once it is set.
        params.put("click_for_imp_time", String.valueOf(System.currentTimeMillis() - this.impressionTime));

        putPlacementIds(params);

        dispatchEvent(context, eventName, params, true);
        AdLog.logConfig("send_click_" + params.toString());
        AdLimitManager.getInstance(context).getClickTimes();
    }

    @Override
    public void onRewarded() {
        // Fixed event name regardless of adType. It goes through sendEvent, so only sampled users
        // get the second copy.
        params.clear();
        params.putAll(AnalyticsParams.buildCommonParams(context));

        putBaseParams(params);

        // Measured from the fill. If onFilled never ran, filledTime is 0 and this holds the whole
        // current epoch time.
        params.put("ad_to_filled_time", String.valueOf(System.currentTimeMillis() - filledTime));

        sendEvent(context, "r_ad_rewarded", params);
        AdLog.logConfig("send_rewarded_" + params.toString());
    }

    /**
     * Uses the click event name plus _return (for example, i_ad_click_return) and the time since
     * the last onClick. Unlike onClick, it goes through sendEvent, so only sampled users get the
     * second copy.
     */
    public void onReturnClick() {
        params.clear();
        params.putAll(AnalyticsParams.buildCommonParams(context));

        putBaseParams(params);

        switch (adType) {
            case 1: {
                eventName = "n_click";
                break;
            }
            case 2: {
                eventName = "i_ad_click";
                break;
            }
            case 3: {
                eventName = "b_ad_click";
                break;
            }
            case 4: {
                eventName = "r_ad_click";
                break;
            }
            case 5: {
                eventName = "f_ad_click";
                break;
            }
        }

        eventName += "_return";

        params.put("return_for_click_time", String.valueOf(System.currentTimeMillis() - clickTime));

        sendEvent(context, eventName, params);
        AdLog.logConfig("send_click_return_" + params.toString());
    }

    @Override
    public void onTimeout(@Nullable String msg) {

        params.clear();
        params.putAll(AnalyticsParams.buildCommonParams(context));

        putBaseParams(params);

        if (!TextUtils.isEmpty(msg)) {
            // Messages are cut to their first 32 characters and spaces become underscores, so a
            // 40-character message keeps only 32. An empty or null message adds no ad_err_msg.
            if (msg.length() >= 32) {
                params.put("ad_err_msg", msg.substring(0, 32).replace(" ", "_"));
            } else {
                params.put("ad_err_msg", msg.replace(" ", "_"));
            }
        }

        switch (adType) {
            case 1: {
                eventName = "n_error";
                break;
            }
            case 2: {
                eventName = "i_ad_error";
                break;
            }
            case 3: {
                eventName = "b_ad_error";
                break;
            }
            case 4: {
                eventName = "r_ad_error";
                break;
            }
            case 5: {
                eventName = "f_ad_error";
                break;
            }
        }

        // Uses the same name as onError plus _timeout, for example r_ad_error_timeout.
        sendEvent(context, eventName + "_timeout", params);

        AdLog.logConfig("send_timeout_error_" + params.toString());
    }

    @Override
    public void onError(@NonNull AdError2 adError) {
        params.clear();
        params.putAll(AnalyticsParams.buildCommonParams(context));

        putBaseParams(params);

        params.put("ad_err_msg", adError.getKey());

        switch (adType) {
            case 1: {
                eventName = "n_error";
                break;
            }
            case 2: {
                eventName = "i_ad_error";
                break;
            }
            case 3: {
                eventName = "b_ad_error";
                break;
            }
            case 4: {
                eventName = "r_ad_error";
                break;
            }
            case 5: {
                eventName = "f_ad_error";
                break;
            }
        }

        sendEvent(context, eventName, params);

        AdLog.logConfig("send_error_" + params.toString());
    }

    @Override
    public void onFailImpression(@NonNull AdError2 adError) {
        // Builds a fresh map and sends a fixed name, carrying the type as ad_flag instead of a
        // name prefix. The shared params map and eventName are left untouched.
        HashMap<String, String> failParams = new HashMap<String, String>(AnalyticsParams.buildCommonParams(context));
        putBaseParams(failParams);
        failParams.put("ad_flag", String.valueOf(adType));
        failParams.put("ad_err_msg", adError.getKey());

        dispatchEvent(context, "ad_fail_impression", failParams, true);

        AdLog.logConfig("send_ad_fail_impression_" + failParams.toString());
    }

    @Override
    public void onRequest() {
        sendRequestEvent("");
    }

    /**
     * Differs from onRequest only in the event-name suffix.
     */
    public void onBiddingRequest() {
        sendRequestEvent("_4_bidding");
    }

    @Override
    public void onImpression() {

        // Only the first impression sets the time, so repeated impressions keep measuring clicks
        // from the first one.
        if (impressionTime == 0) {
            impressionTime = System.currentTimeMillis();
        }
        params.clear();
        params.putAll(AnalyticsParams.buildCommonParams(context));

        putBaseParams(params);

        switch (adType) {
            case 1: {
                eventName = "n_impression";
                break;
            }
            case 2: {
                eventName = "i_ad_impression";
                break;
            }
            case 3: {
                eventName = "b_ad_impression";
                break;
            }
            case 4: {
                eventName = "r_ad_impression";
                break;
            }
            case 5: {
                eventName = "f_ad_impression";
                break;
            }
        }

        params.put("ad_re_time", String.valueOf(filledTime - requestTime));

        params.put("ad_to_filled_time", String.valueOf(System.currentTimeMillis() - filledTime));

        putPlacementIds(params);

        dispatchEvent(context, eventName, params, true);
        AdLog.logConfig("send_impression_" + params.toString());
        AdLimitManager.getInstance(context).getImpressionTimes();
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Replaces the config-based type: ad style 2 switches to prefix code 3 (b_) and anything else
     * to 1 (n_). This changes the names of all later events and the result of getAdTypeCode.
     */
    public void onAdData(@NonNull AdData adData) {
        final int adStyle = adData.getAdStyle();
        switch (adStyle) {
            case 2: {
                adType = 3;
                break;
            }
            default: {
                adType = 1;
                break;
            }
        }

    }

    @Override
    public void onFilled(boolean isFirstTime) {
        filledTime = System.currentTimeMillis();
        params.clear();
        params.putAll(AnalyticsParams.buildCommonParams(context));

        putBaseParams(params);

        // Fill latency here is measured against the current time, while impression and click reuse
        // the stored filledTime.
        params.put("ad_re_time", String.valueOf(System.currentTimeMillis() - requestTime));

        switch (adType) {
            case 1: {
                eventName = "n_filled";
                break;
            }
            case 2: {
                eventName = "i_ad_filled";
                break;
            }
            case 3: {
                eventName = "b_ad_filled";
                break;
            }
            case 4: {
                eventName = "r_ad_filled";
                break;
            }
            case 5: {
                eventName = "f_ad_filled";
                break;
            }
        }

        // The first fill is reported as a separate _result event, for example n_filled_result.
        if (isFirstTime)
            eventName += "_result";

        // This local context shadows the field. The request's page is checked here, while the
        // event itself is sent with the global context via this.context.
        Context context = contextRef.get();
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    params.put("ad_page_alive", "false");
                } else {
                    params.put("ad_page_alive", "true");
                }
            } else {
                params.put("ad_page_alive", "not_activity");
            }
        } else {
            params.put("ad_page_alive", "activity_is_null");
        }

        putPlacementIds(params);

        sendEvent(this.context, eventName, params);
        AdLog.logConfig("send_load_" + (isFirstTime ? "result" : "") + params.toString());
    }

    @Override
    public void setPlacementIds(String configId, String winId, String lossId) {
        // Sets the flag on every call, even with null ids, and from then on fill, impression and
        // click events include the three ids.
        this.hasPlacementIds = true;
        this.configId = configId;
        this.winPlacementId = winId;
        this.lossPlacementId = lossId;
    }

    public int getPlatform() {
        return this.platform;
    }

    /**
     * Reverses the constructor mapping back to config type ids, so prefix code 5 gives 8, and an
     * unmapped type gives 0.
     */
    public int getAdTypeCode() {
        switch (adType) {
            case 1: {
                return 1;
            }
            case 2: {
                return 3;
            }
            case 3: {
                return 2;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 8;
            }
        }
        return 0;
    }

    public final int getStep() {
        return step;
    }

}
