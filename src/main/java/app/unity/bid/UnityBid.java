/*
 * Parses a bid endpoint's JSON response into a bid. The auction id comes from the root, and the
 * payload, price and win, loss and billing notice URLs come from the first bid of the first seat
 * bid. Parsing happens once, in the constructor, and the getters only return the stored values.
 */
package app.unity.bid;

import app.ads.bidding.bid.Bid;
import app.log.DebugLog;
import app.ads.bidding.net.core.HttpResponse;

import org.json.JSONObject;

class UnityBid implements Bid {
    private String payload = "";
    private double price;
    private String lossUrl = "";
    private String winUrl = "";
    private String billingUrl = "";
    private String auctionId = "";

    /**
     * A missing key or malformed body is caught and logged, not thrown. Fields not yet assigned
     * keep their empty strings and a price of 0, so the caller still receives a bid object.
     */
    protected UnityBid(HttpResponse response) {
        try {
            JSONObject root = new JSONObject(response.getBody());
            JSONObject bid = root.getJSONArray("seatbid")
                    .getJSONObject(0)
                    .getJSONArray("bid")
                    .getJSONObject(0);

            this.auctionId = root.getString("id");
            this.lossUrl = bid.getString("lurl");
            this.billingUrl = bid.getString("burl");
            this.winUrl = bid.getString("nurl");
            this.payload = bid.getString("adm");
            // E.g. a price of 1.25 is stored as 125.0.
            this.price = bid.getDouble("price") * 100; //convert price to cents/mille
        } catch(Exception e) {
            DebugLog.logErrorWithThrowable("UnityBid", "Failed to parse response body", e);
        }
    }

    public String getAuctionId() {
        return this.auctionId;
    }

    public String getBillingUrl() {
        return this.billingUrl;
    }

    public String getLossUrl() {
        return this.lossUrl;
    }

    public String getWinUrl() {
        return this.winUrl;
    }

    @Override
    public String getBidderName() {
        return UnityBidder.BIDDER_NAME;
    }

    @Override
    public String getPayload() {
        return this.payload;
    }

    @Override
    public double getPrice() {
        return this.price;
    }
}
