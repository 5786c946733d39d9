// Stand-in for AppLovin MAX's MaxAdFormat: the banner formats the adapters ask for.
package com.applovin.mediation;

public enum MaxAdFormat {
    BANNER, MREC
}
