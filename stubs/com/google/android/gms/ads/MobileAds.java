// Stand-in for Google Mobile Ads (AdMob): MobileAds.initialize answers on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lanbelor.ads.stub.StubAds;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StubAds.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
