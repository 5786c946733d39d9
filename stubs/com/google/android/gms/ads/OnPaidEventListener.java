// Stand-in for Google Mobile Ads (AdMob): paid event callback.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
