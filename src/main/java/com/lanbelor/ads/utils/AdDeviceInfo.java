/*
 * Supplies identifiers for ad requests: the advertising ID only when consent allows data
 * collection, a device ID, a Firebase instance ID fetched lazily and cached, and a Firebase
 * Analytics app-instance ID persisted in AdPreferences. fetchAppInstanceId must run before
 * getAppInstanceId can return anything but an empty string; it loads the saved value first and
 * queries Firebase only when none is stored.
 */
package com.lanbelor.ads.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.device.DeviceId;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lanbelor.ads.loader2.AdPreferences;
import com.lanbelor.ads.utils.consent.ConsentUtils;

public class AdDeviceInfo {

    @Nullable
    public static String getAdId(Context context) {
        // Without consent the caller receives null instead of an ID, so every caller must handle
        // null.
        if(ConsentUtils.isDataCollectionAllowed(context)) {
            return DeviceId.getDeviceAdID(context);
        } else {
            return null;
        }
    }

    public static String getDeviceId(Context context) {
        return DeviceId.getDeviceId(context);
    }

    private static String firebaseInstanceId;

    @NonNull
    public static synchronized String getFirebaseInstanceId() {
        // A failed or empty lookup is stored as "", which TextUtils.isEmpty treats like null, so
        // each call retries until a non-empty ID is obtained.
        if(TextUtils.isEmpty(firebaseInstanceId)) {
            try {
                firebaseInstanceId = FirebaseInstanceId.getInstance().getId();
            } catch (Throwable throwable) {
            }

            if(firebaseInstanceId == null) {
                firebaseInstanceId = "";
            }
        }

        return firebaseInstanceId;
    }

    private static String appInstanceId;

    @NonNull
    public static synchronized String getAppInstanceId() {
        return appInstanceId == null ? "" : appInstanceId;
    }

    @SuppressLint("MissingPermission")
    public static void fetchAppInstanceId(final Context context) {
        // 读取Preference中的数据进行缓存
        appInstanceId = AdPreferences.getFirebaseId(context);
        // A non-empty id read from preferences is used as is, and Firebase is not asked again.
        if(TextUtils.isEmpty(appInstanceId)) {
            try {
                // The result arrives asynchronously, and getAppInstanceId returns "" until then.
                // Exceptions thrown here are ignored.
                FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String id) {
                        // Empty ids are ignored so the callback never replaces the cached field or
                        // the stored preference with an empty value.
                        if(!TextUtils.isEmpty(id)) {
                            appInstanceId = id;
                            AdPreferences.setFirebaseId(context, appInstanceId);
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }
}
