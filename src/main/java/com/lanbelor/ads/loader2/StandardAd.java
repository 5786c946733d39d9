/*
 * Loadable ad whose controllers come from AdFactory.createInterstitialAd. refresh() sets a flag,
 * clears any attached AdLoader2 and reports destruction to the inherited controller. A loader
 * attached later is cleared as soon as it arrives, so the result is the same whether the loader
 * comes before or after refresh().
 */
package com.lanbelor.ads.loader2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.listener.status.ViewAdStatusListener;
import com.lanbelor.ads.loader.AdLoader2;
import com.lanbelor.ads.ratio.ConfiguredRatio;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.errors.AdException;

public class StandardAd extends BaseAdLoader implements LoadableAd {

    private AdLoader2 adLoader;
    private boolean isLoaded;

    public StandardAd(@NonNull Context context,
               @NonNull String appId,
               @NonNull String placementId,
               @NonNull ViewAdStatusListener listener) {
        super(context, 3, appId, placementId, listener);
    }

    @Override
    public synchronized void refresh() {
        this.isLoaded = true;
        if (this.adLoader != null) {
            this.adLoader.clear();
        }
        this.controller.onAdDestroyed();
    }

    @Override
    public void onLoaderAttached(AdLoader2 loader) {
        super.onLoaderAttached(loader);
        this.adLoader = loader;

        if (this.isLoaded) {
            loader.clear();
        }
    }

    @Override
    public AdController createController(@NonNull BaseAdLoader loader, int type, @NonNull ControllerData controllerData, @NonNull AdData sourceData) throws AdException {
        // The inherited adInfo is passed as the ratio after a cast, so it must be null or a
        // ConfiguredRatio.
        return AdFactory.createInterstitialAd(loader, type, controllerData, sourceData, (ConfiguredRatio) adInfo);
    }

}
