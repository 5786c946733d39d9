/*
 * Default factory that builds a StandardAd for loadable ads and a SpaceAd for native ads, passing
 * every argument straight through. One instance is created on the first getInstance call and
 * reused afterwards. The private constructor leaves getInstance as the only way to obtain it.
 */
package com.lanbelor.ads.loader2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanbelor.ads.view2.AdViewStyle;
import com.lanbelor.ads.listener.status.VideoAdStatusListener;
import com.lanbelor.ads.listener.status.ViewAdStatusListener;

public class DefaultAdManagerFactory extends AdFactory2 {

    private static DefaultAdManagerFactory instance;

    private DefaultAdManagerFactory() {
    }

    public static DefaultAdManagerFactory getInstance() {
        if (instance == null) {
            instance = new DefaultAdManagerFactory();
        }
        return instance;
    }

    @Override
    public LoadableAd createLoadableAd(@NonNull Context context, @NonNull String appId, @NonNull String placementId, @NonNull ViewAdStatusListener listener) {
        return new StandardAd(context, appId, placementId, listener);
    }

    @Override
    public NativeAd2 createNativeAd(@NonNull Context context, @NonNull String appId, @NonNull String placementId, @NonNull AdViewStyle customView, int layout, @NonNull VideoAdStatusListener listener) {
        return new SpaceAd(context, appId, placementId, customView, layout, listener);
    }

}
