/*
 * Receives a controller's bid outcome, with an optional cause on failure.
 */
package com.lanbelor.ads.bidding

import com.lanbelor.ads.controller.AdController

interface BidCallback {
    fun onBidSuccess(loader: AdController)
    fun onBidFailure(loader: AdController, cause: String?)
}
