/*
 * Runs one Unity bid for a UnityBidAd and reports the outcome to a BidListener. A bid token is
 * first obtained through UnityAdPlatformCreator. With a token, a UnityBidder is built for the app
 * package and the ad's id as a video impression, and the bid is requested inside a NotifyExecutor
 * task. The result is then posted to the main looper, so the success and bid-check failures reach
 * the listener on the main thread.
 */
package com.lanbelor.ads.unity.bidding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.unity.UnityAdPlatformCreator;
import com.lanbelor.ads.utils.AdLog;

import java.util.UUID;

import app.ads.bidding.bid.Bid;
import app.ads.bidding.bid.BidImpression;
import app.ads.bidding.util.executor.NotifyExecutor;
import app.unity.bid.UnityBidder;

public class BidKit {

    public static void requestBid(@NonNull final UnityBidAd bidAd, @NonNull final BidListener listener) {
        UnityAdPlatformCreator.getInstance().setContextData(bidToken -> {
            AdLog.logConfig("UnityBidKit -> bid: bidToken = " + bidToken);
            // An empty or null token ends the request here; this failure is delivered on whichever
            // thread supplied the token, not necessarily the main thread.
            if (TextUtils.isEmpty(bidToken)) {
                listener.onBidFailed("bidToken is null");
                return;
            }

            NotifyExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Context context = GlobalConfig.getInstance().getGlobalContext();
                    UnityBidder.Builder builder = new UnityBidder.Builder(
                            context.getPackageName(), "Android",
                            new BidImpression(bidAd.getAdId(), "video", true, 0, 0), bidToken);
                    builder.setTest(AmberAdSdk.getInstance().isTestAd());
                    final UnityBidder test = (UnityBidder) builder.build();

                    // A fresh random request id is used for this bid and handed back with it on
                    // success.
                    final String requestId = UUID.randomUUID().toString();

                    // requestBid returns the Bid directly, so the main-thread post happens only
                    // after the bidder has answered.
                    final Bid bid = test.requestBid(requestId);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A bid counts only with a price above 0.0 and a non-empty payload;
                            // otherwise the first failing check names the error, so a price of 0.0
                            // with a payload gives "unity bid price is not greater than 0".
                            if (bid != null && bid.getPrice() > 0.0 && !TextUtils.isEmpty(bid.getPayload())) {
                                listener.onBidSuccess(test, requestId, bid);
                            } else {
                                if (bid == null) {
                                    listener.onBidFailed("unity bid is null");
                                } else if (bid.getPrice() <= 0.0) {
                                    listener.onBidFailed("unity bid price is not greater than 0");
                                } else if (TextUtils.isEmpty(bid.getPayload())) {
                                    listener.onBidFailed("unity bid payload is null");
                                } else {
                                    listener.onBidFailed("unity bid is invalid");
                                }
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Receives the result of requestBid; each token callback leads to a call on one of these two
     * methods.
     */
    public interface BidListener {

        void onBidSuccess(@NonNull UnityBidder bidder, @NonNull String requestId, @NonNull Bid finalBid);

        void onBidFailed(@NonNull String errorMessage);
    }
}
