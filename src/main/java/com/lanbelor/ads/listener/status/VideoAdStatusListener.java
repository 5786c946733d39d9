/*
 * Result, status, display and ready callbacks for ads that are viewable, layout-rendered,
 * view-providing and destroyable at once.
 */
package com.lanbelor.ads.listener.status;

import com.lanbelor.ads.ad.FullAdInfo;
import com.lanbelor.ads.listener2.AdDisplayListener;
import com.lanbelor.ads.listener2.AdReadyListener;
import com.lanbelor.ads.listener2.AdResultListener;

public interface VideoAdStatusListener<Ad extends FullAdInfo>
        extends AdResultListener, AdStatusListener<Ad>, AdDisplayListener<Ad>, AdReadyListener<Ad> {
}
