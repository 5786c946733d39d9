// Stand-in for AppLovin MAX's MaxReward: the reward granted for a watched rewarded ad.
package com.applovin.mediation;

public class MaxReward {
    public String getLabel() {
        return "";
    }

    public int getAmount() {
        return 0;
    }
}
