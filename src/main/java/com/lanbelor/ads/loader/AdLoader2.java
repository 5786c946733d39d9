/*
 * Common contract for loaders that load, clear, destroy and expose the ad event source.
 */
package com.lanbelor.ads.loader;

import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.listener.AdEventListener;

public interface AdLoader2<Ad extends AdInfo> {

    void load();

    void clear();

    void destroy();

    AdEventListener<Ad> getSource();

}
