// Stand-in for the bidding kit's Bidder: asks one network for a bid and tells it the outcome.
package app.ads.bidding.bidder;

import app.ads.bidding.auction.WinnerEntry;
import app.ads.bidding.bid.Bid;

public interface Bidder {
    Bid requestBid(String requestId);

    void notifyBidderWinner(String auctionId, WinnerEntry winner, String requestId);

    void notifyDisplayWinner(String auctionId, WinnerEntry winner, String requestId);

    void notifyLoss(String auctionId, WinnerEntry overallWinner, String requestId);
}
