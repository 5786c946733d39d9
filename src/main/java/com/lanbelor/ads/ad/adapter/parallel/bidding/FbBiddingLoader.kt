/*
 * Specializes BiddingAdMatcher for one bidding flow. It keeps the controllers in the order they
 * were given and admits a bidding value only when BiddingTypeChecker's shared checker classifies
 * it as a special code.
 */
package com.lanbelor.ads.ad.adapter.parallel.bidding

import com.lanbelor.ads.ad.adapter.parallel.BaseParallelAdapter
import com.lanbelor.ads.bidding2.BiddingTypeChecker
import com.lanbelor.ads.ad.AdInfo
import com.lanbelor.ads.controller.AdController

class FbBiddingLoader @JvmOverloads constructor(
    loadStrategy: BaseParallelAdapter<AdInfo>,
    controllers: List<AdController>
): BiddingAdMatcher(loadStrategy, controllers) {

    /**
     * Performs no reordering; it returns a mutable copy, so changes made by the caller do not
     * affect adChains.
     */
    override fun sortControllers(adChains: List<AdController>): MutableList<AdController> {
        return adChains.toMutableList()
    }

    /**
     * Delegates eligibility entirely to the singleton checker, so changing which values qualify
     * happens there and not in this class.
     */
    override fun isBiddingEligible(value : Int): Boolean {
        return BiddingTypeChecker.Checker.instance.isSpecialCode(value)
    }

}
