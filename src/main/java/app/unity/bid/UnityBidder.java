/*
 * Runs one bidder's side of an auction: requestBid builds a JSON request from the shared Builder,
 * posts it to the configured bid URL and wraps the response as a bid. Each request id gets its own
 * UnityNotifier, created before the request and given the bid afterwards. The three notify methods
 * later look that notifier up by request id to send win, billing or loss notices. A requestBid
 * call with the same id must come first; otherwise a notify call only logs an error.
 */
package app.unity.bid;

import androidx.annotation.Nullable;

import app.ads.bidding.auction.WinnerEntry;
import app.ads.bidding.bid.Bid;
import app.ads.bidding.bid.BidImpression;
import app.ads.bidding.bid.PricingType;
import app.ads.bidding.bidder.Bidder;
import app.ads.bidding.config.SdkConfig;
import app.log.DebugLog;
import app.net.http.HttpRequests;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UnityBidder implements Bidder {
    /**
     * UnityNotifier compares winner entry names against this to decide whether this bidder won.
     */
    public static String BIDDER_NAME = "UNITY_BIDDER";

    /**
     * Shared by all requests; buildRequest overwrites its request id on each call so the payload
     * carries the current id.
     */
    protected final Builder builder;

    /**
     * Wrapped as a synchronized map, so each single get and put is synchronized.
     */
    private Map<String, UnityNotifier> notifiers;
    private final UnityConfig config;

    private UnityBidder(Builder builder) {
        this.builder = builder;
        this.notifiers = Collections.synchronizedMap(new HashMap<>());
        // The endpoint URL is read from the raw SDK configuration once, when the bidder is built.
        this.config = new UnityConfig(SdkConfig.getRawConfig());
    }

    public JSONObject buildRequest(String requestId) {
        this.builder.setRequestId(requestId);
        return UnityPayloadBuilder.buildPayload(this.builder);
    }

    public void notifyBidderWinner(String auctionId, @Nullable WinnerEntry unityWinnerEntry, String requestId) {
        if (unityWinnerEntry == null) {
            DebugLog.logError("UnityBidder", "Received null winner entry to notify in display winner");
            return;
        }

        UnityNotifier notifier = notifiers.get(requestId);
        if (notifier != null) {
            notifier.notifyBidderWinner(auctionId, unityWinnerEntry);
        } else {
            // A fresh Throwable is passed only so that the log carries the caller's stack trace.
            DebugLog.logErrorWithThrowable("UnityBidder", "Unity Bidder did not get to initialize notifier", new Throwable());
        }
    }

    public void notifyDisplayWinner(String auctionId, @Nullable WinnerEntry unityWinnerEntry, String requestId) {
        if (unityWinnerEntry == null) {
            DebugLog.logError("UnityBidder", "Received null winner entry to notify in display winner");
            return;
        }

        UnityNotifier notifier = notifiers.get(requestId);
        if (notifier != null) {
            notifier.notifyDisplayWinner(auctionId, unityWinnerEntry);
        } else {
            DebugLog.logErrorWithThrowable("UnityBidder", "Unity Bidder did not get to initialize notifier", new Throwable());
        }
    }

    /**
     * Unlike the winner methods, this passes a null entry on, and the notifier reports it as a
     * no-bid loss rather than an outbid.
     */
    public void notifyLoss(String auctionId, @Nullable WinnerEntry overallWinnerEntry, String requestId) {
        UnityNotifier notifier = notifiers.get(requestId);
        if (notifier != null) {
            notifier.notifyLoss(auctionId, overallWinnerEntry);
        } else {
            DebugLog.logErrorWithThrowable("UnityBidder", "Unity Bidder did not get to initialize notifier", new Throwable());
        }
    }

    public Bid requestBid(String requestId) {
        // Registered before the blocking request, so a notifier exists even when no bid comes
        // back. Its bid then stays null and it sends no notices.
        notifiers.put(requestId, new UnityNotifier());
        long requestTime = System.currentTimeMillis();
        UnityBid bid = UnityBidBuilder.build(
                HttpRequests.postJson(
                        config.getBidUrl(),
                        this.builder.getTimeoutMs(),
                        buildRequest(requestId).toString()),
                requestTime);
        // The bid may be null here, and a null bid is stored as well.
        if (notifiers.containsKey(requestId)) {
            notifiers.get(requestId).setBid(bid);
        } else {
            DebugLog.logLong("UnityBidder", "Failed to find bidder in notifiers list");
        }
        return bid;
    }

    /**
     * Holds the request settings. build() wraps this same instance, so its request id and
     * impression counter are shared by every request of that bidder.
     */
    public static class Builder {
        protected int impCounter = 0;

        private String appId;
        private String requestId;
        private int timeoutMs = SdkConfig.getDefaultTimeoutMs();
        private BidImpression impression;
        private final PricingType pricingType = PricingType.FIRST_PRICE;
        private boolean test;
        private String tagId;

        public Builder(String appId, String url, BidImpression impression, String tagId) {
            this.appId = appId;
            this.impression = impression;
            this.tagId = tagId;
        }

        public Bidder build() {
            return new UnityBidder(this);
        }

        protected BidImpression getImpression() {
            return impression;
        }

        protected String getAppId() {
            return appId;
        }

        protected String getRequestId() {
            return requestId;
        }

        protected PricingType getPricingType() {
            return pricingType;
        }

        protected String getTagId() {
            return tagId;
        }

        /**
         * Counts up once per payload built, so the first request's impression id is "1" and the
         * next is "2".
         */
        protected String nextImpId() {
            impCounter += 1;
            return "" + impCounter;
        }

        protected boolean isTest() {
            return test;
        }

        protected int getTimeoutMs() {
            return timeoutMs;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setTest(boolean test) {
            this.test = test;
            return this;
        }
    }
}
