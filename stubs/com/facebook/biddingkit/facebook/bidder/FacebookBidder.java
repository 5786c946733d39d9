// Stand-in for Facebook's BiddingKit: the Audience Network bidder. The auction side is a table the
// caller fills (offer): a placement with an offered price (cents) gets a bid on the kit's executor,
// any other placement or an empty token gets a failure. Every bid given is kept (bids()).
package com.facebook.biddingkit.facebook.bidder;

import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.bidders.BidderWithNotifier;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.facebook.biddingkit.utils.MultiAsyncTaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FacebookBidder {
    private static final Map<String, Double> OFFERS = new ConcurrentHashMap<>();
    private static final List<BidWithNotification> BIDS = Collections.synchronizedList(new ArrayList<>());

    public static void offer(String placementId, double priceCents) {
        OFFERS.put(placementId, priceCents);
    }

    public static List<BidWithNotification> bids() {
        return BIDS;
    }

    public static class Builder {
        private final String appId;
        private final String placementId;
        private final FacebookAdBidFormat format;
        private final String token;
        private boolean testMode;

        public Builder(String appId, String placementId, FacebookAdBidFormat format, String token) {
            this.appId = appId;
            this.placementId = placementId;
            this.format = format;
            this.token = token;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public BidderWithNotifier buildWithNotifier() {
            return callback -> MultiAsyncTaskExecutor.GENERAL_EXECUTOR.execute(() -> {
                Double price = OFFERS.get(placementId);
                if (token == null || token.isEmpty() || price == null) {
                    callback.handleBidResponseFailure("no bid for " + placementId);
                    return;
                }
                BidWithNotification bid = new BidWithNotification(placementId,
                        format + ":" + appId + ":" + placementId, price);
                BIDS.add(bid);
                callback.handleBidResponse(bid);
            });
        }
    }
}
