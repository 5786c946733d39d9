/*
 * Picks a parallel adapter from the controller data's load method: a replace adapter for
 * interstitial types, a plain parallel adapter for banner types, and a timeout-driven one
 * otherwise. Controllers report through getListener, which forwards each event to the chosen
 * adapter. startLoad asks the adapter to deliver, and isAdReady reports whether it has. Bidding
 * helpers attach only to adapters that implement BiddingRegistrar: a matcher at construction for
 * supported load methods, and an Fb loader when initCallback is called.
 */
package com.lanbelor.ads.ad.adapter.parallel;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.adapter.parallel.bidding.BiddingAdMatcher;
import com.lanbelor.ads.ad.adapter.parallel.bidding.BiddingRegistrar;
import com.lanbelor.ads.ad.adapter.parallel.bidding.FbBiddingLoader;
import com.lanbelor.ads.bidding2.BiddingTypeChecker;
import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.listener.AdEventListener;
import com.lanbelor.ads.listener.AdListener2;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.remote.AdTypeUtils;

import java.util.List;

public class ParallelAdLoader {
    @NonNull
    private List<AdController> adList;

    private BaseParallelAdapter adapter;
    @NonNull
    private ListenerForwarder proxyListener;

    public ParallelAdLoader(@NonNull BaseAdLoader loader,
                            @NonNull AdEventListener adEventListener,
                            @NonNull AdListener2 adListener,
                            @NonNull ControllerData controllerData,
                            @NonNull List<AdController> controllerList) {
        adList = controllerList;

        int loadMethod = controllerData.getLoadMethod();
        if (AdTypeUtils.isInterstitialType(loadMethod)) {
            adapter = new ParallelReplaceAdapter(loader, adEventListener, adListener, controllerData, controllerList);
        } else if (AdTypeUtils.isBannerType(loadMethod)) {
            adapter = new ParallelLoadAdapter(loader, adEventListener, adListener, controllerData, controllerList);
        } else {
            adapter = new TimeoutParallelAdapter(loader, adEventListener, adListener, controllerData, controllerList);
        }

        // ParallelLoadAdapter and its timeout subclass implement BiddingRegistrar, so they receive
        // the matcher when the load method is a supported bidding type.
        if (adapter instanceof BiddingRegistrar) {
            if (BiddingTypeChecker.isSupportedType(loadMethod)) {
                ((BiddingRegistrar) adapter).register(new BiddingAdMatcher(adapter, controllerList));
            }
        }

        proxyListener = new ListenerForwarder();
    }

    public static boolean isAdUsable(@NonNull AdInfo ad) {
        return ParallelReplaceAdapter.isParallelAdapter(ad);
    }

    @NonNull
    public AdEventListener<AdInfo> getListener() {
        return proxyListener;
    }

    public boolean isAdReady() {
        return adapter.isLoaded();
    }

    public void startLoad() {
        adapter.requestLoad();
    }

    /**
     * In ParallelLoadAdapter, register replaces the earlier listener, so calling this swaps the
     * matcher set in the constructor for the Fb loader and schedules another delivery attempt.
     */
    public void initCallback() {
        if (adapter instanceof BiddingRegistrar) {
            ((BiddingRegistrar) adapter).register(new FbBiddingLoader(adapter, adList));
        }
    }

    /**
     * Reads the adapter field on each call and passes the event to it unchanged.
     */
    private class ListenerForwarder implements AdEventListener<AdInfo> {

        @Override
        public void onAdRequest(@NonNull AdInfo ad) {
            adapter.onAdRequest(ad);
        }

        @Override
        public void onAdLoadSuccess(@NonNull AdInfo ad) {
            adapter.onAdLoadSuccess(ad);
        }

        @Override
        public void onAdLoadFailure(@NonNull AdInfo ad, @NonNull AdError2<AdInfo> adError) {
            adapter.onAdLoadFailure(ad, adError);
        }
    }
}
