/*
 * Contract for an ad that can be preloaded, shown and checked for readiness.
 */
package com.lanbelor.ads.bidding

interface AdLifecycle {
    fun preload()

    fun show()

    val isReady: Boolean
}
