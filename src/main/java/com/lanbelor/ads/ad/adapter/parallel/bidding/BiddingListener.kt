/*
 * Declares the callbacks a bidding participant receives: enabled and ready queries, a main-thread
 * dispatch hook, and start, stop and won notifications, where start accepts a null controller.
 */
package com.lanbelor.ads.ad.adapter.parallel.bidding

import com.lanbelor.ads.controller.AdController

interface BiddingListener {

    fun isEnabled(): Boolean

    fun isReady(): Boolean

    fun runOnMain(runnable: Runnable)

    fun notifyStart(controller: AdController?)

    fun notifyStop(controller: AdController)

    fun notifyWon(controller: AdController)

}
