/*
 * Step-based BiddingListener that is enabled when the lowest loaded step equals the first step not
 * yet stopped. notifyStop advances nextStep past the run of stopped steps starting at 0, and
 * notifyWon tracks the smallest loaded step. runOnMain and notifyStart do nothing.
 */
package com.lanbelor.ads.ad.adapter.parallel.bidding

import com.lanbelor.ads.controller.AdController

internal class StepBiddingStrategy : BiddingListener {

    private var nextStep = 0
    private val loadedSteps = LinkedHashSet<Int>()
    private var minStep = Integer.MAX_VALUE
    private var headIsMin = true

    override fun runOnMain(runnable: Runnable) {

    }

    override fun notifyStart(controller: AdController?) {

    }

    override fun notifyStop(controller: AdController) {
        loadedSteps.add(controller.getAdStep())
        // Example: steps stopped in order 1 then 0 move nextStep straight from 0 to 2.
        while (loadedSteps.contains(nextStep)) {
            nextStep++
        }
    }

    override fun notifyWon(controller: AdController) {
        headIsMin = controller.getAdStep() < minStep
        if (headIsMin) {
            minStep = controller.getAdStep()
        }
    }

    override fun isEnabled(): Boolean {
        return minStep == nextStep
    }

    override fun isReady(): Boolean = headIsMin
}
