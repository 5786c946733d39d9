// Stand-in for Facebook's BiddingKit: the ad formats a bid can be asked for.
package com.facebook.biddingkit.gen;

public enum FacebookAdBidFormat {
    NATIVE, NATIVE_BANNER, INTERSTITIAL, REWARDED_VIDEO
}
