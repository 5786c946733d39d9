// Stand-in for the bidding kit's AppLovin bidder: the bid exchange is not reached; a placement and
// a bid token give a bid at price 0 whose payload is the token (the AppLovin stand-in loads it as
// an ad token); an empty placement or token gives no bid. Outcome notices are not sent.
package app.ads.bidding.applovin;

import app.ads.bidding.auction.WinnerEntry;
import app.ads.bidding.bid.Bid;
import app.ads.bidding.bidder.Bidder;

public class AppLovinBidder implements Bidder {
    private final String placementId;
    private final String bidToken;

    public AppLovinBidder(String placementId, String bidToken, boolean test) {
        this.placementId = placementId;
        this.bidToken = bidToken;
    }

    @Override
    public Bid requestBid(String requestId) {
        if (placementId == null || placementId.isEmpty() || bidToken == null || bidToken.isEmpty()) {
            return null;
        }
        return new Bid() {
            @Override
            public String getBidderName() {
                return "applovin";
            }

            @Override
            public String getPayload() {
                return bidToken;
            }

            @Override
            public double getPrice() {
                return 0;
            }
        };
    }

    @Override
    public void notifyBidderWinner(String auctionId, WinnerEntry winner, String requestId) {
    }

    @Override
    public void notifyDisplayWinner(String auctionId, WinnerEntry winner, String requestId) {
    }

    @Override
    public void notifyLoss(String auctionId, WinnerEntry overallWinner, String requestId) {
    }
}
