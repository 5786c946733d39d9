// Stand-in for the bidding kit's NoBidReason: OpenRTB loss reason codes sent in loss notices.
package app.ads.bidding.bidder;

public enum NoBidReason {
    NO_BID("1"),
    OUTBID("102");

    private final String code;

    NoBidReason(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
