/*
 * Bridges the other registered ad platforms into MoPub. Both methods walk every platform creator
 * in the SDK and use its optional AdProvider: one registers native renderers for a view style, and
 * the other adds mediated networks to the SDK configuration before it is built.
 */
package com.lanbelor.ads.mopub;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mopub.common.SdkConfiguration;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.lanbelor.ads.AdPlatformCreator;
import com.lanbelor.ads.AdProvider;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.utils.consent.ConsentUtils;
import com.lanbelor.ads.view2.AdViewStyle;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class MoPubHelper {

    /**
     * 注册 nativeAd 渲染器
     *
     * @param moPubNative mopub native
     * @param adViewStyle 广告样式
     */
    public static void registerRenderers(@NonNull MoPubNative moPubNative, AdViewStyle adViewStyle) {
        // A null MoPubNative or style returns without registering anything.
        if (moPubNative == null || adViewStyle == null) {
            return;
        }

        Collection<AdPlatformCreator> platforms = AmberAdSdk.getInstance().getAdPlatformCreators().values();

        for (AdPlatformCreator creator : platforms) {
            // Each creator is wrapped in its own try, so an exception from one provider skips only
            // that creator and the loop goes on.
            try {
                AdProvider adProvider = creator.getExtraConfig();
                if (adProvider == null) {// 可能不提供额外配置
                    continue;
                }
                List<Object> extras = adProvider.fetchAds(adViewStyle);
                if (extras == null) {
                    continue;
                }
                for (Object o : extras) {
                    // Only extras that are MoPubAdRenderer instances are registered; other objects
                    // in the list are ignored.
                    if (o instanceof MoPubAdRenderer) {
                        moPubNative.registerAdRenderer(((MoPubAdRenderer) o));
                    }
                }

            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * 配置网络参数
     */
    public static void configureNetworks(@NonNull Context context, @NonNull SdkConfiguration.Builder configBuilder) {
        if (context == null || configBuilder == null) {
            return;
        }
        Collection<AdPlatformCreator> platforms = AmberAdSdk.getInstance().getAdPlatformCreators().values();
        for (AdPlatformCreator creator : platforms) {
            AdProvider adProvider = creator.getExtraConfig();
            // 可能不提供额外配置
            if (adProvider == null) {
                continue;
            }
            String providerName = adProvider.getName();
            // Providers without a name are skipped because the name keys both the network and its
            // configuration.
            if (TextUtils.isEmpty(providerName)) {
                continue;
            }
            // Every named provider gets a map, which stays empty unless the creator is platform
            // 50002 and data collection is not allowed, in which case it holds npa=1.
            HashMap<String, String> extras = new HashMap<>();
            // [特殊处理] 平台 50002 在未允许数据收集时需要 npa 参数
            if (creator.getPlatformId() == 50002 && !ConsentUtils.isDataCollectionAllowed(context)) {
                extras.put("npa", "1");// 是否启用NPA
            }
            configBuilder.withAdditionalNetwork(providerName);
            configBuilder.withMediatedNetworkConfiguration(providerName, extras);
        }
    }
}
