/*
 * Status and ready callbacks for listenable ads, plus three deprecated hooks for prepared, clicked
 * and closed events alongside the newer callbacks.
 */
package com.lanbelor.ads.listener.status;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.ListenableAdInfo;
import com.lanbelor.ads.listener2.AdReadyListener;

public interface LegacyAdStatusListener<Ad extends ListenableAdInfo>
        extends AdStatusListener<Ad>, AdReadyListener<Ad> {

    @Deprecated
    void onAdPreparedLegacy(@NonNull Ad ad);

    @Deprecated
    void onAdClickedLegacy(@NonNull Ad ad);

    @Deprecated
    void onAdClosedLegacy(@NonNull Ad ad);
}
