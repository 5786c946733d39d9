// Stand-in for AppLovin's AppLovinAdLoadListener: the outcome of one ad load.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
