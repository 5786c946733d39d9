/*
 * Reports a bid's eCPM, takes win or loss notices, exposes the price and registers listeners.
 */
package com.lanbelor.ads.bidding

interface BiddingController {
    fun reportBid(unitId: String?, ecpm: Double, currency: String?, delta: Double)

    fun notifyLoss()

    fun notifyWin()

    fun getPrice(): Double
    fun addListener(callback: BidCallback?)
}
