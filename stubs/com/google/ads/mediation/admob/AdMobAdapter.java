// Stand-in for Google Mobile Ads (AdMob): the class that keys the AdMob network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
