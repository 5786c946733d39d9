/*
 * Plugs the Facebook Audience Network into the ad library. createLoader picks a bidding adapter or
 * a plain loader for each ad config, and in test mode it first rebuilds the config with test app
 * and placement ids. startSdk starts the Audience Network and BiddingKit asynchronously, copies
 * the test flag into their debug settings and prefetches a bidder token. One static
 * BidderTokenCache holds that token for every adapter instance. fetchBidderToken sends callers
 * into the cache, which queues callers that arrive during a fetch and answers them all once the
 * token is known.
 */
package com.lanbelor.ads.facebook;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.thread.ThreadDispatcher;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.biddingkit.bridge.BiddingKit;
import com.mopub.nativeads.FacebookAdRendererCompat;
import com.lanbelor.ads.AdInitializer;
import com.lanbelor.ads.AdProvider;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.BaseAdNetwork;
import com.lanbelor.ads.bidding2.BiddingTypeChecker;
import com.lanbelor.ads.core.config.BannerAdConfig;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.core.config.NativeAdConfig;
import com.lanbelor.ads.core.config.RewardedAdConfig;
import com.lanbelor.ads.core.config.VariantAdConfig;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.facebook.bidding.FacebookBiddingAdapter;
import com.lanbelor.ads.init.InitError;
import com.lanbelor.ads.view2.AdViewStyle;
import com.lanbelor.ads.utils.SdkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FacebookAdapter extends AdInitializer {

    /**
     * Static, so the token fetched by startSdk's prefetch is shared by every adapter instance and
     * every fetchBidderToken caller.
     */
    private static final BidderTokenCache tokenCache = new BidderTokenCache();

    @Override
    public AdController createLoader(@NonNull BaseAdLoader loader, @NonNull BaseAdConfig adSource) {
        // This flag decides two things: the fixed test ids used below and, at the return, whether
        // a FacebookBiddingAdapter or a FacebookAdLoader is built.
        boolean isBidding = BiddingTypeChecker.isSupportedType(adSource.loadMethod);

        // Test ads
        if (AmberAdSdk.getInstance().isTestAd()) {
            // Each case rebuilds the config with the builder for its type: 3 native, 4 rewarded, 1
            // banner, 2 variant; any other type id keeps the config unchanged.
            switch (adSource.adTypeId) {
                case 3: {
                    NativeAdConfig.Builder builder = NativeAdConfig.toBuilder(adSource);
                    builder.setSdkTestAppId(isBidding ? "YOUR_APP_ID" : adSource.sdkAppId);
                    // Non-bidding sources keep their real app id and get a prefixed placement, so
                    // sdkPlacementId "123" becomes "IMG_16_9_APP_INSTALL#123"; bidding sources get
                    // the fixed literals instead.
                    builder.setSdkTestPlacementId(isBidding ? "YOUR_PLACEMENT_ID" : "IMG_16_9_APP_INSTALL#" + adSource.sdkPlacementId);
                    adSource = builder.build();
                    break;
                }
                case 4: {
                    RewardedAdConfig.Builder builder = RewardedAdConfig.toBuilder(adSource);
                    builder.setSdkTestAppId(isBidding ? "YOUR_APP_ID" : adSource.sdkAppId);
                    // Rewarded configs use a different placement prefix from the other three
                    // types.
                    builder.setSdkTestPlacementId(isBidding ? "YOUR_PLACEMENT_ID" : "VID_HD_9_16_39S_APP_INSTALL#" + adSource.sdkPlacementId);
                    adSource = builder.build();
                    break;
                }
                case 1: {
                    BannerAdConfig.Builder builder = BannerAdConfig.toBuilder(adSource);
                    builder.setSdkTestAppId(isBidding ? "YOUR_APP_ID" : adSource.sdkAppId);
                    builder.setSdkTestPlacementId(isBidding ? "YOUR_PLACEMENT_ID" : "IMG_16_9_APP_INSTALL#" + adSource.sdkPlacementId);
                    adSource = builder.build();
                    break;
                }
                case 2: {
                    VariantAdConfig.Builder builder = VariantAdConfig.toBuilder(adSource);
                    builder.setSdkTestAppId(isBidding ? "YOUR_APP_ID" : adSource.sdkAppId);
                    builder.setSdkTestPlacementId(isBidding ? "YOUR_PLACEMENT_ID" : "IMG_16_9_APP_INSTALL#" + adSource.sdkPlacementId);
                    adSource = builder.build();
                    break;
                }
            }
        }

        // If either constructor throws AdException, the caller gets null instead of a loader.
        try {
            if (isBidding) {
                return new FacebookBiddingAdapter(loader, adSource);
            }
            return new FacebookAdLoader(loader, adSource);
        } catch (AdException ignore) {
            return null;
        }
    }

    @Override
    protected void startSdk(@Nullable Context context, String u) {
        // Initialization is asynchronous, and the settings below run without waiting for it. A
        // null result counts as failure and reports an empty message.
        AudienceNetworkAds.buildInitSettings(context)
                .withInitListener(result -> {
                    if (result != null && result.isSuccess()) {
                        onInitSuccess();
                    } else {
                        onInitFailed(InitError.fromMessage(result == null ? "" : result.getMessage()));
                    }
                })
                .initialize();

        // The same test flag drives test mode, the debug-build flag and the SDK debugger, so test
        // ads and debug output switch on together.
        AdSettings.setTestMode(AmberAdSdk.getInstance().isTestAd());
        AdSettings.setDebugBuild(AmberAdSdk.getInstance().isTestAd());
        if (AmberAdSdk.getInstance().isTestAd()) {
            AdSettings.turnOnSDKDebugger(context);
        }

        BiddingKit.init(context.getApplicationContext());
        BiddingKit.setDebugBuild(AmberAdSdk.getInstance().isTestAd());

        // Warms the shared cache so a token is often ready before the first bidding request.
        tokenCache.fetchDefaultToken();
    }

    @Override
    @Nullable
    public AdProvider getExtraConfig() {
        return new BaseAdNetwork() {
            @Nullable
            @Override
            public List<Object> fetchAds(@NonNull AdViewStyle render) {
                return Arrays.asList(new FacebookAdRendererCompat(render));
            }
        };
    }

    @Override
    public int getPlatformId() {
        return 50001;
    }

    @Override
    public int getAdTypeId() {
        return SdkUtils.getMetaInt("LIB_AD_FACEBOOK_VERSION_CODE");
    }

    @Override
    public String getPlatformName() {
        return "facebook";
    }

    /**
     * The adapter lock only serializes entry; the cache's own monitor guards its state. A null
     * callback just triggers or joins a fetch.
     */
    public synchronized void fetchBidderToken(@Nullable TokenCallback callback) {
        tokenCache.fetchToken(callback);
    }

    /**
     * The body is empty, so the cache's debug messages produce no output.
     */
    private static void logDebug(String info) {
    }

    private static class BidderTokenCache {

        /**
         * True from the start of a fetch until notifyCallbacks finishes; while it is set, new
         * callers are queued instead of starting a second fetch.
         */
        private volatile boolean fetching;
        /**
         * Holds callers that arrived during an in-flight fetch; guarded by the cache monitor.
         */
        private final List<TokenCallback> pendingCallbacks = new ArrayList<>();
        /**
         * Volatile because it is written on a background thread and read on the main thread and by
         * later callers.
         */
        private volatile String token;

        @MainThread
        private synchronized void notifyCallbacks(@Nullable TokenCallback nakedCallback) {
            if (nakedCallback != null) {
                nakedCallback.onToken(token);
            }
            for (TokenCallback callback : new ArrayList<>(pendingCallbacks)) {
                callback.onToken(token);
                pendingCallbacks.remove(callback);
            }
            fetching = false;
        }

        /**
         * Example: A calls with no token, so fetching becomes true and a background fetch starts;
         * B calls and is queued; when the token arrives, the main thread calls A, then B. A null
         * callback that arrives during a fetch is not queued.
         */
        private synchronized void fetchToken(@Nullable TokenCallback nakedCallback) {
            if (fetching) {
                logDebug("BidderToken is fetching, please wait.");
                if (nakedCallback != null) {
                    pendingCallbacks.add(nakedCallback);
                }
                return;
            }
            fetching = true;

            // Only a null or empty token triggers a network fetch; once a non-empty token is
            // stored it is reused for every later call. An empty result means the next call
            // fetches again.
            if (TextUtils.isEmpty(token)) {
                ThreadDispatcher.runOnBackground(() -> {
                    long t = System.currentTimeMillis();
                    // This blocking provider call runs on the background thread, with the global
                    // context rather than any caller's context.
                    token = BidderTokenProvider.getBidderToken(GlobalConfig.getInstance().getGlobalContext());
                    logDebug(String.format("BidderToken %d ms", System.currentTimeMillis() - t));

                    // Callbacks are delivered on the main thread, matching notifyCallbacks'
                    // annotation.
                    ThreadDispatcher.runOnMainThread(() -> notifyCallbacks(nakedCallback));
                });
            } else {
                // With a cached token, callbacks run right away on the calling thread.
                notifyCallbacks(nakedCallback);
            }
        }

        // Prefetch
        private void fetchDefaultToken() {
            // Passes no callback, so this only fills the cache.
            fetchToken(null);
        }
    }

    /**
     * The token passed to onToken can be null when the provider returned none.
     */
    public interface TokenCallback {
        void onToken(@Nullable String token);
    }
}
