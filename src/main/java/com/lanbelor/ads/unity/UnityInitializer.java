/*
 * Resolves a Unity app id, applies debug and privacy metadata, and starts the Unity Ads SDK,
 * reporting progress through an optional SdkCallback. The single instance's initialize is
 * synchronized, so concurrent callers run one at a time. A caller without an app id falls back to
 * values from AdConfigManager. The callback hears onSuccess before the SDK has actually started;
 * onStateChanged(50033) then marks readiness and onFailed reports errors.
 */
package com.lanbelor.ads.unity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.init.InitError;
import com.lanbelor.ads.init.SdkCallback;
import com.lanbelor.ads.remote.AdConfigManager;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

@RestrictTo(RestrictTo.Scope.LIBRARY)
class UnityInitializer {

    private static UnityInitializer instance = new UnityInitializer();

    private UnityInitializer() {
    }

    public static UnityInitializer getInstance() {
        return instance;
    }

    /**
     * An empty or null appId is replaced by the config value for 50033, then the one for 50036; if
     * both are empty, the callback gets onSuccess followed by onFailed with NO_APP_KEY, and the
     * SDK is left untouched.
     */
    public synchronized void initialize(Context context, String appId, @Nullable final SdkCallback callback) {
        if (TextUtils.isEmpty(appId)) {
            appId = AdConfigManager.getInstance().getAppId(50033);
            if (TextUtils.isEmpty(appId)) {
                appId = AdConfigManager.getInstance().getAppId(50036);
                if (TextUtils.isEmpty(appId)) {
                    if (callback != null) {
                        callback.onSuccess();
                        callback.onFailed(50033, InitError.NO_APP_KEY);
                    }
                    return;
                }
            }
        }

        if (callback != null) {
            callback.onSuccess();
        }

        // The same test flag drives both SDK debug logging and the test mode passed to
        // UnityAds.initialize below.
        boolean testMode = AmberAdSdk.getInstance().isTestAd();
        UnityAds.setDebugMode(testMode);

        // The metadata is committed before initialization, so the SDK sees user.nonbehavioral set
        // to false from the start.
        MetaData gdprMetaData = new MetaData(context);
        gdprMetaData.set("user.nonbehavioral", false);
        gdprMetaData.commit();

        //初始化
        if (UnityAds.isInitialized()) {
            // If the SDK is already up, readiness is reported at once instead of initializing a
            // second time.
            if (callback != null) {
                callback.onStateChanged(50033);
            }
        } else {
            UnityAds.initialize(context, appId, testMode, new IUnityAdsInitializationListener() {

                @Override
                public void onInitializationComplete() {
                    if (callback != null) {
                        callback.onStateChanged(50033);
                    }
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
                    if (callback != null) {
                        // The SDK error enum's string form is mapped to an InitError through
                        // fromMessage and reported under 50033.
                        callback.onFailed(50033, InitError.fromMessage(unityAdsInitializationError.toString()));
                    }
                }

            });
        }

    }
}
