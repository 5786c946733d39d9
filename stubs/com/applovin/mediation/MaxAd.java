// Stand-in for AppLovin MAX's MaxAd: a loaded ad of one unit; the stand-in reports no revenue (0).
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public double getRevenue() {
        return 0;
    }
}
