/*
 * Abstract factory for two ad kinds, which subclasses turn into concrete classes. Loadable ads
 * take a view status listener, while native ads also take a view style and an integer layout key
 * and report through a video status listener.
 */
package com.lanbelor.ads.loader2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanbelor.ads.listener.status.VideoAdStatusListener;
import com.lanbelor.ads.listener.status.ViewAdStatusListener;
import com.lanbelor.ads.view2.AdViewStyle;

public abstract class AdFactory2 {
    /**
     * 创建可加载的广告
     */
    public abstract LoadableAd createLoadableAd(@NonNull Context context, @NonNull String adKey, @NonNull String adUnitId, @NonNull ViewAdStatusListener adCallback);

    /**
     * 创建原生广告视图
     */
    public abstract NativeAd2 createNativeAd(@NonNull Context context, @NonNull String adKey, @NonNull String adUnitId, @NonNull AdViewStyle viewStyle, int layoutKey, @NonNull VideoAdStatusListener adCallback);
}
