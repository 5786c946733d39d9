/*
 * Holds device values in static fields. initSdk stores all four at once and the getters return
 * them. Before initSdk is called, the strings are null and firstOpenTime is 0.
 */
package com.lanbelor.ads.avazusdk;

/**
 * The device values the Avazu ad requests carry, set once at SDK start.
 */
public class AvazuSdk {

    private static String deviceId;
    private static String adId;
    private static String firebaseInstanceId;
    private static long firstOpenTime;

    /**
     * Each call replaces all four values, including with null.
     */
    public static void initSdk(String deviceId, String adId, String firebaseInstanceId, long firstOpenTime) {
        AvazuSdk.deviceId = deviceId;
        AvazuSdk.adId = adId;
        AvazuSdk.firebaseInstanceId = firebaseInstanceId;
        AvazuSdk.firstOpenTime = firstOpenTime;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getAdId() {
        return adId;
    }

    public static String getFirebaseInstanceId() {
        return firebaseInstanceId;
    }

    public static long getFirstOpenTime() {
        return firstOpenTime;
    }
}
