/*
 * Reports the ad SDK version code read from manifest meta-data, and the highest of that code and
 * every registered platform creator's type id, caching each after its first positive result. The
 * string getters turn those ints into text, and getAdaptiveHeight reads a height extra from the
 * creator registered under key 50002.
 */
package com.lanbelor.ads.version;

import android.os.Bundle;

import com.lanbelor.ads.AdPlatformCreator;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.utils.SdkUtils;

import java.util.Map;

/**
 * 获取广告SDK的版本
 */
public class AdSdkVersion {

    private static final AdSdkVersion INSTANCE = new AdSdkVersion();

    private int cachedVersionCode = 0;
    private int cachedMaxVersionCode = 0;

    private AdSdkVersion() {
    }

    /**
     * Zero means unread, so a missing or zero meta value is read again on every call rather than
     * cached.
     */
    private synchronized int readVersionCode() {
        if (cachedVersionCode > 0) {
            return cachedVersionCode;
        }
        return cachedVersionCode = SdkUtils.getMetaInt("AD_SDK_VERSION_CODE");
    }

    public static AdSdkVersion getInstance() {
        return INSTANCE;
    }

    /**
     * Starts from the SDK code and raises it to any larger creator type id; e.g. code 120 with
     * creator ids 90 and 300 gives 300.
     */
    private synchronized int getMaxVersionCode() {
        if (cachedMaxVersionCode > 0) {
            return cachedMaxVersionCode;
        }
        cachedMaxVersionCode = readVersionCode();
        Map<Integer, AdPlatformCreator> map = AmberAdSdk.getInstance().getAdPlatformCreators();
        for (AdPlatformCreator creator : map.values()) {
            int platCode = creator.getAdTypeId();
            if (platCode > cachedMaxVersionCode) {
                cachedMaxVersionCode = platCode;
            }
        }
        return cachedMaxVersionCode;
    }

    public int getAdaptiveHeight() {
        // Returns 0 when that creator or its extras are absent, or the key is unset.
        AdPlatformCreator creator = AmberAdSdk.getInstance().getAdPlatformCreators().get(50002);
        if (creator != null) {
            Bundle bundle = creator.getExtras();
            if (bundle != null) {
                return bundle.getInt(
                        "key_admob_adaptive_ad_size_height", 0
                );
            }
        }
        return 0;
    }

    /**
     * 获取广告SDK的版本号
     */
    public synchronized String getVersionCodeString() {
        int version = getInstance().readVersionCode();
        // Non-positive codes map to null here but to an empty string in getMaxVersionString.
        return version > 0 ? String.valueOf(version) : null;
    }

    /**
     * 获取广告SDK支持的广告最大版本号
     */
    public synchronized String getMaxVersionString() {
        int version = getInstance().getMaxVersionCode();
        return version > 0 ? String.valueOf(version) : "";
    }
}
