// Stand-in for Unity Ads. initialize answers on the main thread (an empty game id fails); load
// answers on the main thread (an empty placement id, or no SDK start, fails); show opens the
// stand-in ad screen for a loaded placement, which reports start, click and complete; getToken
// gives a bid token once started.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import com.lanbelor.ads.stub.StubAdActivity;
import com.lanbelor.ads.stub.StubAds;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private static volatile boolean initialized;
    private static String gameId;
    private static final Set<String> LOADED = new HashSet<>();

    /**
     * Debug mode is ignored here, while Unity Ads uses it to turn on its debug logging.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context, String id, boolean testMode, IUnityAdsInitializationListener listener) {
        StubAds.post(() -> {
            if (id == null || id.isEmpty()) {
                listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "empty game id");
                return;
            }
            gameId = id;
            initialized = true;
            listener.onInitializationComplete();
        });
    }

    public static String getToken() {
        // A fixed token built from the game id, whereas Unity Ads returns a token it generates for
        // bidding.
        return initialized ? "unity-token-" + gameId : null;
    }

    public static void load(String placementId, UnityAdsLoadOptions options, IUnityAdsLoadListener listener) {
        StubAds.post(() -> {
            if (!initialized) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "not initialized");
            } else if (placementId == null || placementId.isEmpty()) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "empty placement id");
            } else {
                // Load options and their bid markup are ignored, and every non-empty placement
                // fills here, whereas Unity Ads can fail with NO_FILL.
                synchronized (LOADED) {
                    LOADED.add(placementId);
                }
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        synchronized (LOADED) {
            if (!LOADED.remove(placementId)) {
                StubAds.post(() -> listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "not loaded"));
                return;
            }
        }
        StubAdActivity.show(activity, placementId, new StubAdActivity.Listener() {
            @Override
            public void onShown() {
                listener.onUnityAdsShowStart(placementId);
            }

            @Override
            public void onClicked() {
                listener.onUnityAdsShowClick(placementId);
            }

            @Override
            public void onClosed() {
                // Always COMPLETED here, while Unity Ads reports SKIPPED when the viewer skips.
                listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            }
        });
    }
}
