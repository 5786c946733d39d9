/*
 * Spreads the MoPub SDK's one rewarded-ad listener over many per-ad listeners. The object's
 * initializer installs the SDK listener on first access, normally from
 * MoPubRewardedAd.registerListener through getListeners. Each callback forwards to the listeners
 * whose getPlacementId equals the SDK's adUnitId, or, for completion, appears in the reported set.
 * Close and load-failure callbacks also take listeners out of the list, so those two loop over a
 * copy.
 */
package com.lanbelor.ads.mopub.rewarded

import android.text.TextUtils
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedAdListener
import com.mopub.mobileads.MoPubRewardedAds
import com.mopub.common.MoPubReward

object RewardedAdRegistry {
    /**
     * Callers reach this list through getListeners, and MoPubRewardedAd adds and removes its own
     * entry directly.
     */
    private val listeners: MutableList<RewardedAdListener> = ArrayList()

    init {
        MoPubRewardedAds.setRewardedAdListener(object :
            MoPubRewardedAdListener {
            override fun onRewardedAdClicked(adUnitId: String) {
                // TextUtils.equals treats two nulls as equal and a null against a string as
                // unequal. This loop reads the live list, so a forwarded callback must not add or
                // remove listeners.
                for (rewardedAdListener in listeners) {
                    if (TextUtils.equals(
                            rewardedAdListener.getPlacementId(),
                            adUnitId
                        )
                    ) {
                        rewardedAdListener.onRewardedAdClicked(adUnitId)
                    }
                }
            }

            override fun onRewardedAdClosed(adUnitId: String) {
                // toList copies the list first because the loop body removes entries from
                // listeners.
                for (rewardedAdListener in listeners.toList()) {
                    if (TextUtils.equals(
                            rewardedAdListener.getPlacementId(),
                            adUnitId
                        )
                    ) {
                        rewardedAdListener.onRewardedAdClosed(adUnitId)
                    }
                    listeners.remove(rewardedAdListener)
                }
            }

            override fun onRewardedAdCompleted(
                adUnitIds: Set<String>,
                reward: MoPubReward
            ) {
                for (rewardedAdListener in listeners) {
                    // Completion reports a set of ad unit ids, so matching uses membership instead
                    // of TextUtils.equals. A listener whose id is in the set is called once.
                    if (adUnitIds.contains(rewardedAdListener.getPlacementId())) {
                        rewardedAdListener.onRewardedAdCompleted(adUnitIds, reward)
                    }
                }
            }

            override fun onRewardedAdLoadFailure(
                adUnitId: String,
                errorCode: MoPubErrorCode
            ) {
                // This uses the same copy-then-remove pattern as close, so a listener whose load
                // fails gets no later callbacks.
                for (rewardedAdListener in listeners.toList()) {
                    if (TextUtils.equals(
                            rewardedAdListener.getPlacementId(),
                            adUnitId
                        )
                    ) {
                        rewardedAdListener.onRewardedAdLoadFailure(adUnitId, errorCode)
                    }
                    listeners.remove(rewardedAdListener)
                }
            }

            override fun onRewardedAdLoadSuccess(adUnitId: String) {
                // Success leaves the listener registered, so it later gets the show, click,
                // completion and close events for its placement.
                for (rewardedAdListener in listeners) {
                    if (TextUtils.equals(
                            rewardedAdListener.getPlacementId(),
                            adUnitId
                        )
                    ) {
                        rewardedAdListener.onRewardedAdLoadSuccess(adUnitId)
                    }
                }
            }

            override fun onRewardedAdShowError(
                adUnitId: String,
                errorCode: MoPubErrorCode
            ) {
                for (rewardedAdListener in listeners) {
                    if (TextUtils.equals(
                            rewardedAdListener.getPlacementId(),
                            adUnitId
                        )
                    ) {
                        rewardedAdListener.onRewardedAdShowError(adUnitId, errorCode)
                    }
                }
            }

            override fun onRewardedAdStarted(adUnitId: String) {
                for (rewardedAdListener in listeners) {
                    if (TextUtils.equals(
                            rewardedAdListener.getPlacementId(),
                            adUnitId
                        )
                    ) {
                        rewardedAdListener.onRewardedAdStarted(
                            adUnitId
                        )
                    }
                }
            }
        })
    }

    /**
     * Returns the live list, not a copy, so callers' edits change who receives callbacks.
     */
    fun getListeners(): MutableList<RewardedAdListener> = listeners
}
