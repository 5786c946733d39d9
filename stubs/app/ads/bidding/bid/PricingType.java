// Stand-in for the bidding kit's PricingType: the OpenRTB auction type ("at").
package app.ads.bidding.bid;

public enum PricingType {
    FIRST_PRICE(1),
    SECOND_PRICE(2);

    private final int auctionType;

    PricingType(int auctionType) {
        this.auctionType = auctionType;
    }

    public int getAuctionType() {
        return auctionType;
    }
}
