// Stand-in for the bidding kit's Bid: one bid as a bidder returned it.
package app.ads.bidding.bid;

public interface Bid {
    String getBidderName();

    String getPayload();

    double getPrice();
}
