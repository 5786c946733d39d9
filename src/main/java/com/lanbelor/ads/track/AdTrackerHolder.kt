/*
 * Lets an ad expose its AdTrackListener, as FBNativeBannerAd does.
 */
package com.lanbelor.ads.track

interface AdTrackerHolder {

    fun getTracker(): AdTrackListener
}
