// Stand-in for Facebook's BiddingKit: a bidder whose bid can later be told it won or lost.
package com.facebook.biddingkit.bidders;

public interface BidderWithNotifier {
    void retrieveBidWithNotificationCompleted(BidResponseCallback callback);
}
