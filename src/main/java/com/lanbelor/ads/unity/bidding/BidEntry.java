/*
 * Holds a bid's CPM in cents and its entry name as an auction WinnerEntry, ordered so that higher
 * CPMs sort first.
 */
package com.lanbelor.ads.unity.bidding;

import androidx.annotation.Nullable;

import app.ads.bidding.auction.WinnerEntry;
import app.ads.bidding.bid.Bid;

public class BidEntry implements WinnerEntry, Comparable<BidEntry> {

    private double cpmCents;
    private String entryName;

    public BidEntry(@Nullable Bid bid, double cpmCents, String entryName) {
        this.cpmCents = cpmCents;
        this.entryName = entryName;
    }

    /**
     * The arguments are reversed for descending order: for 120 against 80, Double.compare(80, 120)
     * is negative, so 120 sorts ahead.
     */
    @Override
    public int compareTo(BidEntry another) {
        return Double.compare(another.getCPMCents(), getCPMCents());
    }

    @Override
    public double getCPMCents() {
        return cpmCents;
    }


    @Override
    public String getEntryName() {
        return entryName;
    }

}
