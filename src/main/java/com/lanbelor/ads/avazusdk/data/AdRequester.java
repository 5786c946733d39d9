/*
 * Builds an ad request from the given app and placement ids plus device, locale, screen and SIM
 * details, sends it as a GET through NetManager, and turns the string reply into a ResponseData
 * for the caller. Callers reach requestAd through the shared instance. ResponseCallback sits
 * between the network layer and the caller's RequestCallback: it forwards start and failure events
 * and parses the body on success, so the caller only sees parsed successful data or a message
 * string.
 */
package com.lanbelor.ads.avazusdk.data;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.net.Method;
import com.renrafen.lib.net.NetManager;
import com.renrafen.lib.net.Params;
import com.google.gson.Gson;
import com.lanbelor.ads.avazusdk.AvazuSdk;

import java.util.Locale;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdRequester {
    /**
     * Created eagerly when the class loads and holds no fields, so every caller shares this one
     * object.
     */
    private static final AdRequester instance = new AdRequester();

    public static AdRequester getInstance() {
        return instance;
    }

    public void requestAd(Context context, String appId, String placementid, RequestCallback<ResponseData> callback) {
        StringBuilder url = new StringBuilder();
        url.append(GlobalConfig.getInstance().getDomainConfig().getDomain(2));
        url.append("/ad.php");
        Params params = Params.create();
        params.put("app_id", appId);
        params.put("ad_placement_id", placementid);
        params.put("device_id", AvazuSdk.getDeviceId());
        params.put("lib_ad_firebase_id", AvazuSdk.getFirebaseInstanceId());
        params.put("_ad_id", AvazuSdk.getAdId());
        // Spaces in the default locale's country are replaced with underscores, and an empty
        // country is sent as empty.
        params.put("ad_app_cc", Locale.getDefault().getCountry().replace(" ", "_"));
        params.put("lang", Locale.getDefault().getLanguage());
        params.put("ftime", String.valueOf(AvazuSdk.getFirstOpenTime()));
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        params.put("phone_width", String.valueOf(dm.widthPixels));
        params.put("phone_height", String.valueOf(dm.heightPixels));
        params.put("sdk_version_name", "1.0.0");
        params.put("sdk_version_code", "1");
        // Both SIM values default to empty strings, so the parameters are still sent when no
        // TelephonyManager is returned or the operator name lookup throws.
        String simCountryIso = "";
        String simOperatorName = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            simCountryIso = tm.getSimCountryIso();
            try {
                simOperatorName = tm.getSimOperatorName();
            } catch (Exception ignored) {
            }
        }
        params.put("sim_country_iso", simCountryIso);
        params.put("sim_operator_name", simOperatorName);

        // The wrapper turns the raw string reply into ResponseData before the caller's callback
        // sees it.
        NetManager.getInstance().fastRequestStringAsync(context, url.toString(), Method.GET, null, params, new ResponseCallback(callback));
    }

    public interface RequestCallback<T> {
        void onStart(@Nullable Context context);

        void onSuccess(@Nullable Context context, T data);

        void onFailure(@Nullable Context context, String msg);
    }

    /**
     * Adapts the network string callback to RequestCallback<ResponseData>. When the wrapped
     * callback is null, every event is dropped. The numeric failure code from the network layer is
     * not passed on, only its message.
     */
    private static class ResponseCallback implements NetManager.FastCallback<String> {
        private RequestCallback<ResponseData> callback;

        public ResponseCallback(RequestCallback<ResponseData> callback) {
            this.callback = callback;
        }

        @Override
        public void onStart(@Nullable Context context) {
            if (callback != null) {
                callback.onStart(context);
            }
        }

        @Override
        public void onFailure(@Nullable Context context, int code, String message) {
            if (callback != null) {
                callback.onFailure(context, message);
            }
        }

        @Override
        public void onSuccess(@Nullable Context context, String data) {
            if (callback == null) {
                return;
            }
            // A reply counts as success only when it parses to a non-null object whose code is 1.
            // A null parse, any other code and a parse exception all become onFailure. Example:
            // {"code":0,"message":"no fill"} parses, isSuccess is false, and onFailure receives
            // "no fill".
            Gson gson = new Gson();
            try {
                ResponseData responseData = gson.fromJson(data, ResponseData.class);
                if (responseData == null) {
                    callback.onFailure(context, "data parse null.");
                } else if (responseData.isSuccess()) {
                    callback.onSuccess(context, responseData);
                } else {
                    callback.onFailure(context, responseData.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailure(context, "data parse exception.");
            }
        }
    }
}
