/*
 * Ranks ad controllers or sort templates so positive eCPM entries come highest first, while
 * entries with eCPM at or below zero keep their original index. SortTemplate takes a snapshot of a
 * controller's step, platform, placement id and eCPM. sortByEcpm yields the ordered steps, which
 * sortControllers and sortTemplates map back to the first input with each step. findPosition and
 * findBiddingPosition report where a template would land in that order.
 */
package com.lanbelor.ads.ad.adapter.core

import android.text.TextUtils
import androidx.annotation.Keep
import com.lanbelor.ads.ad.adapter.parallel.bidding.BiddingAdMatcher
import com.lanbelor.ads.controller.AdController
import java.util.Comparator

object SortAlgorithmCore {
    fun findPosition(
        templates: List<SortTemplate>,
        findTemplate: SortTemplate
    ): Int {
        // contain, return order
        val indexOf = templates.indexOf(findTemplate)
        // A match by step and placement id returns its index in the list as given, without
        // re-sorting.
        if (indexOf >= 0) return indexOf

        // sort templates, return position
        val newBuild = templates.toMutableList()
        newBuild.add(findTemplate)

        // Otherwise the candidate is appended and ranked with the rest; e.g. eCPMs [3, 1] plus a
        // new 2 give position 1.
        return sortTemplates(newBuild).indexOf(findTemplate)
    }

    fun findBiddingPosition(
        sortedControllers: List<AdController>,
        biddingAdController: AdController
    ): Int {
        val controllerSortTemplate = sortedControllers.map {
            SortTemplate(it)
        }

        return findPosition(
            controllerSortTemplate,
            SortTemplate(biddingAdController)
        )
    }

    fun sortControllers(
        controllers: List<AdController>
    ): List<AdController> {
        // 原始数据
        val controllerSortTemplate = controllers.map {
            SortTemplate(it)
        }

        return sortByEcpm(controllerSortTemplate).map {
            // Each step maps to the first controller with that adStep, so duplicate steps yield
            // the same controller twice.
            controllers.first { controller -> controller.adStep == it }
        }
    }

    fun sortTemplates(
        templates: List<SortTemplate>
    ): List<SortTemplate> {
        // 原始数据
        return sortByEcpm(templates).map {
            templates.first { template -> template.step == it }
        }
    }

    /**
     * 对比 ecpm 高低
     */
    private fun sortByEcpm(
        templates: List<SortTemplate>
    ): List<Int> {
        // 过滤 ecpm = 0
        val zeroEcpmIndexTemplates = templates.mapIndexed { index, sortTemplate ->
            index to sortTemplate
        }.filter {
            // Negative eCPM counts as zero; the map keeps each such entry's original index, in
            // ascending order.
            it.second.ecpm <= 0
        }.toMap()
        // ecpm > 0
        val positiveEcpmTemplates = templates.filter {
            !zeroEcpmIndexTemplates.values.contains(it)
        }

        // 对比 ecpm
        val matchers = positiveEcpmTemplates.sortedWith(EcpmComparator()).toMutableList()
        // 0 ecpm 重新归位
        zeroEcpmIndexTemplates.forEach { (index, template) ->
            matchers.add(index, template)
        }

        // Steps [1,2,3,4] with eCPMs [0,5,0,9] sort the positives to [4,2], then reinsert 1 at
        // index 0 and 3 at index 2, giving [1,4,3,2].
        return matchers.map {
            it.step
        }
    }

    @Keep
    class SortTemplate(
        val step: Int,
        val platform: Int,
        val placementId: String,
        val ecpm: Double
    ) {

        constructor(controller: AdController) : this(
            controller.adStep,
            controller.platformId,
            controller.adId,
            BiddingAdMatcher.ecpmOf(controller)
        )

        /**
         * Equality ignores platform and eCPM, so indexOf and contains above match on step and
         * placement id alone.
         */
        override fun equals(other: Any?): Boolean =
            if (other === this) {
                true
            } else if (other is SortTemplate) {
                step == other.step && TextUtils.equals(
                    placementId,
                    other.placementId
                )
            } else {
                false
            }
    }

    /**
     * 对比 ecpm 高低
     */
    private class EcpmComparator : Comparator<SortTemplate> {
        override fun compare(o1: SortTemplate, o2: SortTemplate): Int {
            // When either eCPM is at or below zero, or both are equal, order falls back to
            // ascending step; otherwise higher eCPM sorts first.
            return if (o1.ecpm <= 0 || o2.ecpm <= 0) {
                // 有其中一个 ecpm = 0 时间按照 step 大小排序
                o1.step - o2.step
            } else if (o2.ecpm > o1.ecpm) {
                // o2 ecpm > o1 ecpm
                1
            } else if (o2.ecpm < o1.ecpm) {
                // o2 ecpm < o1 ecpm
                -1
            } else {
                // ecpm 相当
                o1.step - o2.step
            }
        }
    }
}
