/*
 * Picks one of the five cache loaders stored in the SDK's initial configuration according to the
 * runtime type of a status listener. The configuration is read fresh on each call, so the result
 * is null whenever getInitialConfig() returns null, and also when the matching loader was never
 * set.
 */
package com.lanbelor.ads;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.lanbelor.ads.listener.status.AdStatusListener;
import com.lanbelor.ads.listener.status.FullStatusListener;
import com.lanbelor.ads.listener.status.LegacyAdStatusListener;
import com.lanbelor.ads.listener.status.RewardAdStatusListener;
import com.lanbelor.ads.listener.status.VideoAdStatusListener;
import com.lanbelor.ads.listener.status.ViewAdStatusListener;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdConfigResolver {

    /**
     * The instanceof checks run in a fixed order and the first match wins, so a listener
     * implementing several of these interfaces gets the earlier branch's loader. Each branch
     * returns the field filled by the matching position of setCacheLoaders; for example, a
     * RewardAdStatusListener gets the loader passed as that method's first argument.
     */
    public static AdStatusListener getConfigForType(@NonNull AdStatusListener listener) {
        AmberAdSdk.InitialConfig initialConfig = AmberAdSdk.getInstance().getInitialConfig();
        if (initialConfig == null) {
            return null;
        }
        if (listener instanceof RewardAdStatusListener) {
            return initialConfig.nativeCacheLoader;
        }
        if (listener instanceof FullStatusListener) {
            return initialConfig.interstitialCacheLoader;
        }
        if (listener instanceof ViewAdStatusListener) {
            return initialConfig.rewardCacheLoader;
        }
        if (listener instanceof VideoAdStatusListener) {
            return initialConfig.bannerCacheLoader;
        }
        if (listener instanceof LegacyAdStatusListener) {
            return initialConfig.splashCacheLoader;
        }

        return null;
    }

}
