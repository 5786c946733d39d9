// Stand-in for Facebook's BiddingKit: one bid (placement, payload, price in cents); notifyWin or
// notifyLoss records the outcome the app reported (read back with getNotification()).
package com.facebook.biddingkit.gen;

public class BidWithNotification {
    private final String placementId;
    private final String payload;
    private final double price;
    private volatile String notification;

    public BidWithNotification(String placementId, String payload, double price) {
        this.placementId = placementId;
        this.payload = payload;
        this.price = price;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPayload() {
        return payload;
    }

    public double getPrice() {
        return price;
    }

    public void notifyWin() {
        notification = "win";
    }

    public void notifyLoss() {
        notification = "loss";
    }

    public String getNotification() {
        return notification;
    }
}
