/*
 * Concrete singleton behind AmberAdSdk. The constructor reads the global application context,
 * decides debug mode, installs the default Glide image engine, registers activity lifecycle
 * tracking and creates the compliance checker. initSDK then stores the caller's InitialConfig and
 * derives the first-open time, log level and image engine from it. It also probes a WebView for
 * the user agent, marks the SDK initialized, starts the reporting, remote config, limit and
 * tracking services, and routes platform init results from MessageDispatcher back to the config's
 * callback. Most getters return defaults until initSDK has run.
 */
package com.lanbelor.ads;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanbelor.ads.analytics.AdImpressionDurationTracker;
import com.lanbelor.ads.analytics.AdPvAnalyticsHolder;
import com.lanbelor.ads.analytics.BaseAnalytics;
import com.lanbelor.ads.avazusdk.AvazuSdk;
import com.lanbelor.ads.compliance.AdCompliance;
import com.lanbelor.ads.compliance.AdComplianceChecker;
import com.lanbelor.ads.config.limit.AdLimitManager;
import com.lanbelor.ads.imagecore.ImageEngine;
import com.lanbelor.ads.imagecore.ImageLoader;
import com.lanbelor.ads.imageloader.GlideImageEngine;
import com.lanbelor.ads.init.InitError;
import com.lanbelor.ads.init.InitResultListener;
import com.lanbelor.ads.init.SdkCallback;
import com.lanbelor.ads.loader2.AdFactory2;
import com.lanbelor.ads.loader2.AdPreferences;
import com.lanbelor.ads.loader2.DefaultAdManagerFactory;
import com.lanbelor.ads.network.AdUrlConfig;
import com.lanbelor.ads.remote.AdConfigManager;
import com.lanbelor.ads.remote.RemoteConfigHelper;
import com.lanbelor.ads.test.AdCacheTestSwitch;
import com.lanbelor.ads.utils.ActivityLifeAware;
import com.lanbelor.ads.utils.AdDeviceInfo;
import com.lanbelor.ads.utils.AdEventReporter;
import com.lanbelor.ads.utils.AdEventTracker;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.utils.AdResumeTracker;
import com.lanbelor.ads.utils.MessageDispatcher;
import com.lanbelor.ads.value.EcpmUploadTask;
import com.lanbelor.ads.value.report.AdValueManager;
import com.lanbelor.ads.value.uservalue.ValueEventSender;
import com.lanbelor.ads.version.AdSdkVersion;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

@Keep
public class AmberAdSdkImpl extends AmberAdSdk {

    /**
     * Uses AmberAdSdk's simple name, so log lines carry the public class name.
     */
    private static final String TAG = AmberAdSdk.class.getSimpleName();

    /**
     * App debug 开关
     */
    private static boolean DEBUG = false;

    /**
     * Stays 0 until setAdChoicesPlacement is called; the stored value is not range checked.
     */
    private int AD_CHOICES_PLACEMENT = 0;
    private long firstOpenTime;
    private String appID;


    private boolean hasInit = false;
    private boolean isMockedAd = false;

    private InitialConfig mInitialConfig;
    private Map<Integer, AdPlatformCreator> mAdPlatformCreators = new LinkedHashMap<>();

    /**
     * Installed by the constructor and kept unless InitialConfig supplies its own engine.
     */
    private final ImageEngine DEFAULT_IMAGE_LOADER_ENGINE = new GlideImageEngine();

    @NonNull private AdsGlobalConfig mAdsGlobalConfig = new AdsGlobalConfig();

    /**
     * Set by checkBadDevice when constructing a WebView throws.
     */
    private boolean isMoPubBadDevice = false;

    private String mUserAgent;
    /**
     * Both are 0 when package info cannot be read, which makes isNewUser() return false.
     */
    private long mFirstInstallTime, mLastUpdateTime;
    private AdCompliance mAdComplianceService;
    /**
     * Field initializers run before the constructor body. The global context must therefore
     * already be set when this class is instantiated, and the constructor casts it to Application.
     */
    private Context context = GlobalConfig.getInstance().getGlobalContext();

    @Nullable private AdBlockPlugin mAdBlockPlugin;

    private AmberAdSdkImpl() {
        // Depends on context, which the field initializer has already filled.
        initAppDebuggable();

        //默认的图片加载引擎
        ImageLoader.INSTANCE.setEngine(DEFAULT_IMAGE_LOADER_ENGINE);

        //监听Activity的生命周期
        ((Application)context).registerActivityLifecycleCallbacks(ActivityLifeAware.INSTANCE);

        //广告合规检查
        mAdComplianceService = new AdComplianceChecker();
    }

    /**
     * The cast assumes getInstance resolves to this class.
     */
    public static AmberAdSdkImpl getInnerInstance() {
        return (AmberAdSdkImpl)getInstance();
    }

    @Override
    @MainThread
    public AmberAdSdk initSDK(@NonNull InitialConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("InitialConfig must be not null.");
        }

        // Install times are read first because statisticalFirstOpenTime and the first-open
        // fallback below both use mFirstInstallTime.
        initAppFirstInstallTimeAndLastUpdateTime();
        AdEventReporter.init();
        // Recording happens before statisticalFirstOpenTime, which reports
        // AdPreferences.getFirstOpenTime().
        AdPreferences.recordFirstOpenTime();
        statisticalFirstOpenTime();

        // --------- 各个方法参数的初始化设置 start  --------------

        mInitialConfig = config;
        isMockedAd = config.mockedAd;
        appID = config.appId;
        // Example: with no stored first-open time (0) and an install time of 1000, firstOpenTime
        // becomes 1000. If package info also failed, it stays 0.
        firstOpenTime = AdPreferences.getFirstOpenTime();
        if (firstOpenTime <= 0) {
            // 未记录首次打开时间时使用安装时间
            firstOpenTime = mFirstInstallTime;
        }
        // Adopts the builder's map object itself, so getAdPlatformCreators reflects it directly.
        mAdPlatformCreators = config.adPlatformCreators;

        // AdLog日志等级机制
        if (!DEBUG && !config.logEnabled) {
            // 将日志等级调整到OFF， 不进行log的打印
            logLevel(Level.OFF);
        } else {
            // Debug builds log at ALL even when logEnabled is false. Only a non-debug build with
            // logging disabled switches AdLog off.
            logLevel(Level.ALL);
        }

        // A null engine keeps the Glide default installed by the constructor.
        ImageEngine imageLoaderEngine = config.imageLoaderEngine;
        if (imageLoaderEngine != null) {
            ImageLoader.INSTANCE.setEngine(imageLoaderEngine);
        }

        // Creates a WebView on the calling thread, which is why initSDK is marked @MainThread.
        this.checkBadDevice();
        // Set before the service start-up below, so hasInit() is already true while those calls
        // run.
        hasInit = true;
        // --------- 各个方法参数的初始化设置 end  --------------

        AdUrlConfig.getInstance().checkDomains();

        AdDeviceInfo.fetchAppInstanceId(context);

        // Receives the firstOpenTime computed above, so this call must come after that step.
        AvazuSdk.initSdk(AdDeviceInfo.getDeviceId(context), AdDeviceInfo.getAdId(context), AdDeviceInfo.getFirebaseInstanceId(), firstOpenTime);

        RemoteConfigHelper.fetchIfNeeded();

        AdValueManager.getInstance().start();
        EcpmUploadTask.getInstance().start();

        ValueEventSender.getInstance().requestUpdate();

        AdLimitManager.getInstance(context).init();

        AdConfigManager.getInstance().loadAdConfig(appID);

        AdResumeTracker.getInstance().register(context);

        AdImpressionDurationTracker.getInstance().flush();

        // 将平台初始化结果转发给初始配置中的回调
        MessageDispatcher.getInstance().init(4096, new InitResultListener() {
            @Override
            public void onResult(@NonNull List<Integer> successPlatforms, @NonNull List<Integer> failedPlatforms, @NonNull List<InitError> failedErrors) {
                // Each callback reads config.platformCallback when it fires and does nothing if it
                // is null. The three SdkCallback-typed reads compile only because
                // InitResultListener is assignable to SdkCallback.
                InitResultListener platformCallback = config.platformCallback;
                if (platformCallback != null) {
                    platformCallback.onResult(successPlatforms, failedPlatforms, failedErrors);
                }
            }

            @Override
            public void onSuccess() {
                SdkCallback platformCallback = config.platformCallback;
                if (platformCallback != null) {
                    platformCallback.onSuccess();
                }
            }

            @Override
            public void onFailed(int error, @NonNull InitError initError) {
                SdkCallback platformCallback = config.platformCallback;
                if (platformCallback != null) {
                    platformCallback.onFailed(error, initError);
                }
            }

            @Override
            public void onStateChanged(int state) {
                SdkCallback platformCallback = config.platformCallback;
                if (platformCallback != null) {
                    platformCallback.onStateChanged(state);
                }
            }
        });


        //获取广告版本的信息
        String adVersionName = AdSdkVersion.getInstance().getMaxVersionString();
        // A null or empty version string is replaced by a dash.
        if (TextUtils.isEmpty(adVersionName)) {
            adVersionName = "-";
        }

        initFirebaseUserId();

        AdCacheTestSwitch.getInstance().register();

        String versionInfo = "AdLibVersionCode " + adVersionName;
        return this;
    }

    /**
     * Creating a WebView is the probe: success captures the default user agent, and any Throwable
     * marks the device. The finally block destroys the WebView either way and ignores errors
     * thrown by destroy.
     */
    private void checkBadDevice() {
        // 读取WebView的UserAgent, 创建失败时标记为MoPub异常设备
        WebView webView = null;
        try {
            webView = new WebView(context);
            WebSettings webSettings = webView.getSettings();
            if (webSettings != null) {
                mUserAgent = webSettings.getUserAgentString();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            isMoPubBadDevice = true;
            Log.e(TAG, "MoPub bad device.");
        } finally {
            if (webView != null) {
                try {
                    webView.destroy();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Application是否处于Debug状态.
     */
    private void initAppDebuggable() {
        // The debuggable manifest flag alone is enough to make DEBUG true.
        int appFlags = context.getApplicationInfo().flags;
        DEBUG = (appFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        if (!DEBUG) {
            String packageName = context.getPackageName();
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                // Runs only for non-debuggable apps. A missing metadata bundle leaves DEBUG false.
                // A bundle without the key, or with any value other than release, turns DEBUG on,
                // because getString returns null for an absent key.
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    String sdkPkgStatus = applicationInfo.metaData.getString("_lib_ads_sdk_pkg_status");
                    if (!TextUtils.equals(sdkPkgStatus, "release")) {
                        DEBUG = true;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Get Android First Install Time And Last Update Time
     */
    private void initAppFirstInstallTimeAndLastUpdateTime() {
        // On NameNotFoundException both times fall back to 0.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            mFirstInstallTime = packageInfo.firstInstallTime;
            mLastUpdateTime = packageInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            mFirstInstallTime = 0L;
            mLastUpdateTime = 0L;
        }
    }

    @SuppressLint("MissingPermission")
    private void initFirebaseUserId() {
        try {
            // Sets the device ID as the Firebase user ID. Any exception is caught, so initSDK
            // continues.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            String deviceId = AdDeviceInfo.getDeviceId(context);
            firebaseAnalytics.setUserId(deviceId);
        } catch (Exception e) {
        }
    }

    private void statisticalFirstOpenTime() {
        // Runs once per install. The preference flag is set before the event is dispatched, so a
        // failed dispatch is not repeated.
        if (AdPreferences.isStatisticalFot()) {
            return;
        }
        AdPreferences.setStatisticalFot();

        Bundle bundle = new Bundle();
        bundle.putLong("first_install_time", mFirstInstallTime);
        bundle.putLong("first_open_time", AdPreferences.getFirstOpenTime());
        AdEventTracker.dispatchEvent("lib_ad_fot", bundle, 4, false);
    }

    @Override
    @Deprecated
    public void unInit() {
        // Only clears hasInit; nothing that initSDK started is stopped here.
        hasInit = false;
    }

    @Override
    public String getAppID() {
        return appID;
    }

    @Override
    public boolean isTestAd() {
        return DEBUG;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    @Nullable
    public InitialConfig getInitialConfig() {
        return mInitialConfig;
    }

    @Override
    public long getFirstOpenTime() {
        return firstOpenTime;
    }

    @Override
    public BaseAnalytics getAdPvAnalytics() {
        return AdPvAnalyticsHolder.get();
    }

    @Override
    public AdFactory2 getAdManagerFactory() {
        return DefaultAdManagerFactory.getInstance();
    }

    @Override
    public Map<Integer, AdPlatformCreator> getAdPlatformCreators() {
        // Read-only view over the live map, which is empty before initSDK.
        return Collections.unmodifiableMap(mAdPlatformCreators);
    }

    @Override
    public void logLevel(Level level) {
        AdLog.setLevel(level);
    }

    @Override
    public void setAdBlockPlugin(@Nullable AdBlockPlugin adBlockPlugin) {
        mAdBlockPlugin = adBlockPlugin;
    }

    @Nullable
    public AdBlockPlugin getAdBlockPlugin() {
        return mAdBlockPlugin;
    }

    @Override
    public void setAdChoicesPlacement(int position) {
        AD_CHOICES_PLACEMENT = position;
    }

    @Override
    public int getAdChoicesPlacement() {
        return AD_CHOICES_PLACEMENT;
    }

    @Override
    @NonNull
    public AdsGlobalConfig getGlobalConfig() {
        return mAdsGlobalConfig;
    }

    @Override
    @NonNull
    public AdCompliance getAdComplianceService() {
        return mAdComplianceService;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    public boolean isMoPubBadDevice() {
        return isMoPubBadDevice;
    }

    public boolean isMockedAd() {
        // Requires both the config flag and test mode, so this is always false when DEBUG is
        // false.
        return isMockedAd && isTestAd();
    }

    public boolean hasInit() {
        return hasInit;
    }

    //判断是否是新用户，以首次安装时间和升级时间是否相等来判断
    public boolean isNewUser() {
        // Example: a first install of 1000 with a last update of 1000 is a new user. An update at
        // 2000, or missing package info that leaves both at 0, is not.
        return mFirstInstallTime == mLastUpdateTime && mFirstInstallTime != 0;
    }

    @Override
    public void setBiddingEcpmFactors(double[] factors) {
        mAdsGlobalConfig.setBiddingEcpmFactors2(factors);
    }

    /**
     * 广告合规中断检查位是否设置.
     */
    public boolean isAdComplianceInterceptEnabled() {
        boolean complianceIntercept = false;
        // Reads through getInstance rather than mInitialConfig, and returns false while no config
        // is stored.
        InitialConfig initialConfig = AmberAdSdk.getInstance().getInitialConfig();
        if (initialConfig != null) {
            complianceIntercept = initialConfig.isComplianceIntercept();
        }

        return complianceIntercept;
    }
}
