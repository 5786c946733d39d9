/*
 * Waits for the platform's init callback to deliver a bid token. It then builds a bidder for the
 * ad's placement, requests a bid with a fresh random auction id on a background executor, and
 * posts the result to the main thread. An empty or null token fails at once, on whichever thread
 * delivered the token.
 */
package com.lanbelor.ads.applovin.bidding;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.applovin.AppLovinAdPlatformCreator;

import java.util.UUID;

import app.ads.bidding.applovin.AppLovinBidder;
import app.ads.bidding.bid.Bid;
import app.ads.bidding.bidder.Bidder;
import app.ads.bidding.util.executor.NotifyExecutor;

/**
 * Asks the AppLovin bidder for a bid on the controller's placement with the SDK's bid token.
 * Both outcomes reach the callback on the main thread.
 */
public class BidRequester {

    public interface Callback {
        void onBidFailure(@NonNull String errMsg);

        void onBidSuccess(@NonNull Bidder bidder, @NonNull String auctionId, @NonNull Bid bid);
    }

    public static void request(@NonNull final BiddingAd bidAd, @NonNull final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        AppLovinAdPlatformCreator.getPlatform().setInitCallback(bidToken -> {
            if (TextUtils.isEmpty(bidToken)) {
                callback.onBidFailure("bidToken is null");
                return;
            }
            NotifyExecutor.execute(() -> {
                final Bidder bidder = new AppLovinBidder(bidAd.getEffectiveSdkPlacementId(), bidToken, AmberAdSdk.getInstance().isTestAd());
                // Each request gets its own auction id, which is handed to the success callback
                // together with the bidder and the bid.
                final String auctionId = UUID.randomUUID().toString();
                final Bid bid = bidder.requestBid(auctionId);
                // Only the result is posted to the main thread; building the bidder and requesting
                // the bid stay on the executor.
                main.post(() -> {
                    if (bid == null) {
                        callback.onBidFailure("no bid");
                    } else {
                        callback.onBidSuccess(bidder, auctionId, bid);
                    }
                });
            });
        });
    }
}
