/*
 * Groups integer ad type codes into video (9, 10), banner (4, 8), native (2, 6) and interstitial
 * (3, 7) sets. It then combines a requested type and a response type into the type to use, with 1
 * as the fallback.
 */
package com.lanbelor.ads.remote;

import java.util.Arrays;
import java.util.List;

/**
 * 广告类型判断工具类
 */
public class AdTypeUtils {

    /**
     * 用于判断是不是Video类型
     * @param adType 广告类型
     */
    public static boolean isVideoType(int adType) {
        // Each check builds a new boxed list per call. contains compares by Integer equality, so
        // any int outside the two codes gives false.
        final List<Integer> typeList = Arrays.asList(9, 10);
        return typeList.contains(adType);
    }

    /**
     * 用于判断是不是Banner类型
     */
    public static boolean isBannerType(int adType) {
        final List<Integer> typeList = Arrays.asList(4, 8);
        return typeList.contains(adType);
    }

    /**
     * 用于判断是不是Native类型
     */
    public static boolean isNativeType(int adType) {
        final List<Integer> typeList = Arrays.asList(2, 6);
        return typeList.contains(adType);
    }

    /**
     * 用于判断是不是Interstitial类型
     */
    public static boolean isInterstitialType(int adType) {
        final List<Integer> typeList = Arrays.asList(3, 7);
        return typeList.contains(adType);
    }

    /**
     * 获取真正的AdType
     */
    public static int resolveAdType(int requestAdType, int responseAdType) {
        // Requests 1, 2 and 5 accept only responses 1 and 5 and the native, interstitial and video
        // codes. Request 3 swaps interstitial for banner, and request 8 also drops video. For
        // example, request 3 with response 9 gives 9, request 3 with response 7 gives 1, request 8
        // with response 10 gives 1, and any other request such as 4 always gives 1.
        switch (requestAdType) {
            case 1:
            case 2:
            case 5:
                if (responseAdType == 1
                        || isNativeType(responseAdType)
                        || isInterstitialType(responseAdType)
                        || isVideoType(responseAdType)
                        || responseAdType == 5
                ) {
                    return responseAdType;
                }
                break;
            case 3:
                if (responseAdType == 1
                        || isNativeType(responseAdType)
                        || isBannerType(responseAdType)
                        || isVideoType(responseAdType)
                        || responseAdType == 5
                ) {
                    return responseAdType;
                }
                break;
            case 8:
                if (responseAdType == 1
                        || isNativeType(responseAdType)
                        || isBannerType(responseAdType)
                        || responseAdType == 5
                ) {
                    return responseAdType;
                }
                break;
            default: break;

        }
        return 1;
    }
}
