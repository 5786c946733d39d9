// Stand-in for Facebook's BiddingKit: kit start (nothing to start here).
package com.facebook.biddingkit.bridge;

import android.content.Context;

public class BiddingKit {
    private static boolean debugBuild;

    public static void init(Context context) {
    }

    public static void setDebugBuild(boolean on) {
        debugBuild = on;
    }
}
