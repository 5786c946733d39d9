/*
 * Builds the device and app query parameters sent with the ad config and limit requests. Build,
 * screen, package, SDK version, first open time and SIM values are read once in the constructor.
 * Locale, network status and device identifiers are rewritten on each getParams call, and a copy
 * of the whole map is then returned.
 */
package com.lanbelor.ads.remote;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renrafen.lib.net.NetUtil;
import com.renrafen.lib.tools.ToolUtils;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.analytics.AnalyticsParams;
import com.lanbelor.ads.utils.AdDeviceInfo;
import com.lanbelor.ads.version.AdSdkVersion;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class DeviceInfoParams {
    /**
     * ConcurrentHashMap rejects null values, so each value below is forced to a String;
     * concatenating with "" turns a null into the text "null".
     */
    private ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
    private Context context;

    public DeviceInfoParams(Context context) {
        this.context = context;
        initParams();
    }

    private void initParams() {
        // 基本
        params.put("ad_app_brand",              Build.BRAND+"");
        params.put("ad_app_model",              Build.MODEL+"");
        params.put("ad_app_os",                 Build.VERSION.RELEASE+"");
        params.put("ad_app_os_i",               String.valueOf(Build.VERSION.SDK_INT));

        params.put("phone_width",               String.valueOf(ToolUtils.getScreenWidth(context)));
        params.put("phone_height",              String.valueOf(ToolUtils.getScreenHeight(context)));

        params.put("ad_app_pkg",                context.getPackageName() );
        params.put("ad_app_ver",                AnalyticsParams.getVersionName(context)+"");
        params.put("ad_app_code",               AnalyticsParams.getVersionCode(context)+"");

        // sdk版本
        String sdkVersionName = AdSdkVersion.getInstance().getMaxVersionString();
        String sdkVersionCode = "";
        // Read from the AD_SDK_VERSION_NAME manifest meta-data. The value stays empty when the
        // package lookup throws NameNotFoundException.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            sdkVersionCode = info.metaData.getString("AD_SDK_VERSION_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("sdk_version_name",          sdkVersionCode + "");
        params.put("sdk_version_code",          sdkVersionName + "");

        // 第一次打开时间
        long firstOpenTime = AmberAdSdk.getInstance().getFirstOpenTime();
        params.put("first_open_time",           String.valueOf(firstOpenTime));

        // SIM 国家码和运营商名称
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountryIso = null;
        String simOperatorName = null;
        if (tm != null) {
            // Each SIM read is wrapped separately, so a throw in one still lets the other run.
            // Empty or null results become "-" because null cannot go into the map.
            try {
                simCountryIso = tm.getSimCountryIso();
            } catch (Exception e) {}

            try {
                simOperatorName = tm.getSimOperatorName();
            } catch (Exception e) {}
        }

        if (TextUtils.isEmpty(simCountryIso)) {
            simCountryIso = "-";
        }

        if (TextUtils.isEmpty(simOperatorName)) {
            simOperatorName = "-";
        }

        params.put("sim_country_iso", simCountryIso);
        params.put("sim_operator_name", simOperatorName);
    }

    /**
     * Rewritten on every call so that locale, network and id changes made since the last request
     * are sent. The returned HashMap is a copy that the caller may extend, even with null values,
     * without touching this map.
     */
    public Map<String, String> getParams() {
        // 语言
        params.put("ad_app_cc",                 Locale.getDefault().getCountry()+"");
        // Language is sent as language_country, for example en_US for an English locale in the US.
        params.put("ad_app_lang",               Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());

        // 基本
        params.put("ad_app_net_status",         NetUtil.getNetworkStatus(context)+"");
        params.put("ad_app_uid",                AdDeviceInfo.getDeviceId(context)+"");
        params.put("firebase_device_id",        AdDeviceInfo.getFirebaseInstanceId()+"");
        params.put("lib_firebase_id",           AdDeviceInfo.getAppInstanceId()+"");
        params.put("lib_ad_id",                 AdDeviceInfo.getAdId(context)+"");

        return new HashMap<>(params);
    }
}
