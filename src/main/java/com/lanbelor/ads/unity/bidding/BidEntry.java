package com.lanbelor.ads.unity.bidding;

import androidx.annotation.Nullable;

import e.i.a.h.a;

/**
 * Holds only a CPM in cents and a name for ranking entries.
 */
public class BidEntry implements a, Comparable<BidEntry> {

    private double cpmCents;
    private String entryName;

    /**
     * The bid argument is not stored; only cpmCents and entryName are kept.
     */
    public BidEntry(@Nullable e.i.a.c.a bid, double cpmCents, String entryName) {
        this.cpmCents = cpmCents;
        this.entryName = entryName;
    }

    /**
     * Sorts by descending cpmCents, so the highest bid comes first.
     */
    @Override
    public int compareTo(BidEntry another) {
        return another.getCPMCents() > getCPMCents() ? 1 : -1;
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
