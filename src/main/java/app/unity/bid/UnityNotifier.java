/*
 * Sends the win, billing and loss notices for one bid request by filling auction macros into the
 * URLs the bid carried. Each notify method builds its URL on the calling thread. If the URL is not
 * empty, it is fetched on NotifyExecutor with a fixed 2000 ms timeout and the status is logged.
 * setBid must run before any notice: with no bid, every URL comes out empty and nothing is sent.
 */
package app.unity.bid;

import android.text.TextUtils;

import app.ads.bidding.auction.WinnerEntry;
import app.ads.bidding.bidder.NoBidReason;
import app.log.DebugLog;
import app.ads.bidding.net.core.HttpResponse;
import app.net.http.HttpRequests;
import app.ads.bidding.util.executor.NotifyExecutor;

class UnityNotifier {
    /**
     * Null until UnityBidder.requestBid stores the result, and it stays null if the request
     * yielded no bid.
     */
    private UnityBid bid;

    public void notifyBidderWinner(String auctionId, WinnerEntry winner) {
        String url = buildWinUrl(winner);

        if (!TextUtils.isEmpty(url)) {
            NotifyExecutor.execute(() -> {
                HttpResponse response = HttpRequests.fetchUrl(url, getTimeoutMillis());
                DebugLog.logLong("UnityNotifier", "Unity notifyBidderWinner "
                        + url + " with http status "
                        + (response == null ? "null" : String.valueOf(response.getStatusCode())));
            });
        }
    }

    public void notifyDisplayWinner(String auctionId, WinnerEntry winner) {
        String url = buildBillingUrl(winner);

        if (!TextUtils.isEmpty(url)) {
            NotifyExecutor.execute(() -> {
                HttpResponse response = HttpRequests.fetchUrl(url, getTimeoutMillis());
                DebugLog.logLong("UnityNotifier", "Unity notifyDisplayWinner "
                        + url + " with http status "
                        + (response == null ? "null" : String.valueOf(response.getStatusCode())));
            });
        }
    }

    public void notifyLoss(String auctionId, WinnerEntry winner) {
        String url = buildLossUrl(winner);

        if (!TextUtils.isEmpty(url)) {
            NotifyExecutor.execute(() -> {
                HttpResponse response = HttpRequests.fetchUrl(url, getTimeoutMillis());
                DebugLog.logLong("UnityNotifier", "Unity notifyLoss "
                        + url + " with http status "
                        + (response == null ? "null" : String.valueOf(response.getStatusCode())));
            });
        }
    }

    /**
     * Filled only when the winner entry is this bidder; otherwise the empty result suppresses the
     * notice.
     */
    protected String buildBillingUrl(WinnerEntry winner) {
        String billingUrl = "";
        if (bid == null || bid.getBillingUrl() == null) {
            return billingUrl;
        }

        if (winner == null || !UnityBidder.BIDDER_NAME.equals(winner.getEntryName())) {
            return billingUrl;
        }

        // The price is converted back from cents per mille, e.g. 125 becomes "1.25".
        billingUrl = this.bid.getBillingUrl()
                .replace("${AUCTION_ID}", this.bid.getAuctionId())
                .replace("${AUCTION_PRICE}", Double.toString(winner.getCPMCents() / 100.0));

        return billingUrl;
    }

    protected String buildLossUrl(WinnerEntry overallWinner) {
        String lossUrl = "";
        if (bid == null || bid.getLossUrl() == null) {
            return lossUrl;
        }
        lossUrl = this.bid.getLossUrl().replace("${AUCTION_ID}", this.bid.getAuctionId());
        // A null overall winner means nobody won, so the no-bid reason code is used and no price
        // is filled in. Otherwise the outbid code and the winning price are filled in.
        if (overallWinner == null) {
            lossUrl = lossUrl.replace("${AUCTION_LOSS}", NoBidReason.NO_BID.getCode());
        } else {
            lossUrl = lossUrl.replace("${AUCTION_LOSS}", NoBidReason.OUTBID.getCode())
                    .replace("${AUCTION_PRICE}", Double.toString(overallWinner.getCPMCents() / 100.0));
        }
        return lossUrl;
    }

    protected String buildWinUrl(WinnerEntry winner) {
        String winUrl = "";
        // A bid whose parse failed holds an empty win URL, which yields an empty result and so no
        // request.
        if (bid == null || bid.getWinUrl() == null) {
            return winUrl;
        }
        if (winner == null || !UnityBidder.BIDDER_NAME.equals(winner.getEntryName())) {
            return winUrl;
        }
        winUrl = this.bid.getWinUrl()
                .replace("${AUCTION_ID}", this.bid.getAuctionId())
                .replace("${AUCTION_PRICE}", Double.toString(winner.getCPMCents() / 100.0));
        return winUrl;
    }

    /**
     * The same timeout applies to all three notice kinds, independent of the bid request's own
     * timeout.
     */
    private int getTimeoutMillis() {
        int defaultNotifyTimeoutMs = 2000;
        return defaultNotifyTimeoutMs;
    }

    protected void setBid(UnityBid bid) {
        this.bid = bid;
    }
}
