/*
 * Status listener for ads rendered from a layout id, joining result, status, display and ready
 * callbacks in one type.
 */
package com.lanbelor.ads.listener.status;

import com.lanbelor.ads.ad.ViewAdInfo;
import com.lanbelor.ads.listener2.AdDisplayListener;
import com.lanbelor.ads.listener2.AdReadyListener;
import com.lanbelor.ads.listener2.AdResultListener;

public interface FullStatusListener<Ad extends ViewAdInfo>
        extends AdResultListener, AdStatusListener<Ad>, AdDisplayListener<Ad>, AdReadyListener<Ad> {
}
