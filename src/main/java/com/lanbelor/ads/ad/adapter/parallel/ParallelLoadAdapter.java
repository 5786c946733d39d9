/*
 * Gathers per-controller results under one reentrant lock and keeps at most one ad in cachedAd.
 * That ad goes to adListener once delivery is allowed: after requestLoad, or earlier if the
 * bidding listener is enabled. completed is set on the first delivered ad or on the final failure,
 * and later ads go to ReuseDiscardCache and are recycled. Failures are counted against totalCount,
 * and when all controllers have failed their messages are reported joined together.
 */
package com.lanbelor.ads.ad.adapter.parallel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.AmberAdSdkImpl;
import com.lanbelor.ads.ad.adapter.parallel.bidding.BiddingListener;
import com.lanbelor.ads.ad.adapter.parallel.bidding.BiddingRegistrar;
import com.lanbelor.ads.ad.adapter.parallel.bidding.StepBiddingStrategy;
import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.ad.ReuseDiscardCache;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.listener.AdEventListener;
import com.lanbelor.ads.listener.AdListener2;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.recycle.AdRecycler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Collects results from controllers loading in parallel. It reports the chosen ad through
 * onAdLoadSuccess, or the joined failure messages through onAdLoadFailure.
 */
class ParallelLoadAdapter extends BaseParallelAdapter implements BiddingRegistrar {
    /**
     * Reentrant because locked methods call one another, such as tryDeliver into deliverAd and
     * requestLoad into deliverResult.
     */
    protected final ReentrantLock lock = new ReentrantLock();
    /**
     * Set by requestLoad. Until then a success is delivered only if the bidding listener is
     * enabled.
     */
    protected boolean loadRequested;
    protected AdInfo cachedAd;
    private boolean loaded;

    private boolean completed = false;
    /**
     * Counts failures, not successes, and is compared against totalCount.
     */
    protected int loadedCount = 0;
    /**
     * Failure messages, joined with "#": failures "a" and "b" report "a#b".
     */
    private final List<String> loadedIds = new ArrayList<>();

    /**
     * Default strategy until register replaces it.
     */
    private BiddingListener resultHolder = new StepBiddingStrategy();

    public ParallelLoadAdapter(@NonNull BaseAdLoader request,
                               @NonNull AdEventListener adEventListener,
                               @NonNull AdListener2 adListener,
                               @NonNull ControllerData controllerData,
                               @NonNull List<AdController> controllerList) {
        super(request, adEventListener, adListener, controllerData, controllerList);
    }

    /**
     * Ad of the failure that completed the count. deliverResult does nothing while it is null.
     */
    private AdInfo lastAd = null;

    private void deliverResult() {
        if (adListener == null || completed || lastAd == null) {
            return;
        }

        AmberAdSdk.InitialConfig initialConfig = AmberAdSdkImpl.getInnerInstance().getInitialConfig();
        boolean hasCache = initialConfig != null && initialConfig.isCacheEnabled();
        lock.lock();
        try {
            // With caching enabled and no requestLoad yet, the failure is held back so requestLoad
            // can first try ReuseDiscardCache. requestLoad then calls this method again with
            // loadRequested true.
            if (hasCache && !loadRequested) {
                return;
            }

            completed = true;
            adListener.onAdLoadFailure(lastAd, AdError2.createMessageOnly(TextUtils.join("#", loadedIds)));
        } finally {
            lock.unlock();
        }
    }

    /**
     * Marks the adapter done and loaded, tells the bidding listener which controllers own the ad,
     * then reports success.
     */
    private void deliverAd(@NonNull AdInfo ad) {
        lock.lock();

        completed = true;
        try {
            loaded = true;

            resultHolder.notifyStart(AbstractAdChain.getOwnerControllers(ad));
            if (adListener != null) {
                adListener.onAdLoadSuccess(ad);
            }
        } finally {
            lock.unlock();
        }
    }

    private void tryDeliver() {
        lock.lock();
        try {
            // Early delivery happens only when an ad is cached and bidding is enabled; otherwise
            // the adapter waits for requestLoad.
            if (completed || cachedAd == null || !resultHolder.isEnabled()) {
                return;
            }

            deliverAd(cachedAd);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void register(@NonNull BiddingListener resultHolder) {
        this.resultHolder = resultHolder;
        // Scheduled through the listener so an ad cached before registration can go out once
        // bidding is enabled.
        resultHolder.runOnMain(this::tryDeliver);
    }

    @Override
    public void onAdRequest(@NonNull AdInfo ad) {
        lock.lock();
        try {
            adListener.onAdRequest(ad);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void onAdLoadSuccess(@NonNull AdInfo ad) {
        lock.lock();
        try {
            // Sent before the completed check, so the bidding listener hears of every success,
            // including late ones.
            resultHolder.notifyWon(AbstractAdChain.getOwnerControllers(ad));

            // Ads arriving after delivery are kept for reuse and recycled instead of replacing the
            // delivered one.
            if (completed) {
                ReuseDiscardCache.INSTANCE.put(ad);
                AdRecycler.getInstance().recycleAd(ad, 1);
                return;
            }

            // A ready bidding listener lets the new ad replace the cached one, which is discarded;
            // with no cached ad the new ad is kept; otherwise the new ad is discarded.
            if (resultHolder.isReady()) {
                ReuseDiscardCache.INSTANCE.put(cachedAd);
                AdRecycler.getInstance().recycleAd(cachedAd, 1);
                cachedAd = ad;
            } else if (cachedAd == null) {
                cachedAd = ad;
            } else {
                ReuseDiscardCache.INSTANCE.put(ad);
                AdRecycler.getInstance().recycleAd(ad, 1);
            }

            // Without requestLoad and with bidding disabled, the ad stays cached for requestLoad
            // to deliver.
            if (!loadRequested && !resultHolder.isEnabled()) {
                return;
            }

            deliverAd(cachedAd);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void requestLoad() {
        lock.lock();
        try {
            loadRequested = true;
            if (completed) {
                return;
            }

            AdInfo ad = cachedAd;
            AmberAdSdk.InitialConfig initialConfig = AmberAdSdkImpl.getInnerInstance().getInitialConfig();
            // With no cached ad and caching enabled, a reusable ad from an earlier request is
            // tried and attached to this request's controller.
            if (ad == null && (initialConfig != null && initialConfig.isCacheEnabled())) {
                ad = ReuseDiscardCache.INSTANCE.get(request);
                if (ad != null) {
                    ((AbstractAdChain) ad).setSecondaryDelegate(request.getController());
                }
            }

            if (ad != null) {
                deliverAd(ad);
            } else {
                // Reports failure only if every controller has already failed, because lastAd is
                // set only then. Otherwise delivery waits for the next result.
                deliverResult();
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onAdLoadFailure(@NonNull AdInfo ad, @NonNull AdError2 adError) {
        lock.lock();
        try {
            // Sent before the completed check, so every failure reaches the bidding listener.
            resultHolder.notifyStop(AbstractAdChain.getOwnerControllers(ad));

            if (completed) {
                return;
            }

            loadedIds.add(adError.getErrorMsg());

            loadedCount++;
            // With totalCount 3, the third failure makes loadedCount 3 and reports the joined
            // messages. The first two failures only give a cached ad a chance through tryDeliver.
            if (loadedCount == totalCount) {
                resultHolder.notifyStart(null);
                this.lastAd = ad;
                deliverResult();
            } else {
                tryDeliver();
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int getLoadMode() {
        return 1;
    }
}
