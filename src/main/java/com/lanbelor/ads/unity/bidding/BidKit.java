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

import e.i.a.c.a;

public class BidKit {

    /**
     * The bid starts only once a token is delivered through setContextData. An empty token fails
     * at once, on the thread that delivered it.
     */
    public static void requestBid(@NonNull final UnityBidAd bidAd, @NonNull final BidListener listener) {
        UnityAdPlatformCreator.getInstance().setContextData(bidToken -> {
            AdLog.logConfig("UnityBidKit -> bid: bidToken = " + bidToken);
            if (TextUtils.isEmpty(bidToken)) {
                listener.onBidFailed("bidToken is null");
                return;
            }

            e.i.a.g.a.b.execute(new Runnable() {
                @Override
                public void run() {
                    bidAd.getUnityBidder().prepare();
                    Context context = GlobalConfig.getInstance().getGlobalContext();
                    e.i.a.f.f_2.b builder = new e.i.a.f.f_2.b(
                            context.getPackageName(), "Android",
                            e.i.a.c.c_2.a(bidAd.getAdId()), bidToken);
                    builder.k(AmberAdSdk.getInstance().isTestAd());
                    final e.i.a.f.f_2 test = (e.i.a.f.f_2) builder.a();

                    // The same requestId is sent with the request and handed to onBidSuccess, so
                    // the success result can be matched to its request.
                    final String requestId = e.i.a.g.b.a();

                    final a bid = test.e(requestId);
                    // Results are posted to the main looper, so both bid outcomes from the request
                    // reach the listener on the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A bid is accepted only if it is non-null, its price is strictly
                            // above 0.0 and its payload is non-empty. Failures are checked in that
                            // order, so a null bid never reaches getPrice.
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

    public interface BidListener {

        void onBidSuccess(@NonNull e.i.a.f.f_2 bidder, @NonNull String requestId, @NonNull a finalBid);

        void onBidFailed(@NonNull String errorMessage);
    }
}
