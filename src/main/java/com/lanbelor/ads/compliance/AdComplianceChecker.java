/*
 * Reads per-activity ad compliance flags from the launching intent and reports compliance blocks
 * as analytics events. hasFlag builds on getAdFlags, which logs every read through logFlags, while
 * reportBlock is static and needs no instance.
 */
package com.lanbelor.ads.compliance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lanbelor.ads.AmberAdSdkImpl;
import com.lanbelor.ads.base2.ContextAd;
import com.lanbelor.ads.utils.ActivityLifeAware;
import com.lanbelor.ads.utils.AdEventTracker;
import com.lanbelor.ads.utils.AdLog;

public class AdComplianceChecker implements AdCompliance {
    private void logFlags(String method, @NonNull Activity activity, int flags) {
        // Flags are logged in binary, so a value of 6 appears as 0b110.
        AdLog.logInfo(String.format("%s:%s=>%s,0b%s",
                "LibAdCompliance",
                method,
                activity.getClass().getSimpleName(),
                Integer.toBinaryString(flags)));
    }

    /**
     * 上报广告合规拦截
     * */
    public static void reportBlock(@NonNull ContextAd ad, int blockType) {
        Bundle bundle = new Bundle();
        bundle.putString("block_type", String.valueOf(blockType));
        Activity activity = ActivityLifeAware.INSTANCE.getLastActivity();
        if (activity != null) {
            bundle.putString("page", String.valueOf(activity.getClass().getSimpleName()));
        }
        bundle.putString("scene", ad.getController().getAdInfo().getAdInfo().getName());
        bundle.putString("p_id", ad.getPlacementId());
        bundle.putString("enable_block", String.valueOf(AmberAdSdkImpl.getInnerInstance().isAdComplianceInterceptEnabled()));
        AdEventTracker.dispatchEvent("lib_ad_check_compliance", bundle, 4, false);
    }

    public boolean hasFlag(@NonNull Activity activity, int flag) {
        // True only when every bit of flag is set: with stored flags 0b0110, flag 0b0010 gives
        // true and 0b0011 gives false; a flag of 0 always gives true, and a missing intent or
        // extra reads as 0.
        return (getAdFlags(activity) & flag) == flag;
    }

    public int getAdFlags(@NonNull Activity activity) {
        Intent intent = activity.getIntent();
        int flags = 0;
        if (intent != null) {
            flags = intent.getIntExtra("lib_ad_compliance_flags", 0);
        }
        logFlags("getAdFlags", activity, flags);
        return flags;
    }
}
