/*
 * Controller that delegates loading to one inner controller chosen from the ad data's style and
 * re-reports that controller's events with a single WrappedAd in place of the inner ad. The
 * constructor builds the wrapper and inner loader and hooks the loader's status, ad and value
 * listeners; setControllers and loadAd forward to it. When the factory yields no loader, isEmptyAd
 * is true and loadAd does nothing.
 */
package com.lanbelor.ads.wrapper.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.core.config.InterstitialAdConfig;
import com.lanbelor.ads.controller.AbstractAdController;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.controller.AdControllerBase;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.listener.AdEventListener;
import com.lanbelor.ads.listener.EmptyAdListener;
import com.lanbelor.ads.ratio.RatioConverter;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.errors.AdException;
import com.lanbelor.ads.loader2.AdFactory;

import java.util.List;


public class AdWrapperLoader extends AdControllerBase implements AdController {

    // 实际加载器
    private AbstractAdController loader;
    // 要包裹起来的对象
    private WrappedAd wrapper;

    public AdWrapperLoader(
            @NonNull BaseAdLoader adLoader,
            @NonNull InterstitialAdConfig config,
            @NonNull ControllerData params,
            @NonNull AdData data) throws AdException {
        super(adLoader, config);
        analytics.onAdData(data);
        // Created once and reused: each forwarded event first points it at the inner ad that
        // fired, so listeners always receive the same WrappedAd object.
        wrapper = new WrappedAd(adLoader.getContext(), this);
        // Style 2 goes through createFlowAd with maxRetries and a fixed ratio; every other style
        // goes through createRewardAd with loaderConfig and a source ratio.
        if (data.getAdStyle() != 2) {
            loader = AdFactory.createRewardAd(
                    adLoader,
                    config.step,
                    config.loaderConfig,
                    params,
                    data,
                    RatioConverter.toSourceRatio(config.getAdLoader())
            );
        } else {
            loader = AdFactory.createFlowAd(
                    adLoader,
                    config.step,
                    config.maxRetries,
                    params,
                    data,
                    RatioConverter.toFixedRatio(config.getAdLoader())
            );
        }

        if (loader != null) {
            // Status events are re-sent to this controller's statusListener with the wrapper as
            // subject; setAd runs before forwarding so the wrapper answers name and platform from
            // the current inner ad.
            loader.setStatusListener(new AdEventListener() {
                @Override
                public void onAdRequest(@NonNull AdInfo ad) {
                    wrapper.setAd(ad);
                    statusListener.onAdRequest(wrapper);
                }

                @Override
                public void onAdLoadSuccess(@NonNull AdInfo ad) {
                    wrapper.setAd(ad);
                    statusListener.onAdLoadSuccess(wrapper);
                }

                @Override
                public void onAdLoadFailure(@NonNull AdInfo ad, @NonNull AdError2 error) {
                    // Keeps the inner error code and message but rebuilds the error against the
                    // wrapper; the wrapper's ad is not updated here, so it still refers to the
                    // last ad set.
                    AdError2 wrapperError = AdError2.create(wrapper, error.getErrorCode(), error.getErrorMsg());
                    statusListener.onAdLoadFailure(wrapper, wrapperError);
                }
            });

            // Only close, click and show are forwarded; other callbacks keep the empty defaults.
            loader.setAdListener(new EmptyAdListener() {
                @Override
                public void onAdClosed(@NonNull AdInfo ad) {
                    wrapper.setAd(ad);
                    adListener.onAdClosed(wrapper);
                }

                @Override
                public void onAdClicked(@NonNull AdInfo ad) {
                    wrapper.setAd(ad);
                    adListener.onAdClicked(wrapper);
                }

                @Override
                public void onAdShown(@NonNull AdInfo ad) {
                    wrapper.setAd(ad);
                    adListener.onAdShown(wrapper);
                }
            });

            // Seeds this controller's eCPM from the loader, then keeps it in step with each
            // optimized eCPM the loader reports.
            setEcpm(loader.getEcpm());
            loader.setValueListener((ad, optimizeEcpm) -> setEcpm(optimizeEcpm));
        }
    }

    @Override
    public void setControllers(@NonNull List<AdController> controllers) {
        super.setControllers(controllers);
        if (loader != null) {
            // Forwarded so the inner loader works with the same controller list.
            loader.setControllers(controllers);
        }
    }

    @Nullable
    public AdController getLoadedAd() {
        // Returns the inner loader itself, not the wrapper, and null when none was created.
        return loader;
    }

    public boolean isEmptyAd() {
        return loader == null;
    }

    @Override
    public void loadAd() {
        if (loader != null) {
            loader.loadAd();
        }
    }

}
