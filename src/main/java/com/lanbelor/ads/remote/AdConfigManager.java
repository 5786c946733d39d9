/*
 * Loads and caches the per-unit ad configuration and the platform limit policy for the whole
 * process through one lazily built singleton. A load call first uses the stored update time to
 * decide whether the network is needed. It then answers the caller at once from the best config
 * already available (memory, then saved JSON, then a bundled asset), and only after that starts
 * the asynchronous config request. The response replaces both the in-memory map and the saved
 * JSON. The controllerDataMap field is shared by the load path, the Retrofit callback and the
 * lookup helpers, and two volatile flags keep each kind of request from overlapping.
 */
package com.lanbelor.ads.remote;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.net.Method;
import com.renrafen.lib.net.NetManager;
import com.renrafen.lib.net.Params;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.AmberAdSdkImpl;
import com.lanbelor.ads.analytics.AdRequestTracker;
import com.lanbelor.ads.bidding2.EcpmRecorder;
import com.lanbelor.ads.config.limit.AdLimitManager;
import com.lanbelor.ads.constants.Constants;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.AdRequestData;
import com.lanbelor.ads.data.ConfigureData;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.loader2.AdPreferences;
import com.lanbelor.ads.network.AdApi;
import com.lanbelor.ads.network.AdApiFactory;
import com.lanbelor.ads.network.AdUrlConfig;
import com.lanbelor.ads.test.TestManager;
import com.lanbelor.ads.utils.AdConfigLoadTracker;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.utils.MessageDispatcher;
import com.lanbelor.ads.value.EcpmUploadTask;
import com.lanbelor.ads.value.report.AdValueManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdConfigManager {

    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully built
     * instance to other threads.
     */
    private static volatile AdConfigManager instance;
    /**
     * Maps unit id to configuration. It stays null until the first read from storage or network,
     * and becomes null again when a response parses to nothing.
     */
    @Nullable
    private Map<String, ControllerData> controllerDataMap = null;
    private volatile boolean limitRequesting = false;
    private volatile boolean configRequesting = false;

    @NonNull
    private Context context;
    /**
     * Holds device fields computed once; getParams hands out a fresh copy for each request.
     */
    private DeviceInfoParams deviceParams;

    private AdConfigManager() {
        context = GlobalConfig.getInstance().getGlobalContext();
        deviceParams = new DeviceInfoParams(context);
    }

    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 拉取广告配置
     * @param appId APP ID
     */
    @MainThread
    public void loadAdConfig(String appId) {
        // Same as loadAdConfigWithCallback with no unit and no callback, so only the fetch
        // decisions have any effect.
        loadAdConfigWithCallback(appId, null, null);
    }

    /**
     * 拉取广告配置
     * @param appId APP ID
     * @param unitId 广告位ID
     */
    @MainThread
    public void loadAdConfigWithCallback(@Nullable String appId,
                                         @Nullable String unitId,
                                         @Nullable ConfigCallback callback) {
        AdLog.logFine("读取广告配置" + appId);
        // 判断是否需要去拉取广告配置
        boolean needFetchAdConfig = true;
        // The config is fetched unless a stored update time differs from Constants.zero and is at
        // most 3*60*60*1000 = 10,800,000 ms old. For example, a time stored 2 hours ago skips the
        // fetch, while one stored 4 hours ago does not.
        long time = AdPreferences.getAdDataUpdateTime(context);
        long now = System.currentTimeMillis();

        if (time != Constants.zero) {
            if (now - time <= 3 * 60 * 60 * 1000) {
                needFetchAdConfig = false;
            }
        }

        // 先安平台请求限制策略
        boolean needFetchAdLimit = needFetchAdConfig;
        // The limit policy follows the config decision. It is also fetched inside the 3-hour
        // window when no policy JSON has been saved yet.
        if (!needFetchAdLimit) {
            String adLimitJson = AdLimitManager.getInstance(context).getPolicyJson();
            if (TextUtils.isEmpty(adLimitJson)) {
                needFetchAdLimit = true;
            }
        }

        if (needFetchAdLimit) {
            fetchLimitConfig(appId);
        }

        // 先使用已有配置回调
        applyConfig(unitId, callback);

        // The callback has already been answered from the existing config, so it never sees this
        // fetch's result; only later calls pick up the new data.
        if (needFetchAdConfig) {
            fetchAdConfig(appId, unitId);
        }
    }

    @MainThread
    private void applyConfig(@Nullable String unitId,
                             @Nullable ConfigCallback callback) {
        // Reads through getControllerDataMap so an empty memory cache is filled from storage
        // before the lookup. A null unitId is simply a missing key for the HashMap.
        this.controllerDataMap = getControllerDataMap();
        if (callback != null) {
            ControllerData data = controllerDataMap == null ? null : controllerDataMap.get(unitId);
            // TestManager may replace or supply the entry. The callback gets a clone rather than
            // the shared map's own object, and gets onError only when neither the map nor the
            // override yields data.
            data = TestManager.tryOverrideControllerData(unitId, data);
            if (data != null) {
                data = data.clone();
            }
            if (data == null) {
                callback.onError("ad config is null");
            } else {
                callback.onSuccess(data);
            }
        }
    }

    /**
     * synchronized plus configRequesting lets only one request run at a time. The flag is cleared
     * in both Retrofit callbacks, and mocked-ad mode skips the network entirely.
     */
    private synchronized void fetchAdConfig(@Nullable String appId, @Nullable String unitId) {
        if (AmberAdSdkImpl.getInnerInstance().isMockedAd()) {
            return;
        }

        if (configRequesting) {
            return;
        }
        configRequesting = true;

        AdApi adApi = AdApiFactory.getApiService();
        AdLog.logFine("从线上获取广告配置" + appId);

        final AdConfigLoadTracker loadTracker = new AdConfigLoadTracker(context);
        final AdRequestTracker requestTracker = new AdRequestTracker(context, appId, unitId);

        // getParams returns a copy, so adding app_id and with_ecpm here leaves the shared device
        // map unchanged.
        Map<String, String> params = deviceParams.getParams();
        params.put("app_id", appId);
        params.put("with_ecpm", "1");

        Call<AdRequestData> call = adApi.fetchConfigList(params);
        call.enqueue(new Callback<AdRequestData>() {
            @Override
            public void onFailure(Call<AdRequestData> call, Throwable t) {
                configRequesting = false;
                String reason = t == null ? "retrofit_is_null" : t.toString();
                loadTracker.reportFailure(reason);
                requestTracker.reportFailure(reason);
                AdLog.logSevere("线上获取数据失败" + reason);
            }

            @Override
            public void onResponse(Call<AdRequestData> call, Response<AdRequestData> response) {
                configRequesting = false;

                // The load tracker records success for any HTTP response; the body checks below
                // decide what the request tracker records.
                loadTracker.reportSuccess();
                if (response != null && response.body() != null) {
                    if (AmberAdSdk.getInstance().isTestAd()) {
                        AdLog.logSevere("AdConfig ==> " + response.toString());
                    }
                    // The update time is written for any response with a body, even when parsing
                    // yields no controllers. The 3-hour window restarts either way.
                    AdPreferences.setAdDataUpdateTime(context, System.currentTimeMillis());
                    AdRequestData adRequestData = response.body();
                    // The body is turned back into JSON and saved so that getControllerDataMap can
                    // rebuild the map from preferences when memory is empty.
                    String json = new Gson().toJson(adRequestData);
                    AdLog.logInfo("获取的线上配置为：" + json);
                    AdPreferences.setAdDataJson(context, json);
                    // A body that parses to nothing sets the map to null. The next read then falls
                    // back to the JSON just saved, or to the bundled asset.
                    controllerDataMap = parseControllers(adRequestData);
                    if (controllerDataMap != null) {
                        requestTracker.reportSuccess();
                        loadTracker.reportParsed(adRequestData);
                    } else {
                        requestTracker.reportFailure(" ad_config_is_null");
                        loadTracker.reportReason("ad_config_is_null");
                    }
                    MessageDispatcher.getInstance().init(4097, null);
                } else {
                    requestTracker.reportFailure("response_is_null");
                    loadTracker.reportReason("response_is_null");
                }

                // These run after every response, with or without a body, but not after onFailure.
                EcpmUploadTask.getInstance().flushEcpm();
                AdValueManager.getInstance().refresh();
            }
        });
    }

    private void fetchLimitConfig(@Nullable String appId) {
        if (limitRequesting) {
            return;
        }
        // The flag is cleared in onStart, not on completion, so it only blocks calls made before
        // the previous request has started.
        limitRequesting = true;
        AdLog.logFine("从线上获取广告禁用策略配置==>APPID:" + appId);
        Map<String, String> params = deviceParams.getParams();
        params.put("app_id", appId);

        NetManager netManager = NetManager.getInstance();
        // An Application context is passed as it is; any other context is replaced by its
        // application context.
        Context application = context instanceof Application ? context : context.getApplicationContext();
        netManager.fastRequestStringAsync(application,
                AdUrlConfig.getInstance().getControlUrl(),
                Method.GET, null, Params.fromMap(params),
                new NetManager.FastCallback<String>() {
                    @Override
                    public void onStart(@Nullable Context context) {
                        limitRequesting = false;
                    }

                    @Override
                    public void onSuccess(@Nullable Context context, String response) {
                        if (AmberAdSdk.getInstance().isTestAd()) {
                            AdLog.logSevere("AdLimit ==> " + response);
                        }
                        // An empty or null response keeps the saved policy, and onFailure does
                        // nothing, so the earlier policy stays in effect.
                        if (!TextUtils.isEmpty(response)) {
                            AdLimitManager.getInstance(context).updatePolicy(response, true);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable Context context, int errorCode, String errorInfo) { }
                });
    }

    @Nullable
    private Map<String, ControllerData> parseControllers(@Nullable AdRequestData requestData) {
        // Null means nothing usable: no request, no configure block, or no controller list. An
        // empty controller list gives an empty map, which the response handler counts as success.
        if (requestData == null) {
            return null;
        }
        final ConfigureData configureData = requestData.getConfigure();
        if (configureData == null) {
            return null;
        }
        Object rawConfig = configureData.getConfig();
        // The raw config object is saved as its String.valueOf text whenever it is present, even
        // if no controllers follow.
        String config = rawConfig == null ? null : String.valueOf(rawConfig);
        if (config != null) {
            AdPreferences.setAdDataConfig(context, config);
        }
        // 广告位置信息
        List<ControllerData> controllers = configureData.getController();
        if (controllers != null) {
            Map<String, ControllerData> map = new HashMap<>();
            // Entries are keyed by unit id, so a later controller with the same id overwrites an
            // earlier one.
            for (ControllerData data : controllers) {
                map.put(data.getUnitId(), data);
            }
            return map;
        }
        return null;
    }

    /**
     * 获取广告位配置，依次从内存、本地、内置文件读取
     */
    public Map<String, ControllerData> getControllerDataMap() {
        // Lookup order is memory, then the JSON saved in preferences, then the bundled
        // amber_ad_sdk.json asset. Malformed saved JSON is swallowed and falls through to the
        // asset, and an unreadable asset leaves the result null.
        synchronized (this) {
            if (controllerDataMap != null) {
                AdLog.logFine("获取广告配置：内存");
            } else {
                String json = AdPreferences.getAdDataJson(context);
                if (!TextUtils.isEmpty(json)) {
                    AdLog.logFine("获取广告配置：本地");
                    try {
                        AdRequestData adRequestData = new Gson().fromJson(json, AdRequestData.class);
                        controllerDataMap = parseControllers(adRequestData);
                    } catch (JsonSyntaxException | NullPointerException e) {}
                }

                if (controllerDataMap == null) {
                    AdLog.logFine("获取广告配置：内置");
                    AssetManager assetManager = context.getAssets();
                    try (InputStream inputStream = assetManager.open("amber_ad_sdk.json");
                         InputStreamReader streamReader = new InputStreamReader(inputStream)) {
                        AdRequestData adRequestData = new Gson().fromJson(streamReader, AdRequestData.class);
                        controllerDataMap = parseControllers(adRequestData);
                    } catch (IOException e) { }
                }

                // EcpmRecorder is told about the units only when the map had to be rebuilt here,
                // not on a memory hit, and it may receive null.
                EcpmRecorder.getInstance().retainUnits(controllerDataMap);
            }

            return controllerDataMap;
        }
    }

    /**
     * 获取指定广告平台的AppID
     */
    public String getAppId(int adPlatform) {
        // Returns the AppId of the first ad entry for the platform in HashMap iteration order,
        // after the test override is applied. It returns null when nothing matches or no config
        // exists.
        controllerDataMap = getControllerDataMap();
        if (controllerDataMap != null) {
            for (Map.Entry<String, ControllerData> entry : controllerDataMap.entrySet()) {
                ControllerData data = entry.getValue();
                data = TestManager.tryOverrideControllerData(entry.getKey(), data);
                if (data != null && data.getAdList() != null) {
                    for (AdData ad : data.getAdList()){
                        if (ad.getPlatform() == adPlatform) {
                            return ad.getAppId();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取PlacementId
     */
    public String getPlacementId(int adPlatform) {
        // Same walk as getAppId, but over the stored entries without the TestManager override.
        controllerDataMap = getControllerDataMap();
        if (controllerDataMap != null) {
            for (Map.Entry<String, ControllerData> entry : controllerDataMap.entrySet()) {
                ControllerData data = entry.getValue();
                if (data != null && data.getAdList() != null) {
                    for (AdData ad : data.getAdList()){
                        if (ad.getPlatform() == adPlatform) {
                            return ad.getPlacementId();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Answered synchronously inside loadAdConfigWithCallback from the config already available,
     * never from the request that call starts.
     */
    public interface ConfigCallback {
        /**
         * 成功回调
         */
        void onSuccess(@NonNull ControllerData requestData);

        /**
         * 错误回调
         */
        void onError(String errMsg);
    }
}
