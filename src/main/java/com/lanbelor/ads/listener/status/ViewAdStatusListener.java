/*
 * Status, display and ready callbacks for trackable ads; unlike the reward and video variants, it
 * has no result callbacks.
 */
package com.lanbelor.ads.listener.status;

import com.lanbelor.ads.ad.TrackableAdInfo;
import com.lanbelor.ads.listener2.AdDisplayListener;
import com.lanbelor.ads.listener2.AdReadyListener;

public interface ViewAdStatusListener<Ad extends TrackableAdInfo>
        extends AdStatusListener<Ad>, AdDisplayListener<Ad>, AdReadyListener<Ad> {
}
