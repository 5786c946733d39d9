/*
 * Builds the device, app and SDK parameter maps attached to analytics events. buildCommonParams
 * computes the full set once under a class lock and caches it for the life of the process. It
 * hands each caller a new HashMap copy, so callers can add keys without touching the cache.
 * buildLightParams computes a smaller subset afresh on every call from the global context, and the
 * version helpers read this package's PackageInfo.
 */
package com.lanbelor.ads.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.utils.AdDeviceInfo;
import com.lanbelor.ads.utils.NetworkTypeUtils;
import com.lanbelor.ads.version.AdSdkVersion;

import java.util.HashMap;
import java.util.Locale;

public class AnalyticsParams {

    /**
     * Null until the first buildCommonParams call. After that, values such as the network name and
     * locale stay as they were at that first call.
     */
    private static HashMap<String, String> commonParams = null;

    public static String getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return String.valueOf(info.versionCode);
    }

    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return String.valueOf(info.versionName);
    }


    /**
     * Being synchronized stops two first callers from building the cache at the same time; the
     * context passed by the first caller is the one used.
     */
    public synchronized static HashMap<String, String> buildCommonParams(Context context) {

        if (commonParams == null) {
            commonParams = new HashMap<String, String>();
            commonParams.put("ad_app_pkg", context.getPackageName());
            commonParams.put("ad_app_code", getVersionCode(context));
            commonParams.put("ad_app_ver", getVersionName(context));
            commonParams.put("ad_app_cc", Locale.getDefault().getCountry());
            commonParams.put("first_open_time", String.valueOf(AmberAdSdk.getInstance().getFirstOpenTime()));
            commonParams.put("ad_app_new_uid", AdDeviceInfo.getDeviceId(context));
            commonParams.put("ad_app_lang", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
            commonParams.put("ad_app_brand", Build.BRAND);
            commonParams.put("ad_app_net_status", NetworkTypeUtils.getNetworkName(context));
            commonParams.put("ad_app_model", Build.MODEL);
            commonParams.put("ad_app_os", Build.VERSION.RELEASE);
            commonParams.put("ad_app_os_i", String.valueOf(Build.VERSION.SDK_INT));
            commonParams.put("ad_app_firebase_device_id", AdDeviceInfo.getFirebaseInstanceId());
            commonParams.put("lib_firebase_id", AdDeviceInfo.getAppInstanceId());
            commonParams.put("lib_ad_id", AdDeviceInfo.getAdId(context));

            // Stays empty only if the package lookup throws; a missing AD_SDK_VERSION_NAME entry
            // yields null from getString instead.
            String adVersionName = "";
            try {
                adVersionName = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData.getString("AD_SDK_VERSION_NAME");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            commonParams.put("sdk_version_name", adVersionName);
            commonParams.put("sdk_version_code", AdSdkVersion.getInstance().getMaxVersionString());
        }

        // A copy is made per call because callers such as the event tracker add keys to the
        // result, and those keys must not reach the cache.
        HashMap<String, String> result = new HashMap<String, String>(commonParams);
        return result;
    }

    /**
     * Not cached, so network status and ids reflect the moment of the call. It leaves out the
     * package, locale, device model, OS and SDK version keys.
     */
    public static HashMap<String, String> buildLightParams() {

        Context context = GlobalConfig.getInstance().getGlobalContext();
        HashMap<String, String> result = new HashMap<>();
        result.put("ad_app_code", getVersionCode(context));
        result.put("ad_app_ver", getVersionName(context));
        result.put("first_open_time", String.valueOf(AmberAdSdk.getInstance().getFirstOpenTime()));
        result.put("ad_app_new_uid", AdDeviceInfo.getDeviceId(context));
        result.put("ad_app_net_status", NetworkTypeUtils.getNetworkName(context));
        result.put("ad_app_firebase_device_id", AdDeviceInfo.getFirebaseInstanceId());
        result.put("lib_ad_id", AdDeviceInfo.getAdId(context));
        return result;
    }

}
