// Stand-in for the bidding kit's WinnerEntry: the entry that won an auction.
package app.ads.bidding.auction;

public interface WinnerEntry {
    String getEntryName();

    double getCPMCents();
}
