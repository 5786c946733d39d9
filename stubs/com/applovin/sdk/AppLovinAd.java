// Stand-in for AppLovin's AppLovinAd: one loaded ad, named by the zone or ad token it came for.
package com.applovin.sdk;

public class AppLovinAd {
    final String source;

    AppLovinAd(String source) {
        this.source = source;
    }
}
