/*
 * Builds the query URL for an ad request. AdRequest2's constructor collects device, locale,
 * network, privacy, location and app details into the parameter list it inherits from BaseRequest.
 * Callers may then add a position id or extra pairs. buildUri joins the inherited host and path
 * with a scheme from SdkPrefs and the URL-encoded parameters. Pairs keep the order they were added
 * in, so a key added twice is sent twice. Location and advertising id values come from
 * LocationInfo.
 */
package com.sdk.imp.internal.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.sdk.api.AdSdk;
import com.sdk.utils.DeviceUtils;
import com.sdk.utils.DisplayUtils;
import com.sdk.utils.LogUtils;
import com.sdk.utils.NetworkUtils;

import java.net.URI;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.client.utils.URIUtils;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class AdRequests {

    /**
     * When non-empty, the constructor sends this as test_country. Being static, it applies to
     * every request built after it is set.
     */
    public static String testCountry = "";

    public static class AdRequest2 extends BaseRequest {

        /**
         * Both scheme fields hold "https", so the fallback in buildUri yields https whichever
         * branch it takes.
         */
        String defaultScheme = "https";
        String alternateScheme = "https";

        /**
         * Every value is read at construction time, so a request reflects device state at that
         * moment. The location getters may refresh the location and run a reverse geocode on the
         * calling thread.
         */
        public AdRequest2() {

            Context context = AdSdk.getContext();
            String languageCode = DeviceUtils.getLanguageCode(context);
            String countryCode = DeviceUtils.getCountryCode(context);
            addParam("sv", "1.0.20");
            addParam("sdk", "1");
            // Example: languageCode "en" and countryCode "US" give "en_US".
            addParam("lan", String.format("%s_%s", languageCode, countryCode));
            addParam("mak", DeviceUtils.getDeviceModel("ro.product.brand", "unknow"));
            addParam("mod", DeviceUtils.getDeviceModel("ro.product.model", "unknow"));
            addParam("cver", DeviceUtils.getVersionCode(context));
            addParam("mcc", DeviceUtils.getMcc(context));
            addParam("mnc", DeviceUtils.getMnc(context));
            addParam("osv", Build.VERSION.SDK_INT);
            // 1 means wifi is connected; 2 covers every other case, including no connection at
            // all.
            addParam("nt", NetworkUtils.isWifiConnected(context) ? 1 : 2);
            addParam("ch", AdSdk.getChannelId());
            addParam("res", DisplayUtils.getScreenSizeString(context));
            addParam("ifa", LocationInfo.getAdvertisingId());
            addParam("tag", 3);
            addParam("per", LocationInfo.getPersonalizationFlag());
            addParam("eu", LocationInfo.getEuFlag());
            if (!TextUtils.isEmpty(AdRequests.testCountry)) {
                addParam("test_country", AdRequests.testCountry);
            }
            if (AdSdk.isTestDataEnable()){
                addParam("test", 1);
            }
            addParam("lat", LocationInfo.getLatitude(context));
            addParam("lon", LocationInfo.getLongitude(context));
            addParam("province", LocationInfo.getProvince(context));
            addParam("ct", LocationInfo.getCity(context));
            addParam("us_privacy", AdSdk.getCCPAStatus(context));
            // If encoding throws after appn is added, bud is left out. format in buildUri encodes
            // these already-encoded values a second time.
            try {
                addParam("appn", URLEncoder.encode(DeviceUtils.getAppName(context), "UTF-8"));
                addParam("bud", URLEncoder.encode(DeviceUtils.getPackageName(context), "UTF-8"));
            } catch (Exception e) {
                LogUtils.logError("encode error");
            }
            addParam("os", "android");
            addParam("tram", DeviceUtils.getTotalMemory(context));
            addParam("aram", DeviceUtils.getAvailableMemory(context));
            addParam("trom", DeviceUtils.getTotalStorage());
            addParam("arom", DeviceUtils.getAvailableStorage());
            addParam("battery", DeviceUtils.getConfigValue());
            addParam("abis", DeviceUtils.getCpuAbis());
            addParam("cname", DeviceUtils.getCpuHardware());
            addParam("cnum", DeviceUtils.getCpuCount());
            addParam("wi_streng", NetworkUtils.getWifiRssi(context));
            addParam("mo_streng", NetworkUtils.getCellDbm(context));
            // String.valueOf sends the personalization preference as "true" or "false", whereas
            // per sends the same preference as "1" or "0".
            addParam("gdpr_applies", SdkPrefs.isPersonalizationEnabled(true));

        }

        /**
         * Null or empty keys are dropped. A null value becomes an empty string rather than "null".
         */
        private void addParam(String key, Object value) {
            if (!TextUtils.isEmpty(key)) {
                params.add(new BasicNameValuePair(key, value != null ? String.valueOf(value) : ""));
            }
        }

        /**
         * Each map entry goes through addParam. An exception part-way through is swallowed,
         * leaving the pairs added before it in place.
         */
        public void addParams(Map<String, String> params) {
            try {
                if (params != null && params.size() > 0) {
                    Iterator<?> it = params.keySet().iterator();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        addParam(key, params.get(key));
                    }
                }
            } catch (Exception ignored) {
            }
        }

        /**
         * Returns this so the call can be chained straight after construction.
         */
        public AdRequest2 withPosId(String posId) {
            addParam("posid", posId);
            return this;
        }

        /**
         * Returns null if building throws, for example on a malformed host; toString then prints
         * "null".
         */
        public URI buildUri() {
            URI uri = null;

            try {
                String host = this.host;
                String path = this.path;
                String scheme = SdkPrefs.getScheme();
                // Fall back to a known scheme when the stored one is not recognised
                if (!this.alternateScheme.equalsIgnoreCase(scheme) && !this.defaultScheme.equalsIgnoreCase(scheme)) {
                    if (SdkPrefs.useHttps) {
                        scheme = this.alternateScheme;
                    } else {
                        scheme = this.defaultScheme;
                    }
                }

                // The inherited port of -1 leaves the port out of the URI, and the null fragment
                // adds no "#" part.
                uri = URIUtils.createURI(scheme, host, this.port, path, URLEncodedUtils.format(this.params, "UTF-8"), null);
            } catch (Throwable ignored) {
            }

            return uri;
        }

        @Override
        public String toString() {
            return String.valueOf(this.buildUri());
        }

    }

}
