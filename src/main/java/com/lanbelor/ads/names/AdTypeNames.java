/*
 * Maps ad type ids to fixed names from a static table.
 */
package com.lanbelor.ads.names;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AdTypeNames {
    private static final Map<Integer, String> typeNames = new HashMap<>();

    static {
        typeNames.put(0, "none");
        typeNames.put(1, "native");
        typeNames.put(2, "banner");
        typeNames.put(3, "interstitial");
        typeNames.put(4, "reward_video");
        typeNames.put(5, "multi");
        typeNames.put(8, "float");
    }

    public static String getAdTypeName(int typeId) {
        String name = typeNames.get(typeId);

        // Ids without an entry, such as 6 or 7, get null from the map and so return "none", the
        // same as id 0.
        return TextUtils.isEmpty(name) ? "none" : name;
    }
}
