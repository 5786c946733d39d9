/*
 * Chooses the placement id for a request. A non-empty bidding id always wins. Otherwise test-ad
 * mode uses the test id, and normal mode uses the SDK id.
 */
package com.lanbelor.ads.facebook.placement;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.utils.AdLog;

public class PlacementResolver {

    public static String selectPlacementId(@NonNull final String sdkPlacementId,
                                           @Nullable final String biddingResponsePlacementId,
                                           @Nullable final String sdkTestPlacementId) {
        String requestSdkPlacementId = null;
        boolean isBiddingPlacementIdAvailable = !TextUtils.isEmpty(biddingResponsePlacementId);
        if (AmberAdSdk.getInstance().isTestAd()) {
            requestSdkPlacementId = (isBiddingPlacementIdAvailable ?
                    biddingResponsePlacementId : sdkTestPlacementId);
        }

        // In test mode with no bidding id and an empty test id, the first step leaves this empty,
        // so the choice falls back to sdkPlacementId.
        if (TextUtils.isEmpty(requestSdkPlacementId)) {
            requestSdkPlacementId = (isBiddingPlacementIdAvailable ?
                    biddingResponsePlacementId : sdkPlacementId);
        }

        // The log records all three inputs together with the chosen id.
        AdLog.logInfo(String.format("FB=>selectRequestSdkPlacementId#sdkPlacementId:%s,biddingResponsePlacementId:%s," +
                        "sdkTestPlacementId:%s,requestSdkPlacementId:%s", sdkPlacementId, biddingResponsePlacementId,
                sdkTestPlacementId, requestSdkPlacementId));
        return requestSdkPlacementId;
    }

}
