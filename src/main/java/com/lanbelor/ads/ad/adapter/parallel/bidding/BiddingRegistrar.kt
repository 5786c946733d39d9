/*
 * Declares one method, through which a BiddingListener is handed to an implementation.
 */
package com.lanbelor.ads.ad.adapter.parallel.bidding

interface BiddingRegistrar {

    fun register(listener: BiddingListener)

}
