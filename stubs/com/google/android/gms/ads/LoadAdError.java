// Stand-in for Google Mobile Ads (AdMob): a load error.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    static LoadAdError invalidRequest() {
        return new LoadAdError(1, "Invalid request: empty ad unit id");
    }
}
