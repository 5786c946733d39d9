/*
 * Result, status and display callbacks for viewable ads, with no ready callback.
 */
package com.lanbelor.ads.listener.status;

import com.lanbelor.ads.ad.ViewableAdInfo;
import com.lanbelor.ads.listener2.AdDisplayListener;
import com.lanbelor.ads.listener2.AdResultListener;

public interface RewardAdStatusListener<Ad extends ViewableAdInfo>
        extends AdResultListener, AdStatusListener<Ad>, AdDisplayListener<Ad> {
}
