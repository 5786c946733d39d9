// Stand-in for Facebook Audience Network: the bidder token that goes with a bid request (a fixed
// token per app package).
package com.facebook.ads;

import android.content.Context;

public class BidderTokenProvider {
    public static String getBidderToken(Context context) {
        return "stub-token-" + context.getPackageName();
    }
}
