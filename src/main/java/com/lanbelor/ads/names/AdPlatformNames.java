/*
 * Maps a platform id to a name, preferring the registered creator's own name and falling back to
 * fixed names for 50017 and 50010, or "none" otherwise.
 */
package com.lanbelor.ads.names;

import com.lanbelor.ads.AdPlatformCreator;
import com.lanbelor.ads.AmberAdSdk;

/**
 * 广告平台 id 与 名称
 * */
public final class AdPlatformNames {

    public static String getPlatformName(int platformId) {
        AdPlatformCreator creator = AmberAdSdk.getInstance().getAdPlatformCreators().get(platformId);
        if (creator != null) {
            return creator.getPlatformName();
        }
        if (platformId == 50017) {
            return "avazu";
        }
        if (platformId == 50010) {
            return "flow";
        }
        return "none";
    }
}
